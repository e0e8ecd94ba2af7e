package i.e.b.c.a;

/** Ad service stand-in: an ad error. */
public class a {
}
