package com.belrevex.realpianoteacher.social.model.friend;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one friend in the friends reply.
 */
public class Friend {

	@SerializedName("uid")
	private String uid;

	@SerializedName("name")
	private String name;

	@SerializedName("profileUrl")
	private String profileUrl;

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getProfileUrl() {
		return profileUrl;
	}
}
