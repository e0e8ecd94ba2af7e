/*
 * Registers SVG support with Glide, so image data read as an InputStream is decoded into an SVG
 * and then transcoded into a PictureDrawable that views can draw.
 */
package app.galrivio.player.common.helpers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.galrivio.player.common.ads.SvgDecoder;
import app.galrivio.player.common.ads.SvgDrawableTranscoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {
	@Override
	public void registerComponents(
			Context context, Glide glide,
			Registry registry) {
		registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
		// append places this decoder after any already registered for InputStream to SVG.
		registry.append(InputStream.class, SVG.class, new SvgDecoder());
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return false;
	}
}
