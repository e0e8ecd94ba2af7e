package h.a.a.a.c;

/** Stand-in for the loading button library: the empty end action of reverting the loading state. */
public final class g_2 implements Runnable {
    public static final g_2 c = new g_2();

    @Override
    public void run() {
    }
}
