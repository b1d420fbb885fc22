/*
 * Integration tests of the single-node CrawlerClientManager against the Redis node on port 6378.
 * The publish tests listen on the channel the record should reach, then read the MACHINE_CRAWLER
 * hash to see that this machine's field holds a time from the last minute. The read test writes
 * statistics in the stored JSON form straight to Redis, then checks that each getter picks the key
 * for the given day or for today.
 */
package com.galrotra.fbistats.client.crawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.util.ConvertUtilTest;
import com.galrotra.fbistats.client.util.IPUtil;
import com.galrotra.fbistats.client.vo.StatOut;
import com.galrotra.fbistats.core.utils.DateUtil;
import com.galrotra.fbistats.core.vo.ComparisonStatVo;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs against the Redis node on 127.0.0.1:6378 that services.sh starts.
 */
public class CrawlerClientManagerTest {

	/**
	 * Built once for all tests in connect().
	 */
	private static CrawlerClientManager manager;
	/**
	 * A separate connection to the same node, used to seed and inspect keys without going through
	 * the manager.
	 */
	private static final Jedis direct = new Jedis("127.0.0.1", 6378);

	@BeforeClass
	public static void connect() {
		manager = CrawlerClientManager.getInstance("127.0.0.1", 6378);
	}

	/**
	 * Fails with NumberFormatException if the field is missing, since hget then gives null;
	 * otherwise the field must hold epoch milliseconds less than 60 s old.
	 */
	private static void assertRecentMachineMark(String hash, String field) {
		long mark = Long.parseLong(direct.hget(hash, field));
		assertTrue(System.currentTimeMillis() - mark < 60000);
	}

	@Test
	public void publishCrawlerDataSendsTheRecordAndMarksTheMachine() throws Exception {
		// Subscribes before publishing because Redis drops a message that no one is subscribed to;
		// the constructor returns only after the subscription is confirmed.
		Subscription sub = new Subscription(6378, "CDATA_1");
		manager.publishCrawlerData(CrawlerDataParser.convert("3,21,338,k w,w,md5,i,1000"));
		// The space in the keyword "k w" reaches the channel as "+".
		assertEquals("CDATA_1=3,21,338,k+w,w,md5,i,1000", sub.next());
		assertRecentMachineMark("MACHINE_CRAWLER", IPUtil.getLocalIP());
		sub.unsubscribe();
	}

	@Test
	public void matchAndSiteDataArePublishedOnThePool() throws Exception {
		Subscription sub = new Subscription(6378, "MDATA_1", "MDATA_2");
		ComparisonStatVo vo = ComparisonStatVo.convertToBean("c,3,m,21,339,s,st,w,1000");
		// Removes the site's field first, so the check below passes only if this run writes it
		// again.
		direct.hdel("SITE_MAP:ST_SITE_{0}:{1}", "339");
		manager.publishMatchData(vo);
		assertEquals("MDATA_1=c,3,m,21,339,s,st,w,1000", sub.next());
		manager.publishCrawlerSiteData(vo);
		assertEquals("MDATA_2=c,3,m,21,339,s,st,w,1000", sub.next());
		assertRecentMachineMark("MACHINE_CRAWLER", IPUtil.getLocalIP());
		// Waits up to 50 × 100 ms = 5 s, as the field need not be there yet when
		// publishCrawlerSiteData returns.
		for (int i = 0; i < 50 && !direct.hexists("SITE_MAP:ST_SITE_{0}:{1}", "339"); i++) {
			Thread.sleep(100);
		}
		assertRecentMachineMark("SITE_MAP:ST_SITE_{0}:{1}", "339");
		sub.unsubscribe();
	}

	@Test
	public void readsTheStatisticsStoredForADay() {
		String today = DateUtil.formatToday("yyyyMMdd");
		// Clears every job-site key so getAllSiteDataOfJobByDate sees only the keys written here,
		// which keeps the map sizes below exact.
		for (String key : direct.keys("JOB_SITE_MAP:ST_JS_*")) {
			direct.del(key);
		}
		// Each key gets its own base count, 1 to 8, so every assertion shows which key was read;
		// each group pairs the fixed past day 20170919 with today.
		direct.set("JOB_MAP:ST_JOB_3:20170919", ConvertUtilTest.stored(1, 0, 0));
		direct.set("JOB_MAP:ST_JOB_3:" + today, ConvertUtilTest.stored(2, 0, 0));
		direct.set("SITE_MAP:ST_SITE_338:20170919", ConvertUtilTest.stored(3, 0, 0));
		direct.set("SITE_MAP:ST_SITE_338:" + today, ConvertUtilTest.stored(4, 0, 0));
		direct.set("JOB_SITE_MAP:ST_JS_3_338:20170919", ConvertUtilTest.stored(5, 0, 0));
		direct.set("JOB_SITE_MAP:ST_JS_3_338:" + today, ConvertUtilTest.stored(6, 0, 0));
		direct.set("JOB_SITE_MAP:ST_JS_3_400:" + today, ConvertUtilTest.stored(7, 0, 0));
		direct.set("JOB_SITE_MAP:ST_JS_42_500:" + today, ConvertUtilTest.stored(8, 0, 0));

		// With a date the getter reads that day (counts 1, 3, 5); without one it reads today (2,
		// 4, 6).
		assertEquals(1, manager.getCurrentDayJobData("3", "20170919").getBaseCount());
		assertEquals(2, manager.getJobStatData("3").getBaseCount());
		assertEquals(3, manager.getCurrentDaySiteData("338", "20170919").getBaseCount());
		assertEquals(4, manager.getCurrentDaySiteData("338").getBaseCount());
		assertEquals(5, manager.getCurrentDayJobSiteData("3", "338", "20170919").getBaseCount());
		assertEquals(6, manager.getCurrentDayJobSiteData("3", "338").getBaseCount());
		// A day with no key gives null, not a zeroed StatOut.
		assertNull(manager.getCurrentDayJobData("3", "19990101"));

		// Only today's keys of job 3 count, keyed by site id: 338 gives 6 and 400 gives 7, while
		// the 20170919 key and job 42 are left out.
		Map<String, StatOut> ofJob = manager.getAllSiteDataOfJobByDate("3");
		assertEquals(2, ofJob.size());
		assertEquals(6, ofJob.get("338").getBaseCount());
		assertEquals(7, ofJob.get("400").getBaseCount());
		// A null job takes today's keys of every job, which adds site 500 of job 42.
		Map<String, StatOut> all = manager.getAllSiteDataOfJobByDate(null);
		assertEquals(3, all.size());
		assertEquals(8, all.get("500").getBaseCount());
	}
}
