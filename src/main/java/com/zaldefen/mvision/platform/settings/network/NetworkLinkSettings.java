package com.zaldefen.mvision.platform.settings.network;

public class NetworkLinkSettings {

    /**
     * All fields start null and any of them may stay null; equals, hashCode and toString each
     * handle null.
     */
    private String ipAddress;
    private String gateway;
    private String netmask;
    private String dns1;
    private String dns2;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkLinkSettings that = (NetworkLinkSettings) o;

        // Fields are compared in a different order from hashCode, which does not change the result
        // because every field must match.
        if (dns1 != null ? !dns1.equals(that.dns1) : that.dns1 != null) return false;
        if (dns2 != null ? !dns2.equals(that.dns2) : that.dns2 != null) return false;
        if (gateway != null ? !gateway.equals(that.gateway) : that.gateway != null) return false;
        if (ipAddress != null ? !ipAddress.equals(that.ipAddress) : that.ipAddress != null)
            return false;
        // The double negation returns true only when both netmasks are null or both are equal
        // strings.
        return !(netmask != null ? !netmask.equals(that.netmask) : that.netmask != null);

    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getNetmask() {
        return netmask;
    }

    @Override
    public int hashCode() {
        int result = ipAddress != null ? ipAddress.hashCode() : 0;
        result = 31 * result + (gateway != null ? gateway.hashCode() : 0);
        result = 31 * result + (netmask != null ? netmask.hashCode() : 0);
        result = 31 * result + (dns1 != null ? dns1.hashCode() : 0);
        result = 31 * result + (dns2 != null ? dns2.hashCode() : 0);
        return result;
    }

    /**
     * @param dns1 ip address of DNS1
     */
    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    /**
     * @param dns2 ip address of DNS2
     */
    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    @Override
    public String toString() {
        // Null fields print as 'null', inside the quotes.
        return "NetworkLinkSettings{" +
                "ipAddress='" + ipAddress + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                '}';
    }
}
