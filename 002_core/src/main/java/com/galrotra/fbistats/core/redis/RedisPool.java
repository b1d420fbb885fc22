package com.galrotra.fbistats.core.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Connections to one Redis node, taken from the pool that JedisPoolFactory keeps for the address.
 */
public class RedisPool {

	private JedisPool jedisPool;

	/**
	 * maxTotal caps the connections lent at once; an address that already has a pool keeps the
	 * config it was first built with.
	 */
	public RedisPool(String host, int port, int maxTotal) {
		// Pool settings come from the factory default; only the connection cap is set here.
		JedisPoolConfig jedisPoolConfig = JedisPoolFactory.getDefaultJedisPoolConfig();
		jedisPoolConfig.setMaxTotal(maxTotal);
		jedisPool = JedisPoolFactory.getJedisPool(host, port, jedisPoolConfig);
	}

	/**
	 * The caller closes the Jedis to give it back to the pool.
	 */
	public Jedis getResource() {
		// Each call takes one connection; connections held without being closed count against
		// maxTotal.
		return jedisPool.getResource();
	}
}
