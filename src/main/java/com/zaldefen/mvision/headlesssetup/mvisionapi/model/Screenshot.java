/*
 * Serializable, read-only record pairing a screenshot's path with its date, both plain strings.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class Screenshot implements Serializable {
    private String date;
    private String path;

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }
}
