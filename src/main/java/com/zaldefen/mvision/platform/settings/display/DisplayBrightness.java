/*
 * Immutable brightness value that pairs a level with an AUTO or MANUAL mode; the constructor
 * normalises the level, so an instance holds either the unknown marker or a value from 0 to 100.
 */
package com.zaldefen.mvision.platform.settings.display;

import com.zaldefen.utils.MathUtils;

public class DisplayBrightness
{
    /**
     * The -1 marker is kept apart from the real minimum of 0 and is never clamped.
     */
    public static final int BRIGHTNESS_LEVEL_UNKNOWN = -1;
    public static final int BRIGHTNESS_LEVEL_MIN = 0;
    public static final int BRIGHTNESS_LEVEL_MAX = 100;

    private final int level;
    private final Mode mode;

    public DisplayBrightness(final int level, final Mode mode)
    {
        this.level = validateLevel(level);
        this.mode = mode;
    }

    private int validateLevel(final int level)
    {
        if (level == BRIGHTNESS_LEVEL_UNKNOWN)
            return BRIGHTNESS_LEVEL_UNKNOWN;

        // Any other value, including negatives below -1, is bounded to [0, 100] by
        // MathUtils.clamp.
        return MathUtils.clamp(level, BRIGHTNESS_LEVEL_MIN, BRIGHTNESS_LEVEL_MAX);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DisplayBrightness that = (DisplayBrightness) o;

        if (level != that.level) return false;
        return mode == that.mode;
    }

    public int getLevel()
    {
        return level;
    }

    public Mode getMode()
    {
        return mode;
    }

    @Override
    public int hashCode()
    {
        int result = level;
        // The constructor does not check mode, so it may be null, which hashes as 0.
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "DisplayBrightness{" +
                "level=" + level +
                ", mode=" + mode +
                '}';
    }

    public enum Mode
    {
        AUTO, MANUAL;

        /**
         * Returns the constant names as strings in declaration order; a new constant must also be
         * added here by hand.
         */
        public static String[] getModeValues()
        {
            return new String[]{"AUTO", "MANUAL"};
        }
    }
}
