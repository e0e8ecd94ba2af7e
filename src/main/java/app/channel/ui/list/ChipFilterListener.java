package app.channel.ui.list;

import android.view.View;

import app.galrivio.player.R;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;

import com.google.android.material.chip.ChipGroup;

/**
 * ChipGroup listener holding the FragmentBinder that gives access to the channel fragment. A
 * checked favorite chip filters the list to that favorite's channels; the all chip, or none, shows
 * every channel again.
 */
public class ChipFilterListener implements ChipGroup.OnCheckedChangeListener {
    public final ChannelFragment.FragmentBinder fragmentBinder;

    public ChipFilterListener(ChannelFragment.FragmentBinder fragmentBinder) {
        this.fragmentBinder = fragmentBinder;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        ChannelFragment fragment = fragmentBinder.channelFragment;
        ChannelListAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        String filter = "";
        if (checkedId == R.id.all_channel || checkedId == View.NO_ID) {
            adapter.setFavoriteChannels(null);
        } else {
            adapter.setFavoriteChannels(fragment.favoriteChannels);
            filter = checkedId + "";
        }
        adapter.filterText = filter;
        adapter.filter.filter(filter);
    }

}
