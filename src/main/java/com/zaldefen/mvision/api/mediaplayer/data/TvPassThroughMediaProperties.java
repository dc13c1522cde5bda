/*
 * Video properties for a pass-through source of unknown width and height, with no natural duration
 * and a fixed audio priority of 1.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class TvPassThroughMediaProperties extends GenericVideoMediaProperties {

    public TvPassThroughMediaProperties(boolean keepAspectRatio, int volume) {
        super(SIZE_UNKNOWN, SIZE_UNKNOWN, keepAspectRatio, volume);
    }

    @Override
    public long getNaturalDuration() {
        // for a pass-through the natural duration is unknown
        return IMediaItem.DURATION_NULL;
    }

    @Override
    public int getAudioPriority() {
        return 1;
    }
}
