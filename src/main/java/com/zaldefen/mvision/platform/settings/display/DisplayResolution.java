/*
 * Describes a display mode either as width, height and frequency, or as the automatic choice
 * marked by the auto flag with zero dimensions. Explicit modes come from createDisplayResolution
 * and the automatic one from a single shared instance. The public no-argument constructor leaves
 * every field at zero with auto false. Setters change the numbers but never the flag.
 */
package com.zaldefen.mvision.platform.settings.display;

public class DisplayResolution
{
    /**
     * One instance is returned to every caller, so setters called on it affect every holder of the
     * auto resolution.
     */
    private static final DisplayResolution AUTO_DISPLAY_RESOLUTION = new DisplayResolution(true, 0, 0, 0);

    private boolean auto;

    private int width;
    private int height;
    private int frequency;

    /**
     * Leaves auto false and all numbers at 0, so the result never equals the auto instance.
     */
    public DisplayResolution()
    {
    }

    private DisplayResolution(boolean auto, int width, int height, int frequency)
    {
        this.auto = auto;
        this.width = width;
        this.height = height;
        this.frequency = frequency;
    }

    public static DisplayResolution createDisplayResolution(final int width, final int height, final int frequency)
    {
        return new DisplayResolution(false, width, height, frequency);
    }

    public static DisplayResolution getAutoDisplayResolution()
    {
        return AUTO_DISPLAY_RESOLUTION;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!(o instanceof DisplayResolution)) return false;

        DisplayResolution that = (DisplayResolution) o;

        if (auto != that.auto) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        return frequency == that.frequency;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    @Override
    public int hashCode()
    {
        // Fields are folded in declaration order with the 31 multiplier; the auto instance hashes
        // to 1·31³ = 29791.
        int result = (auto ? 1 : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + frequency;
        return result;
    }

    public boolean isAuto()
    {
        return auto;
    }

    public void setFrequency(int frequency)
    {
        this.frequency = frequency;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    @Override
    public String toString()
    {
        return "DisplayResolution{" +
                "auto=" + auto +
                ", width=" + width +
                ", height=" + height +
                ", frequency=" + frequency +
                '}';
    }
}
