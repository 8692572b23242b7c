package com.galvedex.printerlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import b.b.a.e.b_2;
import b.b.a.f.a_2;

import com.galvedex.printerlib.IminPrintUtils;
import com.galvedex.printerlib.StubPrinter;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;
import java.util.Collections;

/**
 * Robolectric supplies Bitmap, Color, SystemProperties and ActivityManager, so these Android calls
 * run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Built with no reply bytes, so any read returns 0; the queue tests only need it as the
     * channel stored in each job.
     */
    private final StubPrinter printer = new StubPrinter();

    /**
     * Without this reset, a connectType of 1 and leftover jobs would carry into the next test, and
     * nothingIsQueuedWithoutAConnection depends on the default -1.
     */
    @After
    public void tearDown() {
        IminPrintUtils.connectType = -1;
        IminPrintUtils.printQueueList.clear();
    }

    @Test
    public void buildCmdClearPutsTheCommandFirstAndZerosAfter() {
        byte[] cmd = Utils.buildCmdClear();
        // 2503 bytes: the 7 bytes of cmdClear followed by 2496 zero bytes.
        assertEquals(2503, cmd.length);
        assertArrayEquals(Utils.cmdClear, Arrays.copyOf(cmd, 7));
        assertArrayEquals(new byte[2496], Arrays.copyOfRange(cmd, 7, cmd.length));
    }

    @Test
    public void readCommonCmdReadsThePrinterReplyUpToTheBufferLength() {
        // The stub holds three reply bytes, but the buffer has room for two, so the read stops at
        // 2 and 0x02 stays unread.
        StubPrinter replying = new StubPrinter(new byte[]{0x0F, 0x01, 0x02});
        byte[] bytes = new byte[2];
        assertEquals(2, Utils.readCommonCmd(replying, bytes, 100));
        assertArrayEquals(new byte[]{0x0F, 0x01}, bytes);
    }

    @Test
    public void calculatedStatusLengthKnowsOnlyTheListedBytes() {
        assertEquals(7, Utils.calculatedStatusLength((byte) 0x0F));
        assertEquals(8, Utils.calculatedStatusLength((byte) 0x21));
        assertEquals(15, Utils.calculatedStatusLength((byte) 0x2F));
        // A byte outside the known set gives length 0, even 0x22, which sits right next to the
        // known 0x21.
        assertEquals(0, Utils.calculatedStatusLength((byte) 0x22));
        assertEquals(0, Utils.calculatedStatusLength((byte) 0xFF));
    }

    @Test
    public void buildParsedStatusReadsEachBitOfTheStatusBytes() {
        a_2 status = new a_2();
        // D is the status length; here it covers all nine bytes of E.
        status.D = 9;
        status.E = new byte[]{0, 0, 0x28, 0x04, 0x02, 0x08, 0x42, 0x6E, 0x0E};
        Utils.BuildParsedStatus(status);
        assertTrue(status.a && status.b && status.g && status.h && status.m && status.p);
        assertFalse(status.c || status.d || status.k || status.r);
        // Inverted flags: v is false as 0x02 is set, w and x true as 0x04 and 0x08 are clear.
        assertFalse(status.v);
        assertTrue(status.w && status.x);
        assertTrue(status.y);
        assertFalse(status.z);
        assertTrue(status.A);
        assertEquals(0x1F, status.B);
        assertEquals(7, status.C);

        // On the second pass, D drops to 8 and byte 6 changes from 0x42 to 0x60; A, y and z then
        // all come out false, though A and y were true above.
        status.D = 8;
        status.E[6] = 0x60;
        Utils.BuildParsedStatus(status);
        assertFalse(status.A || status.y || status.z);
    }

    @Test
    public void buildParsedWoosimStatusClearsAllThenSetsFromTheFirstByte() {
        a_2 status = new a_2();
        // Stale values set beforehand show that the parse resets fields the byte does not turn on.
        status.k = true;
        status.B = 5;
        status.E = new byte[]{0x05};
        Utils.BuildParsedWoosimStatus(status);
        // D comes out as 1 without being set by the test.
        assertEquals(1, status.D);
        assertTrue(status.b && status.p && status.o);
        assertFalse(status.a || status.k);
        assertEquals(0, status.B);

        // 0x05 has bits 0x01 and 0x04 set, while 0x02 has only bit 0x02; so p and o drop out, a
        // comes in, and b stays true both times.
        status.E[0] = 0x02;
        Utils.BuildParsedWoosimStatus(status);
        assertTrue(status.b && status.a);
        assertFalse(status.p || status.o);
    }

    @Test
    public void commandBytes() {
        assertArrayEquals(new byte[]{0x1B, 0x1D}, Utils.miniFirmwareCommand());
        assertEquals("SM-", Utils.matchFirmware());
        assertArrayEquals(new byte[]{0x10, 0x04, 0x04}, Utils.miniPrinterStatusCommand());
    }

    @Test
    public void byte2HexGivesTwoUpperCaseDigits() {
        // Byte -1 gives FF, not a sign-extended value, and single-digit values are padded with a
        // zero.
        assertEquals("FF", Utils.Byte2Hex((byte) -1));
        assertEquals("0A", Utils.Byte2Hex((byte) 0x0A));
    }

    @Test
    public void commandsAreQueuedWithTheirChannel() {
        IminPrintUtils.connectType = 1;
        // 256 is 0x100, and only its low byte 0x00 reaches the command, matching the expected
        // {0x1B, 0x00}.
        Utils.sendCommonCmd(printer, 0x1B, 256);
        Utils.addPrintList(new byte[]{0x0A}, printer, 384);

        b_2 cmd = IminPrintUtils.printQueueList.poll();
        assertArrayEquals(new byte[]{0x1B, 0x00}, cmd.data);
        // Commands are queued with width -1, while addPrintList keeps the width it is given.
        assertEquals(-1, cmd.width);
        assertSame(printer, cmd.printer);
        b_2 data = IminPrintUtils.printQueueList.poll();
        assertArrayEquals(new byte[]{0x0A}, data.data);
        assertEquals(384, data.width);
    }

    @Test
    public void bitmapsAndFramesAreQueuedWithTheirWidths() {
        IminPrintUtils.connectType = 1;
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Utils.addPrintListBitmap(bitmap, printer, 384);
        Utils.addPrintListBitmap(Collections.singletonList(bitmap), printer, 384);
        Utils.addPrintListBitmap(bitmap, printer, 0, 200);
        Utils.addPrintListBitmap(Collections.singletonList(bitmap), printer, 0, 300);

        // Jobs are polled in the order they were offered.
        b_2 single = IminPrintUtils.printQueueList.poll();
        assertSame(bitmap, single.bitmap);
        // The stored width is not the 384 passed in: it is 26 for a single bitmap and 39 for a
        // frame list.
        assertEquals(26, single.width);
        b_2 frames = IminPrintUtils.printQueueList.poll();
        assertEquals(Collections.singletonList(bitmap), frames.frames);
        assertEquals(39, frames.width);
        // The four-argument forms put their last argument in pxWidth.
        assertEquals(200, IminPrintUtils.printQueueList.poll().pxWidth);
        b_2 sizedFrames = IminPrintUtils.printQueueList.poll();
        assertEquals(39, sizedFrames.width);
        assertEquals(300, sizedFrames.pxWidth);
        assertSame(printer, sizedFrames.printer);
    }

    @Test
    public void nothingIsQueuedWithoutAConnection() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // connectType is still -1 here, so each of these calls is dropped.
        Utils.sendCommonCmd(printer, 0x1B);
        Utils.addPrintListBitmap(bitmap, printer, 384);
        Utils.addPrintListBitmap(Collections.singletonList(bitmap), printer, 384);
        Utils.addPrintListBitmap(bitmap, printer, 0, 384);
        Utils.addPrintListBitmap(Collections.singletonList(bitmap), printer, 0, 384);
        assertTrue(IminPrintUtils.printQueueList.isEmpty());
    }

    @Test
    public void draw2PxPointPacksFullBandsOf24RowsTopPixelFirst() {
        // Fifty rows hold two full 24-row bands (rows 0 to 47); row 48 is left out, so its black
        // pixel at (1,48) leaves no trace.
        Bitmap bitmap = Bitmap.createBitmap(2, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(1, 47, Color.rgb(100, 100, 100));
        bitmap.setPixel(1, 48, Color.BLACK);
        bitmap.setPixel(1, 1, Color.rgb(130, 130, 130));
        byte[] doc = Utils.draw2PxPoint(bitmap);
        // Two bands times two columns times three bytes gives 12. The black pixel at (0,0) is the
        // high bit of byte 0, giving 0x80. The grey 100 at (1,47), the bottom row of band two in
        // column one, is the low bit of the last byte, giving 0x01. The lighter grey 130 at (1,1)
        // stays unset.
        assertArrayEquals(new byte[]{(byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x01}, doc);
    }

    @Test
    public void rasterRowsPackEightPixelsAByteFirstPixelHigh() {
        // Black pixels become set bits, so a row 8 pixels wide fills one 0xFF.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF}, raster(8, 2));
        // A row 12 pixels wide needs two bytes; the second holds the last 4 pixels in its high
        // bits, giving 0xF0, and its low bits stay 0.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF0, (byte) 0xFF, (byte) 0xF0}, raster(12, 2));
    }

    private static byte[] raster(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return Utils.getBMPImageFileByte(Utils.getPixelsByBitmap(bitmap), width, height);
    }

    @Test
    public void deviceLists() {
        assertEquals(Arrays.asList("M2-202", "M2-203", "M2-Pro", "M2 Max"), Utils.devicePortraitList());
        assertEquals(Arrays.asList("M2-202", "M2-203", "M2-Pro"), Utils.spiDevicesList());
        assertTrue(Utils.doubleQRList().contains("D1-Pro"));
        // Only the size and one entry are checked, not the whole list.
        assertEquals(16, Utils.usbDevicesList().size());
        assertTrue(Utils.usbDevicesList().contains("D4-505"));
        assertTrue(Utils.isDoubleQRDev());
    }

    @Test
    public void getModelMapsAKnownOemId() {
        // A known OEM id maps to its model without any Build.MODEL being set.
        ShadowSystemProperties.override("sys.neostra_oem_id", "W27DX0001");
        assertEquals("D4-505", Utils.getModel());
    }

    @Test
    public void getModelFallsBackWhereTheOemIdTellsNothing() {
        ShadowBuild.setModel("X1");
        // An OEM id with no mapping falls back to Build.MODEL.
        ShadowSystemProperties.override("sys.neostra_oem_id", "ZZZZZ1");
        assertEquals("X1", Utils.getModel());

        // Overrides stay in force for the rest of this test, so each step builds on the one
        // before; with the short id W27, the model property is returned.
        ShadowSystemProperties.override("sys.neostra_oem_id", "W27");
        ShadowSystemProperties.override("ro.neostra.imin_model", "M2-Pro");
        assertEquals("M2-Pro", Utils.getModel());

        // With the property empty, Build.MODEL I22D01 is mapped to DS1-11 instead of being
        // returned as is.
        ShadowSystemProperties.override("ro.neostra.imin_model", "");
        ShadowBuild.setModel("I22D01");
        assertEquals("DS1-11", Utils.getModel());
    }

    @Test
    public void getModelOnMtPlatformReadsOnlyTheModelProperty() {
        ShadowBuild.setModel("X1");
        // On this mt platform, ro.neostra.imin_model wins over the OEM id, which mapped to D4-505
        // in the test above.
        ShadowSystemProperties.override("ro.board.platform", "mt6765");
        ShadowSystemProperties.override("sys.neostra_oem_id", "W27DX0001");
        ShadowSystemProperties.override("ro.neostra.imin_model", "D4-503");
        assertEquals("D4-503", Utils.getModel());
    }

    @Test
    public void getSystemPropertiesBooleanReadsTheProperty() {
        ShadowSystemProperties.override("persist.printer.flag", "true");
        assertTrue(Utils.getSystemPropertiesBoolean("persist.printer.flag"));
        // A property that was never set reads as false.
        assertFalse(Utils.getSystemPropertiesBoolean("persist.printer.unset"));
    }

    @Test
    public void runningInForegroundOrBackground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The later steps change importance on this same object without calling setProcesses
        // again.
        shadowOf(am).setProcesses(Collections.singletonList(process));
        assertTrue(Utils.isRunForeground(app));
        assertFalse(Utils.isRunBackground(app));

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        assertFalse(Utils.isRunForeground(app));
        assertTrue(Utils.isRunBackground(app));

        // Service importance is not reported as background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        assertFalse(Utils.isRunBackground(app));
    }

    @Test
    public void barcodeBitmapsAreDrawnOrNullWhenRefused() {
        // Code 39 is drawn at exactly the requested 120 by 20, with a white corner pixel.
        Bitmap code39 = Utils.createBarCode39Bitmap("ABC", 120, 20);
        assertEquals(120, code39.getWidth());
        assertEquals(20, code39.getHeight());
        assertEquals(Color.WHITE, code39.getPixel(0, 0));
        // A QR code's 21 modules and 8 of margin fit once into 50, centred: its finder starts at 14.
        Bitmap qr = Utils.createBarCodeToBitmap("printerlib", 50, 50, BarcodeFormat.QR_CODE);
        assertEquals(Color.WHITE, qr.getPixel(13, 13));
        assertEquals(Color.BLACK, qr.getPixel(14, 14));

        // Empty content yields null for both formats.
        assertNull(Utils.createBarCode39Bitmap("", 120, 20));
        assertNull(Utils.createBarCodeToBitmap("", 50, 50, BarcodeFormat.QR_CODE));
    }
}
