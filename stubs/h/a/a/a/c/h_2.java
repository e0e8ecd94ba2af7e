package h.a.a.a.c;

/** Stand-in for the loading button library: the empty end action of starting the loading state. */
public final class h_2 implements Runnable {
    public static final h_2 c = new h_2();

    @Override
    public void run() {
    }
}
