/*
 * Holds one server command as Gson reads it, accepting either a capitalized or a lower-case JSON
 * key for each field. The command kind is not stored on its own. getType and setType convert it to
 * and from the numeric id through the enum ordinal, so the order of the Type constants decides
 * what each id means.
 */
package com.zaldefen.mvision.api.livecommands.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public class ServerCommand {
    /**
     * The constants take ids 0 to 22 in the order listed. Inserting or reordering constants shifts
     * the meaning of every id after that point.
     */
    public enum Type {
        DEVICE_REBOOT,
        APPLICATION_RESTART,
        CAPTURE_SCREENSHOT,
        PLAYLIST_UPDATE,
        MONITORING,
        PLAYER_FILES_UPDATE,
        FORCE_HOTSPOT_MODE,
        FORCE_UPGRADE,
        MEDIA_PLAY,
        UPLOAD_ACTIVITY_LOGS,
        UPLOAD_SETTINGS_FILES,
        VOTE_PLAYLIST_ITEM,
        GET_VOTED_ITEMS,
        STATISTICS_FILES_UPLOAD,
        PLAYBACK_ACTION,
        ENABLE_NOW_PLAYING_REPORTING,
        MEDIA_VOLUME_UP,
        MEDIA_VOLUME_DOWN,
        MEDIA_VOLUME_SET,
        SOFTWARE_EA_SET,
        CONNECTED_TO_SERVER,
        BLOCKED_MUSIC_UPDATED,
        MEDIA_VOLUME_GET
    }

    @SerializedName(value = "Id", alternate = "id") private int id;
    @SerializedName(value = "Name", alternate = "name") private String name;
    /**
     * Kept as an unparsed JsonElement, so its structure is left to whoever reads the command.
     */
    @SerializedName(value = "Params", alternate = "params") private JsonElement params;
    @SerializedName(value = "SerialNumbers", alternate = "serialNumbers") private String[] serialNumbers;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JsonElement getParams() {
        return params;
    }

    public String[] getSerialNumbers() {
        return serialNumbers;
    }

    public Type getType() {
        // An id outside 0 to 22, such as -1 or 23, yields null instead of throwing; id 2 yields
        // CAPTURE_SCREENSHOT.
        return id >= 0 && id < Type.values().length ? Type.values()[id] : null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(JsonElement params) {
        this.params = params;
    }

    public void setSerialNumbers(String[] serialNumbers) {
        this.serialNumbers = serialNumbers;
    }

    public void setType(Type type) {
        // A null type throws NullPointerException before the id is changed.
        setId(type.ordinal());
    }
}
