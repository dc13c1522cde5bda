/*
 * Tallies players per PlayerStatus. increment starts a missing status at 1, and count returns 0
 * for any status that was never incremented.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import java.util.HashMap;
import java.util.Map;

public class StatusCounter {
    private final Map<PlayerStatus, Integer> counts = new HashMap<>();

    public void increment(PlayerStatus status) {
        Integer count = counts.get(status);
        count = count == null ? 1 : (count + 1);
        counts.put(status, count);
    }

    public int count(PlayerStatus status) {
        Integer count = counts.get(status);
        return count == null ? 0 : count;
    }
}
