package com.belrevex.realpianoteacher.social.model.friend;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the friends reply: the user's friends and the requests sent to the user.
 */
public class FriendResponse extends GeneralResponse {

	@SerializedName("result")
	private Result result;

	public FriendResponse(String message, int status) {
		super(message, status);
	}

	public Result getResult() {
		return result;
	}

	public static class Result {

		@SerializedName("friends")
		private List<Friend> friends;

		@SerializedName("requests")
		private List<Request> requests;

		/**
		 * A reply without the list gives an empty one.
		 */
		public List<Friend> getFriends() {
			if (friends == null) friends = new ArrayList<>();
			return friends;
		}

		/**
		 * The list is kept, so a handled request can be removed from it.
		 */
		public List<Request> getRequests() {
			if (requests == null) requests = new ArrayList<>();
			return requests;
		}
	}
}
