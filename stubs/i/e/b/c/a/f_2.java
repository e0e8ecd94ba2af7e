package i.e.b.c.a;

/** Ad service stand-in: an ad request and its builder. */
public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
