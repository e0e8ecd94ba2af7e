package app.galrivio.player.common.ads;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * handles returns true for every stream, so this decoder accepts every input it is offered.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override @SuppressWarnings("resource")
    // InputStream won't be closed.
    public Resource<SVG> decode(InputStream source, int width, int height,
                                        Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE leaves the document's width as parsed; any other width overwrites
            // it. Height is handled the same way below.
            if (width != Integer.MIN_VALUE) {
                // A missing root throws IllegalArgumentException, which the catch below does not
                // wrap.
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Only parse failures are turned into IOException, with the original exception kept as
            // its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }
}
