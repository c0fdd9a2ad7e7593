package com.belrevex.realpianoteacher.social.model.friend;

/**
 * Gson model of one friend request: the user who sent it.
 */
public class Request extends Friend {
}
