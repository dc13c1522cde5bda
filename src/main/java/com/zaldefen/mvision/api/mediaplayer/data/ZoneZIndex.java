/*
 * A z-index path with one int per nesting level, from the outermost zone down, ordered so siblings
 * sort by their own value and a descendant sorts against its ancestor by the sign of its first
 * extra level. createChildZoneZIndex copies into a new array, so derived paths never share storage
 * with their parent, but the public constructor and getZIndexArray pass the array across as is.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

import java.util.Arrays;

public class ZoneZIndex implements Comparable<ZoneZIndex> {

    private final int[] zIndexArray;

    public ZoneZIndex() {
        this(new int[0]);
    }

    public ZoneZIndex(int[] zIndexArray) {
        this.zIndexArray = zIndexArray;
    }

    @Override
    public int compareTo(ZoneZIndex another) {
        final int length = Math.min(zIndexArray.length, another.zIndexArray.length);

        // loop over each z-index in order to compare (if they're the same in parent level we'll continue lower)
        for (int i = 0; i < length; i++) {
            if (zIndexArray[i] < another.zIndexArray[i]) {
                return -1;
            } else if (zIndexArray[i] > another.zIndexArray[i]) {
                return 1;
            }
        }

        // one index is a prefix of the other: the sign of the first extra z-index decides the order
        if (another.zIndexArray.length > zIndexArray.length) {
            // [1] against [1, -2] returns 1, so the shorter path sorts after a child with a
            // negative level; [1] against [1, 0] returns -1.
            return another.zIndexArray[zIndexArray.length] < 0 ? 1 : -1;
        } else if (zIndexArray.length > another.zIndexArray.length) {
            // Mirror of the case above: [1, 0] against [1] returns 1 and [1, -3] against [1]
            // returns -1.
            return zIndexArray[another.zIndexArray.length] >= 0 ? 1 : -1;
        }

        // they're the same
        return 0;
    }

    /**
     * [2] with zIndex 5 becomes [2, 5]; the original path is left untouched.
     */
    public ZoneZIndex createChildZoneZIndex(int zIndex) {
        final int[] newZIndexArray = new int[zIndexArray.length + 1];
        System.arraycopy(zIndexArray, 0, newZIndexArray, 0, zIndexArray.length);
        newZIndexArray[zIndexArray.length] = zIndex;
        return new ZoneZIndex(newZIndexArray);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ZoneZIndex that = (ZoneZIndex) o;

        // Compares contents, so two separately built arrays with the same values are equal and
        // hash alike.
        return Arrays.equals(zIndexArray, that.zIndexArray);

    }

    public int[] getZIndexArray() {
        return zIndexArray;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(zIndexArray);
    }

    @Override
    public String toString() {
        return "ZoneZIndex{" +
                "zIndexArray=" + Arrays.toString(zIndexArray) +
                '}';
    }
}
