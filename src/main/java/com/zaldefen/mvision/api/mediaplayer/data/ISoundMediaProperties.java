package com.zaldefen.mvision.api.mediaplayer.data;

/**
 * Video implementations here always report audio priority 1; the other classes take it as given.
 */
public interface ISoundMediaProperties extends IMediaProperties {

    /**
     * @return Audio priority of the media item.
     */
    int getAudioPriority();

    /**
     * @return Volume for playing the media item.
     */
    int getVolume();
}
