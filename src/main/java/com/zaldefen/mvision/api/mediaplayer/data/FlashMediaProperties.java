/*
 * Flash media properties that store a volume and a natural duration as given. The audio priority
 * is -1 for every instance, because the constructor takes no priority.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class FlashMediaProperties implements IFlashMediaProperties {

    private final int volume;
    private final long naturalDuration;

    public FlashMediaProperties(int volume, long naturalDuration) {
        this.volume = volume;
        this.naturalDuration = naturalDuration;
    }

    @Override public int getAudioPriority() {
        return -1;
    }

    @Override public long getNaturalDuration() {
        return naturalDuration;
    }

    @Override public int getVolume() {
        return volume;
    }
}
