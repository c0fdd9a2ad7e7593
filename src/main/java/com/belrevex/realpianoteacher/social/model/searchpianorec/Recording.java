package com.belrevex.realpianoteacher.social.model.searchpianorec;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recording found by a search: its post id, who recorded it, on which
 * instrument, its name and the words that go with it.
 */
public class Recording {

	@SerializedName("id")
	private String id;

	@SerializedName("recUserId")
	private String recUserId;

	@SerializedName("instrument")
	private String instrument;

	@SerializedName("recName")
	private String recName;

	@SerializedName("comment")
	private String comment;

	public String getId() {
		return id;
	}

	public String getRecUserId() {
		return recUserId;
	}

	public String getInstrument() {
		return instrument;
	}

	public String getRecName() {
		return recName;
	}

	public String getComment() {
		return comment;
	}
}
