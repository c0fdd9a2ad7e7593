package com.belrevex.realpianoteacher.social.model.post;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a page of social posts. An empty page is the end of the list.
 */
public class PostResponse extends GeneralResponse {

	@SerializedName("posts")
	private List<PostsItem> posts;

	public PostResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<PostsItem> getPosts() {
		return posts == null ? new ArrayList<>() : posts;
	}
}
