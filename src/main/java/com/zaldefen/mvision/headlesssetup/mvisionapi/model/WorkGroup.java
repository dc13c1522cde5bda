/*
 * Workgroup id and name; toString returns the name alone, which may be null.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

public class WorkGroup {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
