package i.e.b.c.a;

/** Ad service stand-in: the error of a failed ad load. */
public class o_2 extends a {
}
