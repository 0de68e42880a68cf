package com.huawei.skytone.http.svc.schema;

import com.huawei.hms.network.networkkit.api.ct0;

import lombok.Getter;

/**
 * SvcResponseEntity
 */
public class SvcResponseEntity {
	@Getter
	private String message;

	@Getter
	private int code;

	@Getter
	private ct0 body;

	/**
	 * Builder
	 */
	public static class SvcResponseEntityBuilder {
		private String message;

		private int code;

		private ct0 body;

		/**
		 * build
		 *
		 * @return svc response entity
		 */
		public SvcResponseEntity build() {
			final SvcResponseEntity entity = new SvcResponseEntity();

			entity.code = this.code;
			entity.message = this.message;
			entity.body = this.body;

			return entity;
		}

		/**
		 * message
		 *
		 * @param message message
		 * @return builder
		 */
		public SvcResponseEntityBuilder message(final String message) {
			this.message = message;
			return this;
		}

		/**
		 * code
		 *
		 * @param code code
		 * @return builder
		 */
		public SvcResponseEntityBuilder code(final int code) {
			this.code = code;
			return this;
		}

		/**
		 * body
		 *
		 * @param body body
		 * @return builder
		 */
		public SvcResponseEntityBuilder body(final ct0 body) {
			this.body = body;
			return this;
		}
	}
}
