package com.galrotra.fbistats.client.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Serializable base of the value objects; toString lists the field values.
 */
public abstract class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		// The short prefix style gives Name[field=value,...], so every added field appears in this
		// text.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
