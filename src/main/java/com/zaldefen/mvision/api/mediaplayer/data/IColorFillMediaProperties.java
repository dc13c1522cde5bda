/*
 * Exposes one int color for a solid fill and offers a fully transparent constant.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public interface IColorFillMediaProperties extends IMediaProperties {

    // constants for colors
    int FILL_COLOR_TRANSPARENT = 0x00000000;

    int getColor();

}
