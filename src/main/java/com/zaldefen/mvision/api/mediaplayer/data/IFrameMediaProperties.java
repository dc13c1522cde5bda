package com.zaldefen.mvision.api.mediaplayer.data;

// properties that need size
public interface IFrameMediaProperties extends IMediaProperties {

    // size undefined
    int SIZE_UNKNOWN = -1;

    /**
     * Either dimension may be SIZE_UNKNOWN (-1) rather than a real size.
     */
    int getHeight();

    int getWidth();
}
