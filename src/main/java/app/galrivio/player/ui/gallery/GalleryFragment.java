/*
 * Shows the text from GalleryViewModel's mText in a single TextView and updates it whenever the
 * value changes. It also logs the "playlist_id" argument.
 */
package app.galrivio.player.ui.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.gallery.GalleryViewModel;
import app.galrivio.player.R;

public class GalleryFragment extends Fragment {

    public GalleryViewModel galleryViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A provider keyed to this fragment returns the same view model for as long as the
        // fragment's scope lasts.
        galleryViewModel =
                new ViewModelProvider(this).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // Tying the observer to the view lifecycle stops updates to textView once the view is
        // destroyed.
        galleryViewModel.mText.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                textView.setText(text);
            }
        });
        // Arguments must be set, and if the key is missing the value read is 0.
        int p = getArguments().getInt("playlist_id");
        Log.i("TAG", p + "");
        return root;
    }
}
