/*
 * A read-only list view over a source collection, narrowed in place by Android's Filter mechanism.
 * getFilter returns a single ItemFilter. performFiltering runs the Matcher over every source item
 * on the Filter's worker thread, and publishResults then replaces the visible items and notifies
 * the OnChangeListener. The source is read on each filter pass, but the visible items change only
 * when a result is published.
 */
package com.zaldefen.mvision.common.android.filter;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilterableList<T> extends AbstractList<T> implements Filterable {

    public interface OnChangeListener {
        void onChanged();
    }

    public interface Matcher<T> {
        boolean matches(T t, String filter);
    }

    // source
    private final Collection<T> source;

    // items
    private final List<T> items;

    // matcher
    private final Matcher<T> matcher;

    // listener
    private final OnChangeListener listener;

    // filter
    private final Filter filter;

    public FilterableList(Collection<T> source, Matcher<T> matcher, OnChangeListener listener) {
        this.source = source;
        this.matcher = matcher;
        this.listener = listener;
        // A copy of the source, so the list shows every item before any filter runs. Later changes
        // to the source stay hidden until the next filter pass.
        this.items = new ArrayList<T>(source);
        this.filter = new ItemFilter();
    }

    private class ItemFilter extends Filter {
        @Override protected FilterResults performFiltering(CharSequence constraint) {
            List<T> tmpList = new ArrayList<T>();
            for (T t : source) {
                // Items keep their source order. With ContainsMatcher, an empty constraint keeps
                // every item.
                if (matcher.matches(t, constraint.toString())) {
                    tmpList.add(t);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = tmpList.size();
            filterResults.values = tmpList;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override protected void publishResults(CharSequence constraint, FilterResults results) {
            // Android calls publishResults on the UI thread, so size and get already see the new
            // contents when the listener fires.
            FilterableList.this.items.clear();
            FilterableList.this.items.addAll((List<T>) results.values);
            // The listener is optional; without one, nobody is told that the contents changed.
            if (FilterableList.this.listener != null) {
                FilterableList.this.listener.onChanged();
            }
        }
    }

    @Override public int size() {
        return items.size();
    }

    @Override public T get(int index) {
        return items.get(index);
    }

    @Override public Filter getFilter() {
        return filter;
    }
}
