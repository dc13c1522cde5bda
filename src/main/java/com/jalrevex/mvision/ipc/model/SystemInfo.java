/*
 * Immutable snapshot of CPU load, memory figures and uptime, stored as passed to the constructor
 * and exposed through getters and toString.
 */
package com.jalrevex.mvision.ipc.model;

public class SystemInfo {

    private final int cpuUsagePercent;

    private final long totalMemory;
    private final long freeMemory;
    private final long usedMemory;

    private final long uptimeMillis;

    /**
     * Values are stored unchecked: the percent is not held to 0..100, and total 100 with free 30
     * and used 80 is kept even though 30 + 80 exceeds 100.
     */
    public SystemInfo(int cpuUsagePercent, long totalMemory, long freeMemory, long usedMemory, long uptimeMillis) {
        this.cpuUsagePercent = cpuUsagePercent;
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.usedMemory = usedMemory;
        this.uptimeMillis = uptimeMillis;
    }

    public int getCpuUsagePercent() {
        return cpuUsagePercent;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public long getUsedMemory() {
        return usedMemory;
    }

    /**
     * Prints the raw numbers with no units attached.
     */
    @Override
    public String toString() {
        return "SystemInfo{" +
                "cpuUsagePercent=" + cpuUsagePercent +
                ", totalMemory=" + totalMemory +
                ", freeMemory=" + freeMemory +
                ", usedMemory=" + usedMemory +
                ", uptimeMillis=" + uptimeMillis +
                '}';
    }
}
