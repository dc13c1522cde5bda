/*
 * Abstract base that stores a keep-aspect-ratio flag and a volume alongside the width and height
 * passed up to FrameMediaProperties. Both fields are protected and final, so subclasses can read
 * them directly but cannot change them.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

// generic video properties, but still not the whole video ones
public abstract class GenericVideoMediaProperties extends FrameMediaProperties implements IVideoMediaProperties {

    protected final boolean keepAspectRatio;
    protected final int volume;

    public GenericVideoMediaProperties(int width, int height, boolean keepAspectRatio, int volume) {
        super(width, height);
        this.keepAspectRatio = keepAspectRatio;
        this.volume = volume;
    }

    @Override public int getVolume() {
        return volume;
    }

    @Override public boolean isKeepAspectRatio() {
        return keepAspectRatio;
    }
}
