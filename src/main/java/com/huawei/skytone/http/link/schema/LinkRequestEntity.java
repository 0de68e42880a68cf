package com.huawei.skytone.http.link.schema;

import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.security.InvalidParameterException;
import java.util.HashMap;

import lombok.Getter;

/**
 * LinkRequestEntity
 */
public class LinkRequestEntity {
	@Getter
	private String tag;

	@Getter
	private RequestType requestType;

	@Getter
	private String url;

	@Getter
	private HashMap<String, String> headers;

	@Getter
	private String body;

	/**
	 * validate
	 */
	public void validate() {
		if (this.requestType == null) {
			throw new InvalidParameterException("LinkReqEntity: Invalid requestType: null!");
		}
		// StringUtils3.isEmpty decides what counts as an empty url; the check relies on its result.
		if (StringUtils3.isEmpty(url)) {
			throw new InvalidParameterException("LinkReqEntity: Invalid url: empty!");
		}
		if (this.headers == null) {
			throw new InvalidParameterException("LinkReqEntity: headers is null!");
		}
	}

	/**
	 * Builder
	 */
	public static class LinkRequestEntityBuilder {
		private String tag;

		/**
		 * Defaults to POST, so a builder that never calls requestType() still builds an entity
		 * that passes validate().
		 */
		private RequestType requestType = RequestType.POST;

		private String url;

		/**
		 * Starts as an empty map, so headers are never null unless a caller passes null to
		 * headers().
		 */
		private HashMap<String, String> headers = new HashMap<>();

		private String body;

		/**
		 * build
		 *
		 * @return link request entity
		 */
		public LinkRequestEntity build() {
			final LinkRequestEntity entity = new LinkRequestEntity();

			entity.tag = this.tag;
			entity.requestType = this.requestType;
			entity.url = this.url;
			// The builder's map is shared, not copied; later changes through either reference are
			// visible to both.
			entity.headers = this.headers;
			entity.body = this.body;

			return entity;
		}

		/**
		 * body
		 *
		 * @param body body
		 * @return builder
		 */
		public LinkRequestEntityBuilder body(final String body) {
			this.body = body;
			return this;
		}

		/**
		 * headers
		 *
		 * @param headers headers
		 * @return builder
		 */
		public LinkRequestEntityBuilder headers(final HashMap<String, String> headers) {
			this.headers = headers;
			return this;
		}

		/**
		 * tag
		 *
		 * @param tag tag
		 * @return builder
		 */
		public LinkRequestEntityBuilder tag(final String tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * requestType
		 *
		 * @param requestType type
		 * @return builder
		 */
		public LinkRequestEntityBuilder requestType(final RequestType requestType) {
			this.requestType = requestType;
			return this;
		}

		/**
		 * url
		 *
		 * @param url url
		 * @return builder
		 */
		public LinkRequestEntityBuilder url(final String url) {
			this.url = url;
			return this;
		}
	}
}
