package com.galrotra.fbistats.client.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoggerUtilTest {

	@Test
	public void bothLoggerUtilsFindLog4jPropertiesOnTheClasspath() {
		assertEquals(getClass().getResource("/log4j.properties"), LoggerUtil.getResource());
		assertEquals(getClass().getResource("/log4j.properties"),
				com.galrotra.fbistats.core.utils.LoggerUtil.getResource());
	}
}
