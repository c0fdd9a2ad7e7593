package com.belrevex.realpianoteacher.social.feature.homepage.newsfeed;

/**
 * The Piano Party feed of recordings with the most reactions first; it pages, refreshes and reacts as PianoTopViewsFragment does.
 */
public class PianoTopReactionsFragment extends PianoTopViewsFragment {

    @Override
    int feedState() {
        return 3;
    }

    @Override
    void clearFeed() {
        viewModel.topReactionsFeed = null;
    }
}
