package com.galrotra.fbistats.client.util;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON helpers for the statistics that are stored as JSON text.
 */
public class JsonUtil {

	/**
	 * ObjectMapper is thread-safe once configured, so one shared instance serves every call.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Parses a JSON object into a map; a value that is itself JSON text stays a String. Text that
	 * is not a JSON object throws IllegalArgumentException.
	 */
	public static Map<String, Object> parseJSON2Map(String json) {
		try {
			return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {
			});
		} catch (IOException e) {
			// The input text goes into the message so a bad stored value can be found.
			throw new IllegalArgumentException("not a json object: " + json, e);
		}
	}
}
