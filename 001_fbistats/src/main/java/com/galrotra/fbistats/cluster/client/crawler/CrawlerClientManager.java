/*
 * Publishes crawler statistics and reads per-day statistics back as StatOut values.
 * publishCrawlerData writes records of two jobs to database tables, updates a per-machine
 * heartbeat and a per-job daily counter in the Redis cluster, and broadcasts the record on a
 * pub/sub channel. The read methods build a key through RedisKey, fetch it through a
 * RedisClientOperator whose execute body uses its jedis and whose run returns that result, then
 * convert the string with ConvertUtil. publishCrawlerData uses the static jedisCluster directly,
 * so the four-argument getInstance must have run first; the reads do not touch that field.
 */
package com.galrotra.fbistats.cluster.client.crawler;

import com.galrotra.fbistats.client.util.ConvertUtil;
import com.galrotra.fbistats.client.util.IPUtil;
import com.galrotra.fbistats.client.util.JdbcUtil;
import com.galrotra.fbistats.client.vo.StatOut;
import com.galrotra.fbistats.core.common.RedisKey;
import com.galrotra.fbistats.core.utils.DateUtil;
import com.galrotra.fbistats.core.utils.LoggerUtil;
import com.galrotra.fbistats.core.utils.RedisClientOperator;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPoolConfig;

public class CrawlerClientManager
{

	/**
	 * Logs under the shared "fbistats" logger name rather than this class's name.
	 */
	protected  final  static Logger LOGGER  = LoggerFactory.getLogger("fbistats");
	private int connectionTimeout = 2000;

	// default is set to 3 seconds.
	private int soTimeout = 3000;

	private static int maxRedirections = 5;

	private Set<HostAndPort> jedisClusterNodes;

	private static volatile CrawlerClientManager instance = null;
	/**
	 * volatile so the unlocked check in getInstance sees a cluster built by another thread.
	 */
	static volatile JedisCluster jedisCluster = null;
	static JedisPoolConfig poolconfig = null;

	public static final String TOPIC = "TEST-TOPIC";

	ScheduledExecutorService pool = Executors.newScheduledThreadPool(15);

	private CrawlerClientManager(Set<HostAndPort> jedisClusterNodes, int connectionTimeout, int soTimeout)
	{
		this.jedisClusterNodes = jedisClusterNodes;
		this.connectionTimeout = connectionTimeout;
		this.soTimeout = soTimeout;
	}
	/**
	 * Leaves the nodes null and the timeouts at their field defaults.
	 */
	private CrawlerClientManager()
	{
		 
	}
	

	/**
	 * This overload creates an instance without starting the Redis cluster, so jedisCluster stays
	 * null until the four-argument overload runs. The check is not synchronized.
	 */
	public static CrawlerClientManager getInstance()
	{
		if (instance == null)
		{
			instance = new CrawlerClientManager();
		}
		return instance;
	}

	public static CrawlerClientManager getInstance(Set<HostAndPort> jedisClusterNode, int connectionTimeout, int soTimeout,
			int poolMaxsize)
	{

		// Also tests jedisCluster, so an instance created by the no-argument getInstance still
		// leads to the cluster being built.
		if (instance == null || jedisCluster == null)
		{
			synchronized (CrawlerClientManager.class)
			{
				if (instance == null || jedisCluster == null)
				{

					// Only the first call's nodes, timeouts and pool size are used; later calls
					// get the existing instance. One made by getInstance() without the cluster is
					// replaced once the cluster is built.
					initPool(poolMaxsize);

					// Can cache JedisCluster
					jedisCluster = new JedisCluster(jedisClusterNode, connectionTimeout, soTimeout, maxRedirections,
							poolconfig);
					LoggerUtil.loadLog4j();
					instance = new CrawlerClientManager(jedisClusterNode, connectionTimeout, soTimeout);
				 
				}
			}
		}
		return instance;
	}
	
	public void publishCrawlerData(CrawlerStatVo crawlerdata) {
		String localIP = "";
		String jobId = crawlerdata.getJobId();
		String pubString = crawlerdata.getCrawlerPubString();
		try {
			// "3".equals(jobId) is null-safe, so a null job id simply skips both inserts; only ids
			// 3 and 42 are written, to the first table before the Redis steps and to the second
			// after the publish.
			boolean shouldInsert = "3".equals(jobId) || "42".equals(jobId);
			if (shouldInsert) {
				
				JdbcUtil.insert(crawlerdata, "fbc_fbistats_pub_info1");
			}
			localIP = IPUtil.getLocalIP();
			// Hash field per local IP holding the current time in milliseconds, so each machine's
			// entry shows its latest publish.
			jedisCluster.hset("MACHINE_CRAWLER", localIP, "" + (new Date().getTime()));
			String clientJobStaKey = RedisKey.getClientJobStaKey(localIP, jobId);
			// INCR starts a missing key at 1, and the expire that follows runs on every publish,
			// so the counter lives one day past the last publish; three publishes in a day leave
			// it at 3.
			jedisCluster.incr(clientJobStaKey);
			// 发布的数据设置为一天的过期时间
			jedisCluster.expire(clientJobStaKey, RedisKey.ONE_DAY);

			// Redis pub/sub delivers only to subscribers connected at this moment; nothing is
			// stored for later readers.
			jedisCluster.publish("CDATA_1", pubString);
			LOGGER.info("put crawlerdata to redis " + crawlerdata.toString());

			if (shouldInsert) {
				int i = JdbcUtil.insert(crawlerdata, "fbc_fbistats_pub_info2");
				// A non-positive row count from the second insert is only logged with the payload;
				// no retry happens.
				if (i <= 0) {

					LOGGER.info("pub data is " + pubString);
				}
			}
		} catch (Throwable e) {
			// records the failure; checked exceptions are swallowed, errors still propagate
			try {
				// If insertException itself throws an Exception, that one is swallowed along with
				// the original.
				JdbcUtil.insertException(e);
				throw e;
			} catch (Exception e1) {
			}
		}
	}
	
	
	/**
	 * date is a string in the yyyyMMdd form that the shorter overloads pass in; the result is
	 * whatever ConvertUtil makes of the stored value.
	 */
	public StatOut getCurrentDayJobData(String jobId,String date){
		String key = RedisKey.getMapKeyByJob(jobId, date);
		String data = getRedisKey(key);
		return ConvertUtil.converStat(data);
	}
	
	/**
	 * Fills in today's date so the caller only names the job.
	 */
	public StatOut getJobStatData(String jobId){
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDayJobData(jobId, dateToday_val);
	}
	
	
	public StatOut getCurrentDaySiteData(String siteId,String date){
		String key = RedisKey.getMapKeyBySite(siteId, date);
		String data = getRedisKey(key);
		return ConvertUtil.converStat(data);
	}
	public StatOut getCurrentDaySiteData(String siteId){
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDaySiteData(siteId, dateToday_val);
	}
	
	
	public StatOut getCurrentDayJobSiteData(String jobId,String siteId,String date){
		String key = RedisKey.getMapKeyByJobSite(jobId, siteId, date);
		String data = getRedisKey(key);
		return ConvertUtil.converStat(data);
	}
	public StatOut getCurrentDayJobSiteData(String jobId,String siteId){
		String dateToday_val = DateUtil.formatToday("yyyyMMdd");
		return getCurrentDayJobSiteData(jobId,siteId,dateToday_val);
	}
	
	/**
	 * Uses today's date whatever the method name says; a null jobId puts a wildcard in place of
	 * the job so keys of every job match. Each matched key is read with its own getRedisKey call,
	 * and the map is keyed by the site id taken from the key, so two keys with the same site id
	 * leave only the last one read. No match gives an empty map.
	 */
	public Map<String,StatOut> getAllSiteDataOfJobByDate(final String jobId){
		final Map<String, StatOut> siteMap = new HashMap<String, StatOut>();
		RedisClientOperator op = new RedisClientOperator() {
			@Override
			public String execute() {
				String date = DateUtil.formatToday("yyyyMMdd");
				String keys = null;
				if (jobId != null) {
					keys  = RedisKey.getMapKeyByJobSite(jobId, "*", date);
				} else {
					keys = RedisKey.getMapKeyByJobSite("*", "*", date);
				}
				Set<String> keySet = jedis.keys(keys);
				if(keySet!=null && keySet.size()>0){
					for(String key:keySet) {
						String data = CrawlerClientManager.this.getRedisKey(key);
						StatOut out = ConvertUtil.converStat(data);
						siteMap.put(CrawlerClientManager.this.getSiteidByKey(key), out);
					}
				}

				// The return value is ignored; results leave through the captured siteMap.
				return "";

			} 
		};  
		op.run();  
		return siteMap;
	}
	
	
	/**
	 * Returns whatever run yields, here the value of GET, which is null when the key does not
	 * exist.
	 */
	public String getRedisKey(final String key){
		RedisClientOperator op = new RedisClientOperator() {
			@Override
			public String execute() {
				return jedis.get(key);
			} 
		}; 
		
		return op.run();  
	}

	
	
	 
	/**
	 * Sends the record through Kafka instead of the Redis and database path of publishCrawlerData.
	 */
	public void kafkaPubData(CrawlerStatVo crawlerdata)
	{
		KafkaProducerHepler.getInstance().publishCrawlerData(crawlerdata);
	}
	 
	/**
	 * Takes the second colon-separated part and returns the fourth underscore-separated piece of
	 * it; key "a:b_c_d_e" gives "e". Fewer parts throw ArrayIndexOutOfBoundsException.
	 */
	private String getSiteidByKey(String key){
		String[] kl = key.split(":");
		return kl[1].split("_")[3];
	}

	/**
	 * Same settings as the cluster client manager: poosize total, 20 idle, 20000 ms wait, check on
	 * borrow.
	 */
	private static void initPool(int poosize)
	{
		poolconfig = new JedisPoolConfig();
		poolconfig.setMaxIdle(20);
		poolconfig.setMaxWaitMillis(20000);
		poolconfig.setTestOnBorrow(true);
		// pool size
		poolconfig.setMaxTotal(poosize);

	}

	/**
	 * Hands back the shared static cluster; it does not create one.
	 */
	private JedisCluster getNewClusterInstance()
	{
		return jedisCluster;
	}

	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout)
	{
		this.connectionTimeout = connectionTimeout;
	}

	public int getSoTimeout()
	{
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout)
	{
		this.soTimeout = soTimeout;
	}

	public int getMaxRedirections()
	{
		return maxRedirections;
	}

	public Set<HostAndPort> getJedisClusterNodes()
	{
		return jedisClusterNodes;
	}

	public void setJedisClusterNodes(Set<HostAndPort> jedisClusterNodes)
	{
		this.jedisClusterNodes = jedisClusterNodes;
	}

	/**
	 * Null until the four-argument getInstance has succeeded.
	 */
	public static JedisCluster getJedisCluster()
	{
		return jedisCluster;
	}

	public static void setJedisCluster(JedisCluster jedisCluster)
	{
		CrawlerClientManager.jedisCluster = jedisCluster;
	}

	public static JedisPoolConfig getPoolconfig()
	{
		return poolconfig;
	}

	public static void setPoolconfig(JedisPoolConfig poolconfig)
	{
		CrawlerClientManager.poolconfig = poolconfig;
	}

 

	/**
	 * Reads one site's data for a fixed date through the no-argument getInstance, which works
	 * because the read path goes through RedisClientOperator rather than the static cluster.
	 */
	public static void main(String[] args)
	{
		
	System.out.println(getInstance().getCurrentDaySiteData("338","20170919"));
	
	}

}
