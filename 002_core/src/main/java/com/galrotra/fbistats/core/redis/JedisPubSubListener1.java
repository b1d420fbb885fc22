/*
 * Prints each Redis pub/sub event to standard output, with the channel or pattern first and the
 * event name after it. Jedis calls these methods on the thread that is blocked in subscribe or
 * psubscribe. Because there is no separator, channel "news" with message "hi" prints
 * "newsonMessage=hi".
 */
package com.galrotra.fbistats.core.redis;

import redis.clients.jedis.JedisPubSub;

public class JedisPubSubListener1 extends JedisPubSub {

	@Override
	public void onMessage(String channel, String message) {
		System.out.println(channel + "onMessage=" + message);
	}

	@Override
	public void onSubscribe(String channel, int subscribedChannels) {
		System.out.println(channel + "onSubscribe=" + subscribedChannels);
	}

	@Override
	public void onUnsubscribe(String channel, int subscribedChannels) {
		System.out.println(channel + "onUnsubscribe=" + subscribedChannels);
	}

	/**
	 * The pattern callbacks put dots after the pattern, so pattern "a*" prints
	 * "a*.....onPSubscribe=1".
	 */
	@Override
	public void onPSubscribe(String pattern, int subscribedChannels) {
		System.out.println(pattern + ".....onPSubscribe=" + subscribedChannels);

	}

	@Override
	public void onPUnsubscribe(String pattern, int subscribedChannels) {
		System.out.println(pattern + "onPUnsubscribe=" + subscribedChannels);

	}

	@Override
	public void onPMessage(String pattern, String channel, String message) {
		System.out.println(pattern + ".....onPMessage=" + channel + "="
				+ message);

	}

}
