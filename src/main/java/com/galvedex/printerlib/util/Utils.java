/*
 * Gathers static helpers for a printer library: fixed command byte arrays, parsers that unpack
 * received status bytes in E into boolean and packed-int fields of an a_2 object, queue helpers
 * that wrap bytes or bitmaps in b_2 entries and offer them to the shared printQueueList,
 * converters from bitmaps to one-bit print data, and device model and system property lookups.
 * Data flows in two chains: getPixelsByBitmap produces the row-major ARGB array that
 * getBMPImageFileByte packs, and draw2PxPoint pulls each pixel through px2Byte and RGB2Gray.
 * getModel reads properties through getPlaform and getSystemProperties and maps codes through
 * filterModel. The queue helpers depend on the shared connectType state and enqueue nothing while
 * it is -1.
 */
package com.galvedex.printerlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.icu.lang.UCharacter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import b.b.a.e.b_2;
import b.b.a.f.a_2;
import b.b.a.i.c;

import com.galvedex.printerlib.IminPrintUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Command prefix copied into the head of the buffer built by buildCmdClear; its length also
     * sets CMD_CLEAR_SIZE.
     */
    public static final byte[] cmdClear = {0x1b, 0x42, 0x1b, 0x2A, 0x72, 0x42, 0x0};

    public final static int CMD_CLEAR_NULL_SIZE = 2496;
    /**
     * Total length is the 2496 padding bytes plus the 7 command bytes, which gives 2503.
     */
    public final static int CMD_CLEAR_SIZE = CMD_CLEAR_NULL_SIZE + cmdClear.length;

    /**
     * Builds a fresh buffer on every call, so a caller may change or send it without touching
     * cmdClear.
     */
    public static byte[] buildCmdClear() {
        byte bytes[] = new byte[CMD_CLEAR_SIZE];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = 0;
        }
        // Copies the command into indices 0 to 6. Indices 7 through 2502 stay zero and form the
        // padding counted by CMD_CLEAR_NULL_SIZE.
        for (int i = 0; i < cmdClear.length; i++) {
            bytes[i] = cmdClear[i];
        }
        return bytes;
    }

    /**
     * Get the command length
     */
    public static int calculatedStatusLength(byte status) {
        // Maps a status byte to a length. 0x0F gives 7, and the odd values 0x21 to 0x2F give 8 to
        // 15, rising by one for every step of two, so 0x25 gives 10. Any other byte, including the
        // even values in that range, falls to default and returns 0.
        int length = 0;

        switch (status) {
            case 0x0F:
                length = 7;
                break;
            case 0x21:
                length = 8;
                break;
            case 0x23:
                length = 9;
                break;
            case 0x25:
                length = 10;
                break;
            case 0x27:
                length = 11;
                break;
            case 0x29:
                length = 12;
                break;
            case 0x2B:
                length = 13;
                break;
            case 0x2D:
                length = 14;
                break;
            case 0x2F:
                length = 15;
                break;
            default:
                break;
        }
        return length;
    }


    /**
     * Print head status get print status.
     */
    public static void BuildParsedWoosimStatus(a_2 status) {

        // Initialize all status values
        status.D = 1;
        // Every flag is cleared and D, B and C are reset before any bit is read, so the object
        // reports only what E[0] holds and keeps nothing from an earlier parse.
        status.k = false;

        status.c = false;

        status.a = false;

        status.f = false;

        status.f = false;

        status.A = false;
        status.B = 0;

        status.h = false;
        status.m = false;
        status.g = false;
        status.b = false;
        status.d = false;
        status.j = false;
        status.t = false;
        status.l = false;
        status.s = false;
        status.C = 0;
        status.o = false;
        status.p = false;
        status.q = false;
        status.r = false;
        status.i = false;
        status.x = false;
        status.w = false;
        status.z = false;
        status.u = false;
        status.e = false;
        status.y = false;
        status.n = false;

        // Only E[0] is read. The three bits are tested independently, so several can apply at
        // once, and each one also sets b. For example, E[0]=0x05 sets b, p and o.
        if (((status.E[0] & 0x01) == 0x01))   //Cover open
        {
            status.b = true;
            status.p = true;
        }

        if (((status.E[0] & 0x04) == 0x04))  //paper outage
        {
            status.b = true;
            status.o = true;
        }

        if (((status.E[0] & 0x02) == 0x02))  //Cutter error
        {
            status.b = true;
            status.a = true;
        }
    }

    /**
     * Print head status get print status.
     */
    public static void BuildParsedStatus(a_2 status) {
        // Reads E[2] through E[8], so E needs at least nine bytes or an
        // ArrayIndexOutOfBoundsException is thrown. Nothing is cleared first; each assignment
        // overwrites its field outright. For example, E[2]=0x24 makes a and c true and b false.
        status.a = ((status.E[2] & 0x20) != 0) ? true : false;                    // 1    Head slip, cooling fan error, 1: Overheat, 1: Normal
        status.b = ((status.E[2] & 0x08) != 0) ? true : false;                    // 1    Printing
        status.c = ((status.E[2] & 0x04) != 0) ? true : false;                    // 1    Buffer full
        status.d = ((status.E[3] & 0x40) != 0) ? true : false;                    // 1    Cutter error
        status.e = ((status.E[3] & 0x20) != 0) ? true : false;                    // 1    Black mark search status
        status.f = ((status.E[3] & 0x08) != 0) ? true : false;                    // 1    Cutting
        status.g = ((status.E[3] & 0x04) != 0) ? true : false;                    // 1    Online
        status.h = ((status.E[3] & 0x04) != 0) ? true : false;                    // 1    Online
        status.i = ((status.E[4] & 0x40) != 0) ? true : false;                    // 1    Total cutting count
        status.j = ((status.E[4] & 0x20) != 0) ? true : false;                    // 1    Total printing
        status.k = ((status.E[4] & 0x08) != 0) ? true : false;                    // 1    Printer jam
        status.l = ((status.E[4] & 0x04) != 0) ? true : false;                    // 1    Receiving buffer
        status.m = ((status.E[4] & 0x02) != 0) ? true : false;                    // 1    Data in buffer
        status.n = ((status.E[4] & 0x02) != 0) ? true : false;                    // 1    Data in buffer
        status.o = ((status.E[5] & 0x20) != 0) ? true : false;                    // 1    Release lever
        status.p = ((status.E[5] & 0x08) != 0) ? true : false;                    // 1    Cover open
        status.q = ((status.E[5] & 0x04) != 0) ? true : false;                    // 1    Paper top of cutter
        status.r = ((status.E[5] & 0x02) != 0) ? true : false;                    // 1    Out of paper
        status.s = ((status.E[6] & 0x02) != 0) ? true : false;                    // 1    Memory switch down-loading is in-progress
        status.t = ((status.E[6] & 0x02) != 0) ? true : false;                    // 1    Memory switch download cannot be processed
        status.u = ((status.E[6] & 0x02) != 0) ? true : false;                    // 1    Print command is not received until two dots line printing finishes yet

        // These three tests are inverted: v, w and x are true when their bit is clear. E[6]=0x08
        // makes x false while v and w are true.
        status.v = ((status.E[6] & 0x02) == 0x00) ? true : false;                    //  1    Cutting preparation done
        status.w = ((status.E[6] & 0x04) == 0x00) ? true : false;                    //  1    Black Mark End
        status.x = ((status.E[6] & 0x08) == 0x00) ? true : false;                    //  1    Black Mark Start
        // y needs bit 0x40 set and 0x20 clear, so E[6]=0x40 gives true and 0x60 gives false. z is
        // true only when 0x40 is clear, so y and z are never both true.
        status.y = ((status.E[6] & 0x40) == 0x40 && (status.E[6] & 0x20) == 0x00) ? true : false;            //  2    K65 paper sensor
        status.z = ((status.E[6] & 0x40) == 0x00) ? true : false;            //  2    K65 paper sensor
        
        // A comes from D, not from E, so D must already hold its value before this call. Values of
        // 9 or more make A true.
        status.A = (status.D >= 0x09) ? true : false;                            //  3
        // Packs five bits of E[7] into a value from 0 to 0x1F. Bits 0x40 and 0x20 shift right by
        // two to 0x10 and 0x08, and bits 0x08, 0x04 and 0x02 shift right by one to 0x04, 0x02 and
        // 0x01. E[7]=0x62 yields 0x10|0x08|0x01 = 0x19.
        status.B = ((status.E[7] & 0x40) >> 2) |                        //      Reserved
                ((status.E[7] & 0x20) >> 2) |                        //  1    Cutter test error
                ((status.E[7] & 0x08) >> 1) |                        //  1    Power-on mechanical error
                ((status.E[7] & 0x04) >> 1) |                        //  1    Power-on cutter error
                ((status.E[7] & 0x02) >> 1);                        //  1    Mode command supported
        // Same packing for E[8]: bits 0x08, 0x04 and 0x02 each move down one place, giving 0 to 7.
        // E[8]=0x0A yields 0x05.
        status.C = ((status.E[8] & 0x08) >> 1) |                        //  1    40°C environment support
                ((status.E[8] & 0x04) >> 1) |                        //  1    Buzzer support
                ((status.E[8] & 0x02) >> 1);                        //  1    Temperature sensor to control printing density supported
    }

    /**
     * @return Firmware command byte array
     */
    public static byte[] miniFirmwareCommand() {
        // A new array is built on every call, so a caller may change the returned bytes without
        // affecting later calls.
        return new byte[]{0x1B, 0x1D};
    }

    /**
     * @return Firmware compliance
     */
    public static String matchFirmware() {
        return "SM-";
    }

    /**
     * @return Get Status Command
     */
    public static byte[] miniPrinterStatusCommand() {
        // Also returns a new array on every call, like miniFirmwareCommand.
        return new byte[]{0x10, 0x04, 0x04};
    }

    //  将byte转换成16进制形式的字符串输出
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String Byte2Hex(Byte value) {
        // With %02x a Byte is formatted as unsigned, so (byte) -1 becomes "ff" and then "FF",
        // while 0x0A becomes "0A". UCharacter is the reason API level N is required.
        return UCharacter.toUpperCase(String.format("%02x", value));  //选用大写
    }

    /**
     * 发送常用的操作指令
     *
     * @param mPrinter   打印机通道
     * @param intCommand As needed command, focusing on commands to operate the cutter, cash drawer, etc.
     */
    public static void sendCommonCmd(c mPrinter, int... intCommand) {
        // Each int is narrowed to its low eight bits, so both 0x1B and 0x11B become 0x1B. The
        // bytes are then queued with a width of -1, which addPrintList forwards unchanged.
        int len = intCommand.length;
        byte[] byteCommand = new byte[len];
        for (int i = 0; i < len; i++) {
            byteCommand[i] = (byte) intCommand[i];
        }

        addPrintList(byteCommand, mPrinter, -1);
    }

    public static void addPrintList(byte[] printData, c mPrinter, int pxWidth) {

        // Entries are queued only while connectType is not -1. Otherwise the data is dropped with
        // no exception or return value, so callers cannot tell whether it was queued.
        if (IminPrintUtils.connectType != -1) {
            // The entry bundles the bytes, the width and the channel, and is only offered to the
            // shared queue. Sending happens outside this method.
            b_2 bData = new b_2();
            bData.a(printData);
            bData.b(pxWidth);
            bData.a(mPrinter);
            IminPrintUtils.printQueueList.offer(bData);
        }

    }

    public static void addPrintListBitmap(Bitmap printData, c mPrinter, int pxWidth) {
        Log.d("IminPrintUtils_Thread","getPrinterStatus spi    验证程序的初始   添加数据、、、、、、、   ");


        if (IminPrintUtils.connectType != -1) {
            b_2 bData = new b_2();
            bData.a(printData);
            // A single bitmap passes the fixed value 26 to b(int), the same setter that carries
            // the width in addPrintList. Bitmap lists pass 39 there instead.
            bData.b(26);
            bData.a(mPrinter);
            IminPrintUtils.printQueueList.offer(bData);
        }

    }


    //gif
    public static void addPrintListBitmap(List<Bitmap> printData, c mPrinter, int pxWidth) {
        if (IminPrintUtils.connectType != -1) {
            b_2 bData = new b_2();
            bData.a(printData);
            // Bitmap lists take 39 in b(int) where single bitmaps take 26.
            bData.b(39);
            bData.a(mPrinter);
            IminPrintUtils.printQueueList.offer(bData);
        }

    }

    public static void addPrintListBitmap(Bitmap printData, c mPrinter, int position, int pxWidth) {
        if (IminPrintUtils.connectType != -1) {
            b_2 bData = new b_2();
            bData.a(printData);
            bData.b(26);
            // Here the caller's pxWidth also goes in, through a(int), alongside the fixed 26.
            bData.a(pxWidth);
            bData.a(mPrinter);
            IminPrintUtils.printQueueList.offer(bData);
        }
    }

    //gif
    public static void addPrintListBitmap(List<Bitmap> printData, c mPrinter, int position, int pxWidth) {
        if (IminPrintUtils.connectType != -1) {
            b_2 bData = new b_2();
            bData.a(printData);
            bData.b(39);
            // As in the single-bitmap variant, pxWidth is set through a(int) next to the list
            // value 39.
            bData.a(pxWidth);
            bData.a(mPrinter);
            IminPrintUtils.printQueueList.offer(bData);
        }
    }

    public static int readCommonCmd(c mPrinter, byte[] bytes, int timeOut) {
        // Asks the channel to fill the whole array, passing the timeout and bytes.length. The int
        // from c.a is returned unchanged.
        return mPrinter.a(bytes, timeOut, bytes.length);
    }

    public static int[] getPixelsByBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are laid out row by row with a stride of width, so pixel (x, y) sits at y * width
        // + x, and a 3x2 bitmap yields 6 ints. getBMPImageFileByte walks this same layout.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * Converts the bitmap into 24-dot column data: for each band of 24 rows,
     * every column yields 3 bytes, one bit per pixel, top pixel first.
     *
     * @param bitmap 原始图片
     * @return 二值化后的点阵数据
     */
    public static byte[] draw2PxPoint(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int x_accumulate = 0;

        // h / 3 >> 3 equals h / 24 rounded down, the number of full 24-row bands. Rows past the
        // last full band are never read. With w=100 and h=50 there are 2 bands: 48 rows are read
        // into 600 bytes.
        int byteLength = (h / 3 >> 3)  * 3 * w;




        byte[] doc = new byte[byteLength];

        int byteIndex = 0;


        for (int hl_accumulate = 0; hl_accumulate < (h / 3 >> 3); hl_accumulate++) {
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < (1 * 3); y++) {

                    for (int i = 0; i < 8; i++) {
                        // The row is band*24 + byte*8 + bit, so the three bytes of each column
                        // cover rows 0-7, 8-15 and 16-23 of the band.
                        int ppx = px2Byte(x_accumulate + x, y * 8 + i + hl_accumulate * 3 * 8, bitmap);
                        // Doubling the byte and adding the pixel shifts earlier bits left, so
                        // after eight steps the topmost pixel sits in bit 7. The cast keeps only
                        // the low eight bits.
                        doc[byteIndex] = (byte) (doc[byteIndex] + doc[byteIndex] + ppx);
                    }

                    byteIndex++;
                }


            }

        }


        return doc;
    }


    /**
     * _width is the number of bytes per row, rounded up: a bmpWidth of 10 gives 2 and 16 gives 2.
     * orgPxls must follow the row-major layout of getPixelsByBitmap, with at least
     * bmpWidth*bmpHeight entries.
     */
    public static byte[] getBMPImageFileByte(int[] orgPxls, int bmpWidth, int bmpHeight) {
        int _height, _width;
        _height = bmpHeight;
        _width = bmpWidth / 8;
        if ((bmpWidth & 7) > 0) {
            _width++;
        }
        byte[] fileByte = new byte[_width * (_height-0)];

        int ww;
        int bb = 0;
        byte b;

        for (int hh = 0; hh < _height; hh++) {

            for (ww = 0; ww < _width - 1; ww++) {
                b = 0;

                // 0xFFFFFFFF is the int -1, so any negative ARGB value other than -1 sets the bit,
                // which covers opaque non-white pixels. Opaque white, and any pixel with alpha
                // below 0x80 (a non-negative int), leaves the bit clear.
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x80;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x40;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x20;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x10;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x08;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x04;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x02;
                }
                if (orgPxls[bb++] < 0xFFFFFFFF) {
                    b += 0x01;
                }


                fileByte[hh * _width + ww] = b;//为热敏打印纸上的字节数据，8个像素点为1个字节。
            } //循环一次 生成了当前一行的所有字节数据
            b = 0;
            // When the width is a multiple of 8, i runs from 8 down to 1 and fills bits 7 to 0
            // from eight more pixels, giving a full last byte.
            if (bmpWidth % 8 == 0) {
                for (int i = 8; i > bmpWidth % 8; i--) {
                    if (orgPxls[bb++] < 0xFFFFFFFF) {
                        b += 1 << i - 1;
                    }
                }
            } else {
                //打印机的图片，在宽不能被8整除的情况下，这些剩余的像素点并不能形成一个字节，此时需要获取到最后一个字节中为1 数据。
                for (int i = 0; i < bmpWidth - (_width - 1) * 8; i++) {
                    // Only the leftover pixels are read, filling from bit 7 downward. A width of
                    // 10 leaves 10 - 8 = 2 pixels for bits 0x80 and 0x40, and the rest of the byte
                    // stays 0. bb therefore advances by exactly bmpWidth per row.
                    if (orgPxls[bb++] < 0xFFFFFFFF) {
                        b += 1 << 7 - i;
                    }
                }
            }
            // After the inner loop ww equals _width - 1, so this stores the last byte of the row.
            fileByte[hh * _width + ww] = b;
        }

        return fileByte;
    }


    public static byte px2Byte(int x, int y, Bitmap bit) {

        // Alpha plays no part; only the red, green and blue channels decide. Pure red (255, 0, 0)
        // gives a gray of 76, which is below 128, so it returns 1.
        int pixel = bit.getPixel(x, y);
        int red = (pixel & 0x00ff0000) >> 16; // 取高两位
        int green = (pixel & 0x0000ff00) >> 8; // 取中两位
        int blue = pixel & 0x000000ff; // 取低两位
        int gray = RGB2Gray(red, green, blue);
        if (gray < 128) {
            return 1;
        }

        return 0;
    }

    public static int RGB2Gray(int r, int g, int b) {
        // The weights sum to 1, so channel inputs of 0 to 255 stay within that range. The cast
        // truncates toward zero, so red 255 alone gives 76.245, returned as 76.
        return (int) (0.29900 * r + 0.58700 * g + 0.11400 * b); // 灰度转化公式
    }

    public static ArrayList<String> devicePortraitList() {
        // Each list method builds a new mutable list on every call, so changes a caller makes do
        // not carry over to later calls.
        ArrayList<String> list = new ArrayList<>();
        list.add("M2-202");
        list.add("M2-203");
        list.add("M2-Pro");
        list.add("M2 Max");
        return list;
    }

    public static ArrayList<String> spiDevicesList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("M2-202");
        list.add("M2-203");
        list.add("M2-Pro");
        return list;
    }

    public static ArrayList<String> doubleQRList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("M2-203");
        list.add("M2-Max");
        list.add("M2-Pro");
        list.add("D1");
        list.add("D1-Pro");
        return list;
    }

    public static ArrayList<String> usbDevicesList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("S1-701");
        list.add("S1-702");
        list.add("D1p-601");
        list.add("D1p-602");
        list.add("D1p-603");
        list.add("D1p-604");
        list.add("D1w-701");
        list.add("D1w-702");
        list.add("D1w-703");
        list.add("D1w-704");
        list.add("D4-501");
        list.add("D4-502");
        list.add("D4-503");
        list.add("D4-504");
        list.add("D4-505");
        list.add("M2-Max");
        return list;
    }

    public static boolean isDoubleQRDev() {
        return true;
    }

    public static String getModel() {
        String mIminModel = "";
        // Chooses the model source by platform prefix, tested in the order "mt", "ums512",
        // "sp9863a". An empty platform, which is also what a failed property read gives, skips all
        // three and takes the last branch.
        String platform = getPlaform();
        if (!TextUtils.isEmpty(platform) && platform.startsWith("mt")) {
            mIminModel = getSystemProperties("ro.neostra.imin_model");
        } else if (!TextUtils.isEmpty(platform) && platform.startsWith("ums512")) {
            mIminModel = Build.MODEL;
        } else if (!TextUtils.isEmpty(platform) && platform.startsWith("sp9863a")) {
            // Only one Build.MODEL value is renamed; every other value passes through unchanged.
            mIminModel = Build.MODEL.equals("I22M01") ? "MS1-11" : Build.MODEL;
        } else {
            String model = getSystemProperties("sys.neostra_oem_id");
            Log.d("TAG", "model " + model);
            // An OEM id longer than four characters is cut to its first five, so an id of eight
            // characters uses only characters 0 to 4. Those five are mapped by filterModel, which
            // returns "" for unknown codes.
            if (!TextUtils.isEmpty(model) && model.length() > 4) {
                model = model.substring(0, 5);
                mIminModel = filterModel(model);
            } else {
                mIminModel = getSystemProperties("ro.neostra.imin_model");
            }

            // This fallback exists only in this branch. If filterModel found no match or the
            // property was empty, Build.MODEL is used, while the "mt" branch can still return "".
            if ("".equals(mIminModel)) {
                mIminModel = Build.MODEL;
                if ("I22D01".equals(Build.MODEL)) {
                    mIminModel = "DS1-11";
                }
            }
        }

        return mIminModel;
    }

    public static String getPlaform() {
        // Reads the board platform property through getSystemProperties, so the result is "" if
        // reflection fails.
        return getSystemProperties("ro.board.platform");
    }

    public static String getSystemProperties(String key) {
        String value = "";
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection, and invoke ignores its first argument for a static method. Any failure
            // is caught and logged, and value stays "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method method = c.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(c, key);
        } catch (Exception e) {
            Log.d("TAG", "Unable to read system properties");
        }
        return value;
    }

    public static String getSystemProperties(String key, String value) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // The value parameter is both the default handed to SystemProperties.get and the
            // result returned when reflection fails.
            Method method = c.getDeclaredMethod("get", String.class, String.class);
            value = (String) method.invoke(c, key, value);
        } catch (Exception e) {
            Log.d("TAG", "Unable to read system properties");
        }
        return value;
    }

    public static Boolean getSystemPropertiesBoolean(String key) {
        Boolean value = false;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method method = c.getDeclaredMethod("getBoolean", String.class, boolean.class);
            // Passes false as the default to getBoolean, so a missing key and a reflection failure
            // both yield false.
            value = (Boolean) method.invoke(c, key, false);

        } catch (Exception e) {
            Log.d("TAG", "Unable to read system properties");
        }
        return value;
    }

    public static String filterModel(String model) {
        // Maps the five-character code from getModel to a model name. Several codes share one
        // name, and unmatched codes return "". A null argument would throw NullPointerException
        // from the switch.
        switch (model) {
            case "W21MX":
                return "D1-502";
            case "W21DX":
                return "D1-503";
            case "W21XX":
                return "D1-501";
            case "W22MX":
                return "D1p-602";
            case "W22DX":
                return "D1p-603";
            case "W22DC":
                return "D1p-604";
            case "W22XX":
                return "D1p-601";
            case "W23MX":
                return "D1w-702";
            case "W23DX":
                return "D1w-703";
            case "W23DC":
                return "D1w-704";
            case "W23XX":
                return "D1w-701";
            case "W23PX":
                return "D1w-701";
            case "W23MP":
                return "D1w-702";
            case "W23DP":
                return "D1w-703";
            case "V1GXX":
                return "D2-401";
            case "V1XXX":
                return "D2-402";
            case "V1GPX":
                return "D2-401";
            case "V1PXX":
                return "D2-402";
            case "V2BXX":
                return "D2 Pro";
            case "W26XX":
                return "D3-504";
            case "W26MX":
                return "D3-505";
            case "W27LX":
                return "D4-501";
            case "W27LD":
                return "D4-502";
            case "W27XX":
                return "D4-503";
            case "W27MX":
                return "D4-504";
            case "W27DX":
                return "D4-505";
            case "W27DP":
                return "D4-505(Premium)";
            case "D20XX":
                return "R1-201";
            case "D20TX":
                return "R1-202";
            case "1824M":
                return "1824M";
            case "1824D":
                return "1824D";
            case "W17XX":
                return "S1-701";
            case "W17BX":
                return "S1-702";
            case "K21XX":
                return "K1-101";
            case "K21PX":
                return "K1-101";
            case "W26HX":
                return "D3-504";
            case "W26HM":
                return "D3-505";
            case "W26HD":
                return "D3-506";
            case "W26HG":
                return "K2-201";
            case "D22XX":
                return "R2-301";
            case "D22TX":
                return "R2-302";
            case "D224G":
                return "R2-301";
        }


        return "";

    }


    /**
     * Judge whether the application is running in the background
     */
    public static boolean isRunBackground(Context context) {
        // Only the first process named after this package decides: it returns true when that
        // process's importance is exactly IMPORTANCE_BACKGROUND and false otherwise. A null list
        // or no match also gives false.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getApplicationContext().getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Determine whether the application is running in the foreground
     */
    public static boolean isRunForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        // Unlike isRunBackground, every process is checked, and any process with the package name
        // at IMPORTANCE_FOREGROUND makes it return true.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(currentPackageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    public static Bitmap createBarCode39Bitmap(String content, int width, int height) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // Always encodes as CODE_39 at the requested width and height. The matrix then goes to
            // n.a, whose result is returned.
            BitMatrix result = writer.encode(content,
                    BarcodeFormat.CODE_39, width, height);
            b.b.a.l.a_2 n = new b.b.a.l.a_2();
            // Returns null if encode throws WriterException or IllegalArgumentException, so callers must check
            // for null.
            bitmap = n.a(result);
        } catch (WriterException | IllegalArgumentException e) {

        }
        return bitmap;
    }

    public static Bitmap createBarCodeToBitmap(String content, int width, int height, BarcodeFormat format) {
        Bitmap bitmap = null;
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            MultiFormatWriter writer = new MultiFormatWriter();
            // Follows the same path as createBarCode39Bitmap, but the caller picks the format.
            // MultiFormatWriter throws IllegalArgumentException for a format it has no encoder
            // for, and that exception is caught here.
            BitMatrix result = writer.encode(content,
                    format, width, height);
            b.b.a.l.a_2 n = new b.b.a.l.a_2();
            // Returns null if encode throws WriterException or IllegalArgumentException, so callers must check
            // for null.
            bitmap = n.a(result);
        } catch (WriterException | IllegalArgumentException e) {

        }
        return bitmap;
    }
}
