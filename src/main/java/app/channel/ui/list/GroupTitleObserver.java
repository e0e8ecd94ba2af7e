/*
 * Keeps the action bar title at the observed playlist's name plus " Categories", so a playlist
 * named Sports shows Sports Categories. The host activity must be an AppCompatActivity.
 */
package app.channel.ui.list;

import app.channel.Playlist;
import app.galrivio.player.ui.channel.GroupFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

public class GroupTitleObserver implements Observer {
    public final GroupFragment fragment;

    @Override
    public void onChanged(Object value) {
        // Values arrive untyped and are cast to Playlist.
        Playlist playlist = (Playlist) value;
        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(playlist.name + " Categories");
    }

    public GroupTitleObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }
}
