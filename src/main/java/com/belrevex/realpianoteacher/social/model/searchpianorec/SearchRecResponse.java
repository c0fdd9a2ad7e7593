package com.belrevex.realpianoteacher.social.model.searchpianorec;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;

/**
 * Gson model of the searchpianorec reply. Only status and message are read so far.
 */
public class SearchRecResponse extends GeneralResponse {

	public SearchRecResponse(String message, int status) {
		super(message, status);
	}
}
