/*
 * Serializable data holder for one hardware report: lists of disks and processors, a free-memory
 * figure and per-stream last-played entries, each reached only through a plain getter and setter
 * pair.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;
import java.util.List;

public class Hardware implements Serializable {
    private List<Disk> disks;
    private int freeMemory;
    /**
     * Held as an array, while disks and processors are lists; the getter and setter pass the same
     * reference straight through.
     */
    private LastPlayedInfo[] lastPlayed;
    private List<Processor> processors;

    public List<Disk> getDisks() {
        return disks;
    }

    public int getFreeMemory() {
        return freeMemory;
    }

    public LastPlayedInfo[] getLastPlayed() {
        return lastPlayed;
    }

    public List<Processor> getProcessors() {
        return processors;
    }

    public void setDisks(List<Disk> disks) {
        this.disks = disks;
    }

    public void setFreeMemory(int freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setLastPlayed(LastPlayedInfo[] lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setProcessors(List<Processor> processors) {
        this.processors = processors;
    }
}
