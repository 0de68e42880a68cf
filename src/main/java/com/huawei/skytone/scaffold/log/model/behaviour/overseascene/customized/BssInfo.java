/*
 * Holds one scanned BSS entry: an index into a BSS metadata array, a signal level and a matched
 * flag. It moves between a three-field pipe line and JSON. The flag is written to the line as a
 * number through Loggable.Helper and read back the same way, and toString() returns the log()
 * line.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <功能描述> BSS 信息
 *
 */
public class BssInfo implements Loggable
{

	/**
	 * 对应的bssmetadata数组索引
	 */
	private int metaDataIndex;

	/**
	 * 信号强度
	 */
	private int level;

	/**
	 * 是否匹配
	 */
	private boolean isMatched;

	private static final long serialVersionUID = 8128576136609054354L;

	/**
	 * parse rejects lines with fewer than three pipe-separated fields; it ignores any extra
	 * fields.
	 */
	private static final int FIELDS_COUNT = 3;

	/**
	 * Setters are independent, so their order here does not matter. A default-constructed instance
	 * has index 0, level 0 and isMatched false.
	 */
	public static BssInfo create(int metaDataIndex, int level, boolean isMatched)
	{
		BssInfo ret = new BssInfo();
		ret.setMatched( isMatched );
		ret.setLevel( level );
		ret.setMetaDataIndex( metaDataIndex );
		return ret;
	}

	/**
	 * @return the 对应的bssmetadata数组索引
	 */
	public int getMetaDataIndex( )
	{
		return metaDataIndex;
	}

	/**
	 * @return the 信号强度
	 */
	public int getLevel( )
	{
		return level;
	}

	/**
	 * @return the 是否匹配
	 */
	public boolean isMatched( )
	{
		return isMatched;
	}

	/**
	 * @param metaDataIndex 对应的bssmetadata数组索引 to set
	 */
	public void setMetaDataIndex(int metaDataIndex)
	{
		this.metaDataIndex = metaDataIndex;
	}

	/**
	 * @param level 信号强度 to set
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	/**
	 * @param isMatched 是否匹配 to set
	 */
	public void setMatched(boolean isMatched)
	{
		this.isMatched = isMatched;
	}

	@Override
	public String log( )
	{
		// boolean2int turns the flag into an integer for the line, and parse reverses it with
		// int2boolean.
		return String.format( Locale.ENGLISH, "%d|%d|%d", metaDataIndex, level, Loggable.Helper.boolean2int( isMatched ) );
	}

	@Override
	public void parse(String data)
	{
		if (StringUtils.isEmpty( data ))
		{
			return;
		}
		String[] fields = data.split("\\|", -1);
		if (fields.length < FIELDS_COUNT)
		{
			return;
		}
		try
		{
			metaDataIndex = Integer.parseInt( fields[0] );
			level = Integer.parseInt( fields[1] );
			// The flag is parsed last, so a bad third field leaves the index and level already
			// updated.
			isMatched = Loggable.Helper.int2boolean( Integer.parseInt( fields[2] ) );
		}
		catch (NumberFormatException ex)
		{
			// The failure is logged only at debug level, without the exception. The object keeps
			// whatever was parsed before the failure.
			ScaffoldLogger.getInstance().debug("BssInfo parse BssInfo error:NumberFormatException");
		}
	}

	@Override
	public String toString( )
	{
		return log( );
	}

	@Override
	public String translate( )
	{
		JSONObject object = new JSONObject( );
		try
		{
			object.put( "metaDataIndex", metaDataIndex );
			object.put( "level", level );
			// In JSON the flag stays a boolean, unlike the integer used in the pipe line.
			object.put( "isMatched", isMatched );
		}
		catch( JSONException e )
		{
			ScaffoldLogger.getInstance().debug("BssInfo log BssInfo error:JSONException");
		}
		return object.toString( );
	}
}
