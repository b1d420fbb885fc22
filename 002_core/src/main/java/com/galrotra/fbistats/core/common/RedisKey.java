/*
 * Builds Redis key strings by filling MessageFormat templates, where {0}, {1} and {2} take the
 * arguments in order. It also holds expiry lengths in seconds and hash field names. The JOB_ID_MAP
 * templates come in triples: a PRE_ form ending in a colon, plus count_all and count_today forms
 * equal to that prefix followed by COUNT_ALL_NAME or COUNT_TODAY_NAME. The two dynamic-key methods
 * put an int from HashUtil.calMod into the second placeholder, so the key depends on both dataType
 * and urlmd5.
 */
package com.galrotra.fbistats.core.common;

import com.galrotra.fbistats.core.utils.HashUtil;

import java.text.MessageFormat;

public class RedisKey {

    /**
     * Durations in seconds: ONE_DAY is 24*60*60 = 86400 and DAY_365 is 31536000, which is well
     * within int range.
     */
    public final static int ONE_MINS = 60;
    public final static int TEN_MINS = 10*60;
    public final static int HALF_HOUR = 30*60;
    public final static int ONE_HOUR = 60*60;
    public final static int HALF_DAY = 12*60*60;
    public final static int ONE_DAY = 24*60*60;
    public final static int ONE_WEEK = 7*24*60*60;
    public final static int DAY_365 = 365*24*60*60;

    public final static String LAST_INSERT_TIME_NAME = "last_insert_time";
    public final static String LAST_UPDATE_TIME_NAME = "last_update_time";

    public final static String COUNT_TODAY_NAME = "count_today";
    public final static String COUNT_ALL_NAME = "count_all";

    /**
     * 172800 seconds, in the same unit as the durations above.
     */
    public final static int TWO_DAY = 2*24*60*60;

    /**
     * MessageFormat templates: getMapKeyByJob("7", "d") yields JOB_MAP:ST_JOB_7:d, and a null
     * argument is written as the text null.
     */
    public static final String STA_DATA_JOB = "JOB_MAP:ST_JOB_{0}:{1}";
    public static final String STA_DATA_JOB_SITE = "JOB_SITE_MAP:ST_JS_{0}_{1}:{2}";
    public static final String STA_DATA_SITE = "SITE_MAP:ST_SITE_{0}:{1}";
    public static final String STA_BASE = "ST_BASE";
    public static final String STA_MAPPING = "STA_MAPPING";
    public static final String STA_COMPARASION = "STA_COMPARASION";
    public static final String STA_CRAWL_DATA_JOB_KEYWORD = "JOB_KEYWORD_MAP";


    public static final String STA_CRAWL_DATA_UT_DATATYPE_DYNAMIC_MAP = "UT_DATATYPE_MAP:UT_{0}_{1}";
    public static final String STA_CRAWL_DATA_CLIENT_JOB = "CLIENT_JOB_CNT:{0}:JOB_{1}";
    public static final String STA_CRAWL_DATA_CLIENT_JOB_DATATYPE = "CLIENT_DT_CNT:{0}:JOB_{1}";
    public static final String MONITOR_CRAWL_URL_UT_SETS = "UT_DATATYPE_ZSET:UT_{0}_{1}";
    public static final String MACHINE_CRAWLER = "MACHINE_CRAWLER";
    public static final String MACHINE_COMPARASON = "MACHINE_COMPARASON";
    public static final String STA_COMPARASON_DATA_IP_JOB = "COMPARASON_JOB_CNT:{0}:JOB_{1}";

    /**
     * Each PRE_ template followed by COUNT_ALL_NAME or COUNT_TODAY_NAME equals the matching
     * COUNTALL or COUNT_TODAY template, so either form can be filled through
     * formatJobMapKeyByJobAndDataType.
     */
    public static final String PRE_JOB_CRAWL_BASE = "JOB_ID_MAP:ST_JOB_{0}:base_{1}:";
    public static final String STA_JOB_CRAWL_BASE_COUNTALL = "JOB_ID_MAP:ST_JOB_{0}:base_{1}:count_all";
    public static final String STA_JOB_CRAWL_BASE_COUNT_TODAY = "JOB_ID_MAP:ST_JOB_{0}:base_{1}:count_today";

    public static final String PRE_JOB_CRAWL_MAPPING = "JOB_ID_MAP:ST_JOB_{0}:mapping_{1}:";
    public static final String STA_JOB_CRAWL_MAPPING_COUNTALL = "JOB_ID_MAP:ST_JOB_{0}:mapping_{1}:count_all";
    public static final String STA_JOB_CRAWL_MAPPING_COUNT_TODAY = "JOB_ID_MAP:ST_JOB_{0}:mapping_{1}:count_today";

    public static final String PRE_JOB_COMPARASION = "JOB_ID_MAP:ST_JOB_{0}:comparasion_{1}:";
    public static final String STA_JOB_COMPARASION_COUNTALL = "JOB_ID_MAP:ST_JOB_{0}:comparasion_{1}:count_all";
    public static final String STA_JOB_COMPARASION_COUNT_TODAY = "JOB_ID_MAP:ST_JOB_{0}:comparasion_{1}:count_today";

    /**
     * Has the same template text as STA_CRAWL_DATA_CLIENT_JOB, so both constants produce identical
     * keys for the same ip and job.
     */
    public static final String STA_JOB_CRAWL_MAPPING = "CLIENT_JOB_CNT:{0}:JOB_{1}";


    // 取出JOB部分的统计数据
    public static String getMapKeyByJob(String jobId, String date) {
        return MessageFormat.format(STA_DATA_JOB, jobId, date);
    }
    // 取出JOB&SITE部分的统计数据
    public static String getMapKeyByJobSite(String jobId, String siteId, String date) {
        // Three arguments fill three placeholders: jobId "7", siteId "3" and date "d" give
        // JOB_SITE_MAP:ST_JS_7_3:d.
        return MessageFormat.format(STA_DATA_JOB_SITE, jobId, siteId, date);
    }
    // 取出SITE部分的统计数据
    public static String getMapKeyBySite(String siteId, String date) {
        return MessageFormat.format(STA_DATA_SITE, siteId, date);
    }
    // 根据urlmd5求出动态map
    public static String getDynamicMapKey(String dataType, String urlmd5) {
        // calMod receives both arguments, but only dataType and the resulting int go into the key;
        // urlmd5 itself never appears in it.
        int modval = HashUtil.calMod(dataType, urlmd5);
        return MessageFormat.format(STA_CRAWL_DATA_UT_DATATYPE_DYNAMIC_MAP, dataType, modval);
    }
    // 根据urlmd5求出动态Sets key
    public static String getUrlUtDynamicSortedSetKey(String dataType, String urlmd5) {
        // Calls calMod with the same arguments as getDynamicMapKey; only the template differs,
        // using the UT_DATATYPE_ZSET prefix instead of UT_DATATYPE_MAP.
        int modval = HashUtil.calMod(dataType, urlmd5);
        return MessageFormat.format(MONITOR_CRAWL_URL_UT_SETS, dataType, modval);
    }

    // client_job
    public static String getClientJobStaKey(String ip, String jobId) {
        return MessageFormat.format(STA_CRAWL_DATA_CLIENT_JOB, ip, jobId);
    }
    public static String getComparJobStaKey(String ip, String jobId) {
        // Fills ip as {0} and jobId as {1} in the COMPARASON_JOB_CNT template.
        return MessageFormat.format(STA_COMPARASON_DATA_IP_JOB, ip, jobId);
    }
    // 根据key=JOB_ID_MAP:ST_JOB_{0}:base_{1}:获取冗余数据
    // 传入的key应该都是这种格式,这个key必须有jobId和dataType
    public static String formatJobMapKeyByJobAndDataType(String keyformat, String jobId, String dataType) {
        // With keyformat PRE_JOB_CRAWL_BASE, jobId "7" and dataType "x", this returns
        // JOB_ID_MAP:ST_JOB_7:base_x:, and a template without placeholders comes back unchanged.
        return MessageFormat.format(keyformat, jobId, dataType);
    }

    public static void main(String[] args) {
        // Prints CLIENT_JOB_CNT:1:JOB_123, which shows that ip fills the first slot and jobId the
        // second.
        System.out.println(RedisKey.getClientJobStaKey("1", "123"));
    }
}
