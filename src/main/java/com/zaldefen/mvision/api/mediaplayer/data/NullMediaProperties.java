/*
 * Properties for an item with no media, whose natural duration is unknown.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class NullMediaProperties implements IMediaProperties {

    @Override
    public long getNaturalDuration() {
        return IMediaItem.DURATION_NULL;
    }
}
