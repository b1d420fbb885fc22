/*
 * Gets a JedisPool from JedisPoolFactory for the given host and port and wraps it in a
 * JedisTemplate. Callers then reach Redis through getRedisTemplate.
 */
package com.galrotra.fbistats.core.redis;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class RedisSupport {

	private JedisTemplate redisTemplate;

	public RedisSupport(String host, int port) {
		// A null config is passed on to the factory.
		this(host, port, null);
	}

	public RedisSupport(String host, int port, JedisPoolConfig jedisPoolConfig) {

		if (redisTemplate == null) {
			JedisPool jedisPool = JedisPoolFactory.getJedisPool(host, port,
					jedisPoolConfig);
			redisTemplate = createRedisTemplate(jedisPool);
		}

	}

	/**
	 * Subclasses can override this to supply their own JedisTemplate.
	 */
	protected JedisTemplate createRedisTemplate(JedisPool jedisPool) {
		return new JedisTemplate(jedisPool);
	}

	public final JedisTemplate getRedisTemplate() {
		return redisTemplate;
	}

}
