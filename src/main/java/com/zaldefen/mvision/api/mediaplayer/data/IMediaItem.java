package com.zaldefen.mvision.api.mediaplayer.data;

import java.util.Map;

/**
 * Data of a media item to be played
 */
public interface IMediaItem {

    // duration that has no value
    long DURATION_NULL = -1;

    String getContentFileName();

    String getContentFilePath();

    /**
     * May equal DURATION_NULL (-1), so check for it before doing arithmetic with the value.
     */
    long getDuration();

    Map<String, String> getHttpContentHeaders();

    long getId();

    IMediaProperties getMediaProperties();

    String getName();

    PlaybackZone getPlaybackZone();

    long getSyncTimestampNanos();

    MediaType getType();

    boolean isFileEncrypted();

    boolean isVodItem();
}
