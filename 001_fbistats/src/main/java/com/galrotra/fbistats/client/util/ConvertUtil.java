/*
 * Turns the JSON string that Redis stores for a job or site into a StatOut. The outer object is
 * parsed to a map, and each of three sections (ST_BASE, STA_MAPPING, STA_COMPARASION) is parsed
 * again from its string form. Its count and timestamp fields are then copied into the matching
 * StatOut setters.
 */
package com.galrotra.fbistats.client.util;

import com.galrotra.fbistats.client.vo.StatOut;

import java.util.HashMap;
import java.util.Map;

public class ConvertUtil {

	/**
	 * json字符串转换为statout
	 */
	public static StatOut converStat(String data) {
		// Null gives null, but an empty string gives an empty StatOut, because the map stays empty
		// and no section is found.
		if(data==null)
			return null;
		StatOut out = new StatOut();
		Map<String, Object> map = new HashMap<String, Object>();
		if (data != null && !"".equals(data)) {
				map = JsonUtil.parseJSON2Map(data);
		}
		
		Map<String, Object> st_base_map = null;
		Object st_base= map.get("ST_BASE");
		if(st_base!=null) {
			// The section is parsed from its String.valueOf form, so its value has to print as
			// JSON text.
			st_base_map = JsonUtil.parseJSON2Map(String.valueOf(st_base));
			
			 
			Object countTodayo = st_base_map.get("count_today");
			
			if(countTodayo!=null) {
				// Non-integer text such as 12.5 makes Long.parseLong throw NumberFormatException,
				// which reaches the caller.
				out.setBaseCount(Long.parseLong(countTodayo.toString()));
			}
			
			Object lastInsertTime = st_base_map.get("last_insert_time");
			if(lastInsertTime!=null) {
				out.setBaseLastInsertTime(Long.parseLong(lastInsertTime.toString()));
			}
			
			Object lastUpdateTime = st_base_map.get("last_update_time");
			if(lastUpdateTime!=null) {
				out.setBaseLastUpdateTime(Long.parseLong(lastUpdateTime.toString()));
			}
			
			
		}
		 
		Map<String, Object> st_mapping_map = null;
		Object st_mapping= map.get("STA_MAPPING");
		if(st_mapping!=null) {
			st_mapping_map = JsonUtil.parseJSON2Map(String.valueOf(st_mapping));
			
			 
			Object countTodayo = st_mapping_map.get("count_today");
			
			if(countTodayo!=null) {
				out.setMappingCount(Long.parseLong(countTodayo.toString()));
			}
			
			Object lastInsertTime = st_mapping_map.get("last_insert_time");
			if(lastInsertTime!=null) {
				out.setMappingLastInsertTime(Long.parseLong(lastInsertTime.toString()));
			}
			
			Object lastUpdateTime = st_mapping_map.get("last_update_time");
			if(lastUpdateTime!=null) {
				out.setMappingLastUpdateTime(Long.parseLong(lastUpdateTime.toString()));
			}
			
		}
		
		Map<String, Object> st_comparasion_map = null;
		Object st_comparasion= map.get("STA_COMPARASION");
		// Only the count and last insert time are read here; this section has no update time.
		if(st_comparasion!=null) {
			st_comparasion_map = JsonUtil.parseJSON2Map(String.valueOf(st_comparasion));
			
			 
			Object countTodayo = st_comparasion_map.get("count_today");
			
			if(countTodayo!=null) {
				out.setMatchCount(Long.parseLong(countTodayo.toString()));
			}
			
			Object lastInsertTime = st_comparasion_map.get("last_insert_time");
			if(lastInsertTime!=null) {
				out.setMatchLastInsertTime(Long.parseLong(lastInsertTime.toString()));
			}
			
		}
		
		return out;
	}
	
	
	/**
	 * Treats null, the text "null" and the empty string as 0; otherwise parses the text, so "42"
	 * gives 42.
	 */
	private static Long toLong(String data) {
		if(data!=null && !"null".equals(data) && !"".equals(data))
			return Long.valueOf(data);
		else
			return 0l;
	}

}
