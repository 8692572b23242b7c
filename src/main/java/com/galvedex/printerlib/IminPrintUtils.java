package com.galvedex.printerlib;

import b.b.a.e.b_2;

import java.util.concurrent.LinkedBlockingQueue;

public class IminPrintUtils {

    /**
     * The type of the printer connection the app opened; -1 while there is none, and Utils then
     * drops print data.
     */
    public static int connectType = -1;

    /**
     * Print data that Utils offers and the app's printing side takes.
     */
    public static final LinkedBlockingQueue<b_2> printQueueList = new LinkedBlockingQueue<>();
}
