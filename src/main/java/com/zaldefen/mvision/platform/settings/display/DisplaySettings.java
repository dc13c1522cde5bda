/*
 * Aggregates display configuration: resolution and brightness objects, plus orientation, a scale
 * percentage and an Android density in dpi. The two numeric setters filter input differently: an
 * out-of-range scale is replaced by the default of 100, while an unlisted density is ignored and
 * the previous value is kept. Equality and hashing cover all five fields and delegate to the
 * resolution and brightness objects, with null checked first.
 */
package com.zaldefen.mvision.platform.settings.display;

import java.util.HashSet;
import java.util.Set;

public class DisplaySettings {

    public enum Orientation {DEG_0, DEG_90, DEG_180, DEG_270, AUTO }

    public static final Orientation ORIENTATION_DEFAULT = Orientation.DEG_0;

    /**
     * SCALE_UNKNOWN lies outside [80, 100], so passing it to setScale stores the default rather
     * than -1.
     */
    public static final int SCALE_UNKNOWN = -1;
    public static final int SCALE_MIN = 80;
    public static final int SCALE_MAX = 100;
    public static final int SCALE_DEFAULT = SCALE_MAX;

    /**
     * The unknown density is not in the valid set, so setAndroidDisplayDensity ignores it and the
     * stored density stays as it was.
     */
    public static final int ANDROID_DISPLAY_DENSITY_UNKNOWN = -1;
    public static final int ANDROID_DISPLAY_DENSITY_DEFAULT = 160; // mdpi (1dp = 1px)

    /**
     * Lookup table for setAndroidDisplayDensity, filled once by the static block; because the
     * field starts at 160, only these twelve dpi values can ever be stored.
     */
    private static final Set<Integer> VALID_ANDROID_DISPLAY_DENSITIES = new HashSet<>();
    static {
        VALID_ANDROID_DISPLAY_DENSITIES.add(120); // LDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(ANDROID_DISPLAY_DENSITY_DEFAULT); // MDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(213); // TVDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(240); // HDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(280);
        VALID_ANDROID_DISPLAY_DENSITIES.add(320); // XHDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(360);
        VALID_ANDROID_DISPLAY_DENSITIES.add(400);
        VALID_ANDROID_DISPLAY_DENSITIES.add(420);
        VALID_ANDROID_DISPLAY_DENSITIES.add(480); // XXHDPI
        VALID_ANDROID_DISPLAY_DENSITIES.add(560);
        VALID_ANDROID_DISPLAY_DENSITIES.add(640); // XXXHDPI
    }

    /**
     * Resolution and brightness start null and have no defaults; equals, hashCode and toString
     * handle null.
     */
    private DisplayResolution displayResolution;
    private DisplayBrightness displayBrightness;
    private Orientation orientation = ORIENTATION_DEFAULT;
    private int scale = SCALE_DEFAULT;
    private int androidDisplayDensity = ANDROID_DISPLAY_DENSITY_DEFAULT;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisplaySettings that = (DisplaySettings) o;

        if (scale != that.scale) return false;
        if (androidDisplayDensity != that.androidDisplayDensity) return false;
        if (displayResolution != null ? !displayResolution.equals(that.displayResolution) : that.displayResolution != null)
            return false;
        if (displayBrightness != null ? !displayBrightness.equals(that.displayBrightness) : that.displayBrightness != null)
            return false;
        return orientation == that.orientation;
    }

    public int getAndroidDisplayDensity()
    {
        return androidDisplayDensity;
    }

    public DisplayBrightness getDisplayBrightness()
    {
        return displayBrightness;
    }

    public DisplayResolution getDisplayResolution()
    {
        return displayResolution;
    }

    public Orientation getOrientation()
    {
        return orientation;
    }

    public int getScale()
    {
        return scale;
    }

    @Override
    public int hashCode()
    {
        int result = displayResolution != null ? displayResolution.hashCode() : 0;
        result = 31 * result + (displayBrightness != null ? displayBrightness.hashCode() : 0);
        result = 31 * result + (orientation != null ? orientation.hashCode() : 0);
        result = 31 * result + scale;
        result = 31 * result + androidDisplayDensity;
        return result;
    }

    /**
     * @param androidDisplayDensity Any non-valid values (see {@link #VALID_ANDROID_DISPLAY_DENSITIES}) are ignored.<br>
     *                              Default is used on startup.
     */
    public void setAndroidDisplayDensity(int androidDisplayDensity)
    {
        // For example, 320 is stored, while 300 leaves the previous value in place.
        if (VALID_ANDROID_DISPLAY_DENSITIES.contains(androidDisplayDensity))
            this.androidDisplayDensity = androidDisplayDensity;
    }

    public void setDisplayBrightness(DisplayBrightness displayBrightness)
    {
        this.displayBrightness = displayBrightness;
    }

    public void setDisplayResolution(DisplayResolution displayResolution)
    {
        this.displayResolution = displayResolution;
    }

    /**
     * There is no null check; a null orientation compares with == and hashes as 0.
     */
    public void setOrientation(Orientation orientation)
    {
        this.orientation = orientation;
    }

    /**
     * @param scale value range must be [80, 100]. Any values outside of this range are reset to the default `SCALE_DEFAULT`.
     */
    public void setScale(int scale)
    {
        // Out-of-range input resets rather than clamps: 75 and 120 both give 100, while 90 is
        // stored as is.
        if (scale < SCALE_MIN || scale > SCALE_MAX)
            this.scale = SCALE_DEFAULT;
        else
            this.scale = scale;
    }

    @Override
    public String toString()
    {
        return "DisplaySettings{" +
                "displayResolution=" + displayResolution +
                ", displayBrightness=" + displayBrightness +
                ", orientation=" + orientation +
                ", scale=" + scale +
                ", androidDisplayDensity=" + androidDisplayDensity +
                '}';
    }
}
