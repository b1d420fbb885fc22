/*
 * Abstract Redis callback whose doExecute ignores the Jedis handle and returns null; subclasses
 * supply doDBAction, which receives both a Jedis handle and a JDBC Connection.
 */
package com.galrotra.fbistats.core.redis;

import java.sql.Connection;

import redis.clients.jedis.Jedis;

/**
 * 带有关系数据库操作的回调接口<br/>
 * 有些在操作缓存之后需要一些关系数据库的操作
 */
public abstract class DBCallback implements RedisCallback {

    @Override
    public Object doExecute(Jedis jedis) throws Exception {
        return null;
    }

    /**
     * 在此完成关系数据库的操作
     */
    abstract Object doDBAction(Jedis jedis, Connection conn);
}
