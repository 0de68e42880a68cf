/*
 * Describes one Bluetooth device: index, name, address as a long, type, bond state and device
 * class. log() writes six pipe-separated fields with the name URL-encoded in UTF-8, and parse()
 * reads that line back in the same order. translate() gives the same six values as a JSON object,
 * and toString() returns the log() line.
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
 * <功能描述>蓝牙原数据
 *
 */
public class BluetoothMetaData implements Loggable
{

	/** 元数据索引 */
	private int index;

	/** 名字 */
	private String name;

	/** mac地址 */
	private Long address;

	/** 类型 */
	private int type;

	/** 蓝牙配对状态 */
	private int bondState;

	/** 蓝牙设备分类 */
	private int bluetoothClass;

	private static final long serialVersionUID = 8352253564014720423L;

	/**
	 * parse rejects lines with fewer than six pipe-separated fields; it ignores any extra fields.
	 */
	private static final int FIELDS_COUNT = 6;

	/**
	 * Takes a primitive long address, which is boxed into the Long field. A null name is replaced
	 * with an empty string, so a freshly created object has a name for log() to encode.
	 */
	public static BluetoothMetaData create(
		int index, String name, long address,
		int type, int bondState ,int bluetoothClass
	)
	{
		BluetoothMetaData ret = new BluetoothMetaData();
		ret.setIndex( index );
		ret.setName( name == null ? "" : name );
		ret.setAddress( address );
		ret.setType( type );
		ret.setBondState( bondState );
		ret.setBluetoothClass( bluetoothClass );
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
	 * @param index 元数据索引 to set
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}

	/**
	 * @return the 名字
	 */
	public String getName( )
	{
		return name;
	}

	/**
	 * @param name 名字 to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the mac地址
	 */
	public Long getAddress( )
	{
		return address;
	}

	/**
	 * @param address mac地址 to set
	 */
	public void setAddress(Long address)
	{
		this.address = address;
	}

	/**
	 * @return the 类型
	 */
	public int getType( )
	{
		return type;
	}

	/**
	 * @param type 类型 to set
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * @return the 蓝牙配对状态
	 */
	public int getBondState( )
	{
		return bondState;
	}


	/**
	 * @return the 蓝牙设备分类
	 */
	public int getBluetoothClass( )
	{
		return bluetoothClass;
	}

	/**
	 * @param bondState 蓝牙配对状态 to set
	 */
	public void setBondState(int bondState)
	{
		this.bondState = bondState;
	}

	/**
	 * @param bluetoothClass 蓝牙设备分类 to set
	 */
	public void setBluetoothClass(int bluetoothClass)
	{
		this.bluetoothClass = bluetoothClass;
	}

	@Override
	public String log( )
	{
		// Stays empty if encoding fails, so the line still has six fields, with an empty name.
		String ssidStr = "";
		try
		{
			// URL encoding turns a '|' in the name into %7C and a space into '+', so the name
			// cannot add separators. For example, "My Buds|2" becomes "My+Buds%7C2".
			ssidStr = URLEncoder.encode( name, "utf-8" );
		}
		catch( UnsupportedEncodingException e )
		{
			ScaffoldLogger.getInstance().error( "encode name error:", e);
		}
		// For example, create(1, "Car", 123456789L, 2, 12, 1028) logs as
		// "1|Car|123456789|2|12|1028". Every field is formatted with %s, including the boxed
		// address.
		return String.format( Locale.ENGLISH, "%s|%s|%s|%s|%s|%s", index, ssidStr, address, type, bondState, bluetoothClass );
	}

	@Override
	public void parse(String data)
	{
		if (StringUtils.isEmpty( data ))
		{
			return;
		}
		// The -1 limit keeps a trailing empty field, so an empty last field still counts toward
		// the six.
		String[] fields = data.split("\\|", -1);
		if (fields.length < FIELDS_COUNT)
		{
			return;
		}
		try
		{
			// Fields are assigned left to right. A failure partway leaves the earlier fields
			// updated and the later ones unchanged.
			index = Integer.parseInt( fields[0] );
			// Reverses the encoding from log(): '+' becomes a space again and %7C becomes '|'.
			name = URLDecoder.decode( fields[1], "utf-8" );
			address = Long.parseLong( fields[2] );
			type = Integer.parseInt( fields[3] );
			bondState = Integer.parseInt( fields[4] );
			bluetoothClass = Integer.parseInt( fields[5] );
		}
		catch (NumberFormatException ex)
		{
			ScaffoldLogger.getInstance().error( "parse BssMetaData error:", ex);
		}
		catch( UnsupportedEncodingException e )
		{
			ScaffoldLogger.getInstance().error( "decode ssid error:", e);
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
		// Builds JSON from the decoded, unencoded name. If any put fails, the error is logged and
		// the partly filled object is returned.
		JSONObject object = new JSONObject( );
		try
		{
			object.put( "index", index );
			object.put( "name", name );
			object.put( "address", address );
			object.put( "type", type );
			object.put( "bondState", bondState );
			object.put( "bluetoothClass", bluetoothClass );
		}
		catch( JSONException e )
		{
			ScaffoldLogger.getInstance().error( "log BssMetaData error:", e);
		}
		return object.toString( );
	}
}
