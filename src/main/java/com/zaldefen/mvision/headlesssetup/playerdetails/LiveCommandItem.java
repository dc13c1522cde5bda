/*
 * Wraps a server command with a display label and orders such items by a fixed per-type priority
 * table, so a sorted list puts screenshot capture first and device reboot last. The label, by
 * default the type's enum name, is what toString returns and so what a list adapter shows for the
 * item.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import com.zaldefen.mvision.api.livecommands.model.ServerCommand;

import java.util.HashMap;
import java.util.Map;

public class LiveCommandItem implements Comparable<LiveCommandItem> {

    /**
     * Lower numbers sort earlier; a type missing from this map gets Integer.MAX_VALUE in
     * priorityOf and so sorts after every listed type, and such types keep their relative order
     * under a stable sort.
     */
    private static final Map<ServerCommand.Type, Integer> commandPriorities = new HashMap<>();

    static {
        commandPriorities.put(ServerCommand.Type.CAPTURE_SCREENSHOT, 0);
        commandPriorities.put(ServerCommand.Type.PLAYLIST_UPDATE, 1);
        commandPriorities.put(ServerCommand.Type.MONITORING, 2);
        commandPriorities.put(ServerCommand.Type.PLAYER_FILES_UPDATE, 3);
        commandPriorities.put(ServerCommand.Type.FORCE_HOTSPOT_MODE, 4);
        commandPriorities.put(ServerCommand.Type.FORCE_UPGRADE, 5);
        commandPriorities.put(ServerCommand.Type.APPLICATION_RESTART, 6);
        commandPriorities.put(ServerCommand.Type.DEVICE_REBOOT, 7);
    }

    private final ServerCommand command;
    private final String label;

    public LiveCommandItem(ServerCommand command) {
        this(command, command.getType().name());
    }

    public LiveCommandItem(ServerCommand command, String label) {
        this.command = command;
        this.label = label;
    }

    private static int priorityOf(ServerCommand.Type type) {
        final Integer priority = commandPriorities.get(type);
        return priority == null ? Integer.MAX_VALUE : priority;
    }

    public int comparePriority(LiveCommandItem other) {
        if (other == null) {
            return -1;
        }
        final int priority1 = priorityOf(command.getType());
        final int priority2 = priorityOf(other.command.getType());
        // Yields -1, 0 or 1: CAPTURE_SCREENSHOT (0) against DEVICE_REBOOT (7) gives -1, two equal
        // priorities give 0. A null other also gives -1, which places this item first.
        return priority1 >= priority2 ? priority1 == priority2 ? 0 : 1 : -1;
    }

    public ServerCommand getCommand() {
        return command;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int compareTo(LiveCommandItem o) {
        return comparePriority(o);
    }

    @Override
    public String toString() {
        return label;
    }
}
