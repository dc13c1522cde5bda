/*
 * Identifies where content plays: a stream id plus a hierarchical z-index path, with child zones
 * built from a parent by appending one z-index level. Equality and hashing use only the stream id
 * and z-index, so the parent link is navigation data that never affects lookups in hashed
 * collections.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

/**
 * Value object identifying a playback zone by its stream and z-index.
 */
public final class PlaybackZone {

    private final long streamId;

    /**
     * ZoneZIndex is a way to index where each zone should be rendered relatively to other zones.
     */
    private final ZoneZIndex zoneZIndex;

    /**
     * Null for a root zone made by the public constructor; excluded from equals and hashCode.
     */
    private final PlaybackZone parentZone;

    public PlaybackZone(long streamId) {
        // Root zones start with an empty z-index path.
        this(streamId, new ZoneZIndex(), null);
    }

    private PlaybackZone(long streamId, ZoneZIndex zoneZIndex, PlaybackZone parentZone) {
        this.streamId = streamId;
        this.zoneZIndex = zoneZIndex;
        this.parentZone = parentZone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlaybackZone zone = (PlaybackZone) o;
        return streamId == zone.streamId && zoneZIndex.equals(zone.zoneZIndex);
    }

    /**
     * A root zone's child with zIndex 2 has path [2]; that zone's child with 5 has [2, 5], with
     * the same stream id.
     */
    public PlaybackZone getChildPlaybackZone(int zIndex) {
        ZoneZIndex newZoneZIndex = zoneZIndex.createChildZoneZIndex(zIndex);
        return new PlaybackZone(streamId, newZoneZIndex, this);
    }

    public PlaybackZone getParentZone() {
        return parentZone;
    }

    public long getStreamId() {
        return streamId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit stream id into an int the same way Long.hashCode does.
        int result = (int) (streamId ^ (streamId >>> 32));
        result = 31 * result + zoneZIndex.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PlaybackZone{" +
                "streamId=" + streamId +
                ", zoneZIndex=" + zoneZIndex +
                '}';
    }
}
