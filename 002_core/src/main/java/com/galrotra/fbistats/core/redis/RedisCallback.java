package com.galrotra.fbistats.core.redis;

import redis.clients.jedis.Jedis;

/**
 * Implementations must not close the Jedis they receive; execute closes it.
 */
public interface RedisCallback {
	
	/**
	 * 纯粹的 Redis 操作，由客户端在外部进行close等资源回收操作
	 * @param jedis
	 * @return
	 * @throws Exception 
	 */
	Object doExecute(Jedis jedis) throws Exception;
}
