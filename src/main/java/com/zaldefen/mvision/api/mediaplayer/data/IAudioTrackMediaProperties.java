/*
 * Read-only view of a music track's catalogue data, album art, digital markers and filtering
 * keywords, on top of the sound properties. AudioTrackMediaProperties implements it.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public interface IAudioTrackMediaProperties extends ISoundMediaProperties {

    String[] getAlbumArtUrls();

    Long getArtistId();

    String getArtistName();

    AudioTrackDigitalMarkers getDigitalMarkers();

    String getKeywordsForFiltering();

    Long getReleaseId();

    String getReleaseTitle();

    String getTitle();

    long getTrackId();

    boolean isFeaturedTrack();

    boolean releaseIsCompilation();
}
