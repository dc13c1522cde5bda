/*
 * Lists the player implementations, each tagged with whether it supports audio and video.
 * MEDIA_CODEC is the only one marked as supporting neither.
 */
package com.zaldefen.mvision.api.mediaplayer;

public enum PlayerType {

    PLATFORM_DEFAULT_PLAYER(true, true),
    MEDIA_CODEC(false, false),
    EXO_PLAYER(true, true),
    VLC(true, true);

    private final boolean supportsAudio;
    private final boolean supportsVideo;

    PlayerType(boolean supportsAudio, boolean supportsVideo) {
        this.supportsAudio = supportsAudio;
        this.supportsVideo = supportsVideo;
    }

}
