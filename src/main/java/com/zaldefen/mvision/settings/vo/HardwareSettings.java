/*
 * Describes the device: model, serial, network hostname, and the set of serial product IDs it
 * recognises. It keeps two ID sets: a built-in default pair filled in by the constructor, and a
 * configured set that addKnownSerialDevice grows. getKnownSerialProductIds returns the configured
 * set once it has any entry, and the defaults otherwise. One added ID therefore replaces both
 * defaults rather than joining them. equals and hashCode cover all five fields.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.ObjectUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HardwareSettings {

    private final Set<Integer> defaultKnownSerialProductIds = new HashSet<Integer>();

    /**
     * Starts empty; being a Set, it keeps one copy of an ID added twice.
     */
    private final Set<Integer> configuredKnownSerialProductIds;

    private String deviceModel;

    private String serial;

    private String networkHostname;

    public HardwareSettings() {
        // Built-in IDs, returned only while no ID has been configured.
        defaultKnownSerialProductIds.add(0x2303);
        defaultKnownSerialProductIds.add(0x2008);
        this.configuredKnownSerialProductIds = new HashSet<Integer>();
    }

    public void addKnownSerialDevice(int serialProductId) {
        configuredKnownSerialProductIds.add(serialProductId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HardwareSettings that = (HardwareSettings) o;

        if (!ObjectUtils.areEqual(deviceModel, that.deviceModel)) {
            return false;
        }

        if (!ObjectUtils.areEqual(serial, that.serial)) {
            return false;
        }

        if (!ObjectUtils.areEqual(networkHostname, that.networkHostname)) {
            return false;
        }

        if (!ObjectUtils.areEqual(defaultKnownSerialProductIds, that.defaultKnownSerialProductIds)) return false;
        return ObjectUtils.areEqual(configuredKnownSerialProductIds, that.configuredKnownSerialProductIds);

    }

    /**
     * Returns the internal set itself, so changes a caller makes to it alter this object.
     */
    public Set<Integer> getConfiguredKnownSerialProductIds() {
        return configuredKnownSerialProductIds;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * With nothing configured it returns the two defaults; after addKnownSerialDevice(0x1234) it
     * returns only the set holding 0x1234. The set returned is the internal one, not a copy.
     */
    public Set<Integer> getKnownSerialProductIds() {
        if (configuredKnownSerialProductIds.size() > 0) {
            return configuredKnownSerialProductIds;
        }
        return defaultKnownSerialProductIds;
    }

    public String getNetworkHostname() {
        return networkHostname;
    }

    public String getSerial() {
        return serial;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, in a fixed order, through
        // Arrays.hashCode, which counts null elements as 0.
        Object[] values = new Object[]{
                deviceModel, serial, networkHostname, defaultKnownSerialProductIds, configuredKnownSerialProductIds
        };
        return Arrays.hashCode(values);
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setNetworkHostname(String networkHostname) {
        this.networkHostname = networkHostname;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        return "HardwareSettings{" +
                "deviceModel='" + deviceModel + '\'' +
                ", serial='" + serial + '\'' +
                ", networkHostname='" + networkHostname + '\'' +
                ", defaultKnownSerialProductIds=" + defaultKnownSerialProductIds +
                ", configuredKnownSerialProductIds=" + configuredKnownSerialProductIds +
                '}';
    }
}
