/*
 * Checks that CrawlerDataParser.convert reads a comma-separated line of eight fields by position
 * and throws a RuntimeException when only seven are given.
 */
package com.galrotra.fbistats.client.crawler;

import static org.junit.Assert.assertEquals;

import com.galrotra.fbistats.core.vo.CrawlerStatVo;

import org.junit.Test;

public class CrawlerDataParserTest {

	@Test
	public void convertReadsEightFieldsByPosition() {
		CrawlerStatVo vo = CrawlerDataParser.convert("3,21,338,kw,w,md5,i,1000");
		assertEquals("3,21, 338, kw, w, md5, i, 1000", vo.toString());
	}

	@Test(expected = RuntimeException.class)
	public void convertRejectsFewerThanEightFields() {
		CrawlerDataParser.convert("3,21,338,kw,w,md5,i");
	}
}
