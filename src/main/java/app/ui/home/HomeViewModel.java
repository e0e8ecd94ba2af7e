package app.ui.home;

import f.q.a0;
import f.q.r;

/**
 * Holds the fixed home placeholder text, exposed through mText.
 */
public class HomeViewModel extends a0 {

    public r<String> mText;

    public HomeViewModel() {
        mText = new r<>();
        mText.i("This is home fragment");
    }
}
