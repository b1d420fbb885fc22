/*
 * Holds fixed Kafka settings as public static constants: a coordination address, three consumer
 * group ids, two topic names, a broker list and three numeric settings, none of them computed at
 * runtime.
 */
package com.galrotra.fbistats.core.common;

public class KafkaProperties {

    public static final String ZK = "10.0.0.12:22181";
    public static final String CRAWLER_STAT_GROUP_ID = "crawler_stat_group";
    public static final String ES_GROUP_ID = "es_group";
    public static final String COMP_GROUP_ID = "comp_group";
    public static final String CRAWLER_STAT_TOPIC = "cralwer_stat";
    public static final String COMPARASION_STAT_TOPIC = "comparasion_stat";
    public static final String BROKER_LIST = "10.0.0.12:9092;10.0.0.32:9092";
    public static final int BUFFER_SIZE = 64*1024;
    public static final int TIMEOUT = 20000;
    public static final int INTERVAL = 10000;

}
