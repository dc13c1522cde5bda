package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;

import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.WorkGroup;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;

import io.reactivex.functions.Consumer;

/**
 * Listing work groups in a list view.
 */
public class WorkGroupListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // set default title
        setListTitle(getString(R.string.workgroup_fragment_title));

        setRetainInstance(true);

        // load work groups
        loadData( CachePolicy.CACHED_IF_AVAILABLE );
    }

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        MVisionRepository service = ServiceLocator.get( MVisionRepository.class );
        return new ObservableBinding<WorkGroup[]>(service.getWorkGroups( cachePolicy ), new Consumer<WorkGroup[]>() {
            @Override
            public void accept(WorkGroup[] res) {
                // apply results only if fragment is still attached to the activity (and the resources are hence still usable)
                if (!isAdded()) return;

                // A single work group skips the list. It opens without a back stack entry, so back
                // doesn't return to a one-item list.
                if( res.length == 1 ) {
                    getFragmentManager().executePendingTransactions();
                    // open the site list of the only work group
                    openWorkGroup(res[0].getId(),false);
                } else {
                    // update list adapter with new objects
                    setItems(res);
                    updateRefreshProgress();
                }
            }
        });
    }

    private void openWorkGroup(long groupId, boolean addToBackStack) {
        // open site list fragment as next fragment
        SiteListFragment listFrag = new SiteListFragment();

        // put vars
        Bundle args = new Bundle();
        args.putLong("work_group_id", groupId);
        listFrag.setArguments(args);

        // open next fragment, which is in the same container
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, listFrag);
        // Only a group the user picked is added to the back stack, under "work_group_fragment".
        if (addToBackStack) {
            fragmentTransaction.addToBackStack("work_group_fragment");
        }
        fragmentTransaction.commit();
    }

    /**
     * Each group is clickable
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WorkGroup selectedGroup = (WorkGroup) parent.getAdapter().getItem(position);
        // true, so back returns to this list.
        openWorkGroup(selectedGroup.getId(), true);
    }
}
