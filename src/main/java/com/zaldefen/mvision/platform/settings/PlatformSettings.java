/*
 * Mutable holder of two platform flags, ADB enabled and Zidoo raw sound output, with value
 * equality over both so that two instances can be compared.
 */
package com.zaldefen.mvision.platform.settings;

public class PlatformSettings
{

    /**
     * Raw output starts on while ADB starts off; equals, hashCode and toString each list both
     * fields, so a new flag must be added to all three.
     */
    public static final boolean DEFAULT_ZIDOO_SOUND_OUTPUT_RAW = true;

    private boolean adbEnabled = false;
    private boolean zidooSoundOutputRaw = DEFAULT_ZIDOO_SOUND_OUTPUT_RAW;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlatformSettings that = (PlatformSettings) o;

        if (adbEnabled != that.adbEnabled) return false;
        return zidooSoundOutputRaw == that.zidooSoundOutputRaw;
    }

    @Override
    public int hashCode()
    {
        // Each flag maps to 0 or 1, and the 31 multiplier keeps order significant: ADB on with raw
        // off gives 31, while ADB off with raw on gives 1.
        int result = (adbEnabled ? 1 : 0);
        result = 31 * result + (zidooSoundOutputRaw ? 1 : 0);
        return result;
    }

    public boolean isAdbEnabled()
    {
        return adbEnabled;
    }

    public boolean isZidooSoundOutputRaw()
    {
        return zidooSoundOutputRaw;
    }

    public void setAdbEnabled(boolean adbEnabled)
    {
        this.adbEnabled = adbEnabled;
    }

    public void setZidooSoundOutputRaw(boolean zidooSoundOutputRaw)
    {
        this.zidooSoundOutputRaw = zidooSoundOutputRaw;
    }

    @Override
    public String toString()
    {
        return "PlatformSettings{" +
                "adbEnabled=" + adbEnabled +
                ", zidooSoundOutputRaw=" + zidooSoundOutputRaw +
                '}';
    }
}
