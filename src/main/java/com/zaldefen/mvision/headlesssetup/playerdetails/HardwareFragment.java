/*
 * Lists the players of one site, loaded from the repository's site tree for a work group, narrowed
 * by site and player status, and sorted by serial. Arguments are read on each resume and drive the
 * request. The result feeds PlayerFilter, and showPlayers fills a PlayerAdapter that is made once
 * and then refilled. Tapping a player opens MonitoringFragment for it in the same container, with
 * the change added to the back stack.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.SiteTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class HardwareFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {

    private final PlayerFilter playerFilter = new PlayerFilter();

    private long workGroupId;
    private Site site;
    private PlayerStatus playerStateFilter;

    private PlayerAdapter playerAdapter;

    private void showPlayers() {
        // Sorting by serial with compareTo requires every player's serial to be non-null.
        ArrayList<Player> players = playerFilter.filterPlayers(site, playerStateFilter);

        Collections.sort(players, new Comparator<Player>() {
            public int compare(Player p1, Player p2) {
                return p1.getSerial().compareTo(p2.getSerial());
            }
        });

        // The adapter is handed to the list only once; later results refill the same instance.
        if (playerAdapter == null) {
            playerAdapter = new PlayerAdapter(getContext());
            playerAdapter.setPlayers(players);
            setListAdapter(playerAdapter);
        } else {
            playerAdapter.setPlayers(players);
        }
        // Refilling replaces the list, so the current search text is applied again.
        applySearchFilter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListTitle(getString(R.string.hardware_fragment_title));
        // Retained across configuration changes, so the adapter, the filter and their data survive
        // recreation.
        setRetainInstance(true);
    }

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        MVisionRepository repository = ServiceLocator.get(MVisionRepository.class);
        Single<SiteTree> source = repository.getSiteTree(workGroupId, cachePolicy);

        return new ObservableBinding(source, new Consumer<SiteTree>() {
            @Override
            public void accept(SiteTree siteTree) throws Exception {
                // A result arriving after detach is dropped, since the context and the list would
                // no longer be usable.
                if(!isAdded())
                    return;
                playerFilter.setSources(siteTree.getSiteCaches());

                showPlayers();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read again each time onResume() runs. A missing id reads as 0. A missing site or
        // filter reads as null and is passed on as is.
        workGroupId = getArguments().getLong("work_group_id");
        site = (Site) getArguments().getSerializable("selectedSite");
        playerStateFilter = (PlayerStatus) getArguments().getSerializable("playerStateFilter");

        // Cached data is used when present; only the refresh item and Retry force the network.
        loadData(CachePolicy.CACHED_IF_AVAILABLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonitoringFragment fragment = new MonitoringFragment();
        Bundle args = new Bundle();
        // Read from the parent's adapter, so the position refers to the rows as the adapter
        // currently holds them.
        Player player = (Player) parent.getAdapter().getItem(position);
        // A missing work group id is passed on as -1 here, while onResume() reads it as 0.
        args.putLong("work_group_id", getArguments().getLong("work_group_id", -1));
        args.putLong("site_id", player.getSiteId());
        args.putSerializable("player", player);
        fragment.setArguments(args);
        // The new fragment replaces this one inside this view's parent container.
        getFragmentManager().beginTransaction().replace(((ViewGroup)getView().getParent()).getId(), fragment).addToBackStack(null).commit();
    }
}
