/*
 * Tests the Kafka paths. Crawler records sent through KafkaProducerHepler and
 * CrawlerClientManager.kafkaPubData come back through KafkaConsumerHelper in send order, and a
 * comparison record goes to the comparasion_stat topic. A send to a missing broker is logged as
 * failed, and the single-node manager's producer writes to the configured servers. Records carry a
 * nanoTime marker, so those of earlier runs are skipped.
 */
package com.galrotra.fbistats.cluster.client.crawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.crawler.CrawlerDataParser;
import com.galrotra.fbistats.cluster.client.comparison.ComparisonClient;
import com.galrotra.fbistats.core.vo.ComparisonStatVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import kafka.javaapi.producer.Producer;
import kafka.producer.KeyedMessage;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Runs against the Kafka broker on 127.0.0.1:9092 that services.sh starts.
 */
public class KafkaTest {

	/**
	 * The values of topic that contain marker, read from the start by a consumer of its own group.
	 */
	private static List<String> read(String topic, String marker, int expected) {
		Properties props = new Properties();
		props.put("bootstrap.servers", System.getProperty("fbistats.kafka.servers"));
		// A new group per marker has no committed offset, so auto.offset.reset earliest reads the
		// topic from its start.
		props.put("group.id", "test-" + marker);
		props.put("auto.offset.reset", "earliest");
		List<String> found = new ArrayList<String>();
		try (KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(props, new StringDeserializer(),
				new StringDeserializer())) {
			consumer.subscribe(Collections.singletonList(topic));
			// Up to 20 polls of 1 s each, ending early once the expected count is found.
			for (int i = 0; i < 20 && found.size() < expected; i++) {
				for (ConsumerRecord<String, String> record : consumer.poll(1000)) {
					if (record.value().contains(marker)) {
						found.add(record.value());
					}
				}
			}
		}
		return found;
	}

	@Test
	public void crawlerRecordsReachTheConsumerHelperInOrder() {
		String marker = "kafka-" + System.nanoTime();
		List<String> sent = new ArrayList<String>();
		// Three records go through the producer helper and the fourth through the manager, and all
		// are expected on the same consumer stream.
		for (int i = 0; i < 3; i++) {
			sent.add("3,21,338,kw,w," + marker + "-" + i + ",i,1000");
			KafkaProducerHepler.getInstance().publishCrawlerData(CrawlerDataParser.convert(sent.get(i)));
		}
		sent.add("3,21,338,kw,w," + marker + "-3,i,1000");
		CrawlerClientManager.getInstance().kafkaPubData(CrawlerDataParser.convert(sent.get(3)));

		List<String> received = new ArrayList<String>();
		long end = System.currentTimeMillis() + 60000;
		// Polls the consumer helper for up to 60 s, keeping only values with this run's marker.
		while (received.size() < sent.size() && System.currentTimeMillis() < end) {
			for (String value : KafkaConsumerHelper.getInstance().getCrawlerStatString()) {
				if (value.contains(marker)) {
					received.add(value);
				}
			}
		}
		// Equal lists mean all four arrived once each and in send order.
		assertEquals(sent, received);
		assertTrue(KafkaConsumerHelper.getInstance().getCrawlerStatString().isEmpty());
	}

	@Test
	public void comparisonRecordGoesToComparisonTopic() {
		String marker = "cmp-" + System.nanoTime();
		ComparisonClient.getInstance().publishComparisonData(ComparisonStatVo.convertToBean("c,3,m,21,338,s,st,w," + marker));
		assertEquals(Collections.singletonList("c,3,m,21,338,s,st,w," + marker), read("comparasion_stat", marker, 1));
	}

	@Test
	public void unreachableBrokerIsLoggedAsFailed() {
		final List<String> logged = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				logged.add(event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		Properties props = new Properties();
		props.put("bootstrap.servers", "127.0.0.1:1");
		// A max.block.ms of 1000 bounds how long the send waits for the missing broker, so it
		// fails in about a second.
		props.put("max.block.ms", "1000");
		KafkaProducerHepler helper = KafkaProducerHepler.getInstance();
		// The helper's producer field is swapped for one aimed at port 1 and put back in finally,
		// where the temporary producer is closed.
		org.apache.kafka.clients.producer.Producer<String, String> working = helper.producer;
		helper.producer = new KafkaProducer<String, String>(props, new StringSerializer(), new StringSerializer());
		// Collects the rendered messages that KafkaProducerHepler's logger writes during the send.
		Logger.getLogger(KafkaProducerHepler.class).addAppender(appender);
		try {
			helper.publishCrawlerData(CrawlerDataParser.convert("3,21,338,kw,w,md5,i,1000"));
		} finally {
			Logger.getLogger(KafkaProducerHepler.class).removeAppender(appender);
			helper.producer.close();
			helper.producer = working;
		}
		assertEquals(1, logged.size());
		// The message is "put stat to kafka value ", the record text, then "failed " with no space
		// between them.
		assertTrue(logged.get(0), logged.get(0).startsWith("put stat to kafka value 3,21,338,kw,w,md5,i,1000failed "));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void singleNodeManagerProducerUsesTheServersSetting() throws Exception {
		// getInstance sets up the manager's static producer field, which is read below through
		// reflection.
		com.galrotra.fbistats.client.crawler.CrawlerClientManager.getInstance("127.0.0.1", 6378);
		Field field = com.galrotra.fbistats.client.crawler.CrawlerClientManager.class.getDeclaredField("producer");
		field.setAccessible(true);
		String marker = "old-" + System.nanoTime();
		((Producer<String, String>) field.get(null)).send(new KeyedMessage<String, String>("TEST-TOPIC", marker));
		// The marker was sent with the older kafka.javaapi producer; the new consumer must find it
		// on TEST-TOPIC.
		assertEquals(Collections.singletonList(marker), read("TEST-TOPIC", marker, 1));
	}
}
