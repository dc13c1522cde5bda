/*
 * Pins NetworkUtils and TimeFormatter behavior through input and output pairs. Robolectric lets
 * the tests build WifiConfiguration and ScanResult objects. The settings helper fills a
 * WifiAccessPointSettings with an SSID, a security type and a password. The scan helper builds a
 * ScanResult whose capabilities string is the only thing that varies.
 */
package com.zaldefen.androidcommon.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.zaldefen.mvision.headlesssetup.TimeFormatter;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings.AuthenticationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the network and time rules that the Wi-Fi form and the player screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void ipv4TextIsNormalizedOrRejected() throws Exception {
        // Leading zeros in an octet are dropped. Three octets, a value above 255, a non-digit, or
        // blank text each give null.
        assertEquals("10.1.2.3", NetworkUtils.normalizeIpv4("010.1.2.3"));
        assertNull(NetworkUtils.normalizeIpv4("1.2.3"));
        assertNull(NetworkUtils.normalizeIpv4("1.2.3.256"));
        assertNull(NetworkUtils.normalizeIpv4("1.2.x.4"));
        assertNull(NetworkUtils.normalizeIpv4(" "));
        assertEquals(24, NetworkUtils.netmaskToPrefixLength("255.255.255.0"));
    }

    @Test
    public void ssidsAreQuotedOnce() {
        // Quotes are added exactly once: an SSID that is already quoted is kept as is, and null
        // becomes the empty string.
        assertEquals("\"MyNet\"", NetworkUtils.quoteSsid("MyNet"));
        assertEquals("\"MyNet\"", NetworkUtils.quoteSsid("\"MyNet\""));
        assertEquals("", NetworkUtils.quoteSsid(null));
    }

    @Test
    public void wifiConfigurationFollowsTheSecurity() {
        // WPA-PSK quotes both the SSID and the key and sets the WPA_PSK key-management bit. WEP
        // puts the quoted key in the first WEP key slot. No security, with a null password, sets
        // key management NONE.
        WifiConfiguration psk = NetworkUtils.toWifiConfiguration(settings("Shop", AuthenticationType.WPA_PSK, "secret"));
        assertEquals("\"Shop\"", psk.SSID);
        assertEquals("\"secret\"", psk.preSharedKey);
        assertTrue(psk.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        WifiConfiguration wep = NetworkUtils.toWifiConfiguration(settings("Old", AuthenticationType.WEP, "key"));
        assertEquals("\"key\"", wep.wepKeys[0]);
        WifiConfiguration open = NetworkUtils.toWifiConfiguration(settings("Guest", AuthenticationType.NONE, null));
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    @Test
    public void scanResultsMapToSecurityAndEapIsDropped() {
        // The capabilities string decides the type. WEP wins over a PSK tag listed with it, and a
        // PSK tag wins over a separate EAP tag. No security tag means NONE, and EAP alone gives no
        // settings at all.
        assertEquals(AuthenticationType.WEP, NetworkUtils.fromScanResult(scan("[WEP][WPA-PSK]")).getAuthenticationType());
        assertEquals(AuthenticationType.WPA_PSK, NetworkUtils.fromScanResult(scan("[WPA2-PSK-CCMP][EAP]")).getAuthenticationType());
        assertEquals(AuthenticationType.NONE, NetworkUtils.fromScanResult(scan("[ESS]")).getAuthenticationType());
        assertNull(NetworkUtils.fromScanResult(scan("[WPA2-EAP-CCMP]")));
    }

    @Test
    public void timesAreFormattedForThePlayerScreen() {
        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000: one day, one hour and one
        // minute, with singular units and the second left out. 7,200,000 ms is exactly two hours,
        // and the zero fields take plural units.
        assertEquals("1 day, 1 hour, 1 minute", TimeFormatter.formatDuration(90_061_000L));
        assertEquals("0 days, 2 hours, 0 minutes", TimeFormatter.formatDuration(7_200_000L));
        // A timestamp loses its T separator and its milliseconds, empty text shows NA, and text
        // that is not a timestamp passes through unchanged.
        assertEquals("2024-05-01 10:20:30", TimeFormatter.formatDate("2024-05-01T10:20:30.123"));
        assertEquals("NA", TimeFormatter.formatDate(""));
        assertEquals("yesterday", TimeFormatter.formatDate("yesterday"));
    }

    private static WifiAccessPointSettings settings(String ssid, AuthenticationType type, String password) {
        WifiAccessPointSettings settings = new WifiAccessPointSettings();
        settings.setSsid(ssid);
        settings.setAuthenticationType(type);
        settings.setPassword(password);
        return settings;
    }

    /**
     * Every scan uses the same SSID, so results differ only in their capabilities.
     */
    private static ScanResult scan(String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = "Net";
        result.capabilities = capabilities;
        return result;
    }
}
