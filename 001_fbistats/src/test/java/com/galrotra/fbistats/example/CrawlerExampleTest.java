/*
 * Runs CrawlerExample.main with a job 5 line after seeding today's job 5 statistics with base
 * count 12, then checks that the line reached CDATA_1 and that today's statistics were printed.
 */
package com.galrotra.fbistats.example;

import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.crawler.Subscription;
import com.galrotra.fbistats.client.util.ConvertUtilTest;
import com.galrotra.fbistats.core.utils.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class CrawlerExampleTest {

	@Test
	public void publishesTheLineAndPrintsTodaysJobStatistics() throws Exception {
		new Jedis("127.0.0.1", 6378).set("JOB_MAP:ST_JOB_5:" + DateUtil.formatToday("yyyyMMdd"),
				ConvertUtilTest.stored(12, 0, 0));
		// Subscribed before main runs, so its publish is not missed.
		Subscription sub = new Subscription(6378, "CDATA_1");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures standard output, which is restored in finally.
		System.setOut(new PrintStream(buf, true));
		try {
			CrawlerExample.main(new String[] { "5,21,338,kw,w,md5,i,1000" });
		} finally {
			System.setOut(out);
		}
		assertTrue(sub.next().startsWith("CDATA_1=5,21,338,kw,w,md5,i,1000"));
		assertTrue(buf.toString(), buf.toString().contains("job 5 today: StatOut[") && buf.toString().contains("baseCount=12"));
		sub.unsubscribe();
	}
}
