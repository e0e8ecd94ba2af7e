package app.ui.gallery;

import f.q.a0;
import f.q.r;

/**
 * Holds the fixed gallery placeholder text, exposed through mText.
 */
public class GalleryViewModel extends a0 {

    public r<String> mText;

    public GalleryViewModel() {
        mText = new r<>();
        mText.i("This is gallery fragment");
    }
}
