/*
 * Frame properties for images, adding a choice of four scale types.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public interface IImageMediaProperties extends IFrameMediaProperties {

    enum ScaleType {
        CENTER, FILL, FIT, STRETCH
    }

    ScaleType getScaleType();
}
