/*
 * Loads workgroups, sites and players from the server and keeps one SiteTree per workgroup in an
 * in-memory TreeCache. A full load chains the workgroup tree request, a sites request for the root
 * and its subworkgroups, and a players request for those sites; the tree is stored only when the
 * players arrive. Single-player loads pair a by-serial request with a refetch of the site's
 * players and merge them into any cached tree. Cached reads return the same mutable SiteTree and
 * Player objects that later merges update.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlHolder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.WorkGroup;
import com.zaldefen.mvision.http.RequestAdapter;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.zaldefen.mvision.utils.json.JsonException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MVisionRepositoryImpl implements MVisionRepository {
    private final TreeCache treeCache;

    public MVisionRepositoryImpl() {
        this.treeCache = new MapTreeCache();
    }

    @Override public void clearCache() {
        treeCache.clear();
    }

    /**
     * FORCE_NETWORK makes OkHttp skip any cached response, so the workgroup hierarchy always comes
     * from the server.
     */
    private Single<WorkGroup[]> fetchWorkGroupTree(long rootWorkGroupId) {
        Request request = new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Accept", "application/json")
                .addHeader("MVision-Current-WorkgroupId", String.valueOf(rootWorkGroupId))
                .get()
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/workgroup/tree/" + rootWorkGroupId)
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter.adapt(call, WorkGroup[].class);
    }

    /**
     * Player results are stamped by markFresh. A serialization failure throws at call time: from
     * getPlayer it reaches the caller directly, while inside buildSiteTree's flatMap RxJava turns
     * it into an error of the Single.
     */
    private Single<Player[]> fetchPlayers(long workGroupId, List<Long> siteIds) {
        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(siteIds);
        } catch (JsonException e) {
            throw new IllegalArgumentException(e);
        }

        Request request = new Request.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("MVision-Current-WorkgroupId", String.valueOf(workGroupId))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/hardware")
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter
                .adapt(call, Player[].class)
                .flatMap(MVisionRepositoryImpl::markFresh);
    }

    private Single<Site[]> fetchSites(long rootWorkGroupId, WorkGroup[] workGroups) {
        // A set, so the root id is sent once even when the tree lists it too, e.g. root 7 with
        // tree ids 7 and 9 sends 7 and 9; the JSON order follows the set's iteration order.
        Collection<Long> requestGroups = new HashSet<>();
        requestGroups.add(rootWorkGroupId);
        for (WorkGroup workGroup: workGroups) {
            requestGroups.add(workGroup.getId());
        }

        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(requestGroups);
        } catch (JsonException e) {
            throw new IllegalArgumentException(e);
        }

        Request request = new Request.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("MVision-Current-WorkgroupId", String.valueOf(rootWorkGroupId))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/site")
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter.adapt(call, Site[].class);
    }

    private static Single<Player[]> markFresh(Player[] players) {
        for (Player player: players) {
            // The clock is read per player, so players in one response may carry slightly
            // different timestamps.
            player.setDataCreationTimestamp(System.currentTimeMillis());
        }
        return Single.just(players);
    }

    /**
     * Nothing is cached until cachePlayers runs, so if the players request fails any earlier tree
     * for this workgroup stays in place.
     */
    private SingleSource<SiteTree> buildSiteTree(long workGroupId, Site[] sites) {
        SiteTree tree = new SiteTree();
        tree.setSites(sites);

        List<Long> siteIds = new ArrayList<>();
        for (Site site: sites) {
            siteIds.add(site.getId());
        }

        return fetchPlayers(workGroupId, siteIds).flatMap((receivedPlayers) -> {
            return cachePlayers(workGroupId, tree, receivedPlayers);
        });
    }

    private SingleSource<SiteTree> cachePlayers(long workGroupId, SiteTree tree, Player[] picks) {
        // Must precede merging, since mergePlayer finds the site cache through treeCache; the new
        // tree replaces the old one, so its empty site caches take every player as received.
        treeCache.put(workGroupId, tree);
        for (Player player: picks) {
            // Each player's site id must be one of the tree's sites, because mergePlayer
            // dereferences the site cache without a null check.
            mergePlayer(workGroupId, player.getSiteId(), player);
        }
        return Single.just(tree);
    }

    // Keeps the cached player if its last report is unchanged, otherwise caches the new one
    private Player mergePlayer(long workGroupId, long siteId, Player newPlayer) {
        // Throws NullPointerException unless both tree and site are cached; findMatchingPlayer
        // checks this first. An old player whose last report is null is always replaced, and
        // keeping the old instance keeps objects handed out earlier current.
        SiteCache cache = treeCache.get(workGroupId).getSiteCache(siteId);
        Player oldPlayer = cache.getPlayer(newPlayer.getId());
        if (oldPlayer != null && oldPlayer.getLastReport() != null &&
            oldPlayer.getLastReport().equals(newPlayer.getLastReport())) {
            return oldPlayer;
        } else {
            cache.putPlayer(newPlayer);
            return newPlayer;
        }
    }

    /**
     * Every pick is merged, not only the match, so a single-player load also refreshes the cached
     * site-mates. The last pick whose serial matches the by-serial response wins and gets that
     * response's hardware and screenshots, mutating the cached instance when merging kept it. With
     * no match null is returned, which RxJava 2's zip reports as an error.
     */
    private Player findMatchingPlayer(long workGroupId, long siteId, Player expectedPlayer,
                                      Player[] picks) {
        Player matchingPick = null;
        SiteTree oldTree = treeCache.get(workGroupId);
        for (Player pick: picks) {
            Player mergedPick = pick;
            // Merging is skipped when no tree, or no site of this id in it, is cached, since
            // mergePlayer reads through the cached site.
            if (oldTree != null && oldTree.getSiteCache(siteId) != null) {
                 mergedPick = mergePlayer(workGroupId, siteId, pick);
            }
            if (mergedPick.getSerial().equals(expectedPlayer.getSerial())) {
                mergedPick.setHardware(expectedPlayer.getHardware());
                mergedPick.setScreenshots(expectedPlayer.getScreenshots());
                matchingPick = mergedPick;
            }
        }
        return matchingPick;
    }

    private SingleSource<SiteTree> loadSiteTree(long workGroupId, WorkGroup[] workGroups) {
        return fetchSites(workGroupId, workGroups).flatMap(
                (sites) -> buildSiteTree(workGroupId, sites));
    }

    /**
     * playerId serves only the cache lookup; the network path finds the player by serial, and
     * caches it only if a tree holding this site is already cached.
     */
    @Override public Single<Player> getPlayer(long workGroupId, long siteId, long playerId, String serial, CachePolicy cachePolicy) {
        // A cache hit returns without any request and without checking the serial. Without a
        // cached tree or site the player is fetched.
        if (cachePolicy == CachePolicy.CACHED_IF_AVAILABLE) {
            SiteTree cachedTree = treeCache.get(workGroupId);
            SiteCache cachedSite = cachedTree == null ? null : cachedTree.getSiteCache(siteId);
            Player cachedPlayer = cachedSite == null ? null : cachedSite.getPlayer(playerId);
            if (cachedPlayer != null) {
                return Single.just(cachedPlayer);
            }
        }

        Request request = new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("MVision-Current-WorkgroupId", String.valueOf(workGroupId))
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/hardware/" + serial)
                .get()
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        // zip subscribes to both requests and errors if either fails; the combiner runs once both
        // have emitted, and only this site's players are requested.
        return Single.zip(
                    requestAdapter.adapt(call, Player.class),
                    fetchPlayers(workGroupId, Arrays.asList(siteId)),
                    (player, players) -> findMatchingPlayer(workGroupId, siteId, player, players)
                );
    }

    @Override
    public Single<SiteTree> getSiteTree(long workGroupId, CachePolicy cachePolicy) {
        if (cachePolicy == CachePolicy.CACHED_IF_AVAILABLE) {
            SiteTree tree = treeCache.get(workGroupId);
            // A hit returns the cached instance, including players merged into it since it was
            // loaded.
            if (tree != null) {
                return Single.just(tree);
            }
        }

        // An error in any of the chained requests ends the chain with nothing cached.
        return fetchWorkGroupTree(workGroupId).flatMap((workGroups) -> {
            return loadSiteTree(workGroupId, workGroups);
        });
    }

    @Override
    public Single<WorkGroup[]> getWorkGroups(CachePolicy cachePolicy) {
        // The policy is ignored, no workgroup header is sent, and the result is not cached.
        Request request = new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Accept", "application/json")
                .get()
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/workgroup")
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter.adapt(call, WorkGroup[].class);
    }
}
