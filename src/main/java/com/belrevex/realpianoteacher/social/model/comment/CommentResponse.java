package com.belrevex.realpianoteacher.social.model.comment;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the comment reply: a post's comments, oldest first.
 */
public class CommentResponse extends GeneralResponse {

	@SerializedName("comments")
	private List<CommentsItem> comments;

	public CommentResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<CommentsItem> getComments() {
		return comments == null ? new ArrayList<>() : comments;
	}
}
