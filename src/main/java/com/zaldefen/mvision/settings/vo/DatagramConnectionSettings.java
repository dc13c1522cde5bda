/*
 * Holds the UDP addressing used for local messaging: a send port, a receive port, and a multicast
 * group address and port, each preset to a default. Setters store values unchecked, so no port
 * range or address format is enforced here. equals, hashCode and toString all cover the same four
 * fields.
 */
package com.zaldefen.mvision.settings.vo;

public class DatagramConnectionSettings {

    public static final String DEFAULT_MULTICAST_GROUP_ADDRESS = "230.0.0.1";
    public static final int DEFAULT_MULTICAST_GROUP_PORT = 4446;

    public static final int DEFAULT_LOCAL_COMMUNICATION_SEND_PORT = 4440;
    public static final int DEFAULT_LOCAL_COMMUNICATION_RECEIVE_PORT = 4441;

    private int localCommunicationSendPort = DEFAULT_LOCAL_COMMUNICATION_SEND_PORT;

    private int localCommunicationReceivePort = DEFAULT_LOCAL_COMMUNICATION_RECEIVE_PORT;

    private int multicastGroupPort = DEFAULT_MULTICAST_GROUP_PORT;

    private String multicastGroupAddress = DEFAULT_MULTICAST_GROUP_ADDRESS;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DatagramConnectionSettings that = (DatagramConnectionSettings) o;

        if (localCommunicationSendPort != that.localCommunicationSendPort) return false;
        if (localCommunicationReceivePort != that.localCommunicationReceivePort) return false;
        if (multicastGroupPort != that.multicastGroupPort) return false;
        // The address is compared with a null-safe String check, since setMulticastGroupAddress
        // accepts null.
        return multicastGroupAddress != null ? multicastGroupAddress.equals(that.multicastGroupAddress) : that.multicastGroupAddress == null;

    }

    public int getLocalCommunicationReceivePort() {
        return localCommunicationReceivePort;
    }

    public int getLocalCommunicationSendPort() {
        return localCommunicationSendPort;
    }

    public String getMulticastGroupAddress() {
        return multicastGroupAddress;
    }

    public int getMulticastGroupPort() {
        return multicastGroupPort;
    }

    @Override
    public int hashCode() {
        // Combines the three ports and the address with the multiply-by-31 scheme, over the same
        // fields as equals; a null address adds 0.
        int result = localCommunicationSendPort;
        result = 31 * result + localCommunicationReceivePort;
        result = 31 * result + multicastGroupPort;
        result = 31 * result + (multicastGroupAddress != null ? multicastGroupAddress.hashCode() : 0);
        return result;
    }

    public void setLocalCommunicationReceivePort(int localCommunicationReceivePort) {
        this.localCommunicationReceivePort = localCommunicationReceivePort;
    }

    public void setLocalCommunicationSendPort(int localCommunicationSendPort) {
        this.localCommunicationSendPort = localCommunicationSendPort;
    }

    /**
     * Stores the text as given; neither null nor a malformed address is rejected here.
     */
    public void setMulticastGroupAddress(String multicastGroupAddress) {
        this.multicastGroupAddress = multicastGroupAddress;
    }

    /**
     * No 0 to 65535 check is made, so an out-of-range number is kept as is.
     */
    public void setMulticastGroupPort(int multicastGroupPort) {
        this.multicastGroupPort = multicastGroupPort;
    }

    @Override
    public String toString() {
        return "DatagramConnectionSettings{" +
                "localCommunicationSendPort=" + localCommunicationSendPort +
                ", localCommunicationReceivePort=" + localCommunicationReceivePort +
                ", multicastGroupPort=" + multicastGroupPort +
                ", multicastGroupAddress='" + multicastGroupAddress + '\'' +
                '}';
    }
}
