/*
 * Checks that HessianRedisSerializer round-trips an object with a non-ASCII keyword and a boolean
 * and keeps null as null both ways. Its string form, encoded back as ISO-8859-1, must deserialize
 * to the same value.
 */
package com.galrotra.fbistats.core.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import org.junit.Test;

public class HessianRedisSerializerTest {

	@Test
	public void objectSurvivesRoundTripAndNullStaysNull() {
		CrawlerStatVo vo = new CrawlerStatVo();
		vo.setJobId("3");
		vo.setKeyword("关键词");
		vo.setIsprocessKeyword(true);
		assertEquals(vo, HessianRedisSerializer.deserialize(HessianRedisSerializer.serialize(vo)));
		assertNull(HessianRedisSerializer.serialize(null));
		assertNull(HessianRedisSerializer.deserialize(null));
	}

	@Test
	public void stringFormGivesBackTheSameBytes() throws Exception {
		String text = HessianRedisSerializer.serializeToStr(200);
		assertEquals(200, HessianRedisSerializer.deserialize(text.getBytes("ISO-8859-1")));
	}
}
