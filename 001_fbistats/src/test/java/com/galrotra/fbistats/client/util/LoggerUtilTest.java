/*
 * Checks that the client and core LoggerUtil classes both return the URL of the log4j.properties
 * found on the test classpath.
 */
package com.galrotra.fbistats.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.URL;

import org.junit.Test;

public class LoggerUtilTest {

	@Test
	public void bothLoggerUtilsFindLog4jPropertiesOnTheClasspath() {
		URL file = getClass().getResource("/log4j.properties");
		assertNotNull(file);
		assertEquals(file, LoggerUtil.getResource());
		assertEquals(file, com.galrotra.fbistats.core.utils.LoggerUtil.getResource());
	}
}
