package com.belrevex.realpianoteacher.social.model.reaction;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to a reaction: the post's reactions as they now stand.
 */
public class ReactResponse extends GeneralResponse {

	@SerializedName("reaction")
	private Reaction reaction;

	public ReactResponse(String message, int status) {
		super(message, status);
	}

	public Reaction getReaction() {
		return reaction;
	}
}
