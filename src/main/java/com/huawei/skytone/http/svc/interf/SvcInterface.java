package com.huawei.skytone.http.svc.interf;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.bw0;
import com.huawei.hms.network.networkkit.api.sw0;
import com.huawei.hms.network.networkkit.api.vp2;
import com.huawei.skytone.http.svc.schema.SvcRequestEntity;
import com.huawei.skytone.http.svc.schema.SvcResponseEntity;

/**
 * 封装SVC连接的底层协议
 */
public interface SvcInterface {
	/**
	 * get
	 *
	 * @return svc interface
	 */
	static SvcInterface get() {
		// The anonymous subclass gives a plain sw0 interceptor, so get() is create() without
		// custom interception.
		return create(new sw0() {});
	}

	/**
	 * create
	 *
	 * @param interceptor 拦截器
	 * @return SVC的接口
	 */
	static SvcInterface create(@NonNull sw0 interceptor) {
		// Each call returns a new bw0 instance; nothing is cached.
		return new bw0(interceptor);
	}

	/**
	 * 同步发送报文
	 *
	 * @param entity entity
	 * @return response
	 */
	SvcResponseEntity sendSync(@NonNull SvcRequestEntity entity);

	/**
	 * 异步发送报文
	 *
	 * @param entity   信令
	 * @param callback 回调
	 */
	void sendAsync(@NonNull SvcRequestEntity entity, @NonNull vp2 callback);

	/**
	 * 通道启动
	 */
	void start();

	/**
	 * 停止
	 */
	void stop();

	/**
	 * started
	 *
	 * @return start flag
	 */
	boolean isStarted();
}
