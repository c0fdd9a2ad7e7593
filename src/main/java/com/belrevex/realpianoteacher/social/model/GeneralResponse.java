package com.belrevex.realpianoteacher.social.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply that every endpoint gives: status 200 on success, whatever the HTTP
 * status, and a message. The other replies extend it with their payload. The constructor builds
 * a failure from ApiError's message and status.
 */
public class GeneralResponse {

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public GeneralResponse(String message, int status) {
		this.message = message;
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}
}
