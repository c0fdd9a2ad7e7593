package com.belrevex.realpianoteacher.social.model.topusers;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a page of top users. An empty page is the end of the list.
 */
public class TopUsersResponse extends GeneralResponse {

	@SerializedName("users")
	private List<TopUsersItem> users;

	public TopUsersResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<TopUsersItem> getUsers() {
		return users == null ? new ArrayList<>() : users;
	}
}
