package com.belrevex.realpianoteacher.social.model.comment;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;

/**
 * Gson model of the comment reply. Only status and message are read so far.
 */
public class CommentResponse extends GeneralResponse {

	public CommentResponse(String message, int status) {
		super(message, status);
	}
}
