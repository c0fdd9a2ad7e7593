/*
 * Carries one reaction record from a users-who-reacted reply. Gson fills each field from the JSON
 * key in its @SerializedName, and the getters and setters pass the values through with no
 * conversion.
 */
package com.belrevex.realpianoteacher.social.model.usersreacted;

import com.google.gson.annotations.SerializedName;

public class ReactionsItem{

	@SerializedName("name")
	private String name;

	@SerializedName("postOn")
	private String postOn;

	@SerializedName("profileUrl")
	private String profileUrl;

	@SerializedName("reactId")
	private String reactId;

	@SerializedName("reactionBy")
	private String reactionBy;

	/**
	 * reactionType and postOn stay raw strings, so mapping a type to an icon or parsing the date
	 * is left to whoever reads them. A missing key leaves its field null.
	 */
	@SerializedName("reactionType")
	private String reactionType;

	@SerializedName("uid")
	private String uid;

	public String getName(){
		return name;
	}

	public String getPostOn(){
		return postOn;
	}

	public String getProfileUrl(){
		return profileUrl;
	}

	public String getReactId(){
		return reactId;
	}

	public String getReactionBy(){
		return reactionBy;
	}

	public String getReactionType(){
		return reactionType;
	}

	public String getUid(){
		return uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPostOn(String postOn) {
		this.postOn = postOn;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	public void setReactId(String reactId) {
		this.reactId = reactId;
	}

	public void setReactionBy(String reactionBy) {
		this.reactionBy = reactionBy;
	}

	public void setReactionType(String reactionType) {
		this.reactionType = reactionType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
