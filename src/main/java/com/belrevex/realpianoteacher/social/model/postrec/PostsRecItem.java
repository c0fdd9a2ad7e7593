package com.belrevex.realpianoteacher.social.model.postrec;

import com.belrevex.realpianoteacher.social.model.post.PostsItem;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recording in a Piano Party feed: a post with the recording's name, type
 * (freestyle, lesson or game), instrument, the poster's country and the times it was played.
 */
public class PostsRecItem extends PostsItem {

	@SerializedName("recName")
	private String recName;

	@SerializedName("recType")
	private String recType;

	@SerializedName("instrument")
	private String instrument;

	@SerializedName("country")
	private String country;

	@SerializedName("views")
	private int views;

	public String getRecName() {
		return recName;
	}

	public String getRecType() {
		return recType;
	}

	public String getInstrument() {
		return instrument;
	}

	public String getCountry() {
		return country;
	}

	public int getViews() {
		return views;
	}
}
