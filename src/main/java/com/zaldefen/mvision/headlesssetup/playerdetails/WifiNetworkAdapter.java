/*
 * Backs a list view of Wi-Fi networks by keeping its own list and drawing each row with an SSID
 * and a signal icon. setNetworks replaces the contents and notifies the view. getView inflates
 * rows lazily, caches their subviews in a ViewHolder stored as the row's tag, and refills them for
 * each position. A network without access point settings is drawn as the manual-entry row with no
 * icon.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldefen.androidcommon.network.WifiSignalIcons;
import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

import java.util.ArrayList;
import java.util.List;

public class WifiNetworkAdapter extends BaseAdapter {

    /**
     * Created on first use from the first parent's context and then reused.
     */
    private LayoutInflater inflater;

    /**
     * Owned by the adapter. setNetworks copies entries in, so later changes to the caller's list
     * don't show until setNetworks is called again.
     */
    private final List<WifiNetwork> networks = new ArrayList<>();

    public WifiNetwork getNetwork(int position) {
        return networks.get(position);
    }

    /**
     * A null list makes addAll throw, after the old contents have already been cleared.
     */
    public void setNetworks(List<WifiNetwork> list) {
        // populate data
        networks.clear();
        networks.addAll(list);

        // notify list view
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return networks != null ? networks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getNetwork(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids are not stable across setNetworks calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled rows reuse their holder, which is why every field is set again below: a
        // recycled row may still carry another row's text or visibility.
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            convertView = inflater.inflate(R.layout.access_point_list_item, parent, false);

            // view holder
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.wifiTitle);
            holder.subtitleView = convertView.findViewById(R.id.wifiSubtitle);
            holder.signalImage = convertView.findViewById(R.id.signalStrengthImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // update data
        WifiNetwork network = getNetwork(position);
        // Null access point settings mark the manual-entry row.
        if (network.getAccessPointSettings() == null) {
            holder.titleView.setText( parent.getContext().getString( R.string.manual_wifi_network ));
            holder.subtitleView.setVisibility(View.GONE);
            holder.signalImage.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(network.getAccessPointSettings().getSsid());
            holder.subtitleView.setVisibility(View.GONE);
            holder.signalImage.setVisibility(View.VISIBLE);
            // The icon depends on the signal level and on whether the network is secured, meaning
            // its authentication type is not NONE.
            holder.signalImage.setBackgroundResource(WifiSignalIcons.getSignalIcon(network.getSignalLevel(), network.getAccessPointSettings().getAuthenticationType() != WifiAccessPointSettings.AuthenticationType.NONE));
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView signalImage;
    }
}
