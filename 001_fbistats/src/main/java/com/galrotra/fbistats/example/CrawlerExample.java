package com.galrotra.fbistats.example;

import com.galrotra.fbistats.client.crawler.CrawlerClientManager;
import com.galrotra.fbistats.client.crawler.CrawlerDataParser;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

/**
 * Library example: parses a crawler line, publishes it to the Redis node named by
 * fbistats.redis.host (port 6378), then prints today's statistics of its job.
 */
public class CrawlerExample {

	public static void main(String[] args) {
		// With no argument, a sample eight-field line is used, ending in the current time in
		// milliseconds.
		String line = args.length > 0 ? args[0] : "3,21,338,keyword,w,d41d8cd98f00b204e9800998ecf8427e,i,"
				+ System.currentTimeMillis();
		CrawlerStatVo vo = CrawlerDataParser.convert(line);
		// Only the host can be changed; the port is always 6378.
		CrawlerClientManager manager = CrawlerClientManager.getInstance(
				System.getProperty("fbistats.redis.host", "127.0.0.1"), 6378);
		manager.publishCrawlerData(vo);
		System.out.println("published " + vo);
		System.out.println("job " + vo.getJobId() + " today: " + manager.getJobStatData(vo.getJobId()));
	}
}
