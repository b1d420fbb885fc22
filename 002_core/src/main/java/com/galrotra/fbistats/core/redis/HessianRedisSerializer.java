/*
 * Turns objects into Hessian binary and back for storage in Redis, with a variant that packs the
 * bytes into a String. Each call builds its own in-memory stream, so calls share no state. A null
 * input gives a null output, and an IOException is logged and rethrown as a RuntimeException.
 */
package com.galrotra.fbistats.core.redis;

import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang.SerializationException;
import org.apache.log4j.Logger;

public class HessianRedisSerializer {

	protected static Logger logger = Logger.getLogger(HessianRedisSerializer.class);

	public static byte[] serialize(Object obj) throws SerializationException {
		if (obj == null) {
			return null;
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		HessianOutput hessianOutput = new HessianOutput(outputStream);

		try {            
			  hessianOutput.writeObject(obj);  
			  hessianOutput.flush();  
		} catch (IOException e) {
			logger.error("Hessian 序列化失败！");
			e.printStackTrace();
			throw new RuntimeException("Hessian serialize exception.....");
		}
		
		return outputStream.toByteArray();
	}

	/**
	 * Expects bytes produced by serialize; the finally block closes the HessianInput whether
	 * reading succeeds or throws.
	 */
	public static Object deserialize(byte[] bytes) throws SerializationException {
		if (bytes == null) {
			return null;
		}
		ByteArrayInputStream  inputStream = new ByteArrayInputStream(bytes);
		HessianInput hessianInput = new HessianInput(inputStream);
		try {
			return hessianInput.readObject();
		} catch (IOException e) {
			logger.error("Hessian 反序列化失败！");
			e.printStackTrace();
			throw new RuntimeException("Hessian deserialize exception.....");
		} finally {
			  hessianInput.close(); 
		} 
	}
	
	/**
	 * 多了一步转变为String的过程
	 */
	public static String serializeToStr(Object obj) throws SerializationException, UnsupportedEncodingException {
		// Uses the same encoding steps as serialize; only the final conversion to a String
		// differs.
		if (obj == null) {
			return null;
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		HessianOutput hessianOutput = new HessianOutput(outputStream);

		try {            
			  hessianOutput.writeObject(obj);  
			  hessianOutput.flush();  
		} catch (IOException e) {
			logger.error("Hessian 序列化失败！");
			e.printStackTrace();
			throw new RuntimeException("Hessian serialize exception.....");
		}
		
		// Hessian output is binary; ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1")
		// gives the same bytes back.
		return new String(outputStream.toByteArray(),"ISO-8859-1");
	}

}
