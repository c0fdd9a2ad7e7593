/*
 * Searches recordings using the parent search screen. It overrides only the adapter hook and the
 * search hook. The recordings list takes the place of the parent's user list, and both hooks use
 * that same list: the adapter reads it, and show refills it.
 */
package com.belrevex.realpianoteacher.social.feature.searchrec;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.social.feature.search.SearchActivity;
import com.belrevex.realpianoteacher.social.model.searchpianorec.Recording;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Piano Party search: the recordings whose name holds the text typed; a row opens the
 * recording (SearchRecAdapter).
 */
public class SearchRecActivity extends SearchActivity {
    /**
     * Initialised at construction, before SearchActivity.onCreate calls adapter() below.
     */
    private final List<Recording> recordings = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new SearchRecAdapter(this, recordings);
    }

    @Override
    protected void search(Map<String, String> map) {
        // Passes recordings to show, so the parent's user list stays empty on this screen.
        new ViewModelProvider(this, new ViewModelFactory()).get(SearchRecViewModel.class).searchRec(map)
                .observe(this, response -> show(response, recordings, response.getRecordings()));
    }
}
