/*
 * Declares a client contract for Redis commands, mostly offered in two forms, one with byte[] keys
 * and values and one with String. It also has three object-level methods (setObj, setObjex,
 * getObject) and calls for connection and server control. Jedis types such as Tuple, ZParams,
 * SortingParams, Pipeline, Transaction and the pub/sub listeners appear in the signatures, so
 * implementers are tied to that library. The interface fixes no call order itself, but Redis does:
 * WATCH must come before MULTI, and a transaction's commands come after MULTI.
 */
package com.galrotra.fbistats.core.redis;

import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.BinaryClient;
import redis.clients.jedis.BinaryJedisPubSub;
import redis.clients.jedis.Client;
import redis.clients.jedis.DebugParams;
import redis.clients.jedis.JedisMonitor;
import redis.clients.jedis.JedisPubSub;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.SortingParams;
import redis.clients.jedis.Transaction;
import redis.clients.jedis.Tuple;
import redis.clients.jedis.ZParams;

/**
 * The upper block takes byte[] keys grouped by Redis data type; the lower block, starting at
 * zunionstore(String...), repeats the commands with String keys, and non-key commands sit between
 * the two.
 */
public interface JedisClient {
	
	// sorted-sets
	public abstract Long zunionstore(byte[] dstkey, ZParams params, byte[]... sets);
	public abstract Long zunionstore(byte[] dstkey, byte[]... sets);
	/**
	 * Redis replies nil for a missing member or key, which Jedis maps to null, so check the result
	 * before unboxing the Double.
	 */
	public abstract Double zscore(byte[] key, byte[] member);
	/**
	 * The rank is zero-based and counted from the highest score, so the top member has rank 0.
	 */
	public abstract Long zrevrank(byte[] key, byte[] member);
	/**
	 * Rank ranges include both ends and accept negative indexes from the end: start 0 with end -1
	 * returns every member, and 0 to 9 returns ten.
	 */
	public abstract Set<Tuple> zrevrangeWithScores(byte[] key, int start, int end);
	/**
	 * The rev variants take max before min, the reverse of zrangeByScore; offset and count page
	 * through the matches, so offset 20 with count 10 gives the third page of ten.
	 */
	public abstract Set<Tuple> zrevrangeByScoreWithScores(byte[] key, double max, double min, int offset, int count);
	public abstract Set<Tuple> zrevrangeByScoreWithScores(byte[] key, double max, double min);
	public abstract Set<byte[]> zrevrangeByScore(byte[] key, double max, double min, int offset, int count);
	/**
	 * byte[] bounds allow Redis score syntax such as -inf, +inf, or an exclusive bound written
	 * with a leading parenthesis.
	 */
	public abstract Set<byte[]> zrevrangeByScore(byte[] key, byte[] max, byte[] min);
	public abstract Set<byte[]> zrevrangeByScore(byte[] key, double max, double min);
	public abstract Set<byte[]> zrevrange(byte[] key, int start, int end);
	/**
	 * Score bounds are inclusive unless marked exclusive, and the reply is the number of members
	 * removed.
	 */
	public abstract Long zremrangeByScore(byte[] key, double start, double end);
	/**
	 * Uses the same inclusive, negative-capable ranks as zrange, so 0 and -1 empty the whole set.
	 */
	public abstract Long zremrangeByRank(byte[] key, int start, int end);
	public abstract Long zrem(byte[] key, byte[] member);
	public abstract Long zrank(byte[] key, byte[] member);
	public abstract Set<Tuple> zrangeWithScores(byte[] key, int start, int end);
	public abstract Set<Tuple> zrangeByScoreWithScores(byte[] key, double min, double max, int offset, int count);
	public abstract Set<Tuple> zrangeByScoreWithScores(byte[] key, double min, double max);
	public abstract Set<byte[]> zrangeByScore(byte[] key, double min, double max, int offset, int count);
	public abstract Set<byte[]> zrangeByScore(byte[] key, byte[] min, byte[] max);
	public abstract Set<byte[]> zrangeByScore(byte[] key, double min, double max);
	public abstract Set<byte[]> zrange(byte[] key, int start, int end);
	/**
	 * ZINTERSTORE keeps only members present in every source set; their scores are combined by the
	 * ZParams aggregate, which is SUM by default.
	 */
	public abstract Long zinterstore(byte[] dstkey, ZParams params, byte[]... sets);
	public abstract Long zinterstore(byte[] dstkey, byte[]... sets);
	/**
	 * Adds score to the member's current score, creating the member at that score if absent, and
	 * returns the new score: 2.5 followed by 1 gives 3.5.
	 */
	public abstract Double zincrby(byte[] key, double score, byte[] member);
	public abstract Long zcount(byte[] key, double min, double max);
	public abstract Long zcard(byte[] key);
	/**
	 * Replies 1 when the member is new and 0 when only its score was updated.
	 */
	public abstract Long zadd(byte[] key, double score, byte[] member);
	
	// sets
	public abstract Long sunionstore(byte[] dstkey, byte[]... keys);
	public abstract Set<byte[]> sunion(byte[]... keys);
	public abstract Long srem(byte[] key, byte[] member);
	/**
	 * SRANDMEMBER leaves the member in the set while SPOP removes it; both give nil on an empty or
	 * missing set.
	 */
	public abstract byte[] srandmember(byte[] key);
	public abstract byte[] spop(byte[] key);
	/**
	 * Replies 1 when the member was moved and 0 when srckey did not contain it.
	 */
	public abstract Long smove(byte[] srckey, byte[] dstkey, byte[] member);
	public abstract Set<byte[]> smembers(byte[] key);
	public abstract Boolean sismember(byte[] key, byte[] member);
	public abstract Long sinterstore(byte[] dstkey, byte[]... keys);
	public abstract Set<byte[]> sinter(byte[]... keys);
	public abstract Long sdiffstore(byte[] dstkey, byte[]... keys);
	public abstract Set<byte[]> sdiff(byte[]... keys);
	public abstract Long scard(byte[] key);
	public abstract Long sadd(byte[] key, byte[] member);
	
	// list
	public abstract Long rpushx(byte[] key, byte[] string);
	public abstract Long rpush(byte[] key, byte[] string);
	/**
	 * Moves the tail of srckey to the head of dstkey as one command; passing the same key for both
	 * rotates the list.
	 */
	public abstract byte[] rpoplpush(byte[] srckey, byte[] dstkey);
	public abstract byte[] rpop(byte[] key);
	/**
	 * count above 0 removes matches from the head, below 0 from the tail, and 0 removes all of
	 * them.
	 */
	public abstract Long lrem(byte[] key, int count, byte[] value);
	public abstract List<byte[]> lrange(byte[] key, int start, int end);
	public abstract Long lpushx(byte[] key, byte[] string);
	public abstract Long lpush(byte[] key, byte[] string);
	public abstract byte[] lpop(byte[] key);
	public abstract Long llen(byte[] key);
	public abstract Long linsert(byte[] key, BinaryClient.LIST_POSITION where, byte[] pivot, byte[] value);
	public abstract byte[] lindex(byte[] key, int index);
	/**
	 * Blocks for up to timeout seconds, or indefinitely with 0, and returns the key together with
	 * the popped value, or null when time runs out.
	 */
	public abstract List<byte[]> blpop(int timeout, byte[]... keys);
	public abstract byte[] brpoplpush(byte[] source, byte[] destination, int timeout);
	public abstract List<byte[]> brpop(int timeout, byte[]... keys);
	
	// Strings
	public abstract Long setnx(byte[] key, byte[] value);
	/**
	 * Sets the value and a time to live in seconds in one command, so no window exists where the
	 * key has no expiry.
	 */
	public abstract String setex(byte[] key, int seconds, byte[] value);
	public abstract Long setbit(byte[] key, long offset, byte[] value);
	public abstract String set(byte[] key, byte[] value);
	/**
	 * A missing key counts as 0, so incrBy of 5 on a fresh key returns 5; a value that is not an
	 * integer makes Redis reply with an error.
	 */
	public abstract Long incrBy(byte[] key, long increment);
	public abstract Long incr(byte[] key);
	public abstract Long decrBy(byte[] key, long decrement);
	public abstract Long decr(byte[] key);
	public abstract Long append(byte[] key, byte[] value);
	public abstract Long strlen(byte[] key);
	/**
	 * Offsets include both ends and negatives count from the end: 0 and -1 return the whole value.
	 */
	public abstract byte[] substr(byte[] key, int start, int end);
	public abstract Long getbit(byte[] key, long offset);
	/**
	 * Stores the new value and returns the old one, or nil if the key was absent.
	 */
	public abstract byte[] getSet(byte[] key, byte[] value);
	public abstract byte[] get(byte[] key);
	public abstract String getrange(byte[] key, long startOffset, long endOffset);
	
	// hashes
	public abstract List<byte[]> hvals(byte[] key);
	public abstract Long hsetnx(byte[] key, byte[] field, byte[] value);
	/**
	 * Replies 1 when the field is new and 0 when an existing field was overwritten.
	 */
	public abstract Long hset(byte[] key, byte[] field, byte[] value);
	public abstract String hmset(byte[] key, Map<byte[], byte[]> hash);
	public abstract List<byte[]> hmget(byte[] key, byte[]... fields);
	public abstract Long hlen(byte[] key);
	public abstract Set<byte[]> hkeys(byte[] key);
	/**
	 * A missing field starts at 0, as with incrBy.
	 */
	public abstract Long hincrBy(byte[] key, byte[] field, long value);
	public abstract Map<byte[], byte[]> hgetAll(byte[] key);
	public abstract byte[] hget(byte[] key, byte[] field);
	public abstract Boolean hexists(byte[] key, byte[] field);
	public abstract Long hdel(byte[] key, byte[] field);
	
	// expire
	public abstract Long ttl(byte[] key);
	/**
	 * expireAt takes an absolute unix time in seconds, while expire takes seconds from now.
	 */
	public abstract Long expireAt(byte[] key, long unixTime);
	public abstract Long expire(byte[] key, int seconds);
	public abstract Boolean exists(byte[] key);
	
	// key related
	public abstract Long del(byte[]... keys);
	public abstract long setrange(byte[] key, long offset, byte[] value);
	/**
	 * Matches a glob pattern such as JOB_MAP:* against every key in the selected database.
	 */
	public abstract Set<byte[]> keys(byte[] pattern);
	public abstract String type(byte[] key);
	/**
	 * Replies 0 and leaves both keys alone if newkey already exists.
	 */
	public abstract Long renamenx(byte[] oldkey, byte[] newkey);
	public abstract String rename(byte[] oldkey, byte[] newkey);
	/**
	 * Marks keys for the next MULTI; EXEC then aborts if any watched key changed in the meantime.
	 */
	public abstract String watch(byte[]... keys);
	
    /**
     * In Jedis, subscribing blocks the calling thread until the listener unsubscribes.
     */
    public abstract void psubscribe(final BinaryJedisPubSub jedisPubSub,
    		final byte[]... patterns);
    
    public abstract void monitor(final JedisMonitor jedisMonitor);
    
    /**
     * Pipelined commands are buffered, and their replies are only available after the pipeline is
     * synced.
     */
    public abstract Pipeline pipelined();
    public abstract Long persist(final byte[] key);
    
    public abstract Transaction multi();
    
    /**
     * Arguments alternate key and value, as in k1, v1, k2, v2; msetnx writes all of them or none
     * if any key exists.
     */
    public abstract Long msetnx(final byte[]... keysvalues);
    public abstract String mset(final byte[]... keysvalues);
    
    public abstract Long move(final byte[] key, final int dbIndex);
    public abstract List<byte[]> mget(final byte[]... keys);
    
    /**
     * Keeps only the inclusive index range and drops the rest, so 0 and 99 keeps the first hundred
     * elements.
     */
    public abstract String ltrim(final byte[] key, final int start, final int end);
    
    public abstract String lset(final byte[] key, final int index,
    	final byte[] value) ;
    
    public abstract void subscribe(final BinaryJedisPubSub jedisPubSub,
    		final byte[]... channels);
    
    /**
     * Sorts numerically by default, with alphabetic order and limits set through SortingParams;
     * the dstkey variants store the result and return its length.
     */
    public abstract List<byte[]> sort(final byte[] key);
    public abstract Long sort(final byte[] key, final byte[] dstkey);
    public abstract List<byte[]> sort(final byte[] key, final SortingParams sortingParameters);
    public abstract Long sort(final byte[] key, final SortingParams sortingParameters,
    	final byte[] dstkey) ;
    
    public abstract byte[] randomBinaryKey();
    
    public abstract byte[] echo(final byte[] string);
    
    /**
     * These take a plain Java Object; the encoding is left to the implementation, and getObject
     * must be able to decode what setObj and setObjex wrote.
     */
    public abstract String setObjex(String key, Object value, int expxTime);
    public abstract String setObj(String key, Object value);
    public abstract Object getObject(String key);
    
    public abstract boolean isConnected();
    public abstract void connect();
    public abstract void disconnect();
    
    /**
     * Exposes the underlying Jedis Client for commands not listed here.
     */
    public abstract Client getClient();
    
    public abstract String configSet(final String parameter, final String value);
    public abstract String configResetStat();
    public abstract List<String> configGet(final String pattern);
    
    public abstract String debug(final DebugParams params);
    
    
    public abstract void sync();
    
    
    /**
     * slaveofNoOne turns a replica into a master, while slaveof makes this server replicate the
     * given host and port.
     */
    public abstract String slaveofNoOne();
    public abstract String slaveof(final String host, final int port);
    
    /**
     * These act on the whole server rather than on one key: SHUTDOWN stops it, BGSAVE and
     * BGREWRITEAOF start background persistence, and LASTSAVE returns the unix time of the last
     * save.
     */
    public abstract String shutdown();
    
    public abstract String bgsave();
    public abstract String bgrewriteaof();
    public abstract Long lastsave();
    
    public abstract String save();
    
    /**
     * From here the String overloads repeat the commands above; Jedis encodes String keys and
     * values as UTF-8.
     */
    public abstract Long zunionstore(String dstkey, ZParams params, String... sets);
    public abstract Long zunionstore(String dstkey, String... sets);
    public abstract Double zscore(String key, String member);
    public abstract Long zrevrank(final String key, final String member);
    public abstract Set<Tuple> zrevrangeWithScores(final String key, final int start, final int end);    
    public abstract Set<Tuple> zrevrangeByScoreWithScores(final String key,
    		final double max, final double min);   
    public abstract Set<Tuple> zrevrangeByScoreWithScores(final String key,
    		final double max, final double min, final int offset, final int count);   
    public abstract Set<String> zrevrangeByScore(final String key, final String max, final String min);
    

    public abstract Set<String> zrevrangeByScore(final String key, final double max, final double min);
    public abstract Set<String> zrevrangeByScore(final String key, final double max, final double min,
    		final int offset, final int count);  
    public abstract Set<String> zrevrange(final String key, final int start, final int end);
    public abstract Long zremrangeByScore(final String key, final double start, final double end);
    public abstract Long zremrangeByRank(final String key, final int start, final int end);
    public abstract Long zrem(final String key, final String member);
    public abstract Long zrank(final String key, final String member);

    public abstract Set<Tuple> zrangeWithScores(final String key, final int start, final int end);
    public abstract Set<Tuple> zrangeByScoreWithScores(final String key, final double min,
    		final double max);
    public abstract Set<Tuple> zrangeByScoreWithScores(final String key, final double min,
    		final double max, final int offset, final int count);
    public abstract Set<String> zrangeByScore(final String key, final String min, final String max);
    
    public abstract Set<String> zrangeByScore(final String key, final double min, final double max);
    public abstract Set<String> zrangeByScore(final String key, final double min,
    		final double max, final int offset, final int count);
    public abstract Set<String> zrange(final String key, final int start, final int end);
    public abstract Long zinterstore(final String dstkey, final ZParams params, final String... sets);
    public abstract Long zinterstore(final String dstkey, final String... sets);
    public abstract Double zincrby(final String key, final double score, final String member);
    public abstract Long zcount(final String key, final double min, final double max);
    public abstract Long zcard(final String key);
    public abstract Long zadd(final String key, final double score, final String member);
    
    public abstract Long sunionstore(final String dstkey, final String... keys);
    public abstract Set<String> sunion(final String... keys);
    public abstract Long srem(final String key, final String member);
    public abstract String srandmember(final String key);
    public abstract String spop(final String key);
    public abstract List<String> sort(final String key);
    public abstract Long sort(final String key, final String dstkey);
    public abstract List<String> sort(final String key, final SortingParams sortingParameters);
    public abstract Long sort(final String key, final SortingParams sortingParameters,
    		final String dstkey);
    public abstract Long smove(final String srckey, final String dstkey, final String member);
    public abstract Set<String> smembers(final String key);
    public abstract Boolean sismember(final String key, final String member);
    public abstract Long sinterstore(final String dstkey, final String... keys);
    public abstract Set<String> sinter(final String... keys);
    public abstract Long sdiffstore(final String dstkey, final String... keys);
    public abstract Set<String> sdiff(final String... keys);
    public abstract Long scard(final String key);
   
    public abstract Long sadd(final String key, final String member);
    public abstract Long rpushx(final String key, final String string);
    public abstract Long rpush(final String key, final String string);
    public abstract String rpoplpush(final String srckey, final String dstkey);
    public abstract String rpop(final String key);
    /**
     * Returns the previous value of the bit, as a boolean.
     */
    public abstract boolean setbit(String key, long offset, boolean value) ;
    public abstract String setex(final String key, final int seconds, final String value);
    public abstract Long setnx(final String key, final String value);
    public abstract String set(final String key, final String value);
    public abstract String getrange(String key, long startOffset, long endOffset);
    public abstract long setrange(String key, long offset, String value);
    public abstract Long incrBy(final String key, final long increment);
    public abstract Long incr(final String key);
    public abstract Long decrBy(final String key, final long decrement);
    public abstract Long decr(final String key);
    
    public abstract List<String> hvals(final String key);
    public abstract Long hsetnx(final String key, final String field, final String value);
    public abstract Long hset(final String key, final String field, final String value);
    public abstract String hmset(final String key, final Map<String, String> hash);
    public abstract Long hlen(final String key);
    public abstract Set<String> hkeys(final String key);
    public abstract Long hincrBy(final String key, final String field, final long value);
    public abstract Map<String, String> hgetAll(final String key);
    public abstract String hget(final String key, final String field);
    public abstract Boolean hexists(final String key, final String field);
    public abstract Long hdel(final String key, final String field);
    
    public abstract Long ttl(final String key);
    public abstract Long expireAt(final String key, final long unixTime);
    public abstract Long expire(final String key, final int seconds);
    public abstract Boolean exists(final String key);
    
    public abstract Long renamenx(final String oldkey, final String newkey);
    public abstract String rename(final String oldkey, final String newkey);
    public abstract String randomKey();
    
    public abstract Long move(final String key, final int dbIndex);
    
    public abstract Long lrem(final String key, final long count, final String value);
    
    public abstract List<String> lrange(final String key, final long start, final long end);
    public abstract Long lpushx(final String key, final String string);
    public abstract Long lpush(final String key, final String string);
    public abstract String lpop(final String key);
    public abstract Long llen(final String key);
    public abstract Long linsert(final String key, final BinaryClient.LIST_POSITION where,
    		final String pivot, final String value);
    public abstract String lindex(final String key, final long index);
    public abstract List<String> brpop(final int timeout, final String... keys);
    public abstract String brpoplpush(final String source, final String destination,
    		final int timeout);
    public abstract List<String> blpop(final int timeout, final String... keys);
    
    
    public abstract String watch(final String... keys);
    public abstract String quit();
    public abstract String ping();
   
    /**
     * Unlike the byte[] psubscribe, this overload declares an Object result.
     */
    public abstract Object psubscribe(final JedisPubSub jedisPubSub, final String... patterns);
 
    
    public abstract Long persist(final String key);
    
    /**
     * Must succeed before other commands when the server requires a password.
     */
    public abstract String auth(final String password);
   
    public abstract List<String> mget(final String... keys);
    public abstract Long msetnx(final String... keysvalues);
    public abstract String mset(final String... keysvalues);
    
    public abstract Set<String> keys(String pattern);
    
    public abstract String type(String key);
    
    public abstract String getSet(String key, String value);
    
    public abstract String get(String key);
    
    /**
     * Counts keys only in the database chosen by select; a fresh connection starts at index 0.
     */
    public abstract Long dbSize();
    
    public abstract String select(final int index);
    
    public abstract String info();
    
    public abstract Long getDB();
    
    public abstract Long append(String key, String value);
    
    public abstract boolean getbit(String key, long offset);
    
   
    public abstract Long del(String... keys);
	
    public abstract String unwatch();
    public abstract String ltrim(String key, long start, long end);
    public abstract String lset(String key, long index, String value);
    public abstract void subscribe(JedisPubSub jedisPubSub, String ... channels);
    public abstract String substr(String key, int start, int end);
    public abstract Long strlen(String key);
    public abstract List<String> hmget(String key, String ... fields);
   
	/**
	 * Returns the number of subscribers that received the message.
	 */
	public abstract Long publish(String channel, String message);
	/**
	 * flushAll clears every database on the server, whereas flushDB clears only the selected one.
	 */
	public abstract String flushAll();
	
	public abstract String flushDB();
	
	public abstract String echo(String string);
	
}
