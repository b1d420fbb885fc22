/*
 * Maps a crawler record to a bucket number by passing its data type and URL hash to HashUtil.
 */
package com.galrotra.fbistats.client.util;

import com.galrotra.fbistats.core.utils.HashUtil;
import com.galrotra.fbistats.core.vo.CrawlerStatVo;

public class ClientMessageHandler {

	public static int MODULUR_VAL = HashUtil.BUCKET_COUNT;
	
	/**
	 * 按数据类型和url的md5计算取模值
	 */
	public static int processModulus(CrawlerStatVo vo) {

		return HashUtil.calMod(vo.getDataType(), vo.getUrlMd5());
	}

}
