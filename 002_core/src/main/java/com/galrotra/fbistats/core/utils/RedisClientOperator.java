/*
 * Runs execute once per call to run, optionally guarded by a Redis lock. It uses either the
 * connection given to it or one borrowed from JedisClientFactory. Subclasses override execute and
 * may override getRedisLockKey, getLockTimeOut, getLockExpire and lockTimeoutProcess. By default
 * the key is blank, so no lock is taken.
 */
package com.galrotra.fbistats.core.utils;

import java.util.Random;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Jedis;

public class RedisClientOperator {
	
	protected Jedis jedis = null;
	
	public <RETURN> RETURN execute() {
		return null;
	}
	
	public RedisClientOperator() {
	}
	
	public RedisClientOperator(Jedis jedis) {
		this.jedis = jedis;
	}
	
	/**
	 * Set only when run borrowed the connection itself. Only a borrowed connection is closed
	 * afterwards.
	 */
	protected boolean shouldCloseJedis = false;
	
	public Jedis getDefaultJedis() {
		return JedisClientFactory.getInstance().getJedis();
	}
	
	private Jedis initJedis() {
		if (jedis == null) {
			shouldCloseJedis = true;
			return getDefaultJedis();
		} else {
			return jedis;
		}
	}

	/**
	 * @return 获取只会由场景决定，预留一个方法
	 */
	protected String getRedisLockKey() {
		return "";
	}
	
	/**
	 * 锁的超时设置，单位msec
	 * @return
	 */
	public Long getLockTimeOut() {
		return 10000l;
	}
	
	/**
	 * 超时后处理的方法
	 */
	public void lockTimeoutProcess() {
		
	}
	
	
	/**
	 * 放入redis做排重超时后保留的时间 默认3s
	 * @return
	 */
	public Integer getLockExpire() {
		return 3;
	}
	
	public <RETURN> RETURN run() {
		String lockKey = "";
		boolean shouldRun = false;
		// 1. 初始化jedis
		try {
			jedis = initJedis();
			
			// 2. 加锁
			if (StringUtils.isNotBlank(getRedisLockKey())) {
				lockKey = getRedisLockKey() + "_lock";
				// With the defaults, lock waits up to 10000 ms and the lock value expires 3 × 1000
				// = 3000 ms later.
				shouldRun = lock(lockKey, getLockTimeOut(), getLockExpire() * 1000);
				if (!shouldRun) {
					// The key is cleared so that finally does not delete a lock held by someone
					// else.
					lockKey = "";
					lockTimeoutProcess();
				}
			} else {
				shouldRun = true;
			}
			
			// 排重不该执行的场景，直接返回
			if (!shouldRun) {
				return null;
			}
			
			return execute();
		} finally {
			// Only a lock this call acquired is deleted.
			if (shouldRun && StringUtils.isNotBlank(lockKey)) {
				jedis.del(lockKey);
			}
			
			if (jedis != null && shouldCloseJedis) {
				jedis.close();
				// Clearing the field makes the next run borrow a fresh connection.
				jedis = null;
			}
		}
	}
	
	/**
	 * Negative and non-digit strings fail isNumeric. Digit strings too long for a long fail in
	 * parseLong. Both cases give the default.
	 */
	private Long convert2Long(String v, Long defalutValue) {
		//先判断是不是数字，避免执行的异常，丢给上层
		if (StringUtils.isNotBlank(v) && StringUtils.isNumeric(v)) {
			try {
				return Long.parseLong(v);
			} catch (Exception e) {
				return defalutValue;
			}
		} else {
			return defalutValue;
		}
	}
	
	private void sleep(int millSeconds) {
		try {
			if (millSeconds < 1) {
				return;
			}
			Thread.sleep(millSeconds);
		} catch (InterruptedException e) {
			// Restores the interrupt flag. The lock loop then goes on without a full sleep.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * 分布式锁，只处理获取锁操作，锁的释放交给上层处理
	 * @param lockKey
	 * @param timeoutMsecs 
	 * @param expireMillSecs 
	 * @return
	 */
	public synchronized boolean lock(String lockKey, Long timeoutMsecs, int expireMillSecs) {
		
		int DEFAULT_ACQUIRY_RESOLUTION_MILLIS = 100;
		
		int randomInt = DEFAULT_ACQUIRY_RESOLUTION_MILLIS / 2;
		
		Long timeout = timeoutMsecs;
		
		// Each attempt stores the moment the lock expires. With now = 1000 and an expiry of 3000,
		// the stored value is "4001".
		while (timeout >= 0) {
			Long now = System.currentTimeMillis();
			
			//锁超时时间
			long expires = now + expireMillSecs + 1;
			String expiresStr = String.valueOf(expires);
	        if(jedis.setnx(lockKey, expiresStr) > 0){
	        	return true;
	        } else {
				String currentValueStr = jedis.get(lockKey);
				// The lock is taken over when the stored expiry has passed, or when the value is
				// missing or cannot be parsed (read as 0).
				if (convert2Long(currentValueStr, 0l) <= now) {
					/*getset操作是原子的*/
					String oldValueStr = jedis.getSet(lockKey, expiresStr);
					// The takeover succeeds only if the old value from getSet equals the value
					// just read. That means no other client took the lock in between.
					if (oldValueStr != null && oldValueStr.equals(currentValueStr)) {
						return true;
					}
				}
			}
	        //睡眠
			int sleepTimes = (new Random().nextInt(randomInt) + (DEFAULT_ACQUIRY_RESOLUTION_MILLIS - randomInt));
			timeout -= sleepTimes;
			sleep(sleepTimes);
		}
		return false;
	}
	
	public static void main(String[] args) {
		
		// The anonymous subclass has no lock key, so run calls execute at once, using a connection
		// borrowed from the factory.
		new RedisClientOperator() {
			public Boolean execute() {
				return true;
			}
		}.run();
	}
}
