/*
 * Pairs a video player type with a rendering mode. Both are null until set and are stored as
 * given. equals and hashCode use both fields; toString labels the first field
 * "audioVideoPlayerType".
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.api.mediaplayer.PlayerType;
import com.zaldefen.mvision.api.mediaplayer.PlayerViewType;

public class VideoSettings {

    private PlayerType videoPlayerType;
    private PlayerViewType videoRenderingMode;

    @Override
    public boolean equals(final Object object) {

        if (this == object) {
            return true;
        }

        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        final VideoSettings that = (VideoSettings) object;

        // Both fields are compared by reference with != and ==, not with equals.
        if (videoPlayerType != that.videoPlayerType) {
            return false;
        }
        return videoRenderingMode == that.videoRenderingMode;
    }

    public PlayerType getVideoPlayerType() {
        return videoPlayerType;
    }

    public PlayerViewType getVideoRenderingMode() {
        return videoRenderingMode;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 to the hash, so either field may be left unset.
        int result = (videoPlayerType != null) ? videoPlayerType.hashCode() : 0;
        result = 31 * result + ((videoRenderingMode != null) ? videoRenderingMode.hashCode() : 0);
        return result;
    }

    public void setVideoPlayerType(final PlayerType videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    public void setVideoRenderingMode(final PlayerViewType videoRenderingMode) {
        this.videoRenderingMode = videoRenderingMode;
    }

    @Override
    public String toString() {
        return "VideoSettings{" +
                "audioVideoPlayerType=" + videoPlayerType +
                ", videoRenderingMode=" + videoRenderingMode +
                '}';
    }
}
