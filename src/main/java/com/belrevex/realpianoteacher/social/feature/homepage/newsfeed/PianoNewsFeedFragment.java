package com.belrevex.realpianoteacher.social.feature.homepage.newsfeed;

/**
 * The Piano Party feed of new recordings, newest first; it pages, refreshes and reacts as PianoTopViewsFragment does.
 */
public class PianoNewsFeedFragment extends PianoTopViewsFragment {

    @Override
    int feedState() {
        return 0;
    }

    @Override
    void clearFeed() {
        viewModel.pianoNewsFeed = null;
    }
}
