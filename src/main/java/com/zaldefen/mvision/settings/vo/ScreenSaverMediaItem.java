/*
 * Implements IMediaItem for screen saver playback with only three settable values: content path,
 * media properties and media type. Every other interface method returns a fixed answer: duration
 * -1, id 0, name ScreenSaver, null headers and playback zone, sync timestamp 0, not encrypted and
 * not VOD. equals and hashCode use only the media type and path, so two items with different media
 * properties still compare equal.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.api.mediaplayer.data.IMediaItem;
import com.zaldefen.mvision.api.mediaplayer.data.IMediaProperties;
import com.zaldefen.mvision.api.mediaplayer.data.MediaType;
import com.zaldefen.mvision.api.mediaplayer.data.PlaybackZone;

import java.util.Map;

/**
 * The media item used for screen savers. It keeps the full path of the content file, which is also returned as its file name.
 */
public class ScreenSaverMediaItem implements IMediaItem {

    private String          contentFilePath;

    private IMediaProperties mediaProperties;

    private MediaType       mediaType;

    /**
     * Compares media type with != (reference identity) and the path with String.equals, treating
     * two null paths as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ScreenSaverMediaItem that = (ScreenSaverMediaItem) o;

        if (mediaType != that.mediaType) {
            return false;
        }
        
        return !(contentFilePath != null ? !contentFilePath.equals(that.contentFilePath) : that.contentFilePath != null);

    }

    @Override
    public String getContentFileName() {
        return contentFilePath;
    }

    @Override
    public String getContentFilePath() {
        return contentFilePath;
    }

    @Override
    public long getDuration() {
        return -1;
    }

    @Override
    public Map<String, String> getHttpContentHeaders() {
        return null;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public IMediaProperties getMediaProperties() {
        return mediaProperties;
    }

    @Override
    public String getName() {
        return "ScreenSaver";
    }

    @Override
    public PlaybackZone getPlaybackZone() {
        return null;
    }

    @Override
    public long getSyncTimestampNanos() {
        return 0;
    }

    @Override
    public MediaType getType() {
        return mediaType;
    }

    /**
     * Hashes the same two fields as equals, type first and then path, with 0 for null.
     */
    @Override
    public int hashCode() {
        int result = (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (contentFilePath != null ? contentFilePath.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isFileEncrypted() {
        return false;
    }

    @Override
    public boolean isVodItem() {
        return false;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public void setMediaProperties(IMediaProperties mediaProperties) {
        this.mediaProperties = mediaProperties;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
