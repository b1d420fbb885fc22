/*
 * Wraps a JedisPool so that callers run Redis commands through a RedisCallback. The wrapper
 * borrows the connection, handles errors and returns the connection.
 */
package com.galrotra.fbistats.core.redis;

import org.apache.log4j.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisTemplate {

	private JedisPool jedisPool;

	protected Logger logger = Logger.getLogger(getClass());

	public JedisTemplate(JedisPool jedisPool) {
		this.jedisPool = jedisPool;

	}

	public Object execute(RedisCallback callback) {

		Jedis jedis = null;

		// Empty here, so it has no effect unless a subclass overrides it.
		dumpPoolInfo(jedisPool);

		try {
			jedis = jedisPool.getResource();

			return callback.doExecute(jedis);

		} catch (Throwable e) {
			logger.error("RedisTemplate execute occured error: is connected:"
					+ (jedis != null && jedis.isConnected()), e);
			e.printStackTrace();
			return null;
		} finally {
			if (jedisPool != null && jedis != null) {
				// Closing a pooled connection returns it to the pool. That is why it happens in
				// finally, even on error.
				jedis.close();
			}
		}
	}

	/**
	 * Lends a connection for use outside a callback; the caller closes it to give it back.
	 */
	public Jedis getResource() {
		return jedisPool.getResource();
	}

	public void dumpPoolInfo(JedisPool jedisPool) {

	}
}
