/*
 * Keeps a width and height that a subclass constructor sets once, and returns them unchanged
 * through the frame-size getters of IFrameMediaProperties.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

// properties with a frame size, kept for the subclasses
public abstract class FrameMediaProperties implements IFrameMediaProperties {

    private final int width;
    private final int height;

    protected FrameMediaProperties(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public int getHeight() {
        return this.height;
    }

    @Override public int getWidth() {
        return this.width;
    }
}
