/*
 * Wraps a reaction-list reply for Gson: status and message sit beside the list of ReactionsItem
 * entries read from the "reactions" key.
 */
package com.belrevex.realpianoteacher.social.model.usersreacted;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersReactedResponse{

	@SerializedName("reactions")
	private List<ReactionsItem> reactions;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	/**
	 * Builds a reply that has no list, so getReactions returns null until setReactions is called.
	 */
	public UsersReactedResponse(String message, int status) {
		this.message = message;
		this.status = status;
	}

	public String getMessage(){
		return message;
	}

	public List<ReactionsItem> getReactions(){
		return reactions;
	}

	public int getStatus(){
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setReactions(List<ReactionsItem> reactions) {
		this.reactions = reactions;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
