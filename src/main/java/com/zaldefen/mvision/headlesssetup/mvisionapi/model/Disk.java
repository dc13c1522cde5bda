/*
 * Serializable, read-only record of one disk's name, total size, free space and used space. No
 * constructor or setter fills the fields.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class Disk implements Serializable {
    private long free;
    private String name;
    private long size;
    private long usedSpace;

    public long getFree() {
        return free;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getUsedSpace() {
        return usedSpace;
    }
}
