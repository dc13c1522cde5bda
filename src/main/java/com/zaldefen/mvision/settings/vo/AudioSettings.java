/*
 * Stores the audio player type, ducking percent and duration, and music crossfade flag and
 * duration. The ducking default and maximum constants are inherited from IAudioDuckingSettings,
 * since none are declared here. Only setDuckingDuration checks its input; every other setter
 * stores its value as given. equals and hashCode cover all five fields.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.api.mediaplayer.PlayerType;

public class AudioSettings implements IAudioDuckingSettings {
    /**
     * 5000 ms, widened into the long crossfade-duration field.
     */
    public static final int DEFAULT_CROSSFADE_DURATION_MILLIS = 5000;
    public static final boolean DEFAULT_CROSSFADE_ENABLED = true;

    private PlayerType audioPlayerType;
    private int duckingPercent = DEFAULT_DUCKING_PERCENT;
    private int duckingDuration = DEFAULT_DUCKING_DURATION_IN_MILLIS;
    private boolean musicCrossfadeEnabled = DEFAULT_CROSSFADE_ENABLED;
    /**
     * Held as a long, so hashCode folds its upper and lower 32 bits together.
     */
    private long musicCrossfadeDurationMillis = DEFAULT_CROSSFADE_DURATION_MILLIS;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        AudioSettings that = (AudioSettings) o;

        if (duckingPercent != that.duckingPercent) { return false; }
        if (duckingDuration != that.duckingDuration) { return false; }
        if (musicCrossfadeEnabled != that.musicCrossfadeEnabled) { return false; }
        if (musicCrossfadeDurationMillis != that.musicCrossfadeDurationMillis) { return false; }
        // The player type is compared with ==, so two references must be the same object to match.
        return audioPlayerType == that.audioPlayerType;
    }

    public PlayerType getAudioPlayerType() { return audioPlayerType; }

    @Override
    public int getDuckingDuration() { return duckingDuration; }

    @Override
    public int getDuckingPercent() { return duckingPercent; }

    public long getMusicCrossfadeDurationMillis() { return musicCrossfadeDurationMillis; }

    @Override
    public int hashCode() {
        int result = (audioPlayerType != null ? audioPlayerType.hashCode() : 0);
        result = 31 * result + duckingPercent;
        result = 31 * result + duckingDuration;
        result = 31 * result + (musicCrossfadeEnabled ? 1 : 0);
        // XORs the value with itself shifted right 32 bits. For 5000 the high half is zero, so the
        // result is 5000.
        result = 31 * result + (int) (musicCrossfadeDurationMillis ^ (musicCrossfadeDurationMillis >>> 32));
        return result;
    }

    public boolean isMusicCrossfadeEnabled() { return musicCrossfadeEnabled; }

    public void setAudioPlayerType(final PlayerType audioPlayerType) {
        this.audioPlayerType = audioPlayerType;
    }

    public void setDuckingDuration(final int duckingDuration) {
        // Out-of-range input is replaced with the default rather than clamped. A negative value or
        // anything above the maximum stores DEFAULT_DUCKING_DURATION_IN_MILLIS. A value equal to
        // the maximum, or 0, is stored as given.
        this.duckingDuration = ((duckingDuration > MAX_DUCKING_DURATION_IN_MILLIS) || (duckingDuration < 0)) ? DEFAULT_DUCKING_DURATION_IN_MILLIS : duckingDuration;
    }

    public void setDuckingPercent(final int duckingPercent) {
        // Not range-checked, unlike the duration.
        this.duckingPercent = duckingPercent;
    }

    /**
     * Any long is stored, including negative values.
     */
    public void setMusicCrossfadeDurationMillis(final long musicCrossfadeDurationMillis) { this.musicCrossfadeDurationMillis = musicCrossfadeDurationMillis; }

    public void setMusicCrossfadeEnabled(final boolean musicCrossfadeEnabled) { this.musicCrossfadeEnabled = musicCrossfadeEnabled; }

    @Override
    public String toString() {
        return "AudioSettings{" +
                "audioPlayerType=" + audioPlayerType +
                ", duckingPercent=" + duckingPercent +
                ", duckingDuration=" + duckingDuration +
                ", musicCrossfadeEnabled=" + musicCrossfadeEnabled +
                ", musicCrossfadeDurationMillis=" + musicCrossfadeDurationMillis +
                '}';
    }
}
