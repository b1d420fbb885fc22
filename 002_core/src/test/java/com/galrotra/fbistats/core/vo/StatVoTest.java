/*
 * Checks the comma-separated strings that CrawlerStatVo and ComparisonStatVo build, and the
 * convertToBean parsers that read them back. The crawler helper fills every field with fixed
 * values, so each assertion shows where a field lands and how the keyword is encoded.
 */
package com.galrotra.fbistats.core.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatVoTest {

	private static CrawlerStatVo crawler(String keyword, String action) {
		CrawlerStatVo vo = new CrawlerStatVo();
		vo.setJobId("3");
		vo.setWorksId("21");
		vo.setSiteId("338");
		vo.setKeyword(keyword);
		vo.setDataType("w");
		vo.setUrlMd5("md5");
		vo.setAction(action);
		vo.setTimestamp("1000");
		return vo;
	}

	@Test
	public void crawlerPubStringEncodesKeywordAndParsesBack() {
		// The keyword is URL-encoded, with the comma as %2C and the space as +, so it cannot split
		// the line into extra fields.
		String line = crawler("a,b c", "i").getCrawlerPubString();
		assertEquals("3,21,338,a%2Cb+c,w,md5,i,1000", line);
		CrawlerStatVo back = CrawlerStatVo.convertToBean(line);
		assertEquals("3", back.getJobId());
		assertEquals("338", back.getSiteId());
		assertEquals("w", back.getDataType());
		assertEquals("md5", back.getUrlMd5());
		assertEquals("i", back.getAction());
		assertEquals("1000", back.getTimestamp());
		// Parsing fills the other six fields but leaves works id and keyword null.
		assertNull(back.getWorksId());
		assertNull(back.getKeyword());
	}

	@Test
	public void crawlerRedisStringsFollowTheAction() {
		// With true the keyword's comma becomes ##. With false, the string fed back to the parser
		// gives null.
		assertEquals("3,21,338,a##b,w,md5,u,1000", crawler("a,b", "u").getRedisPubString(true));
		assertNull(CrawlerStatVo.convertToBean(crawler("a,b", "u").getRedisPubString(false)));
		// A line with seven fields instead of eight also parses to null.
		assertNull(CrawlerStatVo.convertToBean("3,21,338,kw,w,md5,i"));
		// The time field that matches the action gets the timestamp 1000, and the other field gets
		// some digits.
		assertTrue(crawler("k", "i").getRedisString().matches("last_insert_time:1000,last_update_time:\\d+"));
		assertTrue(crawler("k", "u").getRedisString().matches("last_insert_time:\\d+,last_update_time:1000"));
		assertTrue(crawler("k", "i").getJobSiteRedisString().matches("3:338,last_site_insert_time:1000,last_site_update_time:\\d+"));
		assertEquals("w:md5:1000", crawler("k", "i").getUtStRedisString());
	}

	@Test
	public void comparisonPubStringPutsMappingThirdAndParsesBack() {
		ComparisonStatVo vo = new ComparisonStatVo();
		vo.setClientId("c");
		vo.setJobId("3");
		vo.setWorksId("21");
		vo.setSiteId("338");
		vo.setSampleId("s");
		vo.setSampleType("st");
		vo.setDataType("w");
		vo.setMappingDataId("m");
		vo.setTimestamp("1000");
		String line = vo.getMatchPubString();
		// The mapping data id sits third, between job id and works id.
		assertEquals("c,3,m,21,338,s,st,w,1000", line);
		ComparisonStatVo back = ComparisonStatVo.convertToBean(line);
		// Parsing and rebuilding gives back the same line.
		assertEquals(line, back.getMatchPubString());
		// An empty timestamp field parses to null.
		assertNull(ComparisonStatVo.convertToBean("c,3,m,21,338,s,st,w,"));
	}
}
