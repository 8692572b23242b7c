package b.b.a.f;

/**
 * A printer status, parsed from the raw status bytes in E.
 */
public class a_2 {

    public boolean a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A;
    public int B, C, D;
    public byte[] E;
}
