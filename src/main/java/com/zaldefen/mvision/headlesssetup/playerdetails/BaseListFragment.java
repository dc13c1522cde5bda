/*
 * List screen base built on BaseFragment: it inflates a layout holding a list, a loading spinner
 * and an empty-text view, and shows exactly one of them according to the adapter state. Subclasses
 * hand in an adapter through setListAdapter or raw items through setItems. Search text from the
 * options menu filters the adapter, which must implement Filterable. Search and refresh are both
 * turned on, and the activity title is set once the activity exists.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldefen.mvision.common.android.filter.ContainsMatcher;
import com.zaldefen.mvision.common.android.filter.FilterableList;
import com.zaldefen.mvision.headlesssetup.R;

import java.util.Arrays;

public abstract class BaseListFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private String title;
    private ListView listView;
    private BaseAdapter adapter;
    private ProgressBar loadingView;
    private TextView emptyView;

    /**
     * Three states: with no adapter the loading spinner shows, with an adapter holding zero items
     * the empty text shows, and otherwise the list shows. Skipped while no view exists, since
     * setListAdapter can run before onCreateView or after onDestroyView; onCreateView calls this
     * again.
     */
    private void updateListState() {
        if(hasListView()) {
            listView.setAdapter(adapter);

            if(adapter == null) {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                listView.setAdapter(adapter);
                loadingView.setVisibility(View.INVISIBLE);

                if(adapter.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Override hook; any layout returned must contain listView, progressBar and noDataToShowTV,
     * which onCreateView looks up and uses without null checks.
     */
    protected View createListView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    private boolean hasListView() {
        return listView != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createListView(inflater, container);

        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        loadingView = (ProgressBar) view.findViewById(R.id.progressBar);
        emptyView = (TextView) view.findViewById(R.id.noDataToShowTV);
        updateListState();

        return view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onDestroyView() {
        loadingView = null;
        emptyView = null;
        // The adapter field is kept, so a recreated view shows the same data without reloading.
        listView.setAdapter(null);
        listView = null;
        super.onDestroyView();
    }

    protected void setListAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        updateListState();
    }

    protected void setItems(Object[] items) {
        FilterableList.OnChangeListener listener = new FilterableList.OnChangeListener() {
            @Override
            public void onChanged() {
                // Refers to the adapter field, which setListAdapter below sets before any filter
                // can fire.
                adapter.notifyDataSetChanged();
            }
        };

        //noinspection unchecked
        final FilterableList itemList = new FilterableList<>(Arrays.asList(items),
                new ContainsMatcher<Object>(),
                listener);

        setListAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, itemList) {
            @Override
            public Filter getFilter() {
                // Filtering goes through the FilterableList instead of ArrayAdapter's own filter,
                // matching items with ContainsMatcher.
                return itemList.getFilter();
            }
        });
    }

    @Override
    protected boolean supportsSearch() {
        return true;
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }

    protected void applySearchFilter() {
        // Re-applies the current query after data changes; the query is null until the options
        // menu has created the search view.
        String filter = getSearchQuery();
        if (adapter != null && filter != null)
            ((Filterable) adapter).getFilter().filter(filter);
    }

    @Override
    protected boolean onSearchQueryChanged(String query) {
        // The cast needs a Filterable adapter; an adapter without it here throws
        // ClassCastException.
        if (adapter != null)
            ((Filterable) adapter).getFilter().filter(query);
        return true;
    }

    /**
     * Takes effect only if set before onActivityCreated(Bundle) applies the title. Otherwise the app name is used.
     */
    protected void setListTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu call, so neither search nor
        // refresh appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (title == null)
            title = getString(R.string.app_name);
        getActivity().setTitle(title);
    }
}
