/*
 * Serializable site record whose id and name form its persistent data, plus four per-status
 * counters that are set separately through their setters. toString returns the name, so a Site can
 * be shown directly wherever its string form is used.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class Site implements Serializable {
    /**
     * The four counters are transient, so Java serialization skips them; a deserialized Site
     * starts with all four at zero until the setters fill them again.
     */
    private transient int errorStatusCount;
    private long id;
    private String name;
    private transient int ncStatusCount;
    private transient int noInfoStatusCount;
    private transient int okStatusCount;

    public int getErrorStatusCount() {
        return this.errorStatusCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNcStatusCount() {
        return this.ncStatusCount;
    }

    public int getNoInfoStatusCount() {
        return this.noInfoStatusCount;
    }

    public int getOkStatusCount() {
        return this.okStatusCount;
    }

    public void setErrorStatusCount(int errorStatusCount) {
        this.errorStatusCount = errorStatusCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNcStatusCount(int ncStatusCount) {
        this.ncStatusCount = ncStatusCount;
    }

    public void setNoInfoStatusCount(int noInfoStatusCount) {
        this.noInfoStatusCount = noInfoStatusCount;
    }

    public void setOkStatusCount(int okStatusCount) {
        this.okStatusCount = okStatusCount;
    }

    /**
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
