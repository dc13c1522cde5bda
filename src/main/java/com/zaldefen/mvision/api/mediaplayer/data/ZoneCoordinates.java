/*
 * Pairs a zone's rectangle with its z-index path, both held by reference and exposed through
 * getters without validation.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class ZoneCoordinates {
    private final ZoneFrame zoneFrame;
    private final ZoneZIndex zoneZIndex;

    public ZoneCoordinates(ZoneFrame zoneFrame, ZoneZIndex zoneZIndex) {
        this.zoneFrame = zoneFrame;
        this.zoneZIndex = zoneZIndex;
    }

    public ZoneFrame getZoneFrame() {
        return zoneFrame;
    }

    public ZoneZIndex getZoneZIndex() {
        return zoneZIndex;
    }
}
