package com.belrevex.realpianoteacher.social.model.post;

import com.belrevex.realpianoteacher.social.model.reaction.Reaction;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one post in a feed: who posted what and when (yyyy-MM-dd HH:mm:ss), with its
 * reactions and comment count.
 */
public class PostsItem extends Reaction {

	@SerializedName("id")
	private String id;

	@SerializedName("uid")
	private String uid;

	@SerializedName("name")
	private String name;

	@SerializedName("content")
	private String content;

	@SerializedName("postOn")
	private String postOn;

	@SerializedName("commentCount")
	private int commentCount;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getPostOn() {
		return postOn;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void increaseCommentCount() {
		commentCount++;
	}
}
