/*
 * Collects players from cached sites, optionally narrowed to one site and one status. setSources
 * must be called before filterPlayers, which iterates the stored collection directly.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.SiteCache;

import java.util.ArrayList;
import java.util.Collection;

public class PlayerFilter {

    private Collection<SiteCache> sources;

    /**
     * A null site or a null status means no filtering on that field. Sites are matched by id, and
     * statuses by indexing PlayerStatus.values() at getStatus() - 1. Results keep the order of the
     * sources, then the order of each cache's players.
     */
    public ArrayList<Player> filterPlayers(Site site, PlayerStatus status) {
        ArrayList<Player> result = new ArrayList<>();
        for (SiteCache cache : sources) {
            if (site != null) {
                if (site.getId() != cache.getSite().getId()) {
                    continue;
                }
            }

            for (Player player : cache.getPlayers()) {
                if (status != null) {
                    if (!status.equals(PlayerStatus.values()[player.getStatus() - 1])) {
                        continue;
                    }
                }

                result.add(player);
            }
        }
        return result;
    }

    public void setSources(Collection<SiteCache> sources) {
        this.sources = sources;
    }
}
