package com.belrevex.realpianoteacher.social.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one notification: who did what, on which post, and when (yyyy-MM-dd HH:mm:ss).
 */
public class NotificationsItem {

	@SerializedName("fromUid")
	private String fromUid;

	@SerializedName("name")
	private String name;

	@SerializedName("text")
	private String text;

	@SerializedName("postId")
	private String postId;

	@SerializedName("postOn")
	private String postOn;

	public String getFromUid() {
		return fromUid;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	public String getPostId() {
		return postId;
	}

	public String getPostOn() {
		return postOn;
	}
}
