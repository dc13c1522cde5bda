/*
 * HashMap-backed TreeCache holding one SiteTree per workgroup id; put replaces any earlier tree
 * for that id, get returns null for unknown ids, and nothing is synchronized.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

import java.util.HashMap;
import java.util.Map;

public class MapTreeCache implements TreeCache {
    private final Map<Long, SiteTree> trees;

    public MapTreeCache() {
        this.trees = new HashMap<>();
    }

    @Override
    public SiteTree get(long workGroupId) {
        return trees.get(workGroupId);
    }

    @Override
    public void clear() {
        trees.clear();
    }

    @Override
    public void put(long workGroupId, SiteTree siteTree) {
        trees.put(workGroupId, siteTree);
    }
}
