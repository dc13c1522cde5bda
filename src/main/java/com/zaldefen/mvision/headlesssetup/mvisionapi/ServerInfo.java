package com.zaldefen.mvision.headlesssetup.mvisionapi;

/**
 * Server name and url; the name is used as the display text.
 */
public class ServerInfo {
    private final String name;
    private final String url;

    public ServerInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns only the name so the object can serve directly as display text.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
