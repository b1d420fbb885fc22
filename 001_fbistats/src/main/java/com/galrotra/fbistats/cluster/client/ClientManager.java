/*
 * Holds one process-wide Redis cluster client, built on first use under double-checked locking.
 * getInstance fills the static pool config from poolMaxsize, builds a JedisCluster from the given
 * nodes, timeouts and the static maxRedirections, and only then publishes the instance. The
 * cluster and pool config are static, so every caller shares them, and the static setters can swap
 * them out. getInstance with arguments must succeed before getJedisCluster is used, or it returns
 * null.
 */
package com.galrotra.fbistats.cluster.client;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPoolConfig;

public class ClientManager
{

	private int connectionTimeout = 2000;

	// default is set to 3 seconds.
	private int soTimeout = 3000;

	/**
	 * Read only when the cluster is built, so changing it through setMaxRedirections has no effect
	 * on a cluster that already exists.
	 */
	private static int maxRedirections = 5;

	private Set<HostAndPort> jedisClusterNodes;

	/**
	 * volatile lets the unlocked check see a fully constructed instance once another thread has
	 * published it.
	 */
	private static volatile ClientManager instance = null;
	static JedisCluster jedisCluster = null;
	static JedisPoolConfig poolconfig = null;

	ScheduledExecutorService pool = Executors.newScheduledThreadPool(15);

	private ClientManager(Set<HostAndPort> jedisClusterNodes, int connectionTimeout, int soTimeout)
	{
		this.jedisClusterNodes = jedisClusterNodes;
		this.connectionTimeout = connectionTimeout;
		this.soTimeout = soTimeout;
	}

	public static ClientManager getInstance(Set<HostAndPort> jedisClusterNode, int connectionTimeout, int soTimeout,
			int poolMaxsize)
	{

		// Fast path without a lock; the second check inside the lock stops two racing threads from
		// each building a cluster.
		if (instance == null)
		{
			synchronized (ClientManager.class)
			{
				if (instance == null)
				{

					// Must run before the JedisCluster constructor, which reads the static
					// poolconfig this sets.
					initPool(poolMaxsize);

					// Can cache JedisCluster
					jedisCluster = new JedisCluster(jedisClusterNode, connectionTimeout, soTimeout, maxRedirections,
							poolconfig);

					// Published last, so a failed build leaves no instance and the next call retries.
					instance = new ClientManager(jedisClusterNode, connectionTimeout, soTimeout);
				}
			}
		}
		// Only the first successful call's nodes, timeouts and pool size take effect; later
		// arguments are ignored.
		return instance;
	}

	/**
	 * Allows at most poosize connections in total, keeps up to 20 idle, makes a borrower wait up
	 * to 20000 ms, and checks each connection when it is borrowed; poolMaxsize 50 gives 50 total
	 * with 20 idle.
	 */
	private static void initPool(int poosize)
	{
		poolconfig = new JedisPoolConfig();
		poolconfig.setMaxIdle(20);
		poolconfig.setMaxWaitMillis(20000);
		poolconfig.setTestOnBorrow(true);
		// pool size
		poolconfig.setMaxTotal(poosize);

	}

	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout)
	{
		this.connectionTimeout = connectionTimeout;
	}

	public int getSoTimeout()
	{
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout)
	{
		this.soTimeout = soTimeout;
	}

	public static int getMaxRedirections()
	{
		return maxRedirections;
	}

	public static void setMaxRedirections(int maxRedirections)
	{
		ClientManager.maxRedirections = maxRedirections;
	}

	public Set<HostAndPort> getJedisClusterNodes()
	{
		return jedisClusterNodes;
	}

	public void setJedisClusterNodes(Set<HostAndPort> jedisClusterNodes)
	{
		this.jedisClusterNodes = jedisClusterNodes;
	}

	public static JedisCluster getJedisCluster()
	{
		return jedisCluster;
	}

	public static void setJedisCluster(JedisCluster jedisCluster)
	{
		ClientManager.jedisCluster = jedisCluster;
	}

	public static JedisPoolConfig getPoolconfig()
	{
		return poolconfig;
	}

	public static void setPoolconfig(JedisPoolConfig poolconfig)
	{
		ClientManager.poolconfig = poolconfig;
	}

}
