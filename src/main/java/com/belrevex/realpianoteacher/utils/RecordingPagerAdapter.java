/*
 * Supplies three fragment pages to a ViewPager: freestyle, game and lesson recording lists at
 * positions 0, 1 and 2.
 */
package com.belrevex.realpianoteacher.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrevex.realpianoteacher.markers.FreestyleRecordingsFragment;
import com.belrevex.realpianoteacher.markers.GameRecordingsFragment;
import com.belrevex.realpianoteacher.markers.LessonRecordingsFragment;

public class RecordingPagerAdapter extends FragmentPagerAdapter {

    public RecordingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when it holds
        // no fragment for that position.
        switch (position) {
            case 0:
                return new FreestyleRecordingsFragment();
            case 1:
                return new GameRecordingsFragment();
            case 2:
                return new LessonRecordingsFragment();
        }
        // Reached only for positions outside 0 to 2, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem.
        return 3;
    }

}
