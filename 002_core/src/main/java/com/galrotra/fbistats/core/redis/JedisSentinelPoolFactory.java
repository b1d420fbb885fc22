/*
 * Caches one JedisPool per host and port in a static map, so callers that name the same server
 * share a pool. Both getJedisPool overloads end in the three-argument method. Only that method can
 * fall back to the default config, when it is passed null.
 */
package com.galrotra.fbistats.core.redis;

import java.util.HashMap;
import java.util.Map;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class JedisSentinelPoolFactory {

	/**
	 * Holds pools keyed by "ip:port". Entries are never removed.
	 */
	private static Map<String, JedisPool> pools = new HashMap<String, JedisPool>();
	
	/**
	 * 超时时间设置为30秒
	 */
	private final static int DEFAULT_TIME_OUT = 30000;
		
	/**
	 * 获取Redis的连接池，如果连接池存在就返回存在的，否则根据指定参数新建
	 * @param ip
	 * @param port
	 * @param jedisPoolConfig
	 * @return
	 */
	static JedisPool getJedisPool(String ip, int port,
			JedisPoolConfig jedisPoolConfig) {
		
		// Host "redis1" and port 6379 give the key "redis1:6379".
		String k = ip + ":" + port;
		JedisPool existsPool = pools.get(k);

		// On a cache hit the given config is ignored, so the first caller's settings are the ones
		// that stay.
		if (existsPool == null) {
			// The timeout is 30000 ms.
			existsPool = new JedisPool(jedisPoolConfig != null ? jedisPoolConfig
					: getDefaultJedisPoolConfig(), ip, port,DEFAULT_TIME_OUT);
			pools.put(k, existsPool);
		}
		return existsPool;
	}

	/**
	 * 获取默认的Redis的JedisPoolConfig配置
	 * @return
	 */
	static JedisPoolConfig getDefaultJedisPoolConfig() {

		JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
		jedisPoolConfig.setMaxTotal(100000);
		jedisPoolConfig.setMaxIdle(20); 

		return jedisPoolConfig;
	}

	
	/***
	 * 获取一个连接池
	 * @param ip
	 * @param port
	 * @return
	 */
	static JedisPool getJedisPool(String ip, int port) {
		
		// Builds a smaller config than the default, with 10000 total and 20 idle. That config only
		// applies if no pool exists yet for this key.
		JedisPoolConfig  jedisPoolConfig = new JedisPoolConfig();;
				jedisPoolConfig.setMaxTotal(10000);
				jedisPoolConfig.setMaxIdle(20);
				
		return getJedisPool(ip, port, jedisPoolConfig);
	}
}
