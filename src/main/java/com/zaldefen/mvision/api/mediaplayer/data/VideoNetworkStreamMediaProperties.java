/*
 * Network stream properties that also satisfy the video interface: url, stream type, volume,
 * priority and duration are held by the audio stream base, while this class adds the
 * keep-aspect-ratio flag.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class VideoNetworkStreamMediaProperties extends AudioNetworkStreamMediaProperties implements IVideoMediaProperties {

    private final boolean keepAspectRatio;

    public VideoNetworkStreamMediaProperties(String streamUrl, StreamType streamType, int volume, int audioPriority,
                                             long naturalDuration, boolean keepAspectRatio) {
        super(streamUrl, streamType, volume, audioPriority, naturalDuration);
        this.keepAspectRatio = keepAspectRatio;
    }

    /**
     * Width and height report unknown, since no frame size is passed to this class.
     */
    @Override
    public int getHeight() {
        return SIZE_UNKNOWN;
    }

    @Override
    public int getWidth() {
        return SIZE_UNKNOWN;
    }

    @Override
    public boolean isKeepAspectRatio() {
        return keepAspectRatio;
    }
}
