/*
 * A rectangle in percentages of its parent, where left 0, top 0, width 100 and height 100 cover
 * the parent as MATCH_PARENT_ZONE_FRAME does. absoluteZoneForChildZone rescales a child's
 * percentages into this frame's space, so nested frames can be flattened to screen-relative values
 * by applying it from the outermost frame inward. Equality compares all four floats with
 * Float.compare.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public class ZoneFrame {
    public static final ZoneFrame MATCH_PARENT_ZONE_FRAME = new ZoneFrame(0, 0, 100, 100);

    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public ZoneFrame(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * @param relativeZone The child zone that is relative to this zone as its parent zone
     * @return The frame of the relativeZone parameter converted from relative to this zone frame to
     * absolute zone as if its parent zone is the whole screen.
     */
    public ZoneFrame absoluteZoneForChildZone(ZoneFrame relativeZone) {
        // Percent to fraction: a parent width of 50 gives a factor of 0.5.
        final float widthFactor = width / 100;
        final float heightFactor = height / 100;

        final float childWidth = relativeZone.width * widthFactor;
        final float childHeight = relativeZone.height * heightFactor;
        // Parent (10, 20, 50, 40) and child (20, 25, 50, 50) give width 25, height 20, left 10 +
        // 20 * 0.5 = 20 and top 20 + 25 * 0.4 = 30.
        final float marginX = left + relativeZone.left * widthFactor;
        final float marginY = top + relativeZone.top * heightFactor;

        return new ZoneFrame(marginX, marginY, childWidth, childHeight);
    }

    /**
     * Product of width and height in percent units; the full parent frame gives 10000.
     */
    public float area() {
        return width * height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ZoneFrame that = (ZoneFrame) o;

        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        if (Float.compare(that.height, height) != 0) {
            return false;
        }
        if (Float.compare(that.left, left) != 0) {
            return false;
        }
        if (Float.compare(that.top, top) != 0) {
            return false;
        }
        return Float.compare(that.width, width) == 0;

    }

    @Override
    public int hashCode() {
        // Positive and negative zero both hash to 0, so frames differing only in the sign of a
        // zero still share a hash.
        int result = (left != +0.0f ? Float.floatToIntBits(left) : 0);
        result = 31 * result + (top != +0.0f ? Float.floatToIntBits(top) : 0);
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ZoneFrame{" +
                "left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
