/*
 * Declares read access to an audio ducking duration and percent, plus their shared limits and
 * defaults.
 */
package com.zaldefen.mvision.settings.vo;

public interface IAudioDuckingSettings {

    int MAX_DUCKING_DURATION_IN_MILLIS = 10000;

    int DEFAULT_DUCKING_DURATION_IN_MILLIS = 2000;

    int DEFAULT_DUCKING_PERCENT = 0;

    int getDuckingDuration();

    int getDuckingPercent();
}
