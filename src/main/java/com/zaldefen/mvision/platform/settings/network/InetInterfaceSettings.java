/*
 * Common base for network interface settings: three flags that start true, optional link settings,
 * and an optional array of VLAN entries. Subclasses inherit equality, which requires the same
 * concrete class, so two different subclasses never compare equal even when their fields match.
 */
package com.zaldefen.mvision.platform.settings.network;

import com.zaldefen.utils.ObjectUtils;

import java.util.Arrays;

public abstract class InetInterfaceSettings {

    private boolean interfaceEnabled = true;
    private boolean allowConfigurationChange = true;
    private boolean dhcpEnabled = true;

    private NetworkLinkSettings networkLinkSettings;
    /**
     * Starts null; the setter stores the caller's array itself, so later writes to that array
     * change this object.
     */
    private VlanConfiguration[] vlanConfigurations;

    protected InetInterfaceSettings()
    {
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InetInterfaceSettings that = (InetInterfaceSettings) o;

        if (interfaceEnabled != that.interfaceEnabled) return false;
        if (allowConfigurationChange != that.allowConfigurationChange) return false;
        if (dhcpEnabled != that.dhcpEnabled) return false;
        if (!ObjectUtils.areEqual(networkLinkSettings, that.networkLinkSettings)) return false;
        // Arrays.equals compares element by element using VlanConfiguration.equals, so order
        // matters and two null arrays are equal.
        return Arrays.equals(vlanConfigurations, that.vlanConfigurations);
    }

    public NetworkLinkSettings getNetworkLinkSettings()
    {
        return networkLinkSettings;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public VlanConfiguration[] getVlanConfigurations()
    {
        return vlanConfigurations;
    }

    @Override
    public int hashCode()
    {
        // The booleans are boxed into an Object array so that Arrays.hashCode can mix them with
        // the link settings; the VLAN array hash is then folded in with the 31 multiplier.
        int result = Arrays.hashCode(new Object[]{interfaceEnabled, allowConfigurationChange, dhcpEnabled, networkLinkSettings});
        result = 31 * result + Arrays.hashCode(vlanConfigurations);
        return result;
    }

    public boolean isAllowConfigurationChange()
    {
        return allowConfigurationChange;
    }

    public boolean isDhcpEnabled()
    {
        return dhcpEnabled;
    }

    public boolean isInterfaceEnabled()
    {
        return interfaceEnabled;
    }

    public void setAllowConfigurationChange(boolean allowConfigurationChange)
    {
        this.allowConfigurationChange = allowConfigurationChange;
    }

    public void setDhcpEnabled(boolean dhcpEnabled)
    {
        this.dhcpEnabled = dhcpEnabled;
    }

    public void setInterfaceEnabled(boolean interfaceEnabled)
    {
        this.interfaceEnabled = interfaceEnabled;
    }

    public void setNetworkLinkSettings(NetworkLinkSettings networkLinkSettings)
    {
        this.networkLinkSettings = networkLinkSettings;
    }

    public void setVlanConfigurations(VlanConfiguration[] vlanConfigurations)
    {
        this.vlanConfigurations = vlanConfigurations;
    }

    @Override
    public String toString()
    {
        // Arrays.toString prints each VLAN entry through its own toString, or prints "null" when
        // no array is set.
        return "InetInterfaceSettings{" +
                "interfaceEnabled=" + interfaceEnabled +
                ", allowConfigurationChange=" + allowConfigurationChange +
                ", dhcpEnabled=" + dhcpEnabled +
                ", networkLinkSettings=" + networkLinkSettings +
                ", vlanConfigurations=" + Arrays.toString(vlanConfigurations) +
                '}';
    }
}
