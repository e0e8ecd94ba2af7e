/*
 * Puts one fixed text into LiveData in the constructor, so observers receive it at once, and being
 * a ViewModel it outlives configuration changes.
 */
package app.iptv.core.ui.slideshow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the fixed slideshow placeholder text, exposed through mText.
 */
public class SlideshowViewModel extends ViewModel {

    public MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }
}
