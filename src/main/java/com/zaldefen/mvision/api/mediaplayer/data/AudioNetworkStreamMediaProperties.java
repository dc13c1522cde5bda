/*
 * Sound properties for audio read from a network stream. Volume, priority and duration go to
 * SoundMediaProperties, while the stream URL and StreamType are kept here and returned through
 * INetworkStreamMediaProperties.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class AudioNetworkStreamMediaProperties extends SoundMediaProperties implements INetworkStreamMediaProperties {

    private final String streamUrl;
    private final StreamType streamType;

    public AudioNetworkStreamMediaProperties(String streamUrl, StreamType streamType, int volume, int audioPriority, long naturalDuration) {
        super(volume, audioPriority, naturalDuration);
        this.streamUrl = streamUrl;
        this.streamType = streamType;
    }

    @Override public StreamType getStreamType() {
        return this.streamType;
    }

    @Override public String getStreamUrl() {
        return this.streamUrl;
    }
}
