/*
 * Publishes crawler and match statistics to Redis pub/sub channels and reads per-day job and site
 * statistics back from Redis as StatOut objects. getInstance has to run first: it fills the static
 * pool config, host and port, builds the shared jedis client that the read methods use, and then
 * creates the singleton. Each publish method builds its own JedisClientSingle from those static
 * settings and, after publishing, writes a millisecond timestamp into a hash. The site and match
 * publishers run on an eight-thread pool, so they return before Redis is written. Each read method
 * builds a key through RedisKey, fetches the JSON string and passes it to ConvertUtil.converStat.
 */
package com.galrotra.fbistats.client.crawler;

import com.galrotra.fbistats.client.util.ConvertUtil;
import com.galrotra.fbistats.client.util.IPUtil;
import com.galrotra.fbistats.client.util.JdbcUtil;
import com.galrotra.fbistats.client.vo.StatOut;
import com.galrotra.fbistats.core.common.RedisKey;
import com.galrotra.fbistats.core.redis.JedisClientSingle;
import com.galrotra.fbistats.core.utils.DateUtil;
import com.galrotra.fbistats.core.utils.LoggerUtil;
import com.galrotra.fbistats.core.vo.ComparisonStatVo;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kafka.javaapi.producer.Producer;
import kafka.producer.ProducerConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPoolConfig;

public class CrawlerClientManager {

	protected static final Logger LOGGER = LoggerFactory.getLogger("fbistats");

	/**
	 * Default port; initPool overwrites it with the port passed to the first getInstance call.
	 */
	private static int redisPort = 6378;

	private static String redisIP = "127.0.0.1";

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built
	 * reference.
	 */
	private static volatile CrawlerClientManager instance = null;
	/**
	 * Shared client used by every read method; it stays null until getInstance has run.
	 */
	static JedisClientSingle jedis = null;

	static JedisPoolConfig poolconfig = null;

	/**
	 * Runs the asynchronous publish tasks; the returned Futures are not kept, so callers get no
	 * result back.
	 */
	ScheduledExecutorService pool = Executors.newScheduledThreadPool(8);

	/**
	 * Builds a Kafka producer and stores it in the static producer field, replacing any earlier
	 * one; the broker list comes from the fbistats.kafka.servers system property, with a built-in
	 * default.
	 */
	public CrawlerClientManager() {
		Properties props = new Properties();
		
		  props.put("metadata.broker.list", System.getProperty("fbistats.kafka.servers", "10.0.0.12:9092"));
		  props.put("serializer.class", "kafka.serializer.StringEncoder");
		  props.put("key.serializer.class", "kafka.serializer.StringEncoder");
		  // acks=1 makes each send wait for the partition leader's acknowledgement only.
		  props.put("request.required.acks", "1");
		    ProducerConfig config = new ProducerConfig(props); 
		   producer = new Producer<String, String>(config);
	}

	public static final String TOPIC = "TEST-TOPIC";

    private static Producer<String, String> producer ;

    private final static String SQL_ES_PATH_TEST_SUCCESS = "D:\\Acme\\sqlToEs\\pubDataSuccess";

	/**
	 * Only the first call's host and port take effect; later calls return the existing instance
	 * whatever arguments they pass.
	 */
	public static CrawlerClientManager getInstance(String redisIp, int port) {
		if (instance == null) {
			synchronized (CrawlerClientManager.class) {
				if (instance == null) {
					initPool(redisIp, port);
					jedis =  new JedisClientSingle(redisIP, redisPort, poolconfig);
					
					 LoggerUtil.loadLog4j();
					// Published last, so no caller sees the instance before its client.
					instance = new CrawlerClientManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 发布数据
	 */
	public void publishCrawlerData(CrawlerStatVo crawlerdata) {
		String pubString = crawlerdata.getCrawlerPubString();

		try {
			// A fresh client per call, built from the static host, port and pool config, which
			// stay at their defaults (pool config null) until getInstance has run.
			JedisClientSingle jedis =  new JedisClientSingle(redisIP, redisPort, poolconfig);
			
			jedis.publish("CDATA_1", pubString);
			// Heartbeat: the MACHINE_CRAWLER hash field is this host's IP, or UNKNOW-IP, and its
			// value is the current time in milliseconds.
			jedis.hset("MACHINE_CRAWLER",IPUtil.getLocalIP(), String.valueOf(new Date().getTime()));
		} catch (Exception e) {
			// Any failure in the publish or the heartbeat is stored in the exception table and
			// logged; nothing is thrown to the caller.
			JdbcUtil.insertException(e);
			 LOGGER.error("sdasdasdasdasdas.............");
		}
	}
	
	  /**
     * 自由提供路径写文件
     * @param path 文件路径
     * @param content 写入内容
     * @param isOverRight 传给FileWriter的append参数
     */
    private static void writeToFileFree(String path, String content,
            boolean isOverRight) {
        // Creates missing parent directories and the file itself before writing; isOverRight goes
        // to FileWriter's append flag, so true appends and false truncates.
        FileWriter fw = null;
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            fw = new FileWriter(file, isOverRight);
            fw.write(content);
        } catch (IOException e) {
        } finally {
            try {
                fw.flush();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * The parameter is final so the anonymous task can capture it; the work runs later on the pool
	 * thread.
	 */
	public void publishCrawlerSiteData(final ComparisonStatVo crawlerdata) {

		pool.submit(new Runnable() {

			@Override
			public void run() {
				JedisClientSingle jedis =  new JedisClientSingle(redisIP, redisPort, poolconfig);
				jedis.publish("MDATA_2", crawlerdata.getMatchPubString());
				
				//加信号。统计数据
				jedis.hset("SITE_MAP:ST_SITE_{0}:{1}",crawlerdata.getSiteId(),String.valueOf(new Date().getTime()));
			}
			
		});
		
		
	}

	/**
	 * Like publishCrawlerSiteData but sends on MDATA_1 and writes the MACHINE_CRAWLER heartbeat
	 * used by publishCrawlerData.
	 */
	public void publishMatchData(ComparisonStatVo crawlerdata) {

		pool.submit(new Runnable() {

			@Override
			public void run() {
				JedisClientSingle jedis =  new JedisClientSingle(redisIP, redisPort, poolconfig);
				jedis.publish("MDATA_1", crawlerdata.getMatchPubString());

				jedis.hset("MACHINE_CRAWLER",IPUtil.getLocalIP(), String.valueOf(new Date().getTime()));
			}
			
		});
	}

	/**
	 * 通过jobid获取job指定日期数据
	 */
	public StatOut getCurrentDayJobData(String jobId, String date) {
		// Returns null when the key is absent, because converStat maps null input to null.
		String key = RedisKey.getMapKeyByJob(jobId, date);
		String data = jedis.get(key);
		return ConvertUtil.converStat(data);

	}

	/**
	 * 通过jobid获取job当天数据
	 */
	public StatOut getJobStatData(String jobId) {
		// Today is formatted as an eight-digit yyyyMMdd string, the same form the dated overload
		// expects.
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDayJobData(jobId, dateToday_val);
	}

	/**
	 * 通过siteid获取site指定日期数据
	 */
	public StatOut getCurrentDaySiteData(String siteId, String date) {
		String key = RedisKey.getMapKeyBySite(siteId, date);
		String data = jedis.get(key);
		return ConvertUtil.converStat(data);

	}

	/**
	 * 通过siteid获取site当天数据
	 */
	public StatOut getCurrentDaySiteData(String siteId) {
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDaySiteData(siteId, dateToday_val);
	}

	/**
	 * 通过jobid获取site指定日期数据
	 */
	public StatOut getCurrentDayJobSiteData(String jobId, String siteId, String date) {
		String key = RedisKey.getMapKeyByJobSite(jobId, siteId, date);
		String data = jedis.get(key);
		return ConvertUtil.converStat(data);

	}

	/**
	 * 通过jobid获取site当天数据
	 */
	public StatOut getCurrentDayJobSiteData(String jobId, String siteId) {
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDayJobSiteData(jobId, siteId, dateToday_val);
	}

	/**
	 * 通过jobid获取job下所有site当天数据，jobId为null时取所有job
	 */
	public Map<String, StatOut> getAllSiteDataOfJobByDate(String jobId) {
		// The date is always today, whatever the method name says.
		String date = DateUtil.formatToday("yyyyMMdd");
		String keys = null;
		if (jobId != null) {
			keys = RedisKey.getMapKeyByJobSite(jobId, "*", date);
		} else {
			keys = RedisKey.getMapKeyByJobSite("*", "*", date);
		}
		// The KEYS command walks the whole Redis keyspace for the pattern, so its cost grows with
		// the total number of keys.
		Set<String> keySet = jedis.keys(keys);
		 
		Map<String, StatOut> siteMap = new HashMap<String, StatOut>();
		if (keySet != null && keySet.size() > 0) {
			for (String key : keySet) {
				String data = jedis.get(key);
				
				StatOut out = ConvertUtil.converStat(data);
				// Results are keyed by site id only: with jobId null, one site under several jobs
				// keeps whichever key the set yields last.
				siteMap.put(getSiteidByKey(key), out);
			}
		}

		return siteMap;
	}

	/**
	 * Splits the key on ':' and returns the fourth '_' piece of the second segment; for a second
	 * segment a_b_c_d it returns d. Fewer pieces throw ArrayIndexOutOfBoundsException.
	 */
	private String getSiteidByKey(String key) {

		String[] kl = key.split(":");
		return kl[1].split("_")[3];
	}

	 
	private static void initPool(String redisIp, int port) {

		// Allows up to 100 connections with 20 idle, waits up to 20 seconds to borrow one, and
		// validates each connection on borrow.
		poolconfig = new JedisPoolConfig();
		poolconfig.setMaxTotal(100);
		poolconfig.setMaxIdle(20);
		poolconfig.setMaxWaitMillis(20000);
		poolconfig.setTestOnBorrow(true);

		redisIP = redisIp;
		redisPort = port;
	}

}
