/*
 * Exercises RedisClientOperator against a live Redis node in four cases: a run with no lock, a
 * lock that is set during execute and removed after, a lock held elsewhere that times out, and a
 * lock whose stored expiry passes while waiting. A lock key is the name from getRedisLockKey with
 * _lock appended. Its value is the millisecond time at which it expires.
 */
package com.galrotra.fbistats.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Runs against the Redis node that fbistats.redis.host names, on port 6378.
 */
public class RedisClientOperatorTest {

	/**
	 * A separate connection that seeds and inspects lock keys outside the operator under test.
	 */
	private final Jedis direct = new Jedis("127.0.0.1", 6378);

	@Test
	public void withoutLockRunsOnAFactoryConnectionAndClosesIt() {
		final Jedis[] used = new Jedis[1];
		RedisClientOperator op = new RedisClientOperator() {
			@Override
			public String execute() {
				used[0] = jedis;
				return jedis.echo("ran");
			}
		};
		assertEquals("ran", op.run());
		// run clears the jedis field after execute.
		assertNull(op.jedis);
		// The captured connection throws on a second close, which shows run already gave it back.
		try {
			used[0].close();
			fail("the connection was not given back to the pool");
		} catch (JedisException alreadyReturned) {
		}
	}

	@Test
	public void lockIsTakenForExecuteAndDeletedAfter() {
		// Removes any key left by an earlier run so the operator can take the lock at once.
		direct.del("rco:task_lock");
		RedisClientOperator op = new RedisClientOperator() {
			@Override
			protected String getRedisLockKey() {
				return "rco:task";
			}

			@Override
			public Boolean execute() {
				return direct.exists("rco:task_lock");
			}
		};
		assertEquals(Boolean.TRUE, op.run());
		assertFalse(direct.exists("rco:task_lock"));
	}

	@Test
	public void lockHeldElsewhereTimesOut() {
		// The stored expiry is a minute ahead, far beyond the 300 ms timeout, so the lock stays
		// unavailable for the whole wait.
		direct.set("rco:busy_lock", String.valueOf(System.currentTimeMillis() + 60000));
		final AtomicBoolean timedOut = new AtomicBoolean();
		final AtomicBoolean executed = new AtomicBoolean();
		RedisClientOperator op = new RedisClientOperator() {
			@Override
			protected String getRedisLockKey() {
				return "rco:busy";
			}

			@Override
			public Long getLockTimeOut() {
				return 300L;
			}

			@Override
			public void lockTimeoutProcess() {
				timedOut.set(true);
			}

			@Override
			public Boolean execute() {
				executed.set(true);
				return true;
			}
		};
		// On timeout run returns null and calls lockTimeoutProcess instead of execute. It also
		// leaves the other holder's key in place.
		assertNull(op.run());
		assertTrue(timedOut.get());
		assertFalse(executed.get());
		assertTrue(direct.exists("rco:busy_lock"));
		direct.del("rco:busy_lock");
	}

	@Test
	public void lockThatExpiresWhileWaitingIsTakenWithAFreshExpiry() {
		// This expiry passes after 300 ms, well inside the 2000 ms wait, so lock can claim the
		// key.
		direct.set("rco:late_lock", String.valueOf(System.currentTimeMillis() + 300));
		RedisClientOperator op = new RedisClientOperator(direct);
		assertTrue(op.lock("rco:late_lock", 2000L, 3000));
		long left = Long.parseLong(direct.get("rco:late_lock")) - System.currentTimeMillis();
		direct.del("rco:late_lock");
		// More than 2500 ms left means the new value follows the 3000 ms argument, not the old
		// stored expiry.
		assertTrue("expires in " + left + " ms", left > 2500);
	}
}
