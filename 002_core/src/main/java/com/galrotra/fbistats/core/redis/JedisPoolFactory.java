/*
 * Caches one JedisPool per host:port string in a static map and creates it on first request, using
 * the given config or a default one. Later calls for the same address return the cached pool and
 * ignore any config passed. The two-argument overload builds a config that tests connections on
 * borrow, on return and while idle.
 */
package com.galrotra.fbistats.core.redis;

import java.util.HashMap;
import java.util.Map;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class JedisPoolFactory {

	/**
	 * Read and written only inside the synchronized getJedisPool.
	 */
	private static Map<String, JedisPool> pools = new HashMap<String, JedisPool>();

	/**
	 * 根据ip+端口获取Jedis连接池对象
	 */
	static synchronized JedisPool getJedisPool(String host, int port, JedisPoolConfig jedisPoolConfig) {
		// Host "h" and port 6379 give the key h:6379.
		String key = host + ":" + port;
		JedisPool jedisPool = pools.get(key);
		if (jedisPool == null) {
			if (jedisPoolConfig == null) {
				jedisPoolConfig = getDefaultJedisPoolConfig();
			}
			// The fourth argument is the Jedis timeout in milliseconds, 30 seconds here.
			jedisPool = new JedisPool(jedisPoolConfig, host, port, 30000);
			pools.put(key, jedisPool);
		}
		return jedisPool;
	}

	/**
	 * 获取默认的jedis连接池配置
	 */
	static JedisPoolConfig getDefaultJedisPoolConfig() {
		JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();

		// 连接池中最大可用连接
		jedisPoolConfig.setMaxTotal(100000);
		// 连接池中的最大空闲连接
		jedisPoolConfig.setMaxIdle(20);

		return jedisPoolConfig;
	}

	/**
	 * 根据ip+端口获取Jedis连接池对象
	 */
	static JedisPool getJedisPool(String host, int port) {
		JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
		jedisPoolConfig.setMaxTotal(100); // 连接池中最大可用连接
		jedisPoolConfig.setMaxIdle(10); // 连接池中的最大空闲连接

		jedisPoolConfig.setTestOnBorrow(true);

		jedisPoolConfig.setTestOnReturn(true);
		// Idle时进行连接扫描
		jedisPoolConfig.setTestWhileIdle(true);

		return getJedisPool(host, port, jedisPoolConfig);
	}

}
