/*
 * Shows sites as list rows, each with the site name and a badge for every non-zero status count
 * (ok, error, nc and no-info). Filtering matches a case-insensitive substring of the site name.
 * The adapter holds a FilterableList built in setSites, and that list's change listener calls
 * notifyDataSetChanged so the AdapterView redraws when the list changes. Until setSites is called
 * the adapter reports no rows.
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

import com.zaldefen.mvision.common.android.filter.FilterableList;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;

import java.util.ArrayList;
import java.util.List;

public class SiteListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    /**
     * Null until setSites runs, which replaces it with a new list each time; getCount treats null
     * as an empty list.
     */
    private FilterableList<Site> sites;

    public SiteListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The position goes straight to the list, so it must be below the value getCount() returns.
     */
    public Site getSite(int position) {
        return sites.get(position);
    }

    public void setSites(List<Site> sitesToSet) {

        // Use a copy and store to a filterable list
        sites = new FilterableList<Site>(new ArrayList<Site>(sitesToSet), new FilterableList.Matcher<Site>() {

            @Override
            public boolean matches(Site item, String filter) {
                // Both sides are lowercased before contains, so a site named "Main Lobby" matches
                // the filter "LOB".
                String itemName = item.getName().toLowerCase();
                return itemName.contains(filter.toLowerCase());
            }
        }, new FilterableList.OnChangeListener() {

            @Override
            public void onChanged() {
                // Lets the filterable list report its own changes so the AdapterView reads the
                // count and rows again.
                notifyDataSetChanged();
            }
        });
        // Also notifies once for the newly set list itself.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public Filter getFilter() {
        return sites.getFilter();
    }

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row, not a site, and can refer to
        // another site after setSites.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Holder pattern: a new row is inflated and its five TextViews are looked up once, then
        // kept in the view's tag; recycled rows reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.site_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.okStatusView = (TextView) convertView.findViewById(R.id.okStatusTextView);
            viewHolder.errorStatusView = (TextView) convertView.findViewById(R.id.errorStatusTextView);
            viewHolder.ncStatusView = (TextView) convertView.findViewById(R.id.ncStatusTextView);
            viewHolder.noInfoStatusView = (TextView) convertView.findViewById(R.id.noInfoStatusTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Site site = getSite(position);
        viewHolder.titleView.setText(site.getName());
        // All badges are hidden first because a recycled row may still show the counts of the site
        // it displayed before.
        viewHolder.okStatusView.setVisibility(View.GONE);
        viewHolder.errorStatusView.setVisibility(View.GONE);
        viewHolder.ncStatusView.setVisibility(View.GONE);
        viewHolder.noInfoStatusView.setVisibility(View.GONE);

        // A badge appears only for a non-zero count; counts 3, 0, 0, 1 show the ok badge "3" and
        // the no-info badge "1".
        if (site.getOkStatusCount() != 0) {
            viewHolder.okStatusView.setVisibility(View.VISIBLE);
            viewHolder.okStatusView.setText(String.valueOf(site.getOkStatusCount()));
        }

        if (site.getErrorStatusCount() != 0) {
            viewHolder.errorStatusView.setVisibility(View.VISIBLE);
            viewHolder.errorStatusView.setText(String.valueOf(site.getErrorStatusCount()));
        }

        if (site.getNcStatusCount() != 0) {
            viewHolder.ncStatusView.setVisibility(View.VISIBLE);
            viewHolder.ncStatusView.setText(String.valueOf(site.getNcStatusCount()));
        }

        if (site.getNoInfoStatusCount() != 0) {
            viewHolder.noInfoStatusView.setVisibility(View.VISIBLE);
            viewHolder.noInfoStatusView.setText(String.valueOf(site.getNoInfoStatusCount()));
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView titleView;
        private TextView okStatusView;
        private TextView errorStatusView;
        private TextView ncStatusView;
        private TextView noInfoStatusView;
    }

}
