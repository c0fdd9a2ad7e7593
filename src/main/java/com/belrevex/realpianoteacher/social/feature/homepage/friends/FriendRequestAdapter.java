package com.belrevex.realpianoteacher.social.feature.homepage.friends;

/**
 * The list of friend requests, which the second part of Piano Party writes; the home screens
 * implement its callback.
 */
public class FriendRequestAdapter {

    /**
     * Accept or decline (state) the request at this position, sent by userId.
     */
    public interface IPerformAction {
        void performAction(int position, String userId, int state);
    }
}
