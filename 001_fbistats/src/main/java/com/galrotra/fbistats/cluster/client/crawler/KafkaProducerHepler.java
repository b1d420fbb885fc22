/*
 * Sends crawler and comparison stats to Kafka through one eagerly created producer shared by the
 * whole process. Each publish method turns its value object into a string, sends it without a key
 * to its own topic, then blocks up to 10 seconds for the broker's acknowledgement. Success is
 * logged with the partition; any failure, including a timeout, is logged and swallowed, so callers
 * never see an exception. With acks set to all and retries set to 0, a failed send is not retried.
 * A shutdown hook closes the producer, flushing pending records, when the JVM exits.
 */
package com.galrotra.fbistats.cluster.client.crawler;

import com.galrotra.fbistats.core.utils.DateUtil;
import com.galrotra.fbistats.core.vo.ComparisonStatVo;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaProducerHepler {

	protected final static Logger LOGGER = LoggerFactory.getLogger(KafkaProducerHepler.class);

	private static KafkaProducerHepler kafkaProducer = new KafkaProducerHepler();

	public static KafkaProducerHepler getInstance() {
		return kafkaProducer;
	}

	Producer<String, String> producer = null;

	private KafkaProducerHepler() {
		Properties props = new Properties();
		// Same system property and fallback as the consumer, read once when the class loads.
		props.put("bootstrap.servers", System.getProperty("fbistats.kafka.servers", "10.0.0.12:9092;10.0.0.32:9092"));
		props.put("acks", "all");
		props.put("retries", 0);
		// Sizes in bytes: up to 16 KiB per batch and 32 MiB of buffer for records not yet sent.
		props.put("batch.size", 16384);
		props.put("buffer.memory", 33554432);
		// kafka 消息key的序列化器
		props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		// kafka 消息value的序列化器
		props.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		producer = new KafkaProducer<String, String>(props);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				try {
					if (producer != null) {
						producer.close();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	public void publishCrawlerData(CrawlerStatVo crawlerdata) {
		String data = crawlerdata.getCrawlerPubString();
		String msg = "put stat to kafka value " + data;
		try {
			// No key is given, so the producer's partitioner picks the partition.
			Future<RecordMetadata> recordMetaDataFuture = producer.send(new ProducerRecord<String, String>("cralwer_stat",
					data));
			// Waiting here makes each send synchronous; a broker that does not answer within 10
			// seconds raises TimeoutException, which the catch below logs.
			RecordMetadata recordMetaData = recordMetaDataFuture.get(10, TimeUnit.SECONDS);
			if (recordMetaData != null) {
				msg += " " + recordMetaData.partition();
			}
			LOGGER.info(msg + " successfully");
		} catch (Exception e) {
			LOGGER.info(msg + "failed " + e.getMessage(), e);
		}
	}

	public void publishComparisonData(ComparisonStatVo comparison) {
		String data = comparison.getMatchPubString();
		String msg = "put comparison stat to kafka value " + data;
		try {
			Future<RecordMetadata> recordMetaDataFuture = producer.send(new ProducerRecord<String, String>(
					"comparasion_stat", data));
			RecordMetadata recordMetaData = recordMetaDataFuture.get(10, TimeUnit.SECONDS);
			if (recordMetaData != null) {
				msg += " " + recordMetaData.partition();
			}
			// Success is logged at debug here but at info for crawler data, so comparison sends
			// stay quiet at the info level.
			LOGGER.debug(msg + " successfully");
		} catch (Exception e) {
			LOGGER.info(msg + "failed " + e.getMessage(), e);
		}
	}

	/**
	 * Sends 10000 records one at a time, reusing one value object and changing only its urlMd5,
	 * each waiting for its acknowledgement.
	 */
	public static void main(String[] args) {
		CrawlerStatVo vo = new CrawlerStatVo();
		vo.setJobId("3");
		vo.setWorksId("21");
		vo.setSiteId("123");
		vo.setTimestamp("" + (DateUtil.now().getTime()));
		vo.setDataType("w");
		vo.setKeyword("test");
		vo.setAction("ii");
		for (int i = 0; i < 10000; i++) {
			vo.setUrlMd5("this is " + i + "Thread" + i);
			KafkaProducerHepler.getInstance().publishCrawlerData(vo);
		}

	}

}
