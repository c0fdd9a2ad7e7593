package com.belrevex.realpianoteacher.social.model.auth;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;

/**
 * Gson model of the auth reply. Only status and message are read so far.
 */
public class AuthResponse extends GeneralResponse {

	public AuthResponse(String message, int status) {
		super(message, status);
	}
}
