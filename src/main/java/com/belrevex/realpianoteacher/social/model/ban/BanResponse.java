package com.belrevex.realpianoteacher.social.model.ban;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the ban info reply. A user who is not banned gets ban info with an empty userId.
 */
public class BanResponse extends GeneralResponse {

	@SerializedName("banInfo")
	private BanInfo banInfo;

	public BanResponse(String message, int status) {
		super(message, status);
	}

	public BanInfo getBanInfo() {
		return banInfo;
	}

	public static class BanInfo {

		@SerializedName("userId")
		private String userId;

		@SerializedName("reason")
		private String reason;

		public String getUserId() {
			return userId;
		}

		public String getReason() {
			return reason;
		}
	}
}
