package com.zaldefen.mvision.platform.settings.sound;

import com.zaldefen.utils.MathUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-stream volume levels; a stream without an entry reads as unknown.
 */
public class SoundSettings {
    public static final int SOUND_VOLUME_MAX = 100;
    public static final int SOUND_VOLUME_MIN = 0;
    public static final int SOUND_VOLUME_UNKNOWN = -1;

    private final Map<SoundStream, Integer> volumeLevels = new HashMap<SoundStream, Integer>();

    /**
     * Equal when the same streams hold the same levels; unset and unknown streams count alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final SoundSettings soundSettings = (SoundSettings) o;

        return volumeLevels.equals(soundSettings.volumeLevels);
    }

    /**
     * @param soundStream target sound stream
     * @return specific sound stream level in range of 0-100 or -1 (unknown)
     */
    public int getVolumeLevel(final SoundStream soundStream) {
        final Integer value = volumeLevels.get(soundStream);
        return (value == null) ? SOUND_VOLUME_UNKNOWN : value;
    }

    @Override
    public int hashCode() {
        return volumeLevels.hashCode();
    }

    /**
     * Set volume levels for the sound stream.
     * @param soundStream target sound stream
     * @param volumeLevel sound volume level in range of 0-100 or -1 (unknown)
     */
    public void setVolumeLevel(final SoundStream soundStream, final int volumeLevel) {
        // Unknown is stored as absence, so setting -1 removes the entry, a later get returns -1
        // again, and -1 never reaches the map.
        if (volumeLevel == SOUND_VOLUME_UNKNOWN) {
            volumeLevels.remove(soundStream);
        } else {
            // Any other value passes through MathUtils.clamp with bounds 0 and 100.
            volumeLevels.put(soundStream, MathUtils.clamp(volumeLevel, SOUND_VOLUME_MIN, SOUND_VOLUME_MAX));
        }
    }
}
