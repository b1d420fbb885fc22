package com.galrotra.fbistats.client.util;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

public class LoggerUtil {

	
	public static URL getResource() {
		// Looks the file up from the classpath root via this class's loader.
		return LoggerUtil.class
				.getResource("/log4j.properties");
	}
	
	public static void loadLog4j() {
		URL path = getResource();
		// Without a log4j.properties on the classpath, log4j is left unconfigured.
		if(path!=null)
			PropertyConfigurator.configure(path);

	}
	
	public static void main(String[] args) {
		loadLog4j();
	}
}
