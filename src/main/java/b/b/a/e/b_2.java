/*
 * Holds one queued print job: raw command bytes, a single bitmap or a list of frames, together
 * with two widths and the channel. Overloaded setters fill these fields, and the tests show Utils
 * offering such jobs to IminPrintUtils.printQueueList.
 */
package b.b.a.e;

import android.graphics.Bitmap;

import b.b.a.i.c;

import java.util.List;

/**
 * One queued print job.
 */
public class b_2 {

    public byte[] data;
    public Bitmap bitmap;
    public List<Bitmap> frames;   // gif frames
    public int width;             // width passed with the data
    public int pxWidth;
    public c printer;             // printer channel

    public void a(byte[] data) {
        this.data = data;
    }

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void a(List<Bitmap> bitmaps) {
        this.frames = bitmaps;
    }

    public void b(int width) {
        this.width = width;
    }

    /**
     * a(int) fills pxWidth, while the width field is filled by b(int).
     */
    public void a(int pxWidth) {
        this.pxWidth = pxWidth;
    }

    public void a(c printer) {
        this.printer = printer;
    }
}
