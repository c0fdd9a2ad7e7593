package com.belrevex.realpianoteacher.social.feature.homepage.newsfeed;

import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;

import java.util.Map;

/**
 * The Piano Party feed of recordings from one country, newest first: the country chosen in the
 * countries sheet, else the user's own. It pages, refreshes and reacts as PianoTopViewsFragment
 * does.
 */
public class PianoNearbyFragment extends PianoTopViewsFragment {

    @Override
    int feedState() {
        return 2;
    }

    @Override
    void clearFeed() {
        viewModel.nearbyFeed = null;
    }

    @Override
    void addParams(Map<String, String> map) {
        if (PianoPartyMainActivity.SelectedCountry != null) {
            map.put("country", PianoPartyMainActivity.SelectedCountry);
        }
    }
}
