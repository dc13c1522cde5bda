/*
 * Video file properties that keep a given natural duration on top of the generic video size,
 * aspect and volume settings, and report a fixed audio priority of 1.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class VideoMediaProperties extends GenericVideoMediaProperties {

    private final long naturalDuration;

    public VideoMediaProperties(int width, int height, boolean keepAspectRatio, int volume, long naturalDuration) {
        super(width, height, keepAspectRatio, volume);
        this.naturalDuration = naturalDuration;
    }

    @Override
    public long getNaturalDuration() {
        return naturalDuration;
    }

    @Override
    public int getAudioPriority() {
        return 1;
    }
}
