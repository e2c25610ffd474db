/*
 * OkHttp interceptor that copies each outgoing request, adds app, device and session headers, then
 * passes it on. Device values come from the static ParamValues cache, which all instances share.
 * The token and userId headers are added only when the application holds a non-empty value. The
 * currentTime field is separate: it is set only through CurrentTime() or setCurrentTime and does
 * not feed the headers.
 */
package com.elvovel.chatroom.http;

import android.os.Build;
import android.text.TextUtils;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
	public static final String HTTP_HEADER_KEY_USER_TOKEN = "token";
	public static final String HTTP_HEADER_KEY_USER_ID = "userId";

	private static ParamValues sParamValues;
	private String currentTime;

	private void addHeader(Request.Builder builder) {
		// Created on first use and kept for the process, so imei and osVersion are looked up once
		// unless the lookup came back empty.
		if (sParamValues == null) {
			sParamValues = new ParamValues();
		}
		// 这里是需要在http headers种添加的数据
		builder.addHeader("appVersion", MyApplication.getInstance().getVersionName());			//APP版本号
		builder.addHeader("channel", ChannelUtil.getChannel(MyApplication.appContext)); 		//渠道号
		builder.addHeader("device", "2");  									//设备信息 2：android
		builder.addHeader("imei", sParamValues.getImei()); 				//设备标识
		builder.addHeader("osVersion", sParamValues.getOsVersion());			//操作系统版本号
		// The value comes from RequestParamBuilder's getLastTimestamp, not from currentTime or
		// from the clock here.
		builder.addHeader("timestamp", RequestParamBuilder.getInstance().getLastTimestamp().equals("") ? "" : RequestParamBuilder.getInstance().getLastTimestamp());  //请求时间
		/*这里是版本号*/
		builder.addHeader("appVersionCode", MyApplication.getInstance().getVersionCode()+"");

		/*这里是userToken*/
		if (MyApplication.getApiToken() != null && !"".equals(MyApplication.getApiToken()) ){
			builder.addHeader(HTTP_HEADER_KEY_USER_TOKEN, MyApplication.getApiToken());
		}
		/*这里是userId*/
		if (MyApplication.getUserUnid() != null && !"".equals(MyApplication.getUserUnid()) ){
                builder.addHeader(HTTP_HEADER_KEY_USER_ID, MyApplication.getUserUnid());
            }
	}


	public String CurrentTime() {
		// Returns whole seconds since the epoch and also stores them, so 1700000000123 ms becomes
		// "1700000000".
		return currentTime = String.valueOf(System.currentTimeMillis() / 1000);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		addHeader(builder);
		return chain.proceed(builder.build());
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	private static class ParamValues {
		private String appVersion;
		private String imei;
		private String osVersion;
		private String appVersionCode;

		// 应用版本号
		public String getAppVersion() {
			// Each getter caches its first non-empty value; an empty result is fetched again on
			// the next call.
			if (TextUtils.isEmpty(appVersion)) {
				appVersion = String.valueOf(MyApplication.getInstance().getVersionCode());
			}
			return appVersion;
		}

		// 设备唯一标识
		public String getImei() {
			if (TextUtils.isEmpty(imei)) {
				imei = MyApplication.getDeviceId();
			}

			return imei;
		}

		// 操作系统版本号
		public String getOsVersion() {
			if (TextUtils.isEmpty(osVersion)) {
				osVersion = android.os.Build.VERSION.RELEASE;
			}
			return osVersion;
		}
	}
}
