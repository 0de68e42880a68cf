/*
 * Writes HTTP request and response details to the debug log through Logger2, and does nothing
 * unless Logger2 reports debug enabled. logRequest prints the URL, the method, each header and the
 * body between banner lines. logResponse prints the code and body, then hands back a rebuilt
 * Response whose body is served from the bytes it already read. Bodies of any length go through
 * logLongString, which splits them into pieces of at most MAX_LENGTH characters.
 */
package com.huawei.skytone.http.link.util;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * HTTP日志输出
 *
 */
public final class HttpLinkLogger {
	private static final String TAG = "HttpLinkLogger";

	// 日志打印的最大字串
	private static final int MAX_LENGTH = 4000;

	/** 编码 */
	private static final Charset CHARSET = StandardCharsets.UTF_8;

	/**
	 * Used as the BiConsumer for the header multimap, so values is the whole list of values under
	 * one header name.
	 */
	private static void logHeader(final String key, final List values) {
		Logger2.debug(TAG, String.format(Locale.ENGLISH, "<%s>: %s", key, values));
	}

	private static void logLongString(@NonNull final String log) {
		if (log.length() < MAX_LENGTH) {
			Logger2.debug(TAG, log);
			return;
		}
		// For a 9000-character log, pos is 2 and the loop logs characters 0-4000, 4000-8000 and
		// 8000-9000; Math.min trims the last piece to the string's end.
		int pos = log.length() / MAX_LENGTH;
		for (int i = 0; i < pos + 1; i++) {
			Logger2.debug(TAG,
					log.substring(i * MAX_LENGTH, Math.min((i + 1) * MAX_LENGTH, log.length())));
		}
	}

	/**
	 * 请求日志
	 *
	 * @param request 请求
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	public static void logRequest(@NonNull Request request) {
		if (!Logger2.isDebugEnabled()) {
			return;
		}

		Logger2.debug(TAG, "=============================================HTTP REQUEST INFO BEGIN"
				+ "=============================================");
		Logger2.debug(TAG, String.format(Locale.ENGLISH, "[URL]: %s", request.getUrl().getUrl()));
		Logger2.debug(TAG, String.format(Locale.ENGLISH, "[method]: %s", request.getMethod()));
		Logger2.debug(TAG, "[Headers]-->");
		request.getHeaders().toMultimap().forEach(HttpLinkLogger::logHeader);
		// The request body bytes are decoded with the platform default charset here, whereas the
		// response body is decoded with CHARSET.
		logLongString(new String(request.getBody().body()));
		Logger2.debug(TAG, "==============================================HTTP REQUEST INFO END"
				+ "==============================================");
	}

	/**
	 * 响应日志
	 *
	 * @param response 响应
	 * @return 响应
	 * @throws IOException IO异常
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	public static Response logResponse(@NonNull Response response) throws IOException {
		if (!Logger2.isDebugEnabled()) {
			return response;
		}

		Logger2.debug(TAG, "=============================================HTTP RESPONSE INFO BEGIN"
				+ "=============================================");
		Logger2.debug(TAG, String.format(Locale.ENGLISH, "[code]: %s", response.getCode()));
		// The body is read in full here; the caller receives a new Response built around these
		// bytes instead of the original one.
		byte[] bodyBytes = response.getBody().bytes();
		logLongString(new String(bodyBytes, CHARSET));
		Logger2.debug(TAG, "==============================================HTTP RESPONSE INFO END"
				+ "==============================================");
		response = rebuildResponse(response, bodyBytes);
		return response;
	}

	private static Response rebuildResponse(Response response, byte[] bodyBytes) {
		ResponseBody responseBody = response.getBody();
		// Content type and length are carried over from the original body, with the length
		// narrowed to int, and the charset is always set to UTF-8.
		ResponseBody newResponseBody = new ResponseBody.Builder()
				.contentLength((int) responseBody.getContentLength())
				.contentType(responseBody.getContentType())
				.inputStream(new ByteArrayInputStream(bodyBytes))
				.charSet(CHARSET).build();
		Response newResponse = new Response.Builder()
				.body(newResponseBody)
				.code(response.getCode())
				.headers(response.getHeaders())
				.message(response.getMessage())
				.build();
		return newResponse;
	}

}
