/*
 * Adapter that shows players in a list with name, serial and a colored status label, and filters
 * them by search text. setPlayers wraps the list in a FilterableList whose matcher and change
 * listener keep the adapter in step with the active filter. getView reads rows through that list
 * and recycles row views through a view holder.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldefen.mvision.common.android.filter.FilterableList;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;

import java.util.List;

public class PlayerAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Null until setPlayers runs; getCount treats that as empty, while getFilter and getPlayer
     * need it set.
     */
    private FilterableList<Player> players;

    public PlayerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Player getPlayer(int position) {
        return players.get(position);
    }

    public void setPlayers(List<Player> players) {
        this.players = new FilterableList<>(players,
                new FilterableList.Matcher<Player>() {
                    @Override
                    public boolean matches(Player player, String constraint) {
                        // Case-insensitive substring match on name or serial; e.g. "ab" matches a
                        // serial "XAB1". Both fields must be non-null.
                        return player.getName().toLowerCase().contains(constraint.toLowerCase())
                                || player.getSerial().toLowerCase().contains(constraint.toLowerCase());
                    }
                },
        new FilterableList.OnChangeListener() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // Refreshes rows for the new list; later filter changes notify through the listener above.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return players == null ? 0 : players.size();
    }

    @Override
    public Filter getFilter() {
        return players.getFilter();
    }

    @Override
    public Object getItem(int position) {
        return getPlayer(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay the same across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches its three text views only for a new row; a recycled row
        // reuses its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.player_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.playerName);
            holder.serialView = (TextView) convertView.findViewById(R.id.playerSerial);
            holder.statusView = (TextView) convertView.findViewById(R.id.playerStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Player player = getPlayer(position);
        holder.nameView.setText(player.getName());
        holder.serialView.setText(player.getSerial());
        int status = player.getStatus();
        // Status is 1-based: status 1 maps to the first PlayerStatus constant and status 3 to the
        // third; 0, or a value above the number of constants, throws
        // ArrayIndexOutOfBoundsException.
        holder.statusView.setText(context.getText(PlayerStatus.values()[status - 1].labelRes));
        holder.statusView.setTextColor(ContextCompat.getColor(
                context, PlayerStatus.values()[status - 1].colorRes));
        return convertView;
    }

    static class ViewHolder {

        private TextView nameView;
        private TextView serialView;
        private TextView statusView;
    }
}
