package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

/**
 * Keyed by workgroup id. A put for the same id replaces the earlier tree, and callers must handle
 * null from get.
 */
public interface TreeCache {
    /**
     * Returns a cached site tree for the given workgroup.
     * If no tree is cached for it, null is returned.
     * @param workGroupId which workgroup should this cached tree
     *                    correspond to
     * @return workgroup tree previously stored. Otherwise, null
     */
    public SiteTree get(long workGroupId);

    /**
     * Clears all cached trees
     */
    public void clear();

    /**
     * Stores a site tree into cache. Each subsequent get()
     * should return given tree, until cache is cleared, or
     * new tree for the same workgroup is put.
     * @param workGroupId which workgroup should this site tree
     *                    belong to
     * @param siteTree site tree to store
     */
    public void put(long workGroupId, SiteTree siteTree);
}
