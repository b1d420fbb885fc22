/*
 * Implements the JedisClient operations against one Redis endpoint, given by host and port, by
 * running each call through the template that RedisSupport provides. Nearly every method wraps a
 * single Jedis command in an anonymous RedisCallback. It passes that callback to
 * getRedisTemplate().execute and casts the Object that comes back to the command's Java type.
 * String-keyed and byte[]-keyed overloads mirror each other, and the byte[] forms send raw bytes.
 * multi and pipelined instead take a Jedis from getResource and tie its closing to the object they
 * return, so the caller holds that connection until close. getObject, setObj and setObjex add an
 * object layer: keys are encoded with SafeEncoder and values go through HessianRedisSerializer.
 */
package com.galrotra.fbistats.core.redis;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.BinaryClient;
import redis.clients.jedis.BinaryJedisPubSub;
import redis.clients.jedis.Client;
import redis.clients.jedis.DebugParams;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisMonitor;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPubSub;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.SortingParams;
import redis.clients.jedis.Transaction;
import redis.clients.jedis.Tuple;
import redis.clients.jedis.ZParams;
import redis.clients.util.SafeEncoder;

/**
 * Each method is a thin pass-through. Arguments are declared final so the anonymous callback can
 * capture them. The only logic outside Jedis is the cast of execute's result, which must match the
 * type the Jedis method returns, or the cast throws ClassCastException in the caller.
 */
public class JedisClientSingle extends RedisSupport implements JedisClient {

	/**
	 * Passes null as the JedisPoolConfig, leaving it to RedisSupport to handle a config that was
	 * not supplied.
	 */
	public JedisClientSingle(String host, int port) {
		this(host, port, null);
	}

	/**
	 * Hands host, port and pool config straight to RedisSupport. This class declares no fields of
	 * its own, so all connection state sits in the superclass and its template.
	 */
	public JedisClientSingle(String host, int port,	JedisPoolConfig jedisPoolConfig) {
		super(host, port, jedisPoolConfig);
	}

	/**
	 * APPEND creates the key when it is absent and returns the new length; appending "lo" to a key
	 * holding "hel" returns 5.
	 */
	public Long append(final String key, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.append(key, value);
			}
		});
	}

	/**
	 * AUTH authenticates only the Jedis handed to this callback; whether later calls run
	 * authenticated depends on which Jedis execute gives them.
	 */
	public String auth(final String password) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.auth(password);
			}
		});
	}

	/**
	 * Waits up to timeout seconds, and 0 means wait without limit. Keys are checked in the order
	 * given. The reply pairs the key that yielded with the popped value: with keys a and b where
	 * only b has elements, the list is [b, value].
	 */
	public List<String> blpop(final int timeout, final String... keys) {
		return (List<String>) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.blpop(timeout, keys);
			}
		});
	}

	/**
	 * Same contract as blpop but takes from the tail of the first non-empty list.
	 */
	public List<String> brpop(final int timeout, final String... keys) {
		return (List<String>) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.brpop(timeout, keys);
			}
		});
	}

	/**
	 * Moves the tail of source to the head of destination in one step, waiting up to timeout
	 * seconds; when source and destination are the same key the list rotates by one element.
	 */
	public String brpoplpush(final String source, final String destination,
			final int timeout) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.brpoplpush(source, destination, timeout);
			}
		});
	}

	/**
	 * Counts keys in the database selected on the Jedis that runs the callback, so any select on
	 * that Jedis changes what is counted.
	 */
	public Long dbSize() {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.dbSize();
			}
		});
	}

	/**
	 * A missing key is treated as 0, so decr on it stores and returns -1. A value that is not an
	 * integer makes Redis reply with an error, which Jedis raises as an exception.
	 */
	public Long decr(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.decr(key);
			}
		});
	}

	/**
	 * A key holding "10" with integer 3 gives 7; a negative integer raises the value instead.
	 */
	public Long decrBy(final String key, final long integer) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.decrBy(key, integer);
			}
		});
	}

	/**
	 * Returns how many of the given keys existed and were removed; del("a", "b", "c") with only a
	 * present returns 1.
	 */
	public Long del(final String... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.del(keys);
			}
		});
	}

	public String echo(final String string) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.echo(string);
			}
		});
	}

	/**
	 * Jedis maps the integer reply to true or false, so the cast here is to Boolean, not Long.
	 */
	public Boolean exists(final String key) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.exists(key);
			}
		});
	}

	/**
	 * seconds counts from now. The reply is 1 when a timeout was set and 0 when the key does not
	 * exist.
	 */
	public Long expire(final String key, final int seconds) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.expire(key, seconds);
			}
		});
	}

	/**
	 * unixTime is an absolute time in seconds since the epoch, not milliseconds; a time already in
	 * the past removes the key.
	 */
	public Long expireAt(final String key, final long unixTime) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.expireAt(key, unixTime);
			}
		});
	}

	/**
	 * FLUSHALL empties every database on the server, not only the selected one; flushDB below
	 * limits this to the database selected on the callback's Jedis.
	 */
	public String flushAll() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.flushAll();
			}
		});
	}

	public String flushDB() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.flushDB();
			}
		});
	}

	/**
	 * A missing key yields null. A key holding another type, such as a list, makes Redis reply
	 * WRONGTYPE, which Jedis raises as an exception.
	 */
	public String get(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.get(key);
			}
		});
	}

	/**
	 * The result is unboxed from Boolean to the primitive boolean, so execute must yield a
	 * non-null Boolean. Offsets past the end of the string read as 0, giving false.
	 */
	public boolean getbit(final String key, final long offset) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getbit(key, offset);
			}
		});
	}

	/**
	 * Both offsets are inclusive and may be negative, counting back from the end; on "Hello", 0 to
	 * 2 gives "Hel" and -3 to -1 gives "llo".
	 */
	public String getrange(final String key, final long startOffset,
			final long endOffset) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getrange(key, startOffset, endOffset);
			}
		});
	}

	/**
	 * Stores value and returns the previous value in one atomic step, or null if the key was
	 * absent.
	 */
	public String getSet(final String key, final String value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getSet(key, value);
			}
		});
	}

	/**
	 * Returns 1 if the field was removed, and 0 if the field or the whole key was absent.
	 */
	public Long hdel(final String key, final String field) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hdel(key, field);
			}
		});
	}

	public Boolean hexists(final String key, final String field) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hexists(key, field);
			}
		});
	}

	public String hget(final String key, final String field) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hget(key, field);
			}
		});
	}

	/**
	 * A missing key yields an empty map. The unchecked cast trusts Jedis to return Map<String,
	 * String> for the string overload.
	 */
	public Map<String, String> hgetAll(final String key) {
		return (Map<String, String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hgetAll(key);
					}
				});
	}

	/**
	 * A missing field starts from 0, so hincrBy with 5 on it stores and returns 5; a non-integer
	 * field value makes Redis reply with an error.
	 */
	public Long hincrBy(final String key, final String field, final long value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hincrBy(key, field, value);
			}
		});
	}

	public Set<String> hkeys(final String key) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hkeys(key);
					}
				});
	}

	public Long hlen(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hlen(key);
			}
		});
	}

	/**
	 * The list lines up with fields by position and holds null for each absent field; hmget(key,
	 * "a", "b") with only b set gives [null, valueOfB].
	 */
	public List<String> hmget(final String key, final String... fields) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hmget(key, fields);
					}
				});
	}

	/**
	 * Sets all entries of hash in one command and returns Redis's status reply; existing fields
	 * not named in hash are left alone.
	 */
	public String hmset(final String key, final Map<String, String> hash) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hmset(key, hash);
			}
		});
	}

	/**
	 * Returns 1 when the field is new and 0 when an existing value was overwritten.
	 */
	public Long hset(final String key, final String field, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hset(key, field, value);
			}
		});
	}

	/**
	 * Writes only when the field is absent; a reply of 0 means the existing value was left
	 * untouched.
	 */
	public Long hsetnx(final String key, final String field, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hsetnx(key, field, value);
			}
		});
	}

	public List<String> hvals(final String key) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hvals(key);
					}
				});
	}

	public Long incr(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.incr(key);
			}
		});
	}

	public Long incrBy(final String key, final long integer) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.incrBy(key, integer);
			}
		});
	}

	/**
	 * Matches every key in the selected database against a glob pattern such as "user:*" in one
	 * call, so its cost grows with the number of keys on the server.
	 */
	public Set<String> keys(final String pattern) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.keys(pattern);
					}
				});
	}

	/**
	 * A negative index counts from the tail, with -1 the last element; an index outside the list
	 * gives null.
	 */
	public String lindex(final String key, final long index) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lindex(key, index);
			}
		});
	}

	/**
	 * Inserts before or after the first element equal to pivot, as where chooses. The reply is the
	 * new length, -1 when pivot is not found, and 0 when the key does not exist.
	 */
	public Long linsert(final String key, final BinaryClient.LIST_POSITION where,
			final String pivot, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.linsert(key, where, pivot, value);
			}
		});
	}

	public Long llen(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.llen(key);
			}
		});
	}

	public String lpop(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpop(key);
			}
		});
	}

	/**
	 * Pushes one element per call and returns the list length after the push, creating the list
	 * when absent.
	 */
	public Long lpush(final String key, final String string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpush(key, string);
			}
		});
	}

	/**
	 * Pushes only when the list already exists; otherwise nothing is created and 0 comes back.
	 */
	public Long lpushx(final String key, final String string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpushx(key, string);
			}
		});
	}

	/**
	 * Both ends are inclusive, so 0 to -1 returns the whole list and 0 to 9 at most ten elements;
	 * a span entirely outside the list gives an empty list.
	 */
	public List<String> lrange(final String key, final long start,
			final long end) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.lrange(key, start, end);
					}
				});
	}

	/**
	 * A positive count removes that many matches from the head, a negative count from the tail,
	 * and 0 removes every match. With [a, b, a, a] and count -2, the last two a's go and 2 is
	 * returned.
	 */
	public Long lrem(final String key, final long count, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lrem(key, count, value);
			}
		});
	}

	/**
	 * An index outside the list makes Redis reply with an error, which Jedis raises as an
	 * exception, unlike lindex, which returns null.
	 */
	public String lset(final String key, final long index, final String value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lset(key, index, value);
			}
		});
	}

	/**
	 * Keeps elements from start to end inclusive and drops the rest; ltrim(key, 0, 99) caps a list
	 * at its first 100 elements.
	 */
	public String ltrim(final String key, final long start, final long end) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.ltrim(key, start, end);
			}
		});
	}

	/**
	 * Results line up with keys by position, with null for each missing key or any key that does
	 * not hold a string.
	 */
	public List<String> mget(final String... keys) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.mget(keys);
					}
				});
	}

	/**
	 * Returns 1 when moved, and 0 when the key is absent from the current database or already
	 * exists in database dbIndex.
	 */
	public Long move(final String key, final int dbIndex) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.move(key, dbIndex);
			}
		});
	}

	/**
	 * keysvalues alternates key and value, so mset("a", "1", "b", "2") sets two keys; an odd
	 * number of arguments makes Redis reply with an error.
	 */
	public String mset(final String... keysvalues) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.mset(keysvalues);
			}
		});
	}

	/**
	 * All or nothing: if any listed key already exists, none are set and 0 is returned, otherwise
	 * 1.
	 */
	public Long msetnx(final String... keysvalues) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.msetnx(keysvalues);
			}
		});
	}

	/**
	 * Returns 1 when a timeout was removed, and 0 when the key had none or does not exist.
	 */
	public Long persist(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.persist(key);
			}
		});
	}

	public String ping() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.ping();
			}
		});
	}

	/**
	 * Jedis psubscribe runs the message loop on the calling thread and returns only after
	 * jedisPubSub unsubscribes from all its patterns. Until then this method does not return, and
	 * the callback yields null afterwards.
	 */
	public Object psubscribe(final JedisPubSub jedisPubSub,
			final String... patterns) {
		return this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.psubscribe(jedisPubSub, patterns);
				return null;
			}
		});
	}

	/**
	 * Returns how many subscribers received the message. Redis does not keep messages, so 0 means
	 * it went nowhere.
	 */
	public Long publish(final String channel, final String message) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.publish(channel, message);
			}
		});
	}

	/**
	 * Asks the server to close the connection of the Jedis this callback receives.
	 */
	public String quit() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.quit();
			}
		});
	}

	public String randomKey() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.randomKey();
			}
		});
	}

	/**
	 * Overwrites newkey if it exists, and a missing oldkey makes Redis reply with an error;
	 * renamenx below refuses to overwrite and returns 0 instead.
	 */
	public String rename(final String oldkey, final String newkey) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rename(oldkey, newkey);
			}
		});
	}

	public Long renamenx(final String oldkey, final String newkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.renamenx(oldkey, newkey);
			}
		});
	}

	public String rpop(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpop(key);
			}
		});
	}

	/**
	 * Moves the tail of srckey to the head of dstkey and returns the moved element, or null when
	 * srckey is empty or absent.
	 */
	public String rpoplpush(final String srckey, final String dstkey) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpoplpush(srckey, dstkey);
			}
		});
	}

	public Long rpush(final String key, final String string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpush(key, string);
			}
		});
	}

	public Long rpushx(final String key, final String string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpushx(key, string);
			}
		});
	}

	/**
	 * Returns 1 when member was added and 0 when it was already present, so adding a duplicate
	 * leaves the set as it was.
	 */
	public Long sadd(final String key, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sadd(key, member);
			}
		});
	}

	public Long scard(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.scard(key);
			}
		});
	}

	/**
	 * Members of the first set not found in any later one; with {a, b, c} and {b} the result is
	 * {a, c}. Missing keys count as empty sets.
	 */
	public Set<String> sdiff(final String... keys) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sdiff(keys);
					}
				});
	}

	/**
	 * Stores that same difference in dstkey, replacing anything there, and returns the size of the
	 * stored set.
	 */
	public Long sdiffstore(final String dstkey, final String... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sdiffstore(dstkey, keys);
			}
		});
	}

	/**
	 * Switches the database only on the Jedis this callback receives; whether later calls see the
	 * switch depends on which Jedis execute supplies to them.
	 */
	public String select(final int index) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.select(index);
			}
		});
	}

	/**
	 * SET replaces any existing value of any type and clears a previous timeout on the key.
	 */
	public String set(final String key, final String value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.set(key, value);
			}
		});
	}

	/**
	 * Returns the bit's previous value, unboxed from Boolean, so execute must yield a non-null
	 * Boolean. Setting offset 7 on a missing key creates a one-byte string.
	 */
	public boolean setbit(final String key, final long offset,
			final boolean value) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setbit(key, offset, value);
			}
		});
	}

	/**
	 * Sets the value and its timeout in one command; seconds must be positive, or Redis replies
	 * with an error.
	 */
	public String setex(final String key, final int seconds, final String value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setex(key, seconds, value);
			}
		});
	}

	/**
	 * Returns 1 when the key was set and 0 when it already existed and was left unchanged.
	 */
	public Long setnx(final String key, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setnx(key, value);
			}
		});
	}

	/**
	 * Overwrites from offset and pads any gap with zero bytes; writing "X" at offset 5 of "ab"
	 * yields a 6-byte string and returns 6. The Long is unboxed to long, so execute must not yield
	 * null.
	 */
	public long setrange(final String key, final long offset, final String value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setrange(key, offset, value);
			}
		});
	}

	/**
	 * Any missing key makes the intersection empty, since a missing set counts as empty.
	 */
	public Set<String> sinter(final String... keys) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sinter(keys);
					}
				});
	}

	public Long sinterstore(final String dstkey, final String... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sinterstore(dstkey, keys);
			}
		});
	}

	/**
	 * Returns true only when the key holds a set and member is in it; a missing key gives false.
	 */
	public Boolean sismember(final String key, final String member) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sismember(key, member);
			}
		});
	}

	public Set<String> smembers(final String key) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.smembers(key);
					}
				});
	}

	/**
	 * Returns 1 when member moved, and 0 when it was not in srckey, in which case neither set
	 * changes.
	 */
	public Long smove(final String srckey, final String dstkey,
			final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.smove(srckey, dstkey, member);
			}
		});
	}

	/**
	 * Sorts under sortingParameters and stores the result in dstkey, replacing its contents, and
	 * returns the count of stored elements instead of the elements.
	 */
	public Long sort(final String key, final SortingParams sortingParameters,
			final String dstkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sort(key, sortingParameters, dstkey);
			}
		});
	}

	public List<String> sort(final String key,
			final SortingParams sortingParameters) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sort(key, sortingParameters);
					}
				});
	}

	public Long sort(final String key, final String dstkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sort(key, dstkey);
			}
		});
	}

	/**
	 * A plain SORT compares elements as numbers, so non-numeric elements make Redis reply with an
	 * error; SortingParams.alpha() in the overloads above switches to string order.
	 */
	public List<String> sort(final String key) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sort(key);
					}
				});
	}

	/**
	 * Removes and returns a random member, or null for an empty or missing set; srandmember below
	 * returns one without removing it.
	 */
	public String spop(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.spop(key);
			}
		});
	}

	public String srandmember(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.srandmember(key);
			}
		});
	}

	public Long srem(final String key, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.srem(key, member);
			}
		});
	}

	public Long strlen(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.strlen(key);
			}
		});
	}

	/**
	 * Like psubscribe, this returns only after jedisPubSub unsubscribes from every channel, since
	 * Jedis runs the read loop on the calling thread; the jedis the callback returns is dropped by
	 * this void method.
	 */
	public void subscribe(final JedisPubSub jedisPubSub,
			final String... channels) {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.subscribe(jedisPubSub, channels);
				return jedis;
			}
		});
	}

	/**
	 * Start and end are inclusive and may be negative, as in getrange; Redis treats SUBSTR as the
	 * older name of GETRANGE.
	 */
	public String substr(final String key, final int start, final int end) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.substr(key, start, end);
			}
		});
	}

	public Set<String> sunion(final String... keys) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sunion(keys);
					}
				});
	}

	public Long sunionstore(final String dstkey, final String... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sunionstore(dstkey, keys);
			}
		});
	}

	/**
	 * Remaining lifetime in seconds; -1 means the key has no timeout, and a missing key also gives
	 * a negative value.
	 */
	public Long ttl(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.ttl(key);
			}
		});
	}

	public String type(final String key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.type(key);
			}
		});
	}

	/**
	 * WATCH marks keys only on the connection it runs on, and only an EXEC on that same connection
	 * is aborted by a change. multi() below takes its connection through getResource, not execute.
	 */
	public String watch(final String... keys) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.watch(keys);
			}
		});
	}

	/**
	 * Returns 1 for a new member and 0 when an existing member only had its score changed.
	 */
	public Long zadd(final String key, final double score, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zadd(key, score, member);
			}
		});
	}

	public Long zcard(final String key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zcard(key);
			}
		});
	}

	/**
	 * min and max are inclusive; members scored 1, 2 and 3 with range 2 to 3 give 2.
	 */
	public Long zcount(final String key, final double min, final double max) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zcount(key, min, max);
			}
		});
	}

	/**
	 * A missing member starts at 0, and the new score is returned; a score of 1.5 increased by 2
	 * gives 3.5.
	 */
	public Double zincrby(final String key, final double score,
			final String member) {
		return (Double) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zincrby(key, score, member);
			}
		});
	}

	/**
	 * Only members present in every listed set are stored in dstkey, and without ZParams their
	 * scores are summed; the reply is the stored member count.
	 */
	public Long zinterstore(final String dstkey, final String... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zinterstore(dstkey, sets);
			}
		});
	}

	/**
	 * ZParams sets weights and the aggregate; with weights 2 and 1 and scores 3 and 4, SUM stores
	 * 2*3 + 1*4 = 10.
	 */
	public Long zinterstore(final String dstkey, final ZParams params,
			final String... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zinterstore(dstkey, params, sets);
			}
		});
	}

	/**
	 * Ranks are 0-based, inclusive and ordered by ascending score, so 0 to -1 returns every
	 * member. Jedis returns an ordered set, so iteration follows rank.
	 */
	public Set<String> zrange(final String key, final int start, final int end) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrange(key, start, end);
					}
				});
	}

	/**
	 * offset and count page through the matches after the score filter; offset 10 with count 10
	 * gives the second page of ten.
	 */
	public Set<String> zrangeByScore(final String key, final double min,
			final double max, final int offset, final int count) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max, offset, count);
					}
				});
	}

	public Set<String> zrangeByScore(final String key, final double min,
			final double max) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max);
					}
				});
	}

	/**
	 * The String bounds allow forms such as "(1" for an exclusive bound and "-inf" or "+inf" for
	 * open ends, which the double overloads cannot express.
	 */
	public Set<String> zrangeByScore(final String key, final String min,
			final String max) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max);
					}
				});
	}

	/**
	 * Each Tuple carries both member and score, in ascending score order, paged by offset and
	 * count like the overload above.
	 */
	public Set<Tuple> zrangeByScoreWithScores(final String key,
			final double min, final double max, final int offset, final int count) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScoreWithScores(key, min, max,
								offset, count);
					}
				});
	}

	public Set<Tuple> zrangeByScoreWithScores(final String key,
			final double min, final double max) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScoreWithScores(key, min, max);
					}
				});
	}

	public Set<Tuple> zrangeWithScores(final String key, final int start,
			final int end) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeWithScores(key, start, end);
					}
				});
	}

	/**
	 * 0-based rank by ascending score, or null when the member or key is absent.
	 */
	public Long zrank(final String key, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrank(key, member);
			}
		});
	}

	public Long zrem(final String key, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrem(key, member);
			}
		});
	}

	/**
	 * Removes by inclusive rank; 0 to -3 keeps only the two highest-scored members.
	 */
	public Long zremrangeByRank(final String key, final int start, final int end) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zremrangeByRank(key, start, end);
			}
		});
	}

	/**
	 * start and end are inclusive score bounds, and the reply is how many members were removed.
	 */
	public Long zremrangeByScore(final String key, final double start,
			final double end) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zremrangeByScore(key, start, end);
			}
		});
	}

	/**
	 * Same as zrange but ranked from the highest score down, so 0 to 0 returns the top member.
	 */
	public Set<String> zrevrange(final String key, final int start,
			final int end) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrange(key, start, end);
					}
				});
	}

	/**
	 * Arguments run max first, then min, the reverse of zrangeByScore; passing 1 and 10 as max and
	 * min matches nothing and gives an empty set.
	 */
	public Set<String> zrevrangeByScore(final String key, final double max,
			final double min, final int offset, final int count) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min, offset,
								count);
					}
				});
	}

	public Set<String> zrevrangeByScore(final String key, final double max,
			final double min) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min);
					}
				});
	}

	/**
	 * String bounds take the same "(" and "-inf"/"+inf" forms as zrangeByScore, again with max
	 * before min.
	 */
	public Set<String> zrevrangeByScore(final String key, final String max,
			final String min) {
		return (Set<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min);
					}
				});
	}

	public Set<Tuple> zrevrangeByScoreWithScores(final String key,
			final double max, final double min, final int offset, final int count) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScoreWithScores(key, max, min,
								offset, count);
					}
				});
	}

	public Set<Tuple> zrevrangeByScoreWithScores(final String key,
			final double max, final double min) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScoreWithScores(key, max, min);
					}
				});
	}

	public Set<Tuple> zrevrangeWithScores(final String key, final int start,
			final int end) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeWithScores(key, start, end);
					}
				});
	}

	/**
	 * Rank by descending score, so the highest-scored member has rank 0.
	 */
	public Long zrevrank(final String key, final String member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrevrank(key, member);
			}
		});
	}

	/**
	 * The score as a Double, or null when the member or key is absent.
	 */
	public Double zscore(final String key, final String member) {
		return (Double) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zscore(key, member);
			}
		});
	}

	/**
	 * Missing source sets count as empty; without ZParams the scores of a member found in several
	 * sets are summed into dstkey.
	 */
	public Long zunionstore(final String dstkey, final String... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zunionstore(dstkey, sets);
			}
		});
	}

	public Long zunionstore(final String dstkey, final ZParams params,
			final String... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zunionstore(dstkey, params, sets);
			}
		});
	}

	/**
	 * Binary overload: key and value go over the wire as raw bytes, and Jedis encodes String keys
	 * as UTF-8, so a String key and its UTF-8 bytes name the same Redis key.
	 */
	public Long append(final byte[] key, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.append(key, value);
			}
		});
	}

	/**
	 * Starts the append-only file rewrite in the background on the server and returns at once with
	 * a status reply; completion is not awaited.
	 */
	public String bgrewriteaof() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.bgrewriteaof();
			}
		});
	}

	/**
	 * Starts a background save and returns at once; lastsave below changes once a save has
	 * finished, which lets a caller poll for completion.
	 */
	public String bgsave() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.bgsave();
			}
		});
	}

	/**
	 * Binary form of blpop; the reply list holds the key's bytes followed by the popped value's
	 * bytes.
	 */
	public List<byte[]> blpop(final int timeout, final byte[]... keys) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.blpop(timeout, keys);
					}
				});
	}

	public List<byte[]> brpop(final int timeout, final byte[]... keys) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.brpop(timeout, keys);
					}
				});
	}

	public byte[] brpoplpush(final byte[] source, final byte[] destination,
			final int timeout) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.brpoplpush(source, destination, timeout);
			}
		});
	}

	/**
	 * Returns parameter names and values alternating in one list for a glob pattern such as
	 * "maxmemory*".
	 */
	public List<String> configGet(final String pattern) {
		return (List<String>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.configGet(pattern);
					}
				});
	}

	public String configResetStat() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.configResetStat();
			}
		});
	}

	/**
	 * Changes a server setting at run time, so it affects every client of the server, not just
	 * this connection.
	 */
	public String configSet(final String parameter, final String value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.configSet(parameter, value);
			}
		});
	}

	/**
	 * Opens the connection of the Jedis this callback receives; the jedis the callback returns is
	 * dropped by this void method.
	 */
	public void connect() {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.connect();
				return jedis;
			}
		});
	}

	public String debug(final DebugParams params) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.debug(params);
			}
		});
	}

	public Long decr(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.decr(key);
			}
		});
	}

	public Long decrBy(final byte[] key, final long integer) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.decrBy(key, integer);
			}
		});
	}

	public Long del(final byte[]... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.del(keys);
			}
		});
	}

	/**
	 * Closes the socket of the Jedis this callback receives, and no other connection.
	 */
	public void disconnect() {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.disconnect();
				return jedis;
			}
		});
	}

	public byte[] echo(final byte[] string) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.echo(string);
			}
		});
	}

	public Boolean exists(final byte[] key) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.exists(key);
			}
		});
	}

	public Long expire(final byte[] key, final int seconds) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.expire(key, seconds);
			}
		});
	}

	public Long expireAt(final byte[] key, final long unixTime) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.expireAt(key, unixTime);
			}
		});
	}

	public byte[] get(final byte[] key) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.get(key);
			}
		});
	}

	/**
	 * Reads a value stored by setObj or setObjex and turns it back into an object.
	 */
	public Object getObject(final String key) {
		return this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				// The key is encoded with SafeEncoder, the same way setObj and setObjex encode it,
				// so an object written by those methods is read here under the same Redis key.
				byte[] bytes = jedis.get(SafeEncoder.encode(key));
				// Deserialization runs inside the callback, before execute returns, using the
				// serializer that setObj and setObjex write with.
				return HessianRedisSerializer.deserialize(bytes);
			}
		});
	}

	/**
	 * Hands back the low-level Client of the Jedis this callback receives.
	 */
	public Client getClient() {
		return (Client) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getClient();
			}
		});
	}

	/**
	 * Index of the database selected on the Jedis this callback receives.
	 */
	public Long getDB() {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getDB();
			}
		});
	}

	/**
	 * Binary getSet: stores value and returns the previous bytes, or null when the key was absent.
	 */
	public byte[] getSet(final byte[] key, final byte[] value) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getSet(key, value);
			}
		});
	}

	public Long getbit(final byte[] key, final long offset) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getbit(key, offset);
			}
		});
	}

	public String getrange(final byte[] key, final long startOffset,
			final long endOffset) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.getrange(key, startOffset, endOffset);
			}
		});
	}

	public Long hdel(final byte[] key, final byte[] field) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hdel(key, field);
			}
		});
	}

	public Boolean hexists(final byte[] key, final byte[] field) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hexists(key, field);
			}
		});
	}

	public byte[] hget(final byte[] key, final byte[] field) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hget(key, field);
			}
		});
	}

	/**
	 * The map is keyed by byte[], and arrays compare by identity, so looking up a field with a
	 * fresh array will not find it; iterate the entries instead.
	 */
	public Map<byte[], byte[]> hgetAll(final byte[] key) {
		return (Map<byte[], byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hgetAll(key);
					}
				});
	}

	public Long hincrBy(final byte[] key, final byte[] field, final long value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hincrBy(key, field, value);
			}
		});
	}

	/**
	 * As with hgetAll, the byte[] elements use identity equality, so contains on this set does not
	 * match an equal array built elsewhere.
	 */
	public Set<byte[]> hkeys(final byte[] key) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hkeys(key);
					}
				});
	}

	public Long hlen(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hlen(key);
			}
		});
	}

	public List<byte[]> hmget(final byte[] key, final byte[]... fields) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hmget(key, fields);
					}
				});
	}

	public String hmset(final byte[] key, final Map<byte[], byte[]> hash) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hmset(key, hash);
			}
		});
	}

	public Long hset(final byte[] key, final byte[] field, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hset(key, field, value);
			}
		});
	}

	public Long hsetnx(final byte[] key, final byte[] field, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.hsetnx(key, field, value);
			}
		});
	}

	public List<byte[]> hvals(final byte[] key) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.hvals(key);
					}
				});
	}

	public Long incr(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.incr(key);
			}
		});
	}

	public Long incrBy(final byte[] key, final long integer) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.incrBy(key, integer);
			}
		});
	}

	/**
	 * Server statistics as one text block of field:value lines grouped into sections.
	 */
	public String info() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.info();
			}
		});
	}

	/**
	 * Reports the state of the Jedis this callback receives, unboxed to boolean, so execute must
	 * yield a non-null Boolean.
	 */
	public boolean isConnected() {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.isConnected();
			}
		});
	}

	public Set<byte[]> keys(final byte[] pattern) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.keys(pattern);
					}
				});
	}

	/**
	 * Unix time in seconds of the last successful save to disk.
	 */
	public Long lastsave() {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lastsave();
			}
		});
	}

	/**
	 * Takes an int index, unlike the String overload's long, with the same negative-from-tail
	 * rule.
	 */
	public byte[] lindex(final byte[] key, final int index) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lindex(key, index);
			}
		});
	}

	public Long linsert(final byte[] key, final BinaryClient.LIST_POSITION where,
			final byte[] pivot, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.linsert(key, where, pivot, value);
			}
		});
	}

	public Long llen(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.llen(key);
			}
		});
	}

	public byte[] lpop(final byte[] key) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpop(key);
			}
		});
	}

	public Long lpush(final byte[] key, final byte[] string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpush(key, string);
			}
		});
	}

	public Long lpushx(final byte[] key, final byte[] string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lpushx(key, string);
			}
		});
	}

	/**
	 * Inclusive int bounds, as in the String overload; 0 to -1 returns every element as raw bytes.
	 */
	public List<byte[]> lrange(final byte[] key, final int start, final int end) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.lrange(key, start, end);
					}
				});
	}

	/**
	 * Same sign rules for count as the String lrem: positive from the head, negative from the
	 * tail, 0 for every match.
	 */
	public Long lrem(final byte[] key, final int count, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lrem(key, count, value);
			}
		});
	}

	public String lset(final byte[] key, final int index, final byte[] value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.lset(key, index, value);
			}
		});
	}

	public String ltrim(final byte[] key, final int start, final int end) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.ltrim(key, start, end);
			}
		});
	}

	public List<byte[]> mget(final byte[]... keys) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.mget(keys);
					}
				});
	}

	/**
	 * Jedis monitor streams every command the server handles to jedisMonitor on the calling
	 * thread, so this call returns only when that stream ends.
	 */
	public void monitor(final JedisMonitor jedisMonitor) {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.monitor(jedisMonitor);
				return jedis;
			}
		});
	}

	public Long move(final byte[] key, final int dbIndex) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.move(key, dbIndex);
			}
		});
	}

	/**
	 * Alternating key and value arrays, as in the String mset.
	 */
	public String mset(final byte[]... keysvalues) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.mset(keysvalues);
			}
		});
	}

	public Long msetnx(final byte[]... keysvalues) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.msetnx(keysvalues);
			}
		});
	}

	/**
	 * Opens MULTI on a connection borrowed for the returned Transaction alone; its close discards
	 * what exec did not run and gives the connection back to the pool.
	 */
	public Transaction multi() {
		// The Jedis is held in a final local so the anonymous Transaction can close it; the
		// returned Transaction is the only thing that closes it, so the caller must close it.
		final Jedis jedis = this.getRedisTemplate().getResource();
		// MULTI is sent before the Transaction wraps the client, so every command queued through
		// the Transaction lands inside this MULTI block.
		jedis.getClient().multi();
		return new Transaction(jedis.getClient()) {
			public void close() throws IOException {
				// Transaction's own close runs first while the connection is still open, then the
				// Jedis is closed.
				super.close();
				jedis.close();
			}
		};
	}

	public Long persist(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.persist(key);
			}
		});
	}

	/**
	 * Returns a Pipeline on a connection borrowed for it alone; its close syncs and gives the
	 * connection back to the pool.
	 */
	public Pipeline pipelined() {
		// The Jedis comes from getResource instead of execute, because the pipeline keeps using it
		// after this method returns.
		final Jedis jedis = this.getRedisTemplate().getResource();
		Pipeline pipeline = new Pipeline() {
			public void close() throws IOException {
				// The pipeline's own close runs before the Jedis is closed, so any pending replies
				// are read while the connection still works.
				super.close();
				jedis.close();
			}
		};
		// Binds the pipeline to the borrowed connection's Client; commands queued on the pipeline
		// are written through this client.
		pipeline.setClient(jedis.getClient());
		return pipeline;
	}

	/**
	 * Binary form of psubscribe; it blocks the same way, and the jedis the callback returns is
	 * dropped.
	 */
	public void psubscribe(final BinaryJedisPubSub jedisPubSub,
			final byte[]... patterns) {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.psubscribe(jedisPubSub, patterns);
				return jedis;
			}
		});
	}

	/**
	 * Returns a random key as raw bytes, or null when the selected database is empty.
	 */
	public byte[] randomBinaryKey() {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.randomBinaryKey();
			}
		});
	}

	public String rename(final byte[] oldkey, final byte[] newkey) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rename(oldkey, newkey);
			}
		});
	}

	public Long renamenx(final byte[] oldkey, final byte[] newkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.renamenx(oldkey, newkey);
			}
		});
	}

	public byte[] rpop(final byte[] key) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpop(key);
			}
		});
	}

	public byte[] rpoplpush(final byte[] srckey, final byte[] dstkey) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpoplpush(srckey, dstkey);
			}
		});
	}

	public Long rpush(final byte[] key, final byte[] string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpush(key, string);
			}
		});
	}

	public Long rpushx(final byte[] key, final byte[] string) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.rpushx(key, string);
			}
		});
	}

	public Long sadd(final byte[] key, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sadd(key, member);
			}
		});
	}

	/**
	 * SAVE writes to disk synchronously on the server, which serves no other client until it
	 * finishes; bgsave above is the background form.
	 */
	public String save() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.save();
			}
		});
	}

	public Long scard(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.scard(key);
			}
		});
	}

	public Set<byte[]> sdiff(final byte[]... keys) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sdiff(keys);
					}
				});
	}

	public Long sdiffstore(final byte[] dstkey, final byte[]... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sdiffstore(dstkey, keys);
			}
		});
	}

	public String set(final byte[] key, final byte[] value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.set(key, value);
			}
		});
	}

	public Long setbit(final byte[] key, final long offset, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setbit(key, offset, value);
			}
		});
	}

	/**
	 * Stores an object under a String key with no timeout; setObjex below adds one.
	 */
	public String setObj(final String key, final Object value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				// The key goes through SafeEncoder and the value through HessianRedisSerializer;
				// getObject reverses both steps.
				return jedis.set(SafeEncoder.encode(key),
						HessianRedisSerializer.serialize(value));
			}
		});
	}

	public String setObjex(String key, Object value, int expxTime) {
		// Calls this class's own setex(byte[], int, byte[]) and so takes the same execute path.
		// expxTime is in seconds, as SETEX takes it, so 60 keeps the object one minute.
		return setex(SafeEncoder.encode(key), expxTime, HessianRedisSerializer.serialize(value));
	}

	/**
	 * Binary setex: value and timeout are set together, and seconds must be positive.
	 */
	public String setex(final byte[] key, final int seconds, final byte[] value) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setex(key, seconds, value);
			}
		});
	}

	public Long setnx(final byte[] key, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setnx(key, value);
			}
		});
	}

	/**
	 * Binary setrange with the same zero padding; the Long is unboxed, so execute must not yield
	 * null.
	 */
	public long setrange(final byte[] key, final long offset, final byte[] value) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.setrange(key, offset, value);
			}
		});
	}

	/**
	 * Stops the Redis server itself, which ends every connection to it, not only the one this
	 * callback receives.
	 */
	public String shutdown() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.shutdown();
			}
		});
	}

	public Set<byte[]> sinter(final byte[]... keys) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sinter(keys);
					}
				});
	}

	public Long sinterstore(final byte[] dstkey, final byte[]... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sinterstore(dstkey, keys);
			}
		});
	}

	public Boolean sismember(final byte[] key, final byte[] member) {
		return (Boolean) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sismember(key, member);
			}
		});
	}

	/**
	 * Makes the server replicate host:port, replacing its own data with the primary's;
	 * slaveofNoOne below turns it back into a standalone primary that keeps its current data.
	 */
	public String slaveof(final String host, final int port) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.slaveof(host, port);
			}
		});
	}

	public String slaveofNoOne() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.slaveofNoOne();
			}
		});
	}

	public Set<byte[]> smembers(final byte[] key) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.smembers(key);
					}
				});
	}

	public Long smove(final byte[] srckey, final byte[] dstkey,
			final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.smove(srckey, dstkey, member);
			}
		});
	}

	/**
	 * A plain SORT of raw elements compares them as numbers, as in the String overload.
	 */
	public List<byte[]> sort(final byte[] key) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sort(key);
					}
				});
	}

	public List<byte[]> sort(final byte[] key,
			final SortingParams sortingParameters) {
		return (List<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sort(key, sortingParameters);
					}
				});
	}

	public Long sort(final byte[] key, final byte[] dstkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sort(key, dstkey);
			}
		});
	}

	public Long sort(final byte[] key,
			final SortingParams sortingParameters, final byte[] dstkey) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sort(key, sortingParameters, dstkey);
			}
		});
	}

	/**
	 * Removes and returns a random member's bytes, or null for an empty or missing set.
	 */
	public byte[] spop(final byte[] key) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.spop(key);
			}
		});
	}

	public byte[] srandmember(final byte[] key) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.srandmember(key);
			}
		});
	}

	public Long srem(final byte[] key, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.srem(key, member);
			}
		});
	}

	public Long strlen(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.strlen(key);
			}
		});
	}

	/**
	 * Binary subscribe blocks until jedisPubSub unsubscribes from every channel, and the returned
	 * jedis is dropped.
	 */
	public void subscribe(final BinaryJedisPubSub jedisPubSub,
			final byte[]... channels) {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.subscribe(jedisPubSub, channels);
				return jedis;
			}
		});
	}

	public byte[] substr(final byte[] key, final int start, final int end) {
		return (byte[]) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.substr(key, start, end);
			}
		});
	}

	public Set<byte[]> sunion(final byte[]... keys) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.sunion(keys);
					}
				});
	}

	public Long sunionstore(final byte[] dstkey, final byte[]... keys) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.sunionstore(dstkey, keys);
			}
		});
	}

	/**
	 * Sends the replication SYNC command on the Jedis this callback receives; the jedis returned
	 * is dropped by this void method.
	 */
	public void sync() {
		this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				jedis.sync();
				return jedis;
			}
		});
	}

	public Long ttl(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.ttl(key);
			}
		});
	}

	public String type(final byte[] key) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.type(key);
			}
		});
	}

	/**
	 * Clears watched keys only on the connection this callback receives, which need not be the one
	 * watch ran on.
	 */
	public String unwatch() {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.unwatch();
			}
		});
	}

	public String watch(final byte[]... keys) {
		return (String) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.watch(keys);
			}
		});
	}

	/**
	 * Returns 1 for a new member and 0 when only the score of an existing member changed.
	 */
	public Long zadd(final byte[] key, final double score, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zadd(key, score, member);
			}
		});
	}

	public Long zcard(final byte[] key) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zcard(key);
			}
		});
	}

	public Long zcount(final byte[] key, final double min, final double max) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zcount(key, min, max);
			}
		});
	}

	/**
	 * A missing member starts at 0, and the new score comes back as a Double.
	 */
	public Double zincrby(final byte[] key, final double score,
			final byte[] member) {
		return (Double) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zincrby(key, score, member);
			}
		});
	}

	public Long zinterstore(final byte[] dstkey, final byte[]... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zinterstore(dstkey, sets);
			}
		});
	}

	public Long zinterstore(final byte[] dstkey, final ZParams params,
			final byte[]... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zinterstore(dstkey, params, sets);
			}
		});
	}

	/**
	 * Ascending-score ranks, 0-based and inclusive; the members come back as byte arrays in rank
	 * order.
	 */
	public Set<byte[]> zrange(final byte[] key, final int start, final int end) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrange(key, start, end);
					}
				});
	}

	public Set<byte[]> zrangeByScore(final byte[] key, final double min,
			final double max) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max);
					}
				});
	}

	/**
	 * The byte[] bounds carry the same textual forms as the String overload, such as "(1" or
	 * "-inf".
	 */
	public Set<byte[]> zrangeByScore(final byte[] key, final byte[] min,
			final byte[] max) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max);
					}
				});
	}

	/**
	 * offset and count page through the score matches, as in the String overload.
	 */
	public Set<byte[]> zrangeByScore(final byte[] key, final double min,
			final double max, final int offset, final int count) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScore(key, min, max, offset, count);
					}
				});
	}

	public Set<Tuple> zrangeByScoreWithScores(final byte[] key,
			final double min, final double max) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScoreWithScores(key, min, max);
					}
				});
	}

	public Set<Tuple> zrangeByScoreWithScores(final byte[] key,
			final double min, final double max, final int offset, final int count) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeByScoreWithScores(key, min, max,
								offset, count);
					}
				});
	}

	public Set<Tuple> zrangeWithScores(final byte[] key, final int start,
			final int end) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrangeWithScores(key, start, end);
					}
				});
	}

	/**
	 * 0-based ascending rank of the member's bytes, or null when absent.
	 */
	public Long zrank(final byte[] key, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrank(key, member);
			}
		});
	}

	public Long zrem(final byte[] key, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrem(key, member);
			}
		});
	}

	/**
	 * Inclusive rank range, with negatives counting from the highest score; 0 to -1 empties the
	 * set.
	 */
	public Long zremrangeByRank(final byte[] key, final int start,
			final int end) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zremrangeByRank(key, start, end);
			}
		});
	}

	public Long zremrangeByScore(final byte[] key, final double start,
			final double end) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zremrangeByScore(key, start, end);
			}
		});
	}

	public Set<byte[]> zrevrange(final byte[] key, final int start,
			final int end) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrange(key, start, end);
					}
				});
	}

	public Set<byte[]> zrevrangeByScore(final byte[] key, final double max,
			final double min) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min);
					}
				});
	}

	/**
	 * Byte bounds in max-then-min order, accepting the same "(" and "-inf"/"+inf" forms.
	 */
	public Set<byte[]> zrevrangeByScore(final byte[] key, final byte[] max,
			final byte[] min) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min);
					}
				});
	}

	public Set<byte[]> zrevrangeByScore(final byte[] key, final double max,
			final double min, final int offset, final int count) {
		return (Set<byte[]>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScore(key, max, min, offset,
								count);
					}
				});
	}

	public Set<Tuple> zrevrangeByScoreWithScores(final byte[] key,
			final double max, final double min) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScoreWithScores(key, max, min);
					}
				});
	}

	/**
	 * Each Tuple holds member bytes and score, highest score first, paged by offset and count.
	 */
	public Set<Tuple> zrevrangeByScoreWithScores(final byte[] key,
			final double max, final double min, final int offset, final int count) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeByScoreWithScores(key, max, min,
								offset, count);
					}
				});
	}

	public Set<Tuple> zrevrangeWithScores(final byte[] key, final int start,
			final int end) {
		return (Set<Tuple>) this.getRedisTemplate().execute(
				new RedisCallback() {
					public Object doExecute(Jedis jedis) {
						return jedis.zrevrangeWithScores(key, start, end);
					}
				});
	}

	public Long zrevrank(final byte[] key, final byte[] member) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zrevrank(key, member);
			}
		});
	}

	/**
	 * The score as a Double, or null when the member or key is absent.
	 */
	public Double zscore(final byte[] key, final byte[] member) {
		return (Double) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zscore(key, member);
			}
		});
	}

	public Long zunionstore(final byte[] dstkey, final byte[]... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zunionstore(dstkey, sets);
			}
		});
	}

	/**
	 * Stores the union in dstkey, with ZParams weights multiplying each set's scores before
	 * aggregation, and returns the stored member count.
	 */
	public Long zunionstore(final byte[] dstkey, final ZParams params,
			final byte[]... sets) {
		return (Long) this.getRedisTemplate().execute(new RedisCallback() {
			public Object doExecute(Jedis jedis) {
				return jedis.zunionstore(dstkey, params, sets);
			}
		});
	}
}
