package app.galrivio.player.common.helpers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.galrivio.player.common.ads.SvgDecoder;
import app.galrivio.player.common.ads.SvgDrawableTranscoder;

import i.b.a.c;
import i.b.a.g_2;
import i.b.a.o.a;

import java.io.InputStream;

/**
 * Registers SVG support so that image loads from an InputStream can end as a PictureDrawable.
 */
public class SvgModule extends a {
	@Override
	public void b(
			Context context, c glide,
			g_2 registry) {
		registry.h(i.c.a.g_2.class, PictureDrawable.class, new SvgDrawableTranscoder());
		// SvgDecoder reads the InputStream into the type that the transcoder above turns into a
		// PictureDrawable.
		registry.d("legacy_append", InputStream.class, i.c.a.g_2.class, new SvgDecoder());
	}

	@Override
	public boolean c() {
		return false;
	}
}
