/*
 * Fixed volume, audio priority and natural duration for sound-bearing media; the two-argument
 * constructor leaves the duration unknown.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class SoundMediaProperties implements ISoundMediaProperties {

    private final int volume;
    private final int audioPriority;
    private final long naturalDuration;

    public SoundMediaProperties(int volume, int audioPriority) {
        this(volume, audioPriority, IMediaItem.DURATION_NULL);
    }

    /**
     * Values are stored as given, with no range checks.
     */
    public SoundMediaProperties(int volume, int audioPriority, long naturalDuration) {
        this.volume = volume;
        this.audioPriority = audioPriority;
        this.naturalDuration = naturalDuration;
    }

    @Override
    public int getAudioPriority() {
        return audioPriority;
    }

    @Override
    public long getNaturalDuration() {
        return naturalDuration;
    }

    @Override
    public int getVolume() {
        return volume;
    }
}
