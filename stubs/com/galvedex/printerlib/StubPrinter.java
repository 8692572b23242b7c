package com.galvedex.printerlib;

import b.b.a.i.c;

/**
 * A plain stand-in for the receipt printer, which is a device and is not rebuilt here. It is
 * given the bytes the printer answers, and each read hands out what is left of them, up to len.
 */
public class StubPrinter implements c {

    private final byte[] reply;
    private int position;

    public StubPrinter(byte... reply) {
        this.reply = reply;
    }

    @Override
    public int a(byte[] bytes, int timeOut, int len) {
        int count = Math.min(len, reply.length - position);
        System.arraycopy(reply, position, bytes, 0, count);
        position += count;
        return count;
    }
}
