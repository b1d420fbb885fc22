package com.galrotra.fbistats.core.utils;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

public class LoggerUtil {

	public static URL getResource() {
		// Looks up the file at the classpath root via this class's loader.
		return LoggerUtil.class.getResource("/log4j.properties");
	}
	
	public static void loadLog4j(){
		URL path = getResource();
		// With no log4j.properties found, log4j is left unconfigured.
		if (path != null) {
			PropertyConfigurator.configure(path);
		}
	} 
	
	public static void main(String[] args) {
		loadLog4j();
	}

}
