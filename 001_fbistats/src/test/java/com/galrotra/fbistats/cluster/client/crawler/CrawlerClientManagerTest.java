/*
 * Tests the cluster CrawlerClientManager. A publish reaches the Redis Cluster on a channel, stamps
 * this machine in MACHINE_CRAWLER and counts the record per client and job for about a day, and
 * only job 3 also writes both MariaDB tables. A failing cluster is stored in the exception table
 * rather than thrown, and reads come from the single node on 6378. The manager and its
 * JedisCluster are static and shared across tests, so a test that swaps the cluster puts it back
 * in finally.
 */
package com.galrotra.fbistats.cluster.client.crawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.crawler.CrawlerDataParser;
import com.galrotra.fbistats.client.crawler.Subscription;
import com.galrotra.fbistats.client.util.ConvertUtilTest;
import com.galrotra.fbistats.client.util.IPUtil;
import com.galrotra.fbistats.client.util.JdbcUtilTest;
import com.galrotra.fbistats.client.vo.StatOut;
import com.galrotra.fbistats.cluster.client.ClientManager;
import com.galrotra.fbistats.core.utils.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;

/**
 * Runs against the Redis Cluster on 127.0.0.1:7000-7002, the Redis node on 6378 and MariaDB, all
 * started by services.sh.
 */
public class CrawlerClientManagerTest {

	/**
	 * One seed node is enough; the client finds the other two, as the last test checks.
	 */
	private static final Set<HostAndPort> NODES = Collections.singleton(new HostAndPort("127.0.0.1", 7000));
	private static CrawlerClientManager manager;
	private static final Jedis single = new Jedis("127.0.0.1", 6378);

	@BeforeClass
	public static void connect() {
		manager = CrawlerClientManager.getInstance(NODES, 2000, 3000, 20);
	}

	@Test
	public void publishCrawlerDataMarksCountsAndPublishes() throws Exception {
		JedisCluster cluster = CrawlerClientManager.getJedisCluster();
		String counter = "CLIENT_JOB_CNT:" + IPUtil.getLocalIP() + ":JOB_7";
		// Deleted first, so one publish leaves the counter at exactly 1.
		cluster.del(counter);
		// Redis Cluster passes a publish on to all nodes, so a subscriber on 7000 receives it.
		Subscription sub = new Subscription(7000, "CDATA_1");
		String md5 = "cluster-" + System.nanoTime();
		manager.publishCrawlerData(CrawlerDataParser.convert("7,21,338,kw,w," + md5 + ",i,1000"));
		assertEquals("CDATA_1=7,21,338,kw,w," + md5 + ",i,1000", sub.next());
		assertTrue(System.currentTimeMillis() - Long.parseLong(cluster.hget("MACHINE_CRAWLER", IPUtil.getLocalIP())) < 60000);
		assertEquals("1", cluster.get(counter));
		// Just under a day, 86400 s, leaving room for the time the test takes.
		assertTrue(cluster.ttl(counter) > 86000);
		// Job 7 writes no row to either table.
		assertEquals(0, JdbcUtilTest.rows("fbc_fbistats_pub_info1", md5) + JdbcUtilTest.rows("fbc_fbistats_pub_info2", md5));
		sub.unsubscribe();
	}

	@Test
	public void publishCrawlerDataOfJob3AlsoWritesBothTables() throws Exception {
		String md5 = "cluster-" + System.nanoTime();
		manager.publishCrawlerData(CrawlerDataParser.convert("3,21,338,kw,w," + md5 + ",i,1000"));
		assertEquals(1, JdbcUtilTest.rows("fbc_fbistats_pub_info1", md5));
		assertEquals(1, JdbcUtilTest.rows("fbc_fbistats_pub_info2", md5));
	}

	@Test
	public void unreachableClusterIsRecordedNotThrown() throws Exception {
		int before = JdbcUtilTest.exceptions("No reachable node in cluster").size();
		JedisCluster cluster = CrawlerClientManager.getJedisCluster();
		// The cluster at port 1 has no reachable node, so the publish fails; it must not throw,
		// and its error must be stored instead.
		CrawlerClientManager.setJedisCluster(new JedisCluster(new HostAndPort("127.0.0.1", 1)));
		try {
			manager.publishCrawlerData(CrawlerDataParser.convert("7,21,338,kw,w,md5,i,1000"));
		} finally {
			// Restored in finally, so later tests use the working cluster even if the publish
			// throws.
			CrawlerClientManager.setJedisCluster(cluster);
		}
		assertEquals(before + 1, JdbcUtilTest.exceptions("No reachable node in cluster").size());
	}

	@Test
	public void readsGoToTheSingleNode() {
		String today = DateUtil.formatToday("yyyyMMdd");
		// Clears every job-site key so the site map of job 3 holds only site 338.
		for (String key : single.keys("JOB_SITE_MAP:ST_JS_*")) {
			single.del(key);
		}
		// Mapping counts 1 to 4 tell the keys apart; all of them are for today.
		single.set("JOB_MAP:ST_JOB_3:" + today, ConvertUtilTest.stored(0, 1, 0));
		single.set("SITE_MAP:ST_SITE_338:" + today, ConvertUtilTest.stored(0, 2, 0));
		single.set("JOB_SITE_MAP:ST_JS_3_338:" + today, ConvertUtilTest.stored(0, 3, 0));
		single.set("JOB_SITE_MAP:ST_JS_4_400:" + today, ConvertUtilTest.stored(0, 4, 0));

		assertEquals(1, manager.getJobStatData("3").getMappingCount());
		assertEquals(1, manager.getCurrentDayJobData("3", today).getMappingCount());
		assertEquals(2, manager.getCurrentDaySiteData("338").getMappingCount());
		assertEquals(3, manager.getCurrentDayJobSiteData("3", "338").getMappingCount());
		assertEquals(3, manager.getCurrentDayJobSiteData("3", "338", today).getMappingCount());
		assertNull(manager.getCurrentDaySiteData("338", "19990101"));
		// getRedisKey returns the stored text unchanged.
		assertEquals(ConvertUtilTest.stored(0, 1, 0), manager.getRedisKey("JOB_MAP:ST_JOB_3:" + today));

		Map<String, StatOut> ofJob = manager.getAllSiteDataOfJobByDate("3");
		assertEquals(Collections.singleton("338"), ofJob.keySet());
		assertEquals(3, ofJob.get("338").getMappingCount());
		// A null job takes every job's keys, which adds site 400 of job 4.
		assertEquals(4, manager.getAllSiteDataOfJobByDate(null).get("400").getMappingCount());
	}

	@Test
	public void mainPrintsSite338On20170919() throws Exception {
		single.set("SITE_MAP:ST_SITE_338:20170919", ConvertUtilTest.stored(9, 0, 0));
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures standard output; the finally block restores it even if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			CrawlerClientManager.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// main prints the statistics of site 338 for 20170919, seeded above with base count 9.
		assertTrue(buf.toString(), buf.toString().startsWith("StatOut[") && buf.toString().contains("baseCount=9,"));
	}

	@Test
	public void configuredOverloadAfterThePlainOneStartsTheCluster() throws Exception {
		// Clears the singleton through reflection, then closes and removes the shared cluster, so
		// the next calls start from nothing.
		Field field = CrawlerClientManager.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
		CrawlerClientManager.getJedisCluster().close();
		CrawlerClientManager.setJedisCluster(null);
		// The plain overload comes first and has no cluster settings. The configured call after it
		// must still set up a working cluster and return the same instance.
		CrawlerClientManager.getInstance();
		manager = CrawlerClientManager.getInstance(NODES, 2000, 3000, 20);
		assertTrue(manager == CrawlerClientManager.getInstance());
		assertEquals("OK", CrawlerClientManager.getJedisCluster().set("ccm:plain", "first"));
	}

	@Test
	public void clientManagerSharesOneWorkingCluster() {
		JedisCluster cluster = ClientManager.getInstance(NODES, 2000, 3000, 20).getJedisCluster();
		// The second call returns the very same cluster, so its null and zero arguments do not
		// rebuild it.
		assertTrue(cluster == ClientManager.getInstance(null, 0, 0, 0).getJedisCluster());
		for (String key : new String[] { "cm:a", "cm:b", "cm:c" }) {
			cluster.set(key, key + "-value");
			assertEquals(key + "-value", cluster.get(key));
		}
		// Three nodes, 7000 to 7002, found from the one seed.
		assertEquals(3, cluster.getClusterNodes().size());
	}
}
