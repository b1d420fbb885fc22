/*
 * Tests the JedisClientSingle wrapper command by command against the node on 6378: strings,
 * hashes, lists, sets, sorted sets, expiry, pub/sub, Hessian-stored objects, transactions and
 * pipelines, and a server that cannot be reached. Every key starts with "jcs:", and clean()
 * deletes them after each test, so each test starts without them.
 */
package com.galrotra.fbistats.core.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;
import redis.clients.jedis.Transaction;

/**
 * Runs against the Redis node on 127.0.0.1:6378 that services.sh starts.
 */
public class JedisClientSingleTest {

	/**
	 * JUnit builds a new test object for each test method, so each test gets its own client.
	 */
	private final JedisClientSingle client = new JedisClientSingle("127.0.0.1", 6378);

	@After
	public void clean() {
		for (String key : client.keys("jcs:*")) {
			client.del(key);
		}
	}

	@Test
	public void stringsAndCounters() {
		assertEquals("OK", client.set("jcs:s", "ab"));
		// append returns the new length, 2 + 2 = 4; getSet then returns the old value "abcd".
		assertEquals(Long.valueOf(4), client.append("jcs:s", "cd"));
		assertEquals("abcd", client.getSet("jcs:s", "x"));
		// setnx gives 0 because the key exists; mget puts null in place of the missing key.
		assertEquals(Long.valueOf(0), client.setnx("jcs:s", "y"));
		assertEquals(Arrays.asList("x", null), client.mget("jcs:s", "jcs:none"));
		// A missing counter starts at 0: incr gives 1, then +10 = 11, -3 = 8, -1 = 7.
		assertEquals(Long.valueOf(1), client.incr("jcs:n"));
		assertEquals(Long.valueOf(11), client.incrBy("jcs:n", 10));
		assertEquals(Long.valueOf(8), client.decrBy("jcs:n", 3));
		assertEquals(Long.valueOf(7), client.decr("jcs:n"));
		assertEquals("7", client.get("jcs:n"));
	}

	@Test
	public void hashes() {
		assertEquals(Long.valueOf(1), client.hset("jcs:h", "a", "1"));
		Map<String, String> more = new HashMap<String, String>();
		more.put("b", "2");
		assertEquals("OK", client.hmset("jcs:h", more));
		// 1 + 4 = 5.
		assertEquals(Long.valueOf(5), client.hincrBy("jcs:h", "a", 4));
		assertEquals(Arrays.asList("5", "2"), client.hmget("jcs:h", "a", "b"));
		assertEquals(Long.valueOf(1), client.hdel("jcs:h", "b"));
		assertEquals(Collections.singletonMap("a", "5"), client.hgetAll("jcs:h"));
		assertFalse(client.hexists("jcs:h", "b"));
	}

	@Test
	public void listsWithBlockingPop() {
		client.rpush("jcs:l", "b");
		// lpush puts "a" at the head in front of "b", and rpush then puts "c" at the tail.
		client.lpush("jcs:l", "a");
		client.rpush("jcs:l", "c");
		assertEquals(Arrays.asList("a", "b", "c"), client.lrange("jcs:l", 0, -1));
		assertEquals("a", client.lpop("jcs:l"));
		assertEquals("c", client.rpop("jcs:l"));
		// blpop returns the key followed by the popped value.
		assertEquals(Arrays.asList("jcs:l", "b"), client.blpop(1, "jcs:l"));
		assertEquals(Long.valueOf(0), client.llen("jcs:l"));
		// After the 1 s timeout on an empty list the wrapper gives an empty list, not null.
		assertTrue(client.blpop(1, "jcs:l").isEmpty());
	}

	@Test
	public void sets() {
		client.sadd("jcs:a", "1");
		client.sadd("jcs:a", "2");
		client.sadd("jcs:b", "2");
		assertEquals(Collections.singleton("2"), client.sinter("jcs:a", "jcs:b"));
		assertEquals(new HashSet<String>(Arrays.asList("1", "2")), client.sunion("jcs:a", "jcs:b"));
		assertTrue(client.sismember("jcs:a", "1"));
		assertEquals(Long.valueOf(1), client.srem("jcs:a", "1"));
		assertEquals(Long.valueOf(1), client.scard("jcs:a"));
	}

	@Test
	public void sortedSets() {
		client.zadd("jcs:z", 3, "c");
		client.zadd("jcs:z", 1, "a");
		client.zadd("jcs:z", 2, "b");
		// "a" goes from 1 to 5 and so sorts last: b (2), c (3), a (5).
		assertEquals(Double.valueOf(5), client.zincrby("jcs:z", 4, "a"));
		assertEquals(new LinkedHashSet<String>(Arrays.asList("b", "c", "a")), client.zrange("jcs:z", 0, -1));
		// Scores from 10 down to 3 inclusive, highest first: a (5), c (3).
		assertEquals(new LinkedHashSet<String>(Arrays.asList("a", "c")), client.zrevrangeByScore("jcs:z", 10, 3));
		// Ranks are 0-based, so the last of three is 2.
		assertEquals(Long.valueOf(2), client.zrank("jcs:z", "a"));
		assertEquals(Long.valueOf(1), client.zrem("jcs:z", "b"));
		assertEquals(Long.valueOf(2), client.zcard("jcs:z"));
	}

	@Test
	public void keysAndExpiry() {
		client.set("jcs:k1", "v");
		client.setex("jcs:k2", 100, "v");
		assertEquals(new HashSet<String>(Arrays.asList("jcs:k1", "jcs:k2")), client.keys("jcs:k*"));
		// -1 means the key has no expiry.
		assertEquals(Long.valueOf(-1), client.ttl("jcs:k1"));
		assertEquals(Long.valueOf(1), client.expire("jcs:k1", 50));
		assertTrue(client.ttl("jcs:k1") > 40);
		assertEquals("OK", client.rename("jcs:k2", "jcs:k3"));
		assertEquals("string", client.type("jcs:k3"));
		assertEquals(Long.valueOf(2), client.del("jcs:k1", "jcs:k3"));
		assertFalse(client.exists("jcs:k1"));
	}

	@Test
	public void publishReachesASubscribedListener() throws Exception {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		final CountDownLatch subscribed = new CountDownLatch(1);
		final JedisPubSubListener1 listener = new JedisPubSubListener1() {
			@Override
			public void onSubscribe(String channel, int subscribedChannels) {
				super.onSubscribe(channel, subscribedChannels);
				subscribed.countDown();
			}

			@Override
			public void onMessage(String channel, String message) {
				super.onMessage(channel, message);
				received.add(channel + "=" + message);
			}
		};
		// subscribe blocks until unsubscribed, so it runs on its own thread.
		Thread subscriber = new Thread() {
			@Override
			public void run() {
				client.subscribe(listener, "jcs:channel");
			}
		};
		subscriber.start();
		assertTrue(subscribed.await(10, TimeUnit.SECONDS));
		// publish returns the number of subscribers that received it, here 1.
		assertEquals(Long.valueOf(1), client.publish("jcs:channel", "hello"));
		assertEquals("jcs:channel=hello", received.poll(10, TimeUnit.SECONDS));
		// Ends the subscribe call, so the thread exits within the join's 10 s.
		listener.unsubscribe();
		subscriber.join(10000);
		assertFalse(subscriber.isAlive());
	}

	@Test
	public void objectsRoundTripThroughHessian() {
		HashMap<String, Object> value = new HashMap<String, Object>();
		value.put("count", 3);
		assertEquals("OK", client.setObj("jcs:o1", value));
		assertEquals(value, client.getObject("jcs:o1"));
		// setObjex stores with a 100 s expiry, checked by the ttl below.
		assertEquals("OK", client.setObjex("jcs:o2", "text", 100));
		assertEquals("text", client.getObject("jcs:o2"));
		assertTrue(client.ttl("jcs:o2") > 90);
		assertNull(client.getObject("jcs:none"));
	}

	@Test
	public void transactionAndPipelineKeepTheirOwnConnection() throws Exception {
		Transaction transaction = client.multi();
		transaction.set("jcs:t", "queued");
		// The transaction holds its own connection, so the queued set is not seen until exec.
		assertNull(client.get("jcs:t"));
		assertEquals(Collections.singletonList("OK"), transaction.exec());
		// Closing the transaction gives its connection back.
		transaction.close();
		assertEquals("queued", client.get("jcs:t"));

		client.set("jcs:p", "piped");
		Pipeline pipeline = client.pipelined();
		Response<String> piped = pipeline.get("jcs:p");
		// While the pipeline is open, the client's own commands still work on another connection.
		assertEquals("queued", client.get("jcs:t"));
		// Closing the pipeline flushes it, and only then does the response hold the value.
		pipeline.close();
		assertEquals("piped", piped.get());
	}

	@Test
	public void callWithoutServerReturnsNull() {
		// With nothing on port 1, the wrapper returns null instead of throwing.
		assertNull(new JedisClientSingle("127.0.0.1", 1).get("jcs:s"));
	}
}
