/*
 * Two fixed server choices offered for selection; the public array itself stays writable by
 * callers.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

/**
 * Known server endpoints.
 */
public class ServerList {
    public static final ServerInfo[] servers = new ServerInfo[]{
            new ServerInfo("US Server", "https://us.server.example"),
            new ServerInfo("EU Server", "https://eu.server.example")
    };

}
