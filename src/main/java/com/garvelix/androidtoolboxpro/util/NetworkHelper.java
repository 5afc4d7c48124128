package com.garvelix.androidtoolboxpro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.net.Inet4Address;

/**
 * Details of the current connection, read on demand. Fields stay null until the read that fills
 * them finds a value, except interfaceName, which stays empty.
 */
public class NetworkHelper {
	public String ssid, bssid, carrier, ipAddress, macAddress, gateway, netmask;
	public String interfaceName = "";
	public int linkSpeed;

	private final Context context;
	private final ConnectivityManager connectivityManager;
	private final WifiManager wifiManager;

	public NetworkHelper(Context context) {
		this.context = context;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Leaves ssid null when there is no Wi-Fi connection (no access point) to read. */
	public void readWifiInfo() {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null || info.getBSSID() == null) {
			return;
		}
		ssid = info.getSSID().replace("\"", "");
		bssid = info.getBSSID();
		linkSpeed = info.getLinkSpeed();
		macAddress = info.getMacAddress();
	}

	/** Leaves carrier null when no network operator is named. */
	public void readMobileInfo() {
		String name = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName();
		carrier = name == null || name.isEmpty() ? null : name;
	}

	/**
	 * Interface name and addresses from the active network's link properties; on Wi-Fi the
	 * addresses come from its DHCP info instead.
	 */
	public void readInterfaceInfo() {
		LinkProperties link = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
		if (link != null && link.getInterfaceName() != null) {
			interfaceName = link.getInterfaceName();
		}
		if (ssid != null) {
			DhcpInfo dhcp = wifiManager.getDhcpInfo();
			ipAddress = Formatter.formatIpAddress(dhcp.ipAddress);
			gateway = Formatter.formatIpAddress(dhcp.gateway);
			netmask = Formatter.formatIpAddress(dhcp.netmask);
		} else if (link != null) {
			for (LinkAddress address : link.getLinkAddresses()) {
				if (address.getAddress() instanceof Inet4Address) {
					ipAddress = address.getAddress().getHostAddress();
					// The prefix length as a dotted mask; formatIpAddress takes the first byte lowest.
					netmask = Formatter.formatIpAddress(Integer.reverseBytes((int) (0xffffffffL << (32 - address.getPrefixLength()))));
				}
			}
			for (RouteInfo route : link.getRoutes()) {
				if (route.isDefaultRoute() && route.hasGateway()) {
					gateway = route.getGateway().getHostAddress();
				}
			}
		}
	}
}
