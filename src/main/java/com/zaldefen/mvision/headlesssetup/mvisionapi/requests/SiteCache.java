/*
 * Holds one Site and its players keyed by player id; putPlayer replaces any player with the same
 * id. getPlayers returns the map's live values view, so later puts show up in a collection already
 * handed out.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SiteCache {
    private final Map<Long, Player> players;
    private final Site site;

    public SiteCache(Site site) {
        this.site = site;
        this.players = new HashMap<>();
    }

    public Player getPlayer(long playerId) {
        return players.get(playerId);
    }

    public Site getSite() {
        return site;
    }

    public void putPlayer(Player player) {
        players.put(player.getId(), player);
    }

    public Collection<Player> getPlayers() {
        return players.values();
    }
}
