package com.galvedex.printerlib;

import android.graphics.Bitmap;

import b.b.a.e.b_2;
import b.b.a.f.a_2;

import com.galvedex.printerlib.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The app's part, under Robolectric: reads and parses the stand-in printer's status, queues a
 * command and a barcode, then prints what the queue holds, the barcode's raster and the model.
 * Start it with: mvn -B test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // The printer answers a status byte, then the status itself.
        StubPrinter printer = new StubPrinter(new byte[]{
                0x23, 0x00, 0x00, 0x08, 0x04, 0x00, 0x08, 0x40, 0x6E, 0x0E});

        byte[] head = new byte[1];
        Utils.readCommonCmd(printer, head, 1000);
        a_2 status = new a_2();
        status.D = Utils.calculatedStatusLength(head[0]);
        status.E = new byte[status.D];
        int read = Utils.readCommonCmd(printer, status.E, 1000);
        Utils.BuildParsedStatus(status);
        System.out.println("status byte " + Utils.Byte2Hex(head[0]) + ", " + read + " of "
                + status.D + " bytes read: printing=" + status.b + " online=" + status.g
                + " coverOpen=" + status.p + " B=" + status.B + " C=" + status.C);

        IminPrintUtils.connectType = 1;
        Utils.sendCommonCmd(printer, 0x1D, 0x56, 0x00);
        Bitmap barcode = Utils.createBarCode39Bitmap("PRINTERLIB", 160, 8);
        Utils.addPrintListBitmap(barcode, printer, 160);
        for (b_2 job : IminPrintUtils.printQueueList) {
            System.out.println("queued: width " + job.width + ", "
                    + (job.data != null ? job.data.length + " command bytes"
                    : "bitmap " + job.bitmap.getWidth() + "x" + job.bitmap.getHeight()));
        }

        byte[] raster = Utils.getBMPImageFileByte(Utils.getPixelsByBitmap(barcode),
                barcode.getWidth(), barcode.getHeight());
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < raster.length / barcode.getHeight(); i++) {
            row.append(Utils.Byte2Hex(raster[i]));
        }
        System.out.println("barcode raster, " + raster.length + " bytes, first row: " + row);

        ShadowSystemProperties.override("sys.neostra_oem_id", "W27DX0001");
        System.out.println("device model: " + Utils.getModel());
    }
}
