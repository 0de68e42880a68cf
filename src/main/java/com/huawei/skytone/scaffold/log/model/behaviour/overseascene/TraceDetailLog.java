/*
 * Carries one collected movement trace in the overseas-scene group, tagged type 7 with model
 * version 4. It records the trace kind, why it was reported, fence hit counters, location metadata
 * and detail payloads, the collection time window, the exit MCC, and whether train or air tickets
 * exist. LogNote order values 1 to 14 set each field's output position, and field versions run
 * from 1 to 3. The two payload fields are translated as JSON and marked for WB encoding. The
 * nested ReportType and DetailType pairs supply the coded values for the mapped fields.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized.TraceDetail;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized.TraceMetaData;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * <功能描述> 采集追踪明细
 *
 */
@LogModel(
    isOversea = true,
    group = "overseascene",
    type = "7",
    version = "4"
)
public class TraceDetailLog extends AppLog
{

	/**
	 * Keeps serialized instances compatible across builds; change it only when the serialized form
	 * is meant to break.
	 */
	private static final long serialVersionUID = -3729519057682485367L;

	/**
	 * Defaults to TRACE_DETAIL, so a record built without setSceneType still names its scene.
	 */
	@LogNote(
	    value = "场景",
	    order = 1,
	    version = "2",
	    translateType = TranslateType.MAPPING
	)
	private SceneType sceneType = SceneType.TRACE_DETAIL;

	@LogNote(
	    value = "轨迹类型",
	    order = 2,
	    version = "1",
		translateType = TranslateType.MAPPING
	)
	private DetailType detailType;

	@LogNote(
	    value = "上报类型",
	    order = 3,
	    version = "1",
	    translateType = TranslateType.MAPPING
	)
	private ReportType reportType;

	/**
	 * Stored exactly as given; nothing in this class compares it with maxHitCount or limits its
	 * range.
	 */
	@LogNote(
	    value = "队列最大命中次数",
	    order = 4,
	    version = "1"
	)
	private int hitTimes;

	@LogNote(
	    value = "关口稳定态需要的次数",
	    order = 5,
	    version = "1"
	)
	private int maxHitCount;

	@LogNote(
	    value = "围栏编号",
	    order = 6,
	    version = "1"
	)
	private String fenceId;

	/**
	 * Both payload fields set encodeArgsOrder to 9, which is the order value of the rand field
	 * below. Keep these numbers in step if that field's order changes.
	 */
	@LogNote(
	    value = "位置元数据",
	    order = 7,
	    version = "1",
	    translateType = TranslateType.JSON,
	    encodeType = EncodeType.WB,
	    encodeArgsOrder = 9
	)
	private TraceMetaData metaData;

	@LogNote(
	    value = "位置明细",
	    order = 8,
	    version = "1",
	    translateType = TranslateType.JSON,
	    encodeType = EncodeType.WB,
	    encodeArgsOrder = 9
	)
	private TraceDetail detailData;

	/**
	 * Declared with translateType NONE, unlike the JSON payloads and timestamp fields around it.
	 */
	@LogNote(
	    value = "随机数",
	    order = 9,
	    version = "1",
	    translateType = TranslateType.NONE
	)
	private String rand;

	/**
	 * Start and stop are both longs translated as TIMESTAMP; nothing here checks that start comes
	 * before stop.
	 */
	@LogNote(
	    value = "开始记录时间",
	    order = 10,
	    version = "2",
	    translateType = TranslateType.TIMESTAMP
	)
	private long startCollectTime;

	@LogNote(
	    value = "结束记录时间",
	    order = 11,
	    version = "2",
	    translateType = TranslateType.TIMESTAMP
	)
	private long stopCollectTime;

    /**
     * Added at field version 2 together with the collection times.
     */
    @LogNote(
        value = "出境MCC",
        order = 12,
        version = "2"
    )
    private String reportMcc;

	/**
	 * 是否有火车票
	 */
	@LogNote(
		value = "是否有火车票",
		order = 13,
		version = "3"
	)
	private boolean hasTrainTicket;

	/**
	 * 是否有飞机票
	 */
	@LogNote(
		value = "是否有飞机票",
		order = 14,
		version = "3"
	)
	private boolean hasAirTicket;

	/**
	 * Report reasons coded 0 to 3, where 0 means UNKNOWN. UNKNOWN is also the fallback for any
	 * code valueOf does not list.
	 */
	public static final class ReportType extends NameValueSimplePair
	{
		private static final long serialVersionUID = -8093429340528816600L;
		public static final ReportType UNKNOWN = new ReportType( 0, "未知原因" );
		public static final ReportType OVERSEA = new ReportType( 1, "出境" );
		public static final ReportType CROSS_DAY = new ReportType( 2, "跨天" );
		public static final ReportType OVERSEA_NOT_LAST  = new ReportType( 3, "非出境" );

		/**
		 * The constructor is package-private and the class is final, so outside this package only
		 * the four constants exist.
		 */
		ReportType( int value, String name )
		{
			super( value, name );
		}

		/**
		 * This is an instance method, so it must be called on an existing pair. It maps a stored
		 * code back to its constant: valueOf(2) gives CROSS_DAY, and valueOf(0) or valueOf(9)
		 * gives UNKNOWN.
		 */
		public ReportType valueOf(int value)
		{
			switch ( value )
			{
				case 1 :
					return OVERSEA;
				case 2 :
					return CROSS_DAY;
				case 3 :
					return OVERSEA_NOT_LAST;
				default :
					return UNKNOWN;
			}
		}
	}


	/**
	 * Trace kinds coded 1 to 5: port fence, train ticket, air ticket, airport fence and high-speed
	 * rail fence, with 0 as UNKNOWN. Unlike ReportType, its constructor is public.
	 */
	public static final class DetailType extends NameValueSimplePair
	{
		private static final long serialVersionUID = 49180217161353479L;
		public static final DetailType UNKNOWN = new DetailType( 0, "未知类型" );
		public static final DetailType PORT = new DetailType( 1, "关口围栏详情" );
		public static final DetailType TRAIN_TICKET = new DetailType( 2, "火车票采集详情" );
		public static final DetailType AIR_TICKET = new DetailType( 3, "机票采集详情" );
		public static final DetailType AIRPORT = new DetailType( 4, "机场围栏采集详情" );
		public static final DetailType TRAIN = new DetailType( 5, "高铁围栏采集详情" );

		public DetailType(int value, String name)
		{
			super( value, name );
		}

		/**
		 * Works the same way as ReportType.valueOf: valueOf(4) gives AIRPORT, and an unlisted code
		 * such as 6 or -1 falls through to UNKNOWN.
		 */
		public DetailType valueOf(int value)
		{
			switch ( value )
			{
				case 1 :
					return PORT;
				case 2 :
					return TRAIN_TICKET;
				case 3 :
					return AIR_TICKET;
				case 4 :
					return AIRPORT;
				case 5 :
					return TRAIN;
				default :
					return UNKNOWN;
			}
		}

	}

	/**
	 * @return the 轨迹类型
	 */
	public DetailType getDetailType( )
	{
		return detailType;
	}

	/**
	 * @return the 上报类型
	 */
	public ReportType getReportType( )
	{
		return reportType;
	}

	/**
	 * @return the 队列最大命中次数
	 */
	public int getHitTimes( )
	{
		return hitTimes;
	}

	/**
	 * @return the 关口稳定态需要的次数
	 */
	public int getMaxHitCount( )
	{
		return maxHitCount;
	}

	/**
	 * @return the 围栏编号
	 */
	public String getFenceId( )
	{
		return fenceId;
	}

	/**
	 * @return the 位置元数据
	 */
	public TraceMetaData getMetaData( )
	{
		return metaData;
	}

	/**
	 * @return the 位置明细
	 */
	public TraceDetail getDetailData( )
	{
		return detailData;
	}

	/**
	 * @return the 随机数
	 */
	public String getRand( )
	{
		return rand;
	}

	/**
	 * @return the 开始记录时间
	 */
	public long getStartCollectTime( )
	{
		return startCollectTime;
	}

	/**
	 * @return the 结束记录时间
	 */
	public long getStopCollectTime( )
	{
		return stopCollectTime;
	}

	/**
	 * @return the 场景
	 */
	public SceneType getSceneType( )
	{
		return sceneType;
	}

    /**
     * @return the 出境MCC
     */
    public String getReportMcc( )
    {
        return reportMcc;
    }

    /**
     * @param reportMcc 出境MCC to set
     */
    public void setReportMcc(String reportMcc)
    {
        this.reportMcc = reportMcc;
    }


	/**
	 * The name follows the field name hasTrainTicket. The value stays false until
	 * setHasTrainTicket is called.
	 */
	public boolean isHasTrainTicket( ) {
		return hasTrainTicket;
	}

	/**
	 * Stays false until setHasAirTicket is called; the private field has no other writer.
	 */
	public boolean isHasAirTicket( ) {
		return hasAirTicket;
	}

	/**
	 * @param detailType 轨迹类型 to set
	 */
	public void setDetailType(DetailType detailType)
	{
		this.detailType = detailType;
	}

	/**
	 * @param reportType 上报类型 to set
	 */
	public void setReportType(ReportType reportType)
	{
		this.reportType = reportType;
	}

	/**
	 * @param hitTimes 队列最大命中次数 to set
	 */
	public void setHitTimes(int hitTimes)
	{
		this.hitTimes = hitTimes;
	}

	/**
	 * @param maxHitCount 关口稳定态需要的次数 to set
	 */
	public void setMaxHitCount(int maxHitCount)
	{
		this.maxHitCount = maxHitCount;
	}

	/**
	 * @param fenceId 围栏编号 to set
	 */
	public void setFenceId(String fenceId)
	{
		this.fenceId = fenceId;
	}

	/**
	 * @param metaData 位置元数据 to set
	 */
	public void setMetaData(TraceMetaData metaData)
	{
		this.metaData = metaData;
	}

	/**
	 * @param detailData 位置明细 to set
	 */
	public void setDetailData(TraceDetail detailData)
	{
		this.detailData = detailData;
	}

	/**
	 * @param rand 随机数 to set
	 */
	public void setRand(String rand)
	{
		this.rand = rand;
	}

	/**
	 * @param startCollectTime 开始记录时间 to set
	 */
	public void setStartCollectTime(long startCollectTime)
	{
		this.startCollectTime = startCollectTime;
	}

	/**
	 * @param stopCollectTime 结束记录时间 to set
	 */
	public void setStopCollectTime(long stopCollectTime)
	{
		this.stopCollectTime = stopCollectTime;
	}

	/**
	 * @param sceneType 场景 to set
	 */
	public void setSceneType(SceneType sceneType)
	{
		// Overrides the TRACE_DETAIL default set at construction.
		this.sceneType = sceneType;
	}

	public void setHasTrainTicket( boolean hasTrainTicket ) {
		this.hasTrainTicket = hasTrainTicket;
	}

	public void setHasAirTicket( boolean hasAirTicket ) {
		this.hasAirTicket = hasAirTicket;
	}
}
