/*
 * Checks that each key builder fills its template's placeholders in argument order, and that a
 * url's bucket key is stable and shared between its hash and its sorted set.
 */
package com.galrotra.fbistats.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.core.utils.ClientRedisKey;

import org.junit.Test;

public class RedisKeyTest {

	@Test
	public void statisticsKeysFillTheTemplatesInOrder() {
		assertEquals("JOB_MAP:ST_JOB_7:20240105", RedisKey.getMapKeyByJob("7", "20240105"));
		assertEquals("JOB_SITE_MAP:ST_JS_7_338:20240105", RedisKey.getMapKeyByJobSite("7", "338", "20240105"));
		assertEquals("SITE_MAP:ST_SITE_338:20240105", RedisKey.getMapKeyBySite("338", "20240105"));
		assertEquals("CLIENT_JOB_CNT:10.1.1.1:JOB_7", RedisKey.getClientJobStaKey("10.1.1.1", "7"));
		assertEquals("COMPARASON_JOB_CNT:10.1.1.1:JOB_7", RedisKey.getComparJobStaKey("10.1.1.1", "7"));
		// The crawl base prefix puts "base_" before the data type, and COUNT_ALL_NAME appends
		// ":count_all".
		assertEquals("JOB_ID_MAP:ST_JOB_7:base_w:count_all",
				RedisKey.formatJobMapKeyByJobAndDataType(RedisKey.PRE_JOB_CRAWL_BASE, "7", "w") + RedisKey.COUNT_ALL_NAME);
	}

	@Test
	public void urlBucketIsStableAndSharedByHashAndSortedSet() {
		String mapKey = RedisKey.getDynamicMapKey("w", "d41d8cd98f00b204e9800998ecf8427e");
		assertEquals(mapKey, RedisKey.getDynamicMapKey("w", "d41d8cd98f00b204e9800998ecf8427e"));
		// The bucket is one to three digits, 0 to 999.
		assertTrue(mapKey, mapKey.matches("UT_DATATYPE_MAP:UT_w_\\d{1,3}"));
		// Takes "_" plus the bucket number, and the sorted-set key must end with the same suffix.
		String suffix = mapKey.substring(mapKey.lastIndexOf('_'));
		assertEquals("UT_DATATYPE_ZSET:UT_w" + suffix,
				RedisKey.getUrlUtDynamicSortedSetKey("w", "d41d8cd98f00b204e9800998ecf8427e"));
	}

	@Test
	public void clientKeysFillTheTemplatesInOrder() {
		assertEquals("JOB_ID_7_20240105", ClientRedisKey.getJobOrSiteKey(ClientRedisKey.STA_CRAWL_DATA_JOB, "7", "20240105"));
		assertEquals("JOB_SITE_ID_7_338_20240105",
				ClientRedisKey.getJobSiteKey(ClientRedisKey.STA_CRAWL_DATA_JOB_SITE, "7", "338", "20240105"));
		assertEquals("JOB_KEYWORD_7_kw_20240105",
				ClientRedisKey.getJobKeyworkdKey(ClientRedisKey.STA_CRAWL_DATA_JOB_KEYWORD, "7", "kw", "20240105"));
		// The utdt key takes the bucket as a number, here 12.
		assertEquals("ST_UT_w_12", ClientRedisKey.getUtDtKey(ClientRedisKey.STA_CRAWL_DATA_UTDT_MOD, "w", 12));
	}
}
