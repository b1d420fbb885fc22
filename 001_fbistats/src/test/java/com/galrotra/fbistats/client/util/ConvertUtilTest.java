/*
 * Tests ConvertUtil.converStat on the stored statistics form, and checks that
 * ClientMessageHandler.processModulus picks the same bucket that ends RedisKey.getDynamicMapKey;
 * stored() also seeds Redis in other tests.
 */
package com.galrotra.fbistats.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.vo.StatOut;
import com.galrotra.fbistats.core.common.RedisKey;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import org.junit.Test;

public class ConvertUtilTest {

	/**
	 * The stored form: a JSON object whose sections are JSON text.
	 */
	public static String stored(long base, long mapping, long match) {
		// Each section is a JSON object escaped inside a string value; only the counts vary, the
		// times are fixed at 11/12, 21/22 and 31, and the comparison section has no update time.
		return "{\"ST_BASE\":\"{\\\"count_today\\\":" + base + ",\\\"last_insert_time\\\":11,\\\"last_update_time\\\":12}\","
				+ "\"STA_MAPPING\":\"{\\\"count_today\\\":" + mapping + ",\\\"last_insert_time\\\":21,\\\"last_update_time\\\":22}\","
				+ "\"STA_COMPARASION\":\"{\\\"count_today\\\":" + match + ",\\\"last_insert_time\\\":31}\"}";
	}

	@Test
	public void converStatReadsAllThreeSections() {
		StatOut out = ConvertUtil.converStat(stored(5, 6, 7));
		assertEquals("StatOut[baseLastInsertTime=11,baseLastUpdateTime=12,mappingLastInsertTime=21,"
				+ "mappingLastUpdateTime=22,baseCount=5,mappingCount=6,matchCount=7,matchLastInsertTime=31]", out.toString());
	}

	@Test
	public void converStatGivesNullForNullAndZerosForEmpty() {
		// Null input gives null, while an empty string gives a StatOut whose counts and times are
		// zero.
		assertNull(ConvertUtil.converStat(null));
		StatOut out = ConvertUtil.converStat("");
		assertEquals(0, out.getBaseCount() + out.getMappingCount() + out.getMatchCount() + out.getBaseLastInsertTime());
	}

	@Test
	public void processModulusPicksTheBucketOfTheDynamicMapKey() {
		CrawlerStatVo vo = new CrawlerStatVo();
		vo.setDataType("w");
		vo.setUrlMd5("d41d8cd98f00b204e9800998ecf8427e");
		int bucket = ClientMessageHandler.processModulus(vo);
		// 0 to 999, matching HashUtil.BUCKET_COUNT of 1000.
		assertTrue(bucket >= 0 && bucket < 1000);
		assertEquals("UT_DATATYPE_MAP:UT_w_" + bucket, RedisKey.getDynamicMapKey("w", "d41d8cd98f00b204e9800998ecf8427e"));
	}
}
