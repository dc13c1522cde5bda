/*
 * Static helpers that turn the app's network settings objects into Android Wi-Fi configurations
 * and back. toWifiConfiguration builds the access point entry and fromScanResult derives settings
 * from a scan result. applyIpSettings then attaches static or DHCP addressing, using the public
 * IpConfiguration type from Lollipop onward and, before that, hidden fields and classes reached by
 * reflection. Reflection and address lookup failures propagate to the caller as checked
 * exceptions.
 */
package com.zaldefen.androidcommon.network;

import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.text.TextUtils;

import com.zaldefen.mvision.platform.settings.network.InetInterfaceSettings;
import com.zaldefen.mvision.platform.settings.network.NetworkLinkSettings;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NetworkUtils
{
  private static final Logger LOGGER = LoggerFactory.getLogger("NetworkUtils");
  
  private NetworkUtils() {}
  
  // Builds an android.net.LinkProperties through reflection for the pre-Lollipop API
  private static Object createLinkProperties(NetworkLinkSettings settings)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    Class<?> linkPropertiesClass = Class.forName("android.net.LinkProperties");
    // newInstance uses the no-argument constructor; the address, route and DNS entries are then
    // added in that order through reflected methods.
    Object linkProperties = linkPropertiesClass.newInstance();
    Class<?> linkAddressClass = Class.forName("android.net.LinkAddress");
    Object linkAddress = createWithAddressAndPrefix(linkAddressClass, settings.getIpAddress(), settings.getNetmask());
    linkPropertiesClass.getMethod("addLinkAddress", linkAddressClass).invoke(linkProperties, linkAddress);
    Class<?> routeInfoClass = Class.forName("android.net.RouteInfo");
    // The gateway becomes a route built from the address alone.
    Object route = createWithAddress(routeInfoClass, settings.getGateway());
    linkPropertiesClass.getMethod("addRoute", routeInfoClass).invoke(linkProperties, route);
    Method addDns = linkPropertiesClass.getMethod("addDns", InetAddress.class);
    // Empty or null DNS strings are skipped, so zero, one or two servers may be added.
    if (!TextUtils.isEmpty(settings.getDns1())) {
      addDns.invoke(linkProperties, numericToInetAddress(settings.getDns1()));
    }
    if (!TextUtils.isEmpty(settings.getDns2())) {
      addDns.invoke(linkProperties, numericToInetAddress(settings.getDns2()));
    }
    return linkProperties;
  }
  
  public static void applyIpSettings(WifiConfiguration configuration, InetInterfaceSettings settings)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, UnknownHostException
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      boolean apply;
      // From P on, an enabled DHCP setting leaves the configuration untouched; from Lollipop up to
      // P an IpConfiguration is always set, with DHCP assignment when DHCP is enabled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        apply = !settings.isDhcpEnabled();
      } else {
        apply = true;
      }
      if (!apply) {
        return;
      }
      // setIpConfiguration is looked up by reflection on the configuration's runtime class.
      configuration.getClass().getMethod("setIpConfiguration", IpConfiguration.class).invoke(configuration, toIpConfiguration(settings));
      return;
    }
    NetworkLinkSettings linkSettings = settings.getNetworkLinkSettings();
    boolean useStatic = false;
    // Static addressing needs DHCP off and link settings present; otherwise DHCP is chosen.
    if ((!settings.isDhcpEnabled()) && (linkSettings != null)) {
      useStatic = true;
    }
    Class<?> assignmentClass = Class.forName("android.net.wifi.WifiConfiguration$IpAssignment");
    // first enum constant for a static assignment, second for DHCP
    Object assignment;
    if (useStatic) {
      assignment = assignmentClass.getEnumConstants()[0];
    } else {
      assignment = assignmentClass.getEnumConstants()[1];
    }
    configuration.getClass().getField("ipAssignment").set(configuration, assignment);
    // Link properties are set only for a static assignment; a DHCP assignment leaves the existing
    // linkProperties field as it was.
    if (useStatic)
    {
      Object linkProperties = createLinkProperties(linkSettings);
      configuration.getClass().getField("linkProperties").set(configuration, linkProperties);
    }
  }
  
  public static String normalizeIpv4(String address)
  {
    if (StringUtils.isBlank(address)) {
      return null;
    }
    String[] parts = address.split("\\.");
    if (parts.length != 4) {
      return null;
    }
    int[] octets = new int[4];
    for (int i = 0; i < octets.length; i++)
    {
      try
      {
        octets[i] = Integer.parseInt(parts[i]);
      }
      catch (NumberFormatException e)
      {
        return null;
      }
      if ((octets[i] < 0) || (octets[i] > 255)) {
        return null;
      }
    }
    return String.format("%d.%d.%d.%d", octets[0], octets[1], octets[2], octets[3]);
  }
  
  public static String quoteSsid(String value)
  {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    int lastIndex = value.length() - 1;
    // Example: MyNet becomes "MyNet"; a value already starting and ending with a quote is returned
    // as is, while one quoted on one side only is wrapped again.
    if ((lastIndex >= 0) && ((value.charAt(0) != '"') || (value.charAt(lastIndex) != '"')))
    {
      StringBuilder builder = new StringBuilder();
      builder.append('"');
      builder.append(value);
      builder.append('"');
      value = builder.toString();
    }
    return value;
  }
  
  private static Object createWithAddress(Class<?> type, String address)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    return type.getConstructor(InetAddress.class).newInstance(numericToInetAddress(address));
  }
  
  private static Object createWithAddressAndPrefix(Class<?> type, String address, String netmask)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    return type.getConstructor(InetAddress.class, int.class).newInstance(numericToInetAddress(address), netmaskToPrefixLength(netmask));
  }
  
  private static InetAddress numericToInetAddress(String address)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    // The hidden method is static, so invoke gets a null receiver; if the class is absent on the
    // running platform, ClassNotFoundException is thrown.
    return (InetAddress)Class.forName("android.net.NetworkUtils").getMethod("numericToInetAddress", String.class).invoke(null, address);
  }
  
  public static int netmaskToPrefixLength(String netmask)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    byte[] address = numericToInetAddress(netmask).getAddress();
    if (address.length == 4)
    {
      int fourth = (address[3] & 0xFF) << 24;
      int third = (address[2] & 0xFF) << 16;
      int second = (address[1] & 0xFF) << 8;
      return Integer.bitCount((address[0] & 0xFF) << 0 | fourth | third | second);
    }
    // Any address whose byte form is not 4 bytes long, such as a 16-byte IPv6 address, ends here.
    throw new IllegalArgumentException("Invalid IPv4 netmask");
  }
  
  public static IpConfiguration toIpConfiguration(InetInterfaceSettings settings)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, UnknownHostException
  {
    NetworkLinkSettings linkSettings = settings.getNetworkLinkSettings();
    boolean useStatic;
    if ((!settings.isDhcpEnabled()) && (linkSettings != null)) {
      useStatic = true;
    } else {
      useStatic = false;
    }
    IpConfiguration.IpAssignment assignment;
    StaticIpConfiguration staticConfig;
    if (useStatic)
    {
      assignment = IpConfiguration.IpAssignment.STATIC;
      staticConfig = new StaticIpConfiguration();
      // getByName accepts address literals and host names, which it may resolve; a failure throws
      // UnknownHostException.
      staticConfig.ipAddress = LinkAddress.class.getConstructor(InetAddress.class, int.class).newInstance(InetAddress.getByName(linkSettings.getIpAddress()), netmaskToPrefixLength(linkSettings.getNetmask()));
      staticConfig.gateway = InetAddress.getByName(linkSettings.getGateway());
      if (!TextUtils.isEmpty(linkSettings.getDns1())) {
        staticConfig.dnsServers.add(InetAddress.getByName(linkSettings.getDns1()));
      }
      if (!TextUtils.isEmpty(linkSettings.getDns2())) {
        staticConfig.dnsServers.add(InetAddress.getByName(linkSettings.getDns2()));
      }
    }
    else
    {
      assignment = IpConfiguration.IpAssignment.DHCP;
      staticConfig = null;
    }
    // Proxy settings are left unassigned with no proxy info; staticConfig is null for DHCP.
    return new IpConfiguration(assignment, IpConfiguration.ProxySettings.UNASSIGNED, staticConfig, null);
  }
  
  public static WifiConfiguration toWifiConfiguration(WifiAccessPointSettings settings)
  {
    WifiConfiguration configuration = new WifiConfiguration();
    configuration.SSID = quoteSsid(settings.getSsid());
    // The entry is marked as a hidden network and starts disabled.
    configuration.hiddenSSID = true;
    configuration.status = WifiConfiguration.Status.DISABLED;
    if (settings.getAuthenticationType() == WifiAccessPointSettings.AuthenticationType.WPA_PSK)
    {
      configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
      if (!TextUtils.isEmpty(settings.getPassword())) {
        // quoteSsid is reused to wrap the passphrase in quotes; an empty password leaves
        // preSharedKey unset.
        configuration.preSharedKey = quoteSsid(settings.getPassword());
      }
    }
    else if (settings.getAuthenticationType() == WifiAccessPointSettings.AuthenticationType.WEP)
    {
      if (!TextUtils.isEmpty(settings.getPassword())) {
        // The key goes in slot 0 and wepTxKeyIndex points at that slot; both open and shared
        // authentication are allowed.
        configuration.wepKeys[0] = quoteSsid(settings.getPassword());
      }
      configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
      configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
      configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
      configuration.wepTxKeyIndex = 0;
    }
    else if (settings.getAuthenticationType() == WifiAccessPointSettings.AuthenticationType.NONE)
    {
      configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    }
    // Any other authentication type leaves key management unset.
    return configuration;
  }
  
  // Returns null for EAP networks, which are not supported
  public static WifiAccessPointSettings fromScanResult(ScanResult result)
  {
    WifiAccessPointSettings settings = new WifiAccessPointSettings();
    settings.setSsid(result.SSID);
    WifiAccessPointSettings.AuthenticationType type;
    // The order matters: WEP wins over PSK, and EAP gives null only when neither appears, so a
    // network with both PSK and EAP maps to WPA_PSK.
    if (result.capabilities.contains("WEP")) {
      type = WifiAccessPointSettings.AuthenticationType.WEP;
    } else if (result.capabilities.contains("PSK")) {
      type = WifiAccessPointSettings.AuthenticationType.WPA_PSK;
    } else {
      if (result.capabilities.contains("EAP")) {
        return null;
      }
      type = WifiAccessPointSettings.AuthenticationType.NONE;
    }
    settings.setAuthenticationType(type);
    return settings;
  }
}
