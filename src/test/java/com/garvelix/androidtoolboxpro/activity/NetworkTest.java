/*
 * Fakes the connectivity, Wi-Fi and telephony services, then compares the rows of the network
 * screen's Internet and Telephony tabs, as text, with expected lists. The connect helper fakes an
 * active network with an interface name. The Wi-Fi and mobile tests then add their own addresses,
 * and the offline test clears the network. The tab helper opens a fresh activity on each call, so
 * its rows reflect the fakes set just before it. Two further tests check that rotation leaves a
 * single fragment and that the menu opens system settings.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo.DetailedState;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	/**
	 * The tests expect the screen to show whatever fakes are set on these services.
	 */
	private final ConnectivityManager connectivity = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
	private final ShadowTelephonyManager telephony = shadowOf((TelephonyManager) Screens.app().getSystemService(Context.TELEPHONY_SERVICE));

	private static List<String> tab(int tab, String tag) {
		return Screens.rows(Screens.tabList(Robolectric.setupActivity(NetworkInfoActivity.class), tab, tag));
	}

	private void connect(int type, String interfaceName) {
		// Marks the network connected and available with the given type. The type decides which
		// rows follow, such as speed and SSID for Wi-Fi or carrier for mobile.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true, true));
		LinkProperties link = new LinkProperties();
		link.setInterfaceName(interfaceName);
		// The link properties are attached to the active network, so connect must run before
		// anything fetches them back, as the mobile test does.
		shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
	}

	@Test
	public void internetTabOnWifi() {
		connect(ConnectivityManager.TYPE_WIFI, "wlan0");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("Home");
		shadowOf(wifi).setBSSID("00:11:22:33:44:55");
		shadowOf(wifi).setLinkSpeed(72);
		shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0a01a8c0;
		dhcp.gateway = 0x0101a8c0;
		dhcp.netmask = 0x00ffffff;
		WifiManager wifiManager = (WifiManager) Screens.app().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifiManager).setConnectionInfo(wifi);
		shadowOf(wifiManager).setDhcpInfo(dhcp);
		// Interface names come out upper-cased, so wlan0 shows as WLAN0.
		assertEquals(Arrays.asList("Network connected: Yes", "Network Type: Wifi", "IP address: 192.168.1.10",
				"Speed: 72Mbps", "Network: Home", "BSSID: 00:11:22:33:44:55", "Mac address: aa:bb:cc:dd:ee:ff",
				"intf: WLAN0", "Gateway IP: 192.168.1.1", "Net mask IP: 255.255.255.0"), tab(0, "internet"));
	}

	@Test
	public void internetTabOnAMobileNetwork() throws Exception {
		connect(ConnectivityManager.TYPE_MOBILE, "rmnet0");
		LinkProperties link = connectivity.getLinkProperties(connectivity.getActiveNetwork());
		// A prefix length of 22 means 22 leading one bits, which the screen shows as the mask
		// 255.255.252.0.
		link.addLinkAddress(new LinkAddress(InetAddress.getByName("100.64.0.5"), 22));
		link.addRoute(new RouteInfo((android.net.IpPrefix) null, InetAddress.getByName("100.64.0.1"), "rmnet0"));
		telephony.setNetworkOperatorName("Carrier X");
		// On a mobile network the carrier row replaces the Wi-Fi rows, and the MAC address row
		// stays empty.
		assertEquals(Arrays.asList("Network connected: Yes", "Network Type: Mobile Network", "IP address: 100.64.0.5",
				"Carrier: Carrier X", "Mac address:", "intf: RMNET0", "Gateway IP: 100.64.0.1",
				"Net mask IP: 255.255.252.0"), tab(0, "internet"));
	}

	@Test
	public void internetTabOffline() {
		// With no active network, the type row and the type-specific rows drop out and the
		// remaining labels have no values.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(Arrays.asList("Network connected: No", "IP address:", "Mac address:", "intf:", "Gateway IP:",
				"Net mask IP:"), tab(0, "internet"));
	}

	@Test
	public void telephonyTabWithAndWithoutASim() {
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		telephony.setDeviceId("356938035643809");
		telephony.setDeviceSoftwareVersion("01");
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		telephony.setLine1Number("5550100");
		telephony.setNetworkOperatorName("Carrier X");
		telephony.setSimOperatorName("Sim Co");
		telephony.setSimSerialNumber("8901");
		telephony.setVoiceMailNumber("123");
		telephony.setIsNetworkRoaming(true);
		// The radio type row ends with a space after GSM, and roaming set to true shows as Yes.
		assertEquals(Arrays.asList("Radio Type(Voice): GSM ", "IMEI: 356938035643809", "IMEI SV: 01",
				"Phone Number: 5550100", "Network Operator: Carrier X", "SIM Operator Name: Sim Co",
				"SIM Serial Number: 8901", "Voice Mail Number: 123", "Roaming: Yes"), tab(1, "telephony"));
		// Only the SIM state changes here. A fresh read of the tab shows the fourth row turned
		// from the phone number into Sim Card: No.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("Sim Card: No", tab(1, "telephony").get(3));
	}

	@Test
	public void rotationShowsOneFragment() {
		// recreate rebuilds the activity as a rotation would. The main looper is then drained so
		// that pending fragment work runs before the children are counted.
		NetworkInfoActivity screen = Robolectric.buildActivity(NetworkInfoActivity.class).setup().recreate().get();
		Screens.idle();
		// One child under the content view shows that the recreated activity did not add a second
		// fragment beside the restored one.
		assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void menuOpensTheSettings() {
		NetworkInfoActivity screen = Robolectric.setupActivity(NetworkInfoActivity.class);
		// Each menu item should start a settings screen, identified by its action, and the two
		// actions are checked in click order.
		shadowOf(screen).clickMenuItem(R.id.wifi_setting);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
		shadowOf(screen).clickMenuItem(R.id.network_setting);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Screens.nextStarted().getAction());
	}
}
