/*
 * Holds one protocol request: tag, request type, url, headers, content and the async and
 * needResponse flags. Instances are filled only by ProtocolEntityBuilder, whose build copies its
 * current values into a new entity. Callers run validate before use; it throws
 * IllegalArgumentException on the first missing required field.
 */
package com.huawei.skytone.http.protocol.schema;

import android.text.TextUtils;

import com.huawei.skytone.http.link.schema.RequestType;

import java.util.HashMap;

import lombok.Getter;

/**
 * ProtocolEntity
 */
public class ProtocolEntity {
	@Getter
	private String tag;

	@Getter
	private RequestType requestType;

	@Getter
	private String url;

	@Getter
	private HashMap<String, String> headers;

	@Getter
	private String content;

	@Getter
	private boolean async;

	@Getter
	private boolean needResponse;

	/**
	 * validate
	 */
	public void validate() {
		if (requestType == null) {
			throw new IllegalArgumentException("ProtocolEntity: type is null!");
		}

		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("ProtocolEntity: url is empty!");
		}

		// Only null is rejected, so an empty header map passes despite the message; tag is never
		// checked.
		if (headers == null) {
			throw new IllegalArgumentException("ProtocolEntity: headers is empty!");
		}

		// Likewise only null content fails; an empty string is accepted.
		if (content == null) {
			throw new IllegalArgumentException("ProtocolEntity: content is null!");
		}
	}

	/**
	 * Builder
	 */
	public static class ProtocolEntityBuilder {
		private String tag;

		/**
		 * No default, so validate fails unless requestType is called before build.
		 */
		private RequestType requestType;

		private String url;

		/**
		 * Starts as an empty map, so an entity built without calling headers still passes the
		 * headers check.
		 */
		private HashMap<String, String> headers = new HashMap<>();

		private String content;

		/**
		 * Unless set, a built entity has async false and needResponse true.
		 */
		private boolean async = false;

		private boolean needResponse = true;

		/**
		 * build
		 *
		 * @return protocol entity
		 */
		public ProtocolEntity build() {
			final ProtocolEntity entity = new ProtocolEntity();

			entity.tag = this.tag;
			entity.requestType = this.requestType;
			entity.url = this.url;
			// The map is assigned by reference, so entities built from the same builder share it,
			// and changes to the map after build show through the entity.
			entity.headers = this.headers;
			entity.content = this.content;
			entity.async = this.async;
			entity.needResponse = this.needResponse;

			return entity;
		}

		/**
		 * content
		 *
		 * @param content content
		 * @return builder
		 */
		public ProtocolEntityBuilder content(final String content) {
			this.content = content;
			return this;
		}

		/**
		 * async
		 *
		 * @param async async
		 * @return builder
		 */
		public ProtocolEntityBuilder async(final boolean async) {
			this.async = async;
			return this;
		}

		/**
		 * headers
		 *
		 * @param headers headers
		 * @return builder
		 */
		public ProtocolEntityBuilder headers(final HashMap<String, String> headers) {
			this.headers = headers;
			return this;
		}

		/**
		 * needResponse
		 *
		 * @param needResponse needResponse
		 * @return builder
		 */
		public ProtocolEntityBuilder needResponse(final boolean needResponse) {
			this.needResponse = needResponse;
			return this;
		}

		/**
		 * tag
		 *
		 * @param tag tag
		 * @return builder
		 */
		public ProtocolEntityBuilder tag(final String tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * requestType
		 *
		 * @param max max
		 * @return builder
		 */
		public ProtocolEntityBuilder requestType(final RequestType max) {
			this.requestType = max;
			return this;
		}

		/**
		 * url
		 *
		 * @param url url
		 * @return builder
		 */
		public ProtocolEntityBuilder url(final String url) {
			this.url = url;
			return this;
		}
	}
}
