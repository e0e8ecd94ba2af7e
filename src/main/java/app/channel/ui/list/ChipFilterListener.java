package app.channel.ui.list;

import app.galrivio.player.ui.channel.ChannelFragment;

import com.google.android.material.chip.ChipGroup;

/**
 * ChipGroup listener holding the FragmentBinder that gives access to the channel fragment.
 */
public class ChipFilterListener implements ChipGroup.d {
    public final ChannelFragment.FragmentBinder fragmentBinder;

    public ChipFilterListener(ChannelFragment.FragmentBinder fragmentBinder) {
        this.fragmentBinder = fragmentBinder;
    }

}
