package com.belrevex.realpianoteacher.social.model.searchuser;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.friend.Request;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a list of users: those whose name holds the text searched, or those whose
 * picture waits for review. Each is a user in the shape of a friend request (uid, name, picture).
 */
public class SearchResponse extends GeneralResponse {

	@SerializedName("users")
	private List<Request> users;

	public SearchResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<Request> getUsers() {
		return users == null ? new ArrayList<>() : users;
	}
}
