package com.belrevex.realpianoteacher.social.model.postrec;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a page of recordings (an empty page is the end of the list), or of the countries
 * that have recordings.
 */
public class PostRecResponse extends GeneralResponse {

	@SerializedName("posts")
	private List<PostsRecItem> posts;

	@SerializedName("countries")
	private List<String> countries;

	public PostRecResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<PostsRecItem> getPosts() {
		return posts == null ? new ArrayList<>() : posts;
	}

	public List<String> getCountries() {
		return countries == null ? new ArrayList<>() : countries;
	}
}
