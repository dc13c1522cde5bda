/*
 * Serializable HTTP proxy configuration holding an enabled flag, host and port, credentials, and a
 * list of hosts that bypass the proxy. A new instance is disabled, has an empty host on port 80,
 * and already excludes 127.0.0.1. The exclusion list can be read as the live list or joined into
 * one comma-separated string.
 */
package com.zaldefen.mvision.platform.settings.network;

import com.zaldefen.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpProxySettings implements Serializable {

    /**
     * Final and created with the object, so it is never null; addExcludedHost keeps duplicates
     * out.
     */
    private final List<String> excludedHostsList = new ArrayList<>(1);
    private boolean proxyEnabled = false;
    private String host = "";
    private int port = 80;
    private String username = "";
    private String password = "";

    public HttpProxySettings() {
        addExcludedHost("127.0.0.1");
    }

    public void addExcludedHost(String host) {
        if (excludedHostsList.contains(host))
            return;

        excludedHostsList.add(host);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HttpProxySettings that = (HttpProxySettings) o;

        if (proxyEnabled != that.proxyEnabled) return false;
        if (port != that.port) return false;
        if (host != null ? !host.equals(that.host) : that.host != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        return excludedHostsList != null ? excludedHostsList.equals(that.excludedHostsList) : that.excludedHostsList == null;
    }

    public String getExcludedHosts() {
        // Returns null rather than an empty string when nothing is excluded, which only happens if
        // the default entry was removed through getExcludedHostsList.
        if (excludedHostsList == null || excludedHostsList.size() == 0)
            return null;

        return StringUtils.join(",", excludedHostsList);
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the duplicate check and
     * show up in equals and getExcludedHosts.
     */
    public List<String> getExcludedHostsList() {
        return excludedHostsList;
    }

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        int result = (proxyEnabled ? 1 : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + port;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (excludedHostsList != null ? excludedHostsList.hashCode() : 0);
        return result;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Host and port are set together, and neither is validated.
     */
    public void setProxyAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // The password is left out of the string form, though equals and hashCode still compare
        // it.
        return "HttpProxySettings{" +
                "proxyEnabled=" + proxyEnabled +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", username='" + username + '\'' +
                ", exclusionList=" + excludedHostsList +
                '}';
    }
}
