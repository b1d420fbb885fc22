/*
 * Finds a non-loopback address for this host as a string and returns UNKNOW-IP when none is found.
 * getLocalIP picks a strategy from os.name: on Linux it scans network interfaces, on Windows it
 * calls InetAddress.getLocalHost, and on other systems it finds nothing. Lookup failures become
 * UnknownHostException inside getSystemLocalIp, and getLocalIP swallows them.
 */
package com.galrotra.fbistats.client.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class IPUtil {

	public IPUtil() {

	}

	private static final String UNKONW_LOCAL_IP = "UNKNOW-IP";

	/**
	 * 获取本地的ip
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static InetAddress getUnixLocalIp() throws SocketException {
		List rsList = new ArrayList();
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();
				String name = intf.getName();
				// Substring checks, so any interface whose name merely contains "lo" or "docker"
				// is skipped as well.
				if (!name.contains("docker") && !name.contains("lo")) {
					for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							String ipaddress = inetAddress.getHostAddress().toString();
							// Drops addresses whose text contains "::", "0:0:" or "fe80".
							if (!ipaddress.contains("::") && !ipaddress.contains("0:0:") && !ipaddress.contains("fe80")) {
								rsList.add(inetAddress);
							}
						}
					}
				}
			}
		} catch (SocketException ex) {
		}

		// Prefers the first collected address that starts with "10."; otherwise the first one in
		// interface enumeration order is used.
		if (rsList.size() > 0) {

			for (Iterator iter = rsList.iterator(); iter.hasNext();) {
				InetAddress element = (InetAddress) iter.next();
				String ipaddress = element.getHostAddress().toString();
				// 优先返回10开头的IP
				if (ipaddress.startsWith("10.")) {
					return element;
				}
			}
		}

		if (rsList.size() > 0) {
			return (InetAddress) rsList.remove(0);
		}

		return null;

	}

	/**
	 * 取系统信息
	 */
	private static String getSystemOSName() {
		return System.getProperties().getProperty("os.name");
	}

	/**
	 * 获取windows的本地ip
	 */
	private static InetAddress getWinLocalIp() throws UnknownHostException {
		return InetAddress.getLocalHost();
	}

	/**
	 * 通过osname获取本地IP
	 */
	private static InetAddress getSystemLocalIp() throws UnknownHostException {
		InetAddress inet = null;
		String osname = getSystemOSName();
		try {
			// Case-insensitive match on os.name; a name containing neither "linux" nor "windows"
			// leaves inet null, which leads to the UnknownHostException below.
			if (osname.toLowerCase().indexOf("linux") != -1) {
				inet = getUnixLocalIp();
			} else if (osname.toLowerCase().indexOf("windows") != -1) {
				inet = getWinLocalIp();
			}
			if (null == inet) {
				throw new UnknownHostException("主机的ip地址未知");
			}
		} catch (SocketException e) {
			throw new UnknownHostException("获取本机ip错误" + e.getMessage());
		}

		return inet;

	}

	/**
	 * 获取本地ip
	 */
	public static String getLocalIP() {
		String result = IPUtil.UNKONW_LOCAL_IP;
		try {
			InetAddress addr = IPUtil.getSystemLocalIp();
			// Null or blank address text keeps the UNKNOW-IP result.
			if (addr != null && addr.getHostAddress() != null && !addr.getHostAddress().trim().equals("")) {
				result = addr.getHostAddress();
			}
		} catch (UnknownHostException uhe) {
		}
		return result;
	}
}
