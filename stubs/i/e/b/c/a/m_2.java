package i.e.b.c.a;

/** Ad service stand-in: callbacks of an ad shown over the whole screen. */
public abstract class m_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad could not be shown. */
    public void b(a adError) {
    }

    /** The ad is being shown. */
    public void c() {
    }
}
