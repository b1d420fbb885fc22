/*
 * Parses a comma-separated crawler record into a CrawlerStatVo by field position.
 */
package com.galrotra.fbistats.client.crawler;

import com.galrotra.fbistats.core.vo.CrawlerStatVo;

public class CrawlerDataParser {

	private final static int DATALENGTH = 8;
	
	public static CrawlerStatVo convert(String crawlerdata) {
		String[] strArr = crawlerdata.split(",");
		// Fewer than eight fields throws and extra fields are ignored; split drops trailing empty
		// fields, so "a,b,c,d,e,f,g," counts seven and fails.
		if(strArr.length<DATALENGTH)
			throw new RuntimeException("数据约定不对");
		CrawlerStatVo vo = new CrawlerStatVo();
		vo.setJobId(strArr[0]);
		vo.setWorksId(strArr[1]);
		vo.setSiteId(strArr[2]);
		vo.setKeyword(strArr[3]);
		vo.setDataType(strArr[4]);
		vo.setUrlMd5(strArr[5]);
		vo.setAction(strArr[6]);
		vo.setTimestamp(strArr[7]);
		
		return vo;
	}
}
