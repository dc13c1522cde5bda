/*
 * Serializable, read-only record of a media file name and its start date, both kept as plain
 * strings.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private String fileName;
    private String startDate;

    public String getFileName() {
        return fileName;
    }

    public String getStartDate() {
        return startDate;
    }
}
