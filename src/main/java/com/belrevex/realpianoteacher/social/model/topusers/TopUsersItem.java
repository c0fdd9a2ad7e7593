/*
 * Holds one entry of a top-users list as Gson parses it. Each JSON key named in an @SerializedName
 * maps onto a private field, and the getters and setters read and replace those fields with no
 * checks or derived values. The class has only the implicit no-argument constructor, so a key
 * absent from the JSON leaves an int field at 0 and a String field at null.
 */
package com.belrevex.realpianoteacher.social.model.topusers;

import com.google.gson.annotations.SerializedName;

public class TopUsersItem{

	/**
	 * The per-reaction tallies sit in separate fields: careCount, hahaCount, likeCount, loveCount
	 * and wowCount. No total is kept here, so a caller that wants all reactions must add them
	 * itself.
	 */
	@SerializedName("careCount")
	private int careCount;

	@SerializedName("commentCount")
	private int commentCount;

	/**
	 * The two status fields are plain ints copied straight from the response; nothing in this
	 * class attaches a meaning to their values.
	 */
	@SerializedName("coverImageStatus")
	private int coverImageStatus;

	@SerializedName("coverUrl")
	private String coverUrl;

	@SerializedName("email")
	private String email;

	@SerializedName("hahaCount")
	private int hahaCount;

	@SerializedName("likeCount")
	private int likeCount;

	@SerializedName("loveCount")
	private int loveCount;

	@SerializedName("name")
	private String name;

	@SerializedName("profileImageStatus")
	private int profileImageStatus;

	@SerializedName("profileUrl")
	private String profileUrl;

	@SerializedName("uid")
	private String uid;

	/**
	 * userToken is stored and returned as received, like every other field, and its setter
	 * overwrites it without validation.
	 */
	@SerializedName("userToken")
	private String userToken;

	@SerializedName("wowCount")
	private int wowCount;

	public int getCareCount(){
		return careCount;
	}

	public int getCommentCount(){
		return commentCount;
	}

	public int getCoverImageStatus(){
		return coverImageStatus;
	}

	public String getCoverUrl(){
		return coverUrl;
	}

	public String getEmail(){
		return email;
	}

	public int getHahaCount(){
		return hahaCount;
	}

	public int getLikeCount(){
		return likeCount;
	}

	public int getLoveCount(){
		return loveCount;
	}

	public String getName(){
		return name;
	}

	public int getProfileImageStatus(){
		return profileImageStatus;
	}

	public String getProfileUrl(){
		return profileUrl;
	}

	public String getUid(){
		return uid;
	}

	public String getUserToken(){
		return userToken;
	}

	public int getWowCount(){
		return wowCount;
	}

	public void setCareCount(int careCount) {
		this.careCount = careCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCoverImageStatus(int coverImageStatus) {
		this.coverImageStatus = coverImageStatus;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHahaCount(int hahaCount) {
		this.hahaCount = hahaCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLoveCount(int loveCount) {
		this.loveCount = loveCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfileImageStatus(int profileImageStatus) {
		this.profileImageStatus = profileImageStatus;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setWowCount(int wowCount) {
		this.wowCount = wowCount;
	}
}
