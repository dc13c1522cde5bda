/*
 * Media properties for a solid color fill. They hold one int color and report
 * IMediaItem.DURATION_NULL as the natural duration, whatever the color is.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class ColorFillMediaItemProperties implements IColorFillMediaProperties {

    private final int color;

    public ColorFillMediaItemProperties(int color) {
        this.color = color;
    }

    @Override public int getColor() {
        return this.color;
    }

    // no duration applies
    @Override public long getNaturalDuration() {
        return IMediaItem.DURATION_NULL;
    }
}
