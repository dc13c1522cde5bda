/*
 * Wired-interface settings that add nothing to InetInterfaceSettings except a toString that wraps
 * the inherited text.
 */
package com.zaldefen.mvision.platform.settings.network;

public class EthernetSettings extends InetInterfaceSettings {

    @Override
    public String toString()
    {
        return "EthernetSettings{" +
                super.toString() +
                '}';
    }
}
