package com.zaldefen.mvision.api.mediaplayer.data;

import com.zaldefen.mvision.api.mediaplayer.PlayerListener;

/**
 * Each call is documented to return a new handler rather than a shared one.
 */
public interface INativeViewMediaProperties extends IMediaProperties {

    /**
     * Creates a new handler for this media item.
     *
     * @return PlayerListener
     */
    PlayerListener createMediaHandler();
}
