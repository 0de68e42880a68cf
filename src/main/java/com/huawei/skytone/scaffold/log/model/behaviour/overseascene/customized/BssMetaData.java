/*
 * Describes one scanned BSS: its index, the BSSID held as a Long, and the SSID text. log() writes
 * index, BSSID and the URL-encoded SSID as three pipe-separated fields, and parse() reads such a
 * line back. translate() returns the same values as JSON under the keys index, bssId and ssId.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <功能描述>扫描原数据
 *
 */
public class BssMetaData implements Loggable
{
	/** 元数据索引 */
	private int index;

	/** bssid */
	private Long bssId;

	/** ssid */
	private String dataSsId;

	private static final long serialVersionUID = 9105163360468855416L;

	/**
	 * parse rejects lines with fewer than three pipe-separated fields; it ignores any extra
	 * fields.
	 */
	private static final int FIELDS_COUNT = 3;

	/**
	 * dataSsId is not defaulted here; log() writes a null ssid as an empty field.
	 */
	public static BssMetaData create(int index, Long bssId, String dataSsId)
	{
		BssMetaData ret = new BssMetaData();
		ret.setIndex( index );
		ret.setBssId( bssId );
		ret.setDataSsId( dataSsId );
		return ret;
	}

	/**
	 * @return the 元数据索引
	 */
	public int getIndex( )
	{
		return index;
	}

	/**
	 * @return the bssid
	 */
	public Long getBssId( )
	{
		return bssId;
	}

	/**
	 * @return the ssid
	 */
	public String getDataSsId( )
	{
		return dataSsId;
	}

	/**
	 * @param index 元数据索引 to set
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}

	/**
	 * @param bssId bssid to set
	 */
	public void setBssId(Long bssId)
	{
		this.bssId = bssId;
	}

	/**
	 * @param dataSsId ssid to set
	 */
	public void setDataSsId(String dataSsId)
	{
		this.dataSsId = dataSsId;
	}

	@Override
	public String log( )
	{
		String ssidStr = "";
		try
		{
			// Encoding turns a '|' in an SSID into %7C, so the line keeps three fields. For
			// example, "Cafe|Guest" is written as "Cafe%7CGuest".
			ssidStr = dataSsId == null ? "" : URLEncoder.encode( dataSsId, "utf-8" );
		}
		catch( UnsupportedEncodingException e )
		{
			ScaffoldLogger.getInstance().debug("BssMetaData encode ssid error: UnsupportedEncodingException");
		}
		// For example, index 2, bssId 5 and SSID "a b" give "2|5|a+b".
		return String.format( Locale.ENGLISH, "%s|%s|%s", index, bssId, ssidStr );
	}

	@Override
	public void parse(String data)
	{
		if (StringUtils.isEmpty( data ))
		{
			return;
		}
		// The -1 limit keeps a trailing empty field. "2|5|" therefore yields three fields and
		// decodes to an empty SSID.
		String[] fields = data.split("\\|", -1);
		if (fields.length < FIELDS_COUNT)
		{
			return;
		}
		try
		{
			index = Integer.parseInt( fields[0] );
			// A failure here leaves index already updated and dataSsId unchanged.
			bssId = Long.parseLong( fields[1] );
			dataSsId = URLDecoder.decode( fields[2], "utf-8" );
		}
		catch (NumberFormatException ex)
		{
			ScaffoldLogger.getInstance().debug( "BssMetaData parse BssMetaData error: NumberFormatException");
		}
		catch( UnsupportedEncodingException e )
		{
			ScaffoldLogger.getInstance().debug("BssMetaData decode ssid error:UnsupportedEncodingException");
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
			object.put( "index", index );
			object.put( "bssId", bssId );
			// The JSON key is ssId, not the field name dataSsId; readers of the JSON must use this
			// key.
			object.put( "ssId", dataSsId );
		}
		catch( JSONException e )
		{
			ScaffoldLogger.getInstance().debug("BssMetaData log BssMetaData error:JSONException");
		}
		return object.toString( );
	}
}
