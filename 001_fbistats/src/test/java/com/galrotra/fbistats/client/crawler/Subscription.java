/*
 * Test helper that subscribes on its own thread, since Jedis subscribe blocks until unsubscribe is
 * called. The constructor returns only once every channel is confirmed, so a caller can publish at
 * once without losing the message.
 */
package com.galrotra.fbistats.client.crawler;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * Test helper: subscribes to Redis channels on its own thread and queues "channel=message".
 */
public class Subscription extends JedisPubSub {

	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private final CountDownLatch subscribed;

	public Subscription(final int port, final String... channels) throws InterruptedException {
		// onSubscribe runs once per channel, so the latch reaches zero when all of them are
		// confirmed.
		subscribed = new CountDownLatch(channels.length);
		new Thread() {
			@Override
			public void run() {
				new Jedis("127.0.0.1", port).subscribe(Subscription.this, channels);
			}
		}.start();
		assertTrue(subscribed.await(10, TimeUnit.SECONDS));
	}

	@Override
	public void onSubscribe(String channel, int subscribedChannels) {
		subscribed.countDown();
	}

	@Override
	public void onMessage(String channel, String message) {
		received.add(channel + "=" + message);
	}

	public String next() throws InterruptedException {
		// Gives null if nothing arrives within 10 s.
		return received.poll(10, TimeUnit.SECONDS);
	}
}
