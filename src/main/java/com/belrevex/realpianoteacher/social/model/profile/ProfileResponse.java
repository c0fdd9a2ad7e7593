package com.belrevex.realpianoteacher.social.model.profile;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the profile reply. A blank name marks a sign-in that was never completed.
 */
public class ProfileResponse extends GeneralResponse {

	@SerializedName("profile")
	private Profile profile;

	public ProfileResponse(String message, int status) {
		super(message, status);
	}

	public Profile getProfile() {
		return profile;
	}

	public static class Profile {

		@SerializedName("uid")
		private String uid;

		@SerializedName("name")
		private String name;

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}
	}
}
