package com.belrevex.realpianoteacher.social.model.reaction;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a post's reactions: how many of each kind, and the asking user's own (0 for
 * none, else one of the kinds below).
 */
public class Reaction {

	public static final int LIKE = 1, LOVE = 2, HAHA = 3, WOW = 4, CARE = 5;

	@SerializedName("userReaction")
	protected int userReaction;

	@SerializedName("likeCount")
	protected int likeCount;

	@SerializedName("loveCount")
	protected int loveCount;

	@SerializedName("hahaCount")
	protected int hahaCount;

	@SerializedName("wowCount")
	protected int wowCount;

	@SerializedName("careCount")
	protected int careCount;

	public int getUserReaction() {
		return userReaction;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getLoveCount() {
		return loveCount;
	}

	public int getHahaCount() {
		return hahaCount;
	}

	public int getWowCount() {
		return wowCount;
	}

	public int getCareCount() {
		return careCount;
	}

	/**
	 * Takes the counts and the user's reaction that the server gave after a reaction.
	 */
	public void setReaction(Reaction reaction) {
		userReaction = reaction.userReaction;
		likeCount = reaction.likeCount;
		loveCount = reaction.loveCount;
		hahaCount = reaction.hahaCount;
		wowCount = reaction.wowCount;
		careCount = reaction.careCount;
	}
}
