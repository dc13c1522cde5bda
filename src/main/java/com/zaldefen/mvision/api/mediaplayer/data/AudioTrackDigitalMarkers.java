/*
 * Immutable set of five per-track timing markers in milliseconds: start trim, end trim, start
 * fade, end fade and segue. The constructor stores them exactly as given, with no range or
 * ordering checks. A negative value, or a start trim later than the end trim, comes back unchanged
 * from the getters.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class AudioTrackDigitalMarkers {

    private final int startTrimMillis;
    private final int endTrimMillis;
    private final int startFadeMillis;
    private final int endFadeMillis;
    private final int segueMillis;

    public AudioTrackDigitalMarkers(int startTrimMillis, int endTrimMillis, int startFadeMillis, int endFadeMillis, int segueMillis) {
        this.startTrimMillis = startTrimMillis;
        this.endTrimMillis = endTrimMillis;
        this.startFadeMillis = startFadeMillis;
        this.endFadeMillis = endFadeMillis;
        this.segueMillis = segueMillis;
    }

    public int getEndFadeMillis() {
        return endFadeMillis;
    }

    public int getEndTrimMillis() {
        return endTrimMillis;
    }

    public int getSegueMillis() {
        return segueMillis;
    }

    public int getStartFadeMillis() {
        return startFadeMillis;
    }

    public int getStartTrimMillis() {
        return startTrimMillis;
    }
}
