/*
 * Matches when an item's toString contains the filter, ignoring case. An empty filter matches
 * every item.
 */
package com.zaldefen.mvision.common.android.filter;

public class ContainsMatcher<T> implements FilterableList.Matcher<T> {

    @Override public boolean matches(T t, String filter) {
        return t.toString().toLowerCase().contains(filter.toLowerCase());
    }
}
