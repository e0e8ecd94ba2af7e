package app.galrivio.player.common.ads;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import i.b.a.m.p_2;
import i.b.a.m.v.w;
import i.b.a.m.x.i.e_2;
import i.c.a.g_2;

public class SvgDrawableTranscoder implements e_2<g_2, PictureDrawable> {
    // Renders at 96 dpi, deriving a missing side from the view box; falls back to 512x512.
    @Override
    public w<PictureDrawable> a(w<g_2> toTranscode, p_2 options) {
        g_2 svg = toTranscode.get();
        g_2.a viewBox = svg.a_4.o;
        g_2.o_2 width = svg.a_4.r;
        Picture picture;
        // Percent sizes count as unknown. When both sides are known, each is rounded up: 10.2
        // renders as 11.
        if (width != null && width.d != g_2.c1.percent && svg.a_4.s != null
                && svg.a_4.s.d != g_2.c1.percent) {
            float renderWidth = width.a(96.0f);
            float renderHeight = svg.a_4.s.a(96.0f);
            picture = svg.d((int) Math.ceil(renderWidth), (int) Math.ceil(renderHeight), null);
        } else if (width != null && viewBox != null) {
            float renderWidth = width.a(96.0f);
            // The missing side follows the view box ratio: renderWidth 200, viewBox.d 50 and
            // viewBox.c 100 give height 100.
            float renderHeight = renderWidth * viewBox.d / viewBox.c;
            picture = svg.d((int) Math.ceil(renderWidth), (int) Math.ceil(renderHeight), null);
        } else if (svg.a_4.s != null && viewBox != null) {
            float renderHeight = svg.a_4.s.a(96.0f);
            float renderWidth = renderHeight * viewBox.c / viewBox.d;
            picture = svg.d((int) Math.ceil(renderWidth), (int) Math.ceil(renderHeight), null);
        } else {
            // Used when neither side nor the view box is enough to size the picture.
            picture = svg.d(512, 512, null);
        }
        PictureDrawable drawable = new PictureDrawable(picture);
        return new i.b.a.m.x.b<>(drawable);
    }
}
