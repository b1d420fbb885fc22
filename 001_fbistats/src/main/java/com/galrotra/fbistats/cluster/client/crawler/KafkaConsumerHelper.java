/*
 * Reads crawler stat messages from Kafka through one eagerly created consumer in group
 * crawler_stat_group. Each getCrawlerStatString call subscribes to the cralwer_stat topic, polls
 * for up to 3000 ms and returns the record values, at most 50 per poll. Offsets are auto-committed
 * and also committed synchronously every 100 records; a shutdown hook closes the consumer when the
 * JVM exits. A KafkaConsumer must only be used from one thread, so callers must not share this
 * instance across threads.
 */
package com.galrotra.fbistats.cluster.client.crawler;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;

public class KafkaConsumerHelper {
private static KafkaConsumerHelper helper = new KafkaConsumerHelper();
	
	public static KafkaConsumerHelper getInstance(){
		return helper;
	}
	
	 private int eleNumber = 0;
	
	private KafkaConsumer<String, String> consumer = null;
	private KafkaConsumerHelper() {
		Properties props = new Properties();
		// Read once at class load because the singleton is created eagerly, so the property must
		// be set before this class is first touched.
		props.put("bootstrap.servers", System.getProperty("fbistats.kafka.servers", "10.0.0.12:9092;10.0.0.32:9092"));
		props.put("group.id", "crawler_stat_group");
		props.put("enable.auto.commit", "true");
		props.put("auto.commit.interval.ms", "1000");
		props.put("session.timeout.ms", "10000");
		// With no committed offset for the group, reading starts from the oldest retained record.
		props.put("auto.offset.reset", "earliest");
		props.put("max.poll.records", "50");
		props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		consumer = new KafkaConsumer<>(props);
	    Runtime.getRuntime().addShutdownHook(new Thread() {  
	        @Override
	        public void run() {  
	            try {   
	            	if(consumer != null) {
	            		consumer.close();
	            	}
	            } catch (Exception e) {
	            }  
	           
	        }  
	    }); 
	}
	
	public List<String> getCrawlerStatString() {
		List<String> rsList = new LinkedList<String>();
		// Subscribing on every call replaces the subscription with the same single topic each
		// time.
		consumer.subscribe(Arrays.asList("cralwer_stat"));
		ConsumerRecords<String, String> records = consumer.poll(3000);
		for (ConsumerRecord<String, String> record : records) {
            rsList.add(record.value());
            // eleNumber keeps counting across calls, so with two full polls of 50 the commit fires
            // on the 100th record, in the second call.
            eleNumber++;
            // manual commit;
            if (eleNumber % 100 == 0) {
                consumer.commitSync();
            }
        }
		return rsList;
	}
	
	/**
	 * Polls forever and prints each value; it only stops when the process is killed.
	 */
	public static void main(String[] args) {
		while(true) {
			List<String> cralwerList = getInstance().getCrawlerStatString();
			for(String s:cralwerList) {
				System.out.println(s);
			}
		}
	}
}
