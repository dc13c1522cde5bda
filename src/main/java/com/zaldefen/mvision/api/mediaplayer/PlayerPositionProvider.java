package com.zaldefen.mvision.api.mediaplayer;

/**
 * Interface to obtain the position of a given player.
 */
public interface PlayerPositionProvider {

    int getPosition();
}
