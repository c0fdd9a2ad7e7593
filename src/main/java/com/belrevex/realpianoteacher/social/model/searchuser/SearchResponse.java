package com.belrevex.realpianoteacher.social.model.searchuser;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;

/**
 * Gson model of the searchuser reply. Only status and message are read so far.
 */
public class SearchResponse extends GeneralResponse {

	public SearchResponse(String message, int status) {
		super(message, status);
	}
}
