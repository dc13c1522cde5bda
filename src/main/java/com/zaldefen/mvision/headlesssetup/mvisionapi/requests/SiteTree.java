/*
 * Pairs a workgroup's sites array with one SiteCache per site id, filled in by setSites.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteTree {
    private final Map<Long, SiteCache> siteCaches;
    private Site[] sites;

    public SiteTree() {
        this.siteCaches = new HashMap<>();
    }

    public SiteCache getSiteCache(long siteId) {
        return siteCaches.get(siteId);
    }

    public Collection<SiteCache> getSiteCaches() {
        return siteCaches.values();
    }

    /**
     * Caches for repeated ids are replaced with empty ones, losing their players; caches for sites
     * dropped from a later array remain.
     */
    public void setSites(Site[] sites) {
        this.sites = sites;
        for (Site site: sites) {
            siteCaches.put(site.getId(), new SiteCache(site));
        }
    }

    /**
     * Requires setSites first; the list is fixed-size and backed by the array.
     */
    public List<Site> getSites() {
        return Arrays.asList(sites);
    }
}
