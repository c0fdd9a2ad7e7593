package com.belrevex.realpianoteacher.social.model.searchpianorec;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the recording search reply: the recordings whose name holds the text searched.
 */
public class SearchRecResponse extends GeneralResponse {

	@SerializedName("recordings")
	private List<Recording> recordings;

	public SearchRecResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<Recording> getRecordings() {
		return recordings == null ? new ArrayList<>() : recordings;
	}
}
