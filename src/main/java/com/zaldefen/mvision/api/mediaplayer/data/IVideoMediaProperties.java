package com.zaldefen.mvision.api.mediaplayer.data;

public interface IVideoMediaProperties extends IFrameMediaProperties, ISoundMediaProperties {

    /**
     * Interface fields are constants, so this default is false for every implementation.
     */
    boolean DEFAULT_KEEP_ASPECT_RATIO = false;

    /**
     * @return whether the video should keep its original aspect ratio
     */
    boolean isKeepAspectRatio();
}
