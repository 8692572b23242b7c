package b.b.a.i;

/**
 * The printer channel that the app opens and hands in.
 */
public interface c {

    /**
     * Reads up to len bytes of the printer's reply into bytes within timeOut ms.
     *
     * @return how many bytes were read
     */
    int a(byte[] bytes, int timeOut, int len);
}
