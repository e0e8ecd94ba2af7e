package app.channel.ui.list;

import app.channel.Playlist;
import app.galrivio.player.ui.channel.GroupFragment;

import f.q.s;

public class GroupTitleObserver implements s {
    public final GroupFragment fragment;

    @Override
    public void a(Object value) {
        // The title is the playlist name plus " Categories", so a playlist named Sports shows
        // "Sports Categories".
        Playlist playlist = (Playlist) value;
        ((f.b.c.i_2) fragment.i()).m0().q(playlist.name + " Categories");
    }

    public GroupTitleObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }
}
