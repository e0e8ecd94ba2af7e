/*
 * Feeds a list view with one row per channel group, showing a title, a channel-count line and an
 * icon chosen by the group's type. Rows are inflated once and then reused through convertView, so
 * every bind has to reset the title, the description and the icon.
 */
package app.galrivio.player.ui.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.channel.GroupCount;
import app.galrivio.player.R;

import java.util.List;

public class ChannelGroupAdapter extends BaseAdapter {

    public final Context context;
    public List<GroupCount> groups;

    public ChannelGroupAdapter(Context context, List<GroupCount> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupCount.GroupType favType = GroupCount.GroupType.FAV;
        GroupCount group = groups.get(position);

        // Only a fresh row is inflated; a recycled row keeps its old text and icon until the lines
        // below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group_layout, null);

        }
        TextView title = convertView.findViewById(R.id.lblGroupTitle);
        TextView description = convertView.findViewById(R.id.lblGroupDesc);
        ImageView iconView = convertView.findViewById(R.id.groupIcon);
        // An empty or null title is written back into the group object itself, so later readers of
        // the same list also see "Uncategorized".
        if(group.title ==null || group.title.equals("")){
            group.title = "Uncategorized";
        }
        title.setText(group.title);

        // A positive count reads like "( 3 ) channel". At zero only the favorites group says "no
        // channel"; other groups get blank text, so a recycled row loses any stale count.
        if (group.count > 0) {
            description.setText("( " + group.count + " ) channel");
        } else {
            if (group.type == favType) {
                description.setText("no channel");
            } else {
                description.setText("");
            }
        }
        int icon;
        if (group.type == favType) {
            icon  = R.drawable.ic_star_group;
        } else if (group.type == GroupCount.GroupType.ALL) {
            icon = R.drawable.ic_all;
        } else {
            icon = R.drawable.ic_category;
        }

        iconView.setImageResource(icon);
        return convertView;
    }
}
