/*
 * Holds key templates and fixed names for the crawl statistics that are kept in Redis. The static
 * helpers fill the templates with MessageFormat.
 */
package com.galrotra.fbistats.core.utils;

import java.text.MessageFormat;

public class ClientRedisKey {
	
	// ST 标志
	public final static String STA_CRAWL_DATA_JOB =  "JOB_ID_{0}_{1}";
	
	/**
	 * Each key ending in _MAP below is a fixed name, used without formatting.
	 */
	public final static String STA_CRAWL_DATA_SITE =  "SITE_ID_{0}_{1}";
	
	public final static String STA_CRAWL_DATA_JOB_SITE =  "JOB_SITE_ID_{0}_{1}_{2}";
	
	public final static String STA_CRAWL_DATA_JOB_KEYWORD =  "JOB_KEYWORD_{0}_{1}_{2}";
	
	public final static String STA_CRAWL_DATA_UTDT_MOD =  "ST_UT_{0}_{1}";
	
	
	public final static String STA_CRAWL_DATA_JOB_MAP =  "JOB_ID_MAP";
	
	public final static String STA_CRAWL_DATA_SITE_MAP =  "SITE_ID_MAP";
	
	public final static String STA_CRAWL_DATA_JOB_SITE_MAP =  "JOB_SITE_ID_MAP";
	
	public final static String STA_CRAWL_DATA_JOB_KEYWORD_MAP =  "JOB_KEYWORD_MAP";
	
	
	/**
	 * Formatting with datatype "x" and 5 gives "UT_DATATYPE_MAP:UT_x_5".
	 */
	public final static String STA_CRAWL_DATA_UT_DATATYPE_DYNAMIC_MAP = "UT_DATATYPE_MAP:UT_{0}_{1}"; 
	
	//形成job的key
		public static String getJobOrSiteKey(String key,String jodId,String date){
			// Serves any two-placeholder template. JOB with "7" and "d" gives "JOB_ID_7_d".
			return MessageFormat.format(key,jodId,date);
		}	
		
		//形成site的key
		public static String getJobSiteKey(String key ,String jodId,String siteId,String date){
			// If a template has fewer placeholders than arguments, the extra arguments are
			// dropped. A placeholder with no argument stays literal, such as "{2}".
			return MessageFormat.format(key,jodId,siteId,date);
		}
		
		public static String getJobKeyworkdKey(String key ,String jodId,String keyword,String date){
			// Works with the three-placeholder templates. JOB_KEYWORD with "7", "k" and "d" gives
			// "JOB_KEYWORD_7_k_d".
			return MessageFormat.format(key,jodId,keyword,date);
		}
		public static String getUtDtKey(String key ,String datatype,int l){
			// Passed as text, so 1234 stays "1234" instead of a grouped "1,234".
			return MessageFormat.format(key,datatype,String.valueOf(l));
		} 
}
