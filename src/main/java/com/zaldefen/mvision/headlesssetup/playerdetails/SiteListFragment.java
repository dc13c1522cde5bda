/*
 * Shows the sites of one work group with per-status player counts, and opens a hardware detail
 * screen filtered by a site, a status or neither. onResume asks BaseListFragment to load the site
 * tree through createRequest. Results go to onSitesLoaded, which fills or refreshes the adapter
 * and then recomputes the statistics. updateStatistics tallies player statuses per site and
 * overall, writes the per-site counts into each Site, and binds four status cells whose buttons
 * open the detail screen. The work group id comes from the fragment arguments and is passed on to
 * every detail screen.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zaldefen.mvision.common.android.ui.ToastHelper;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.SiteCache;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.SiteTree;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class SiteListFragment extends BaseListFragment {

    /**
     * Read from the "work_group_id" argument, defaulting to -1 when absent.
     */
    private long workGroupId;

    private SiteListAdapter siteListAdapter;
    /**
     * Holds the last loaded tree. It stays null until the first result arrives, which is how
     * onResume decides to force a network load.
     */
    private SiteTree sitesResponse;

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        MVisionRepository service = ServiceLocator.get(MVisionRepository.class);
        // The consumer drops results once the fragment is detached, because the later getString
        // and getView calls need an attached fragment.
        return new ObservableBinding<SiteTree>(service.getSiteTree(this.workGroupId, cachePolicy), new Consumer<SiteTree>() {
            @Override
            public void accept(SiteTree res) {
                // apply results only if fragment is still attached to the activity (and the resources are hence still usable)
                if (!isAdded()) return;

                onSitesLoaded(res);
            }
        });
    }

    /**
     * count is captured at bind time. A click on a zero cell shows a toast instead of opening an
     * empty list, and a non-zero click filters by status across all sites.
     */
    private void bindStatusCell(final TextView countView, final View button, final PlayerStatus status, final int count) {
        countView.setText(String.valueOf(count));

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (count != 0) {
                    openSiteDetail(null, status);
                } else {
                    ToastHelper.showToast(getContext(), getString(R.string.no_data_available));
                }
            }
        });
    }

    private void bindStatistics(StatusCounter counter) {
        // Each status has its own count TextView and button, and each button gets the overall
        // count for its status.
        bindStatusCell( (TextView)getView().findViewById(R.id.playerNumberOk), getView().findViewById(R.id.okStatusButton),
                PlayerStatus.OK, counter.count(PlayerStatus.OK) );
        bindStatusCell( (TextView)getView().findViewById(R.id.playerNumberError), getView().findViewById(R.id.errorStatusButton),
                PlayerStatus.ERROR, counter.count(PlayerStatus.ERROR) );
        bindStatusCell( (TextView)getView().findViewById(R.id.playerNumberNotConnected), getView().findViewById(R.id.ncStatusButton),
                PlayerStatus.NOT_CONNECTED, counter.count(PlayerStatus.NOT_CONNECTED) );
        bindStatusCell( (TextView)getView().findViewById(R.id.playerNumberNoInfo), getView().findViewById(R.id.noInfoStatusButton),
                PlayerStatus.NO_INFO, counter.count(PlayerStatus.NO_INFO) );
    }

    private void onSitesLoaded(SiteTree sites) {
        this.sitesResponse = sites;
        // The first result creates the adapter and attaches it. Later results reuse it and only
        // refresh the progress indicator.
        if (siteListAdapter == null) {
            siteListAdapter = new SiteListAdapter(this.getContext());
            siteListAdapter.setSites(sites.getSites());
            setListAdapter(siteListAdapter);
        } else {
            // use new response data instead
            siteListAdapter.setSites(sites.getSites());
            updateRefreshProgress();
        }
        updateStatistics();
    }

    private void updateStatistics() {
        StatusCounter counter = new StatusCounter();
        Map<Long, StatusCounter> counterBySite = new HashMap<Long, StatusCounter>();
        int total = 0;
        for (SiteCache siteCache : sitesResponse.getSiteCaches()) {
            Site site = siteCache.getSite();

            // Each site gets a fresh counter, while counter accumulates across all sites.
            StatusCounter siteCounter = new StatusCounter();
            counterBySite.put(site.getId(), siteCounter);

            // sum up player states
            for (Player player : siteCache.getPlayers()) {
                total++;

                // Player status is 1-based: status 1 maps to the first declared PlayerStatus, 2 to
                // the second, and so on. A status of 0 or one above the enum size throws
                // ArrayIndexOutOfBoundsException.
                PlayerStatus status = PlayerStatus.values()[player.getStatus() - 1];
                counter.increment( status);
                siteCounter.increment( status);
            }

            // Stores the per-site tallies on the Site object from the cache, replacing any counts
            // left from a previous load.
            site.setOkStatusCount(siteCounter.count(PlayerStatus.OK));
            site.setErrorStatusCount(siteCounter.count(PlayerStatus.ERROR));
            site.setNcStatusCount(siteCounter.count(PlayerStatus.NOT_CONNECTED));
            site.setNoInfoStatusCount(siteCounter.count(PlayerStatus.NO_INFO));
        }

        // enable show all button if any
        getView().findViewById(R.id.showAllBtn).setEnabled(total > 0);

        // The statistics layout is made visible only once counts have been computed.
        getView().findViewById(R.id.statisticsLayout).setVisibility(View.VISIBLE);
        bindStatistics(counter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // check if data already loaded once
        loadData( sitesResponse == null ? CachePolicy.FORCE_NETWORK : CachePolicy.CACHED_IF_AVAILABLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // retrieve the workgroup id parameter
        this.workGroupId = getArguments().getLong("work_group_id", -1);

        // Retaining the instance keeps sitesResponse and the adapter across configuration changes,
        // so a rotation reloads from cache rather than forcing the network.
        setRetainInstance(true);

        // set default title
        setListTitle(getString(R.string.site_fragment_title));
    }

    @Override
    protected View createListView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_list_sites, container, false);

        //disable during loading process
        view.findViewById(R.id.showAllBtn).setEnabled(false);
        view.findViewById(R.id.showAllBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing null for both site and status opens all players of the work group
                // unfiltered.
                openSiteDetail(null, null);
            }
        });
        return view;
    }

    /**
     *  Each site is clickable
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are Site objects, so the clicked row filters the detail screen to
        // that site.
        openSiteDetail((Site) parent.getAdapter().getItem(position), null);
    }

    /**
     * A null site means all sites and a null state means no status filter. The keys "selectedSite"
     * and "playerStateFilter" carry these nulls as they are.
     */
    private void openSiteDetail(Site site, PlayerStatus state) {
        HardwareFragment hardwareFragment = new HardwareFragment();

        // put vars
        Bundle args = new Bundle();
        args.putLong("work_group_id", this.workGroupId);
        // use as argument
        args.putSerializable("selectedSite", site);
        // pass on the state filter as well
        args.putSerializable("playerStateFilter", state);
        hardwareFragment.setArguments(args);

        // open the next fragment, which is in the same container
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, hardwareFragment);
        // Adding to the back stack makes Back return to this site list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
