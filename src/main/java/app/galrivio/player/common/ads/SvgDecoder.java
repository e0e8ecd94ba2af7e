package app.galrivio.player.common.ads;

import i.b.a.m.p_2;
import i.b.a.m.r;
import i.b.a.m.v.w;
import i.c.a.g_2;
import i.c.a.i_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * b returns true for every stream, so this decoder accepts every input it is offered.
 */
public class SvgDecoder implements r<InputStream, g_2> {

    @Override @SuppressWarnings("resource")
    // InputStream won't be closed.
    public w<g_2> a(InputStream source, int width, int height,
                                        p_2 options) throws IOException {
        try {
            g_2 svg = g_2.c(source);
            // Integer.MIN_VALUE leaves the root's r as parsed; any other width overwrites it.
            // Height is handled the same way below.
            if (width != Integer.MIN_VALUE) {
                g_2.e0 root = svg.a_4;
                // A missing root throws IllegalArgumentException, which the catch below does not
                // wrap.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new g_2.o_2((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                g_2.e0 root = svg.a_4;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new g_2.o_2((float) height);
            }
            return new i.b.a.m.x.b<>(svg);
        } catch (i_2 ex) {
            // Only i_2 failures are turned into IOException, with the original exception kept as
            // its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean b(InputStream source, p_2 options) {
        return true;
    }
}
