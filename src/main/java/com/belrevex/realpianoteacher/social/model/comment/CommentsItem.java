package com.belrevex.realpianoteacher.social.model.comment;

import com.belrevex.realpianoteacher.social.model.friend.Friend;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one comment: its writer (uid, name, picture), the text and when
 * (yyyy-MM-dd HH:mm:ss).
 */
public class CommentsItem extends Friend {

	@SerializedName("comment")
	private String comment;

	@SerializedName("postOn")
	private String postOn;

	public String getComment() {
		return comment;
	}

	public String getPostOn() {
		return postOn;
	}
}
