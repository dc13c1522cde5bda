/*
 * Frame-sized image properties that add a scale type and report no natural duration, so any play
 * time has to come from the media item itself.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class ImageMediaProperties extends FrameMediaProperties implements IImageMediaProperties {

    private final ScaleType scaleType;

    public ImageMediaProperties(int width, int height, ScaleType scaleType) {
        super(width, height);
        this.scaleType = scaleType;
    }

    @Override
    public long getNaturalDuration() {
        // for an image the natural duration is unknown
        return IMediaItem.DURATION_NULL;
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }
}
