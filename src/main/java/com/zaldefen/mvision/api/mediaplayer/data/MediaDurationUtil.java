/*
 * Works out how long a media item plays by taking the shorter of the item's own duration and a
 * duration reported by the player, falling back to the media's natural duration.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

import com.zaldefen.mvision.api.mediaplayer.PlayerPositionProvider;

public class MediaDurationUtil {

    public static long getMediaDuration(IMediaItem mediaItem, PlayerPositionProvider playerPositionProvider) {
        // The provider's position is read as a duration; a null provider counts as unknown.
        long playerPositionProviderDuration = playerPositionProvider != null ? playerPositionProvider.getPosition() : IMediaItem.DURATION_NULL;

        if (playerPositionProviderDuration == IMediaItem.DURATION_NULL && mediaItem.getMediaProperties() != null) {
            playerPositionProviderDuration = mediaItem.getMediaProperties().getNaturalDuration();
        }

        return getMinimumDuration(mediaItem.getDuration(), playerPositionProviderDuration);
    }

    public static long getMinimumDuration(long duration1, long duration2) {
        // An unknown value on one side yields the other, e.g. (DURATION_NULL, 5000) gives 5000,
        // (3000, 5000) gives 3000, and two unknowns stay unknown.
        return duration1 == IMediaItem.DURATION_NULL ? duration2
                : (duration2 == IMediaItem.DURATION_NULL ? duration1
                : Math.min(duration1, duration2));
    }
}
