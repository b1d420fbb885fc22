package com.galrotra.fbistats.core.utils;

import com.galrotra.fbistats.core.redis.RedisPool;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Jedis;

public class JedisClientFactory {
	private String host;
	private int port;
	private static volatile JedisClientFactory instance = null;
	private RedisPool redisPool;
	
	private JedisClientFactory(String host,int port){
		this.host = host;
		this.port = port;
	}
	
	private JedisClientFactory(){
		host = System.getProperty("fbistats.redis.host", "10.0.0.12");
		port = 6378;
		// Only the host is checked; the port is never validated.
		if(!StringUtils.isBlank(host) && !StringUtils.isBlank(host)){
			redisPool = new RedisPool(host, port, 10);
		}else{
			throw new RuntimeException("should get instance with the ip ,port."+
					"check the file and the server");
		}
		
	}
	
	/**
	 * Double-checked locking on a volatile field, so no thread sees a partly built instance.
	 */
	public static JedisClientFactory getInstance() {
		 if (instance == null) {
			 synchronized (JedisClientFactory.class) {
				 if (instance == null) {
					 instance = new JedisClientFactory();
				 }
			 }
		 }
		 return instance;
	}
	
	public Jedis getJedis(){
		return redisPool.getResource();
	}

}
