package b.b.a.e;

import android.graphics.Bitmap;

import b.b.a.i.c;

import java.util.List;

/**
 * One queued print job.
 */
public class b_2 {

    public byte[] a;          // raw data
    public Bitmap b;          // bitmap
    public List<Bitmap> c;    // gif frames
    public int d;             // width passed with the data
    public int e;             // pixel width
    public c f;               // printer channel

    public void a(byte[] data) {
        this.a = data;
    }

    public void a(Bitmap bitmap) {
        this.b = bitmap;
    }

    public void a(List<Bitmap> bitmaps) {
        this.c = bitmaps;
    }

    public void b(int width) {
        this.d = width;
    }

    public void a(int pxWidth) {
        this.e = pxWidth;
    }

    public void a(c printer) {
        this.f = printer;
    }
}
