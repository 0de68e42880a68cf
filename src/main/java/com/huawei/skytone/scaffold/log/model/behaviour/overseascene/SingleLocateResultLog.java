/*
 * Holds one single-position locate result as a serializable AppLog record in the overseas-scene
 * group. It carries the scene, the fence id that a kit notified, the fence type and fence id that
 * were hit, whether the position fell inside the entered fence, and whether a UDID gray rule
 * matched. The LogModel header tags the record as type 14, version 1. The LogNote order values 1
 * to 6 set each field's position in the record. Callers fill the record through its setters, and
 * the two nested pair types supply the coded values for the MAPPING fields.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * <功能描述>单点定位场景结果
 *
 */
@LogModel(
    isOversea = true,
    group = "overseascene",
    type = "14",
    version = "1"
)
public class SingleLocateResultLog extends AppLog
{

	/**
	 * Keeps serialized instances compatible across builds; change it only when the serialized form
	 * is meant to break.
	 */
	private static final long serialVersionUID = 4560200141248458560L;

	/** 场景类型 */
	@LogNote(
	    value = "场景",
	    order = 1,
	    version = "1",
		translateType = TranslateType.MAPPING
	)
	private SceneType type = SceneType.SINGLE_SCAN_RESULT;

	/** 进入围栏id */
	@LogNote(
	    value = "kit通知的围栏id",
	    order = 2,
	    version = "1"
	)
	private String kitNotifyFenceId;

	/**
	 * 命中围栏类型
	 */
	@LogNote(
	    value = "命中围栏类型",
	    order = 3,
	    version = "1"
	)
	private String fenceType;

	/**
	 * 命中围栏id
	 */
	@LogNote(
	    value = "命中围栏id",
	    order = 4,
	    version = "1"
	)
	private String fenceId;

	/**
	 * 定位结果 （0 在进入围栏， -1 不在进入围栏）
	 */
	@LogNote(
	    value = "定位结果",
	    order = 5,
	    version = "1",
	    translateType = TranslateType.MAPPING
	)
	private ResultType resultType;

	/**
	 * 是否命中udid
	 */
	@LogNote(
	    value = "命中udid结果",
	    order = 6,
	    version = "1",
	    translateType = TranslateType.MAPPING
	)
	private HitResult udidGrayRegularHit;

    /**
     * @return the 场景类型
     */
    public SceneType getType( )
    {
        return type;
    }

    /**
     * @param type 场景类型 to set
     */
    public void setType(SceneType type)
    {
        // Replaces the SINGLE_SCAN_RESULT default that every new record starts with.
        this.type = type;
    }

    /**
     * @return the 进入围栏id
     */
    public String getKitNotifyFenceId( )
    {
        return kitNotifyFenceId;
    }

    /**
     * @param kitNotifyFenceId 进入围栏id to set
     */
    public void setKitNotifyFenceId(String kitNotifyFenceId)
    {
        this.kitNotifyFenceId = kitNotifyFenceId;
    }

    /**
     * @return the 命中围栏类型
     */
    public String getFenceType( )
    {
        return fenceType;
    }

    /**
     * @param fenceType 命中围栏类型 to set
     */
    public void setFenceType(String fenceType)
    {
        this.fenceType = fenceType;
    }

    /**
     * @return the 命中围栏id
     */
    public String getFenceId( )
    {
        return fenceId;
    }

    /**
     * @param fenceId 命中围栏id to set
     */
    public void setFenceId(String fenceId)
    {
        this.fenceId = fenceId;
    }

    /**
     * @return the 定位结果
     */
    public ResultType getResultType( )
    {
        return resultType;
    }

    /**
     * @param resultType 定位结果 to set
     */
    public void setResultType(ResultType resultType)
    {
        // Takes IN_FENCE or NOT_IN_FENCE; the field is declared with MAPPING translation over
        // these pair values.
        this.resultType = resultType;
    }

    /**
     * @return the 是否命中udid
     */
    public HitResult getUdidGrayRegularHit( )
    {
        return udidGrayRegularHit;
    }

    /**
     * @param udidGrayRegularHit 是否命中udid to set
     */
    public void setUdidGrayRegularHit(HitResult udidGrayRegularHit)
    {
        this.udidGrayRegularHit = udidGrayRegularHit;
    }


	/**
	 * Only two coded outcomes are defined here: 0 for a position inside the entered fence and -1
	 * outside. The constructor is public, so callers can build other codes, but those have no
	 * named constant.
	 */
	public static final class ResultType extends NameValueSimplePair
	{

		public ResultType( int value, String name )
		{
			super( value, name );
		}

		public static final ResultType NOT_IN_FENCE = new ResultType( -1, "未命中围栏");
		public static final ResultType IN_FENCE = new ResultType( 0, "命中围栏");

	}

	/**
	 * 是否命中udid
	 */
	public static final class HitResult extends NameValueSimplePair
	{

		public HitResult( int value, String name )
		{
			super( value, name );
		}

		/**
		 * A hit is coded 1 and a miss 0. This is the opposite of ResultType, where the positive
		 * case is 0 and the negative is -1, so the two must not be compared by raw value.
		 */
		public static final HitResult HIT_UDID = new HitResult( 1, "命中UDID");
		public static final HitResult NOT_HIT = new HitResult( 0, "未命中UDID");

	}
}
