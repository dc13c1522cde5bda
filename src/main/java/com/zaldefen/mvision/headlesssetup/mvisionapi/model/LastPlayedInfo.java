/*
 * Serializable record tying one stream, by its numeric id and name, to the list of media last
 * played on it; Hardware holds an array of these, and every field is set and read through plain
 * accessors with no checks.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;
import java.util.List;

public class LastPlayedInfo implements Serializable {
    private List<MediaInfo> medias;
    private int streamId;
    private String streamName;

    public List<MediaInfo> getMedias() {
        return medias;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setMedias(List<MediaInfo> medias) {
        this.medias = medias;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }
}
