/*
 * Describes one music track for playback: catalogue ids, titles, album art and digital markers,
 * together with the sound settings held by SoundMediaProperties. Instances are created only
 * through the nested Builder, whose build call passes every collected value to the private
 * constructor. The constructor also derives a lowercase keyword string used for filtering. All
 * fields are final, but the album-art array and the marker object are kept exactly as passed in.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

import com.zaldefen.utils.StringUtils;

public class AudioTrackMediaProperties extends SoundMediaProperties implements IAudioTrackMediaProperties {

    private final long trackId;
    private final String title;
    /**
     * Long instead of long, so the artist id and the release id can be null.
     */
    private final Long artistId;
    private final String artistName;
    private final Long releaseId;
    private final boolean releaseIsCompilation;
    private final String releaseTitle;
    private final boolean featuredTrack;
    private final String[] albumArtUrls;
    private final AudioTrackDigitalMarkers digitalMarkers;
    /**
     * Computed once in the constructor from title, artist name and release title. It is not
     * updated afterwards.
     */
    private final String keywordsForFiltering;

    private AudioTrackMediaProperties(int volume, int audioPriority, long naturalDuration, long trackId, String title, Long artistId, String artistName,
                                      Long releaseId, String releaseTitle, boolean releaseIsCompilation, boolean featuredTrack, String[] albumArtUrls, AudioTrackDigitalMarkers digitalMarkers) {
        super(volume, audioPriority, naturalDuration);
        this.trackId = trackId;
        this.title = title;
        this.artistId = artistId;
        this.artistName = artistName;
        this.releaseId = releaseId;
        this.releaseIsCompilation = releaseIsCompilation;
        this.releaseTitle = releaseTitle;
        this.featuredTrack = featuredTrack;
        this.albumArtUrls = albumArtUrls;
        this.digitalMarkers = digitalMarkers;

        // Joins the lowercased title, artist name and release title in that order, each followed
        // by one space, and skips any part that StringUtils.isBlank reports as blank. Example:
        // title "Night Train", artist "Quiet Band" and a blank release title give "night train
        // quiet band ", with the trailing space. If all three parts are blank, the result is an
        // empty string. toLowerCase uses the default locale.
        this.keywordsForFiltering = (!StringUtils.isBlank(this.title) ? this.title.toLowerCase() + " " : "") +
                (!StringUtils.isBlank(this.artistName) ? this.artistName.toLowerCase() + " " : "") +
                (!StringUtils.isBlank(this.releaseTitle) ? this.releaseTitle.toLowerCase() + " " : "");
    }

    @Override public String[] getAlbumArtUrls() {
        return this.albumArtUrls;
    }

    @Override public Long getArtistId() {
        return this.artistId;
    }

    @Override public String getArtistName() {
        return this.artistName;
    }

    @Override public AudioTrackDigitalMarkers getDigitalMarkers() {
        return this.digitalMarkers;
    }

    @Override public Long getReleaseId() {
        return this.releaseId;
    }

    @Override public String getReleaseTitle() {
        return this.releaseTitle;
    }

    @Override public String getTitle() {
        return this.title;
    }

    @Override public String getKeywordsForFiltering() {
        return this.keywordsForFiltering;
    }

    @Override public long getTrackId() {
        return this.trackId;
    }

    @Override public boolean isFeaturedTrack() {
        return this.featuredTrack;
    }

    @Override public boolean releaseIsCompilation() {
        return this.releaseIsCompilation;
    }

    /**
     * Collects values through chained setters and creates the properties in build. Every field has
     * a default, so build works with no setter called: trackId 0, null ids, strings, art and
     * markers, both flags false, volume 100, audio priority 2 and duration
     * IMediaItem.DURATION_NULL.
     */
    public static class Builder {

        private long trackId;
        private Long artistId;
        private String title;
        private String artistName;
        private Long releaseId;
        private String releaseTitle;
        private boolean releaseIsCompilation = false;
        private boolean featuredTrack = false;
        private String[] albumArtUrls;
        private AudioTrackDigitalMarkers digitalMarkers;

        /**
         * Defaults for the sound part: volume 100, priority 2 and IMediaItem.DURATION_NULL (-1) as
         * the natural duration.
         */
        private int volume = 100;
        private int audioPriority = 2;
        private long naturalDuration = IMediaItem.DURATION_NULL;

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several objects. Setters called later do not change objects already built, although
         * those objects still share the same array and marker instances.
         */
        public AudioTrackMediaProperties build() {
            // Arguments must follow the constructor's parameter order, where releaseTitle comes
            // before releaseIsCompilation, unlike the order of the field declarations.
            return new AudioTrackMediaProperties(
                    this.volume,
                    this.audioPriority,
                    this.naturalDuration,
                    this.trackId,
                    this.title,
                    this.artistId,
                    this.artistName,
                    this.releaseId,
                    this.releaseTitle,
                    this.releaseIsCompilation,
                    this.featuredTrack,
                    this.albumArtUrls,
                    this.digitalMarkers
            );
        }

        /**
         * The array is stored as passed, not copied.
         */
        public Builder setAlbumArtUrls(String[] albumArtUrls) {
            this.albumArtUrls = albumArtUrls;
            return this;
        }

        public Builder setArtistId(Long artistId) {
            this.artistId = artistId;
            return this;
        }

        public Builder setArtistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        public Builder setAudioPriority(int audioPriority) {
            this.audioPriority = audioPriority;
            return this;
        }

        public Builder setDigitalMarkers(AudioTrackDigitalMarkers digitalMarkers) {
            this.digitalMarkers = digitalMarkers;
            return this;
        }

        public Builder setFeaturedTrack(boolean featuredTrack) {
            this.featuredTrack = featuredTrack;
            return this;
        }

        public Builder setNaturalDuration(long naturalDuration) {
            this.naturalDuration = naturalDuration;
            return this;
        }

        public Builder setReleaseId(Long releaseId) {
            this.releaseId = releaseId;
            return this;
        }

        public Builder setReleaseIsCompilation(boolean releaseIsCompilation) {
            this.releaseIsCompilation = releaseIsCompilation;
            return this;
        }

        public Builder setReleaseTitle(String releaseTitle) {
            this.releaseTitle = releaseTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * trackId is a primitive, so leaving it unset yields 0, not null.
         */
        public Builder setTrackId(long trackId) {
            this.trackId = trackId;
            return this;
        }

        public Builder setVolume(int volume) {
            this.volume = volume;
            return this;
        }
    }
}
