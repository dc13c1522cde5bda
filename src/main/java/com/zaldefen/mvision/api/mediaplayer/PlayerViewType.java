/*
 * Two choices of view for playback, named after Android's SurfaceView and TextureView.
 */
package com.zaldefen.mvision.api.mediaplayer;

public enum PlayerViewType {
    SURFACE_VIEW,
    TEXTURE_VIEW
}
