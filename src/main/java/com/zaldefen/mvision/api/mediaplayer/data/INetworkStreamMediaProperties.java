package com.zaldefen.mvision.api.mediaplayer.data;

public interface INetworkStreamMediaProperties extends ISoundMediaProperties {

    /**
     * Says whether the stream carries audio only or video.
     */
    public enum StreamType {
        AUDIO, VIDEO
    }

    StreamType getStreamType();

    /**
     * Url of the network stream from which the audio/video should be streamed.
     *
     * @return stream url
     */
    String getStreamUrl();
}
