/*
 * Holds one Bluetooth signal sample: an index into a separate metadata array and a signal level.
 * It converts between a two-field pipe-delimited line and JSON through the Loggable methods. log()
 * writes the line that parse() reads back, and toString() returns that same line.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <功能描述> 蓝牙数据
 *
 */
public class BluetoothInfo implements Loggable
{

	/**
	 * 对应的元数据数组索引
	 */
	private int metaDataIndex;

	/**
	 * 信号强度
	 */
	private int level;

	private static final long serialVersionUID = 8371102299239774495L;

	/**
	 * parse needs at least this many pipe-separated fields and ignores any extra ones.
	 */
	private static final int FIELDS_COUNT = 2;

	/**
	 * Factory that fills both fields; a plain new BluetoothInfo() leaves both at 0.
	 */
	public static BluetoothInfo create(int metaDataIndex, int level)
	{
		BluetoothInfo ret = new BluetoothInfo();
		ret.setMetaDataIndex( metaDataIndex );
		ret.setLevel( level );
		return ret;
	}

	/**
	 * @return the 对应的元数据数组索引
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
	 * @param metaDataIndex 对应的元数据数组索引 to set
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

	@Override
	public String log( )
	{
		// For example, index 3 with level -70 is written as "3|-70". The English locale fixes how
		// the digits are formatted.
		return String.format( Locale.ENGLISH, "%d|%d", metaDataIndex, level );
	}

	@Override
	public void parse(String data)
	{
		if (StringUtils.isEmpty( data ))
		{
			return;
		}
		// The -1 limit keeps trailing empty fields. "3|" therefore splits into two fields, passes
		// the length check, and then fails in parseInt.
		String[] fields = data.split("\\|", -1);
		if (fields.length < FIELDS_COUNT)
		{
			return;
		}
		try
		{
			// If parsing level fails, metaDataIndex has already been assigned, so a bad line can
			// leave the object half updated.
			metaDataIndex = Integer.parseInt( fields[0] );
			level = Integer.parseInt( fields[1] );
		}
		catch (NumberFormatException ex)
		{
			ScaffoldLogger.getInstance().error( "parse BssInfo error:", ex);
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
		// JSON keys match the field names; if put fails, the error is logged and the JSON built so
		// far is returned.
		JSONObject object = new JSONObject( );
		try
		{
			object.put( "metaDataIndex", metaDataIndex );
			object.put( "level", level );
		}
		catch( JSONException e )
		{
			ScaffoldLogger.getInstance().error( "log BssInfo error:", e);
		}
		return object.toString( );
	}
}
