/*
 * Holds the on-touch PlaybackAction, which starts as a DO_NOTHING action with no parameters.
 * Equality and hashing delegate to that PlaybackAction.
 */
package com.zaldefen.mvision.settings.vo;

public class PlaybackInteractionSettings {
    // region Field

    private PlaybackAction onTouchAction = new PlaybackAction(PlaybackAction.Type.DO_NOTHING);

    // endregion

    // region Methods

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        PlaybackInteractionSettings that = (PlaybackInteractionSettings) o;

        return onTouchAction != null ? onTouchAction.equals(that.onTouchAction) : that.onTouchAction == null;

    }

    public PlaybackAction getOnTouchAction() {
        return onTouchAction;
    }

    @Override
    public int hashCode() {
        return onTouchAction != null ? onTouchAction.hashCode() : 0;
    }

    /**
     * Accepts null; equals and hashCode then treat the field as absent rather than failing.
     */
    public void setOnTouchAction(PlaybackAction onTouchAction) {
        this.onTouchAction = onTouchAction;
    }

    // endregion
}
