/*
 * Eager singleton that passes comparison stats straight to the shared Kafka producer helper, which
 * sends them synchronously to its comparison topic.
 */
package com.galrotra.fbistats.cluster.client.comparison;

import com.galrotra.fbistats.cluster.client.crawler.KafkaProducerHepler;
import com.galrotra.fbistats.core.vo.ComparisonStatVo;

public class ComparisonClient {
	
	private static ComparisonClient instance = new ComparisonClient();
	
	private ComparisonClient() {
		
	}
	
	public static ComparisonClient getInstance(){
		return instance;
	}

	/**
	 * 比对数据原子类型
	 * @param matchData
	 */
	public void publishComparisonData(ComparisonStatVo matchData){
		
		KafkaProducerHepler.getInstance().publishComparisonData(matchData);
	}
	
	
}
