/*
 * Serializable record of one processor: a numeric id, a name and an integer load value, exposed
 * through plain getters and setters that neither check nor convert what they store.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class Processor implements Serializable {
    private long id;
    private int load;
    private String name;

    public long getId() {
        return id;
    }

    public int getLoad() {
        return load;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public void setName(String name) {
        this.name = name;
    }
}
