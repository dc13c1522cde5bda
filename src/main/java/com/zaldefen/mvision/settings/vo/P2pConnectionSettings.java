/*
 * Mutable value object for peer-to-peer connection options: two integer ports and separate client
 * and server enable flags, each starting at its DEFAULT_ constant. Setters store values as given
 * with no range check, so port numbers outside 0 to 65535 are kept unchanged. equals, hashCode and
 * toString give it value semantics for comparison and logging.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.ObjectUtils;

public class P2pConnectionSettings {
    // region Const

    /** Default value: {@value #DEFAULT_CLIENT_ENABLED} */
    public static final boolean DEFAULT_CLIENT_ENABLED = false;

    /** Default value: {@value #DEFAULT_SERVER_ENABLED} */
    public static final boolean DEFAULT_SERVER_ENABLED = false;

    /** Default value: {@value #DEFAULT_PORT} */
    public static final int DEFAULT_PORT = 9000;

    /** Default value: {@value #DEFAULT_LOCAL_COMMUNICATION_TCP_PORT} */
    public static final int DEFAULT_LOCAL_COMMUNICATION_TCP_PORT = 9001;

    // endregion

    // region Fields

    /** Default value: {@value #DEFAULT_LOCAL_COMMUNICATION_TCP_PORT} */
    private int localCommunicationTcpPort = DEFAULT_LOCAL_COMMUNICATION_TCP_PORT;

    /** Default value: {@value #DEFAULT_PORT} */
    private int port = DEFAULT_PORT;

    /** Default value: {@value #DEFAULT_SERVER_ENABLED} */
    private boolean serverEnabled = DEFAULT_SERVER_ENABLED;

    /** Default value: {@value #DEFAULT_CLIENT_ENABLED} */
    private boolean clientEnabled = DEFAULT_CLIENT_ENABLED;

    // endregion

    // region Methods

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a P2pConnectionSettings even
        // when its fields match.
        if ((o == null) || (getClass() != o.getClass())) return false;

        P2pConnectionSettings that = (P2pConnectionSettings) o;

        if (localCommunicationTcpPort != that.localCommunicationTcpPort) return false;
        if (port != that.port) return false;
        if (serverEnabled != that.serverEnabled) return false;
        return clientEnabled == that.clientEnabled;

    }

    public int getLocalCommunicationTcpPort() {
        return localCommunicationTcpPort;
    }

    public int getPort() {
        return port;
    }

    @Override
    public int hashCode() {
        // Passes ObjectUtils.hashAll the same four fields that equals compares, so instances that
        // are equal supply identical arguments.
        return ObjectUtils.hashAll(
                localCommunicationTcpPort,
                port,
                serverEnabled,
                clientEnabled);
    }

    public boolean isClientEnabled() {
        return clientEnabled;
    }

    public boolean isServerEnabled() {
        return serverEnabled;
    }

    public void setClientEnabled(boolean clientEnabled) {
        this.clientEnabled = clientEnabled;
    }

    /**
     * Stored as given; nothing here checks it against port, so both may hold the same number.
     */
    public void setLocalCommunicationTcpPort(int localCommunicationTcpPort) {
        this.localCommunicationTcpPort = localCommunicationTcpPort;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerEnabled(boolean serverEnabled) {
        this.serverEnabled = serverEnabled;
    }

    @Override
    public String toString() {
        // Lists port and the two flags; localCommunicationTcpPort is not part of this text,
        // although equals does compare it.
        return "P2pConnectionSettings{"
                + "port=" + port
                + ", serverEnabled=" + serverEnabled
                + ", clientEnabled=" + clientEnabled
                + '}';
    }

    // endregion
}
