/*
 * Names the sound streams that SoundSettings uses as keys for volume levels.
 */
package com.zaldefen.mvision.platform.settings.sound;

public enum SoundStream {
    MEDIA,
    SYSTEM,
    ALARM,
    NOTIFICATION,
    PHONE_RING
}
