package com.belrevex.realpianoteacher.social.utils;

/**
 * What the social screens share: the request bodies of reactions and comments, the callback of a
 * comment added, and the key material of GameUtils.decryptHighscore (through AgoDateParse.GenHuhu).
 */
public class SocialUtil {

    /**
     * The key material of the app's own server address. The real key is not in this tree and none
     * is put here: the address stays undecoded, and ApiClient's setting names the server instead.
     */
    public static String ampe = "", bone = "", coma = "";

    /**
     * Gson body of a reaction: who reacts, with which kind (Reaction's codes, as a decimal
     * string), to which post, whose owner, and the post's rec type.
     */
    public static class PerformReaction {
        private final String uid, reaction, postId, recPostId, recType;

        public PerformReaction(String uid, String reaction, String postId, String recPostId, String recType) {
            this.uid = uid;
            this.reaction = reaction;
            this.postId = postId;
            this.recPostId = recPostId;
            this.recType = recType;
        }
    }

    /**
     * Gson body of a new comment: who writes it, on which post, whose owner, and the text.
     */
    public static class PostComment {
        private final String uid, postId, postUserId, comment;

        public PostComment(String uid, String postId, String postUserId, String comment) {
            this.uid = uid;
            this.postId = postId;
            this.postUserId = postUserId;
            this.comment = comment;
        }
    }

    /**
     * Implemented by the home screens: a comment was added to the post at this position, and an
     * interstitial may be shown.
     */
    public interface IOnCommentAdded {
        void onCommentAdded(int position);

        void showInterstitial();
    }
}
