/*
 * Immutable description of one VLAN entry: its id, whether DHCP is on, and optional link settings.
 * It has no setters, but the link settings object it holds is mutable, so later changes to that
 * object alter this entry's equality and hash.
 */
package com.zaldefen.mvision.platform.settings.network;

import com.zaldefen.utils.ObjectUtils;

import java.util.Arrays;

public class VlanConfiguration
{
    /**
     * The id is stored as given, with no range check.
     */
    private final int id;
    private final boolean dhcpEnabled;
    private final NetworkLinkSettings networkLinkSettings;

    public VlanConfiguration(final int id, final boolean dhcpEnabled, final NetworkLinkSettings networkLinkSettings)
    {
        this.id = id;
        this.dhcpEnabled = dhcpEnabled;
        this.networkLinkSettings = networkLinkSettings;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VlanConfiguration that = (VlanConfiguration) o;

        if (id != that.id) return false;
        if (dhcpEnabled != that.dhcpEnabled) return false;
        return ObjectUtils.areEqual(networkLinkSettings, that.networkLinkSettings);
    }

    public int getId()
    {
        return id;
    }

    public NetworkLinkSettings getNetworkLinkSettings()
    {
        return networkLinkSettings;
    }

    @Override
    public int hashCode()
    {
        // Boxes the three fields into an array, so the hash follows the same fields as equals and
        // null link settings count as 0.
        return Arrays.hashCode(new Object[]{id, dhcpEnabled, networkLinkSettings});
    }

    public boolean isDhcpEnabled()
    {
        return dhcpEnabled;
    }

    @Override
    public String toString()
    {
        return "VlanConfiguration{" +
                "id=" + id +
                ", dhcpEnabled=" + dhcpEnabled +
                ", networkLinkSettings=" + networkLinkSettings +
                '}';
    }
}
