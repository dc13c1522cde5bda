/*
 * Generic upstream message that pairs a Type tag with a payload of any type T and the sending
 * player's serial. The two-argument constructor sets only the type and payload, so playerSerial
 * stays null until setPlayerSerial is called. The empty constructor leaves all three fields null.
 */
package com.zaldefen.mvision.api.livecommands.model;

public class UpstreamMessage<T> {

    public enum Type {
        VOTED_PLAYLIST_ITEMS,
        MEDIA_PLAY_STATE,
        CURRENT_MEDIA_VOLUME
    }

    private Type type;
    private T params;
    private String playerSerial;

    public UpstreamMessage() {
    }

    public UpstreamMessage(Type type, T params) {
        this.type = type;
        this.params = params;
    }

    public T getParams() {
        return params;
    }

    public String getPlayerSerial() {
        return playerSerial;
    }

    public Type getType() {
        return type;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public void setPlayerSerial(String playerSerial) {
        this.playerSerial = playerSerial;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
