package com.zaldefen.mvision.api.mediaplayer.data;

/**
 * Every duration here uses -1 as the "unknown" marker, and MediaDurationUtil checks for that exact
 * value.
 */
public interface IMediaProperties {

    /**
     * Gets the natural duration of the media.
     *
     * @return duration of the media, or -1 if it is unknown
     */
    long getNaturalDuration();
}
