package com.galrotra.fbistats.client.vo;

/**
 * Counters and timestamps for the base, mapping and match data of one job or site; built from a
 * stored string by ConvertUtil.converStat. All fields are primitive longs, so an unset field reads
 * as 0 rather than null.
 */
public class StatOut extends BaseEntity
{
	/**
	 * Kept at 1 so serialized instances stay readable as long as the field set is compatible.
	 */
	private static final long serialVersionUID = 1L;
	private long baseLastInsertTime;
	private long baseLastUpdateTime;
	private long mappingLastInsertTime;
	private long mappingLastUpdateTime;
	private long baseCount;
	private long mappingCount;
	private long matchCount;
	private long matchLastInsertTime;

	/**
	 * @return the baseLastInsertTime
	 */
	public long getBaseLastInsertTime()
	{
		return baseLastInsertTime;
	}

	/**
	 * @param baseLastInsertTime the baseLastInsertTime to set
	 */
	public void setBaseLastInsertTime(long baseLastInsertTime)
	{
		this.baseLastInsertTime = baseLastInsertTime;
	}

	/**
	 * @return the baseLastUpdateTime
	 */
	public long getBaseLastUpdateTime()
	{
		return baseLastUpdateTime;
	}

	/**
	 * @param baseLastUpdateTime the baseLastUpdateTime to set
	 */
	public void setBaseLastUpdateTime(long baseLastUpdateTime)
	{
		this.baseLastUpdateTime = baseLastUpdateTime;
	}

	/**
	 * @return the mappingLastInsertTime
	 */
	public long getMappingLastInsertTime()
	{
		return mappingLastInsertTime;
	}

	/**
	 * @param mappingLastInsertTime the mappingLastInsertTime to set
	 */
	public void setMappingLastInsertTime(long mappingLastInsertTime)
	{
		this.mappingLastInsertTime = mappingLastInsertTime;
	}

	/**
	 * @return the mappingLastUpdateTime
	 */
	public long getMappingLastUpdateTime()
	{
		return mappingLastUpdateTime;
	}

	/**
	 * @param mappingLastUpdateTime the mappingLastUpdateTime to set
	 */
	public void setMappingLastUpdateTime(long mappingLastUpdateTime)
	{
		this.mappingLastUpdateTime = mappingLastUpdateTime;
	}

	/**
	 * @return the baseCount
	 */
	public long getBaseCount()
	{
		return baseCount;
	}

	/**
	 * @param baseCount the baseCount to set
	 */
	public void setBaseCount(long baseCount)
	{
		this.baseCount = baseCount;
	}

	/**
	 * @return the mappingCount
	 */
	public long getMappingCount()
	{
		return mappingCount;
	}

	/**
	 * @param mappingCount the mappingCount to set
	 */
	public void setMappingCount(long mappingCount)
	{
		this.mappingCount = mappingCount;
	}

	/**
	 * @return the matchCount
	 */
	public long getMatchCount()
	{
		return matchCount;
	}

	/**
	 * @param matchCount the matchCount to set
	 */
	public void setMatchCount(long matchCount)
	{
		this.matchCount = matchCount;
	}

	/**
	 * @return the matchLastInsertTime
	 */
	public long getMatchLastInsertTime()
	{
		return matchLastInsertTime;
	}

	/**
	 * @param matchLastInsertTime the matchLastInsertTime to set
	 */
	public void setMatchLastInsertTime(long matchLastInsertTime)
	{
		this.matchLastInsertTime = matchLastInsertTime;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}
}
