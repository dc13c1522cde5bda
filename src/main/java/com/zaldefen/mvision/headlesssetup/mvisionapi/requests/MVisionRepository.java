package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

import io.reactivex.Single;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.WorkGroup;

/**
 * Implementations keep at most one cached tree per workgroup. getPlayer answers from that tree's
 * site caches, so clearCache also drops cached players. workGroupId also selects the workgroup
 * sent with each request.
 */
public interface MVisionRepository {
    /**
     * Load given player. If the cache policy allows it and the player
     * is cached, the cached player is returned. Otherwise the player is
     * queried by its serial from the API, together with the players of
     * its site.
     * @param playerId which player to load
     * @param siteId which site is this player at
     * @param serial serial of the device
     * @return loaded player or API request
     */
    public Single<Player> getPlayer(long workGroupId, long siteId, long playerId, String serial, CachePolicy cachePolicy);

    /**
     * Load complete site tree for given workgroup, including sites
     * and players. If the cache policy allows it and a tree is cached,
     * the cached tree is returned. If not, data is loaded from the
     * network.
     * @param workGroupId root workgroup
     * @return site tree or API request, combining workgroup/site/hardware info into one sync point
     */
    public Single<SiteTree> getSiteTree(long workGroupId, CachePolicy cachePolicy);

    /**
     * Returns all workgroups accessible to this user.
     * Currently, network is always used.
     * @return list of workgroups
     */
    public Single<WorkGroup[]> getWorkGroups(CachePolicy cachePolicy);

    /**
     * Clear all cache entries. All data from that point forward
     * is queried from the network.
     */
    public void clearCache();
}
