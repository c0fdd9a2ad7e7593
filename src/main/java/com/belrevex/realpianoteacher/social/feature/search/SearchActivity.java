/*
 * Searches the social users by typed text. A tap on the search button builds a map of the viewer's
 * uid and the trimmed text and passes it to search. The reply is shown by show, which refills the
 * row list in place, notifies the adapter, and sets a status line. adapter() and search() are
 * protected hooks. SearchRecActivity overrides them to search recordings with its own list,
 * reusing onCreate and show.
 */
package com.belrevex.realpianoteacher.social.feature.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.FriendAdapter;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.friend.Request;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The social search: the users whose name holds the text typed; a row opens the user's profile.
 * SearchRecActivity searches the recordings in the same way.
 */
public class SearchActivity extends AppCompatActivity {
    private final List<Request> users = new ArrayList<>();
    /**
     * Typed with a wildcard so a subclass's adapter for another row type fits.
     */
    private RecyclerView.Adapter<?> adapter;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView list = findViewById(R.id.search_recyv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // adapter() is called once here, before any search can call show.
        adapter = adapter();
        list.setAdapter(adapter);
        EditText text = findViewById(R.id.search_text);
        result = findViewById(R.id.default_txt);
        findViewById(R.id.search).setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("uid", FirebaseAuth.getInstance().getUid());
            // The text is trimmed, so leading or trailing spaces do not change the search.
            map.put("search", text.getText().toString().trim());
            search(map);
        });
    }

    protected RecyclerView.Adapter<?> adapter() {
        return new FriendAdapter(this, users);
    }

    protected void search(Map<String, String> map) {
        // Each search adds a new observer, on the LiveData that this search call returns.
        new ViewModelProvider(this, new ViewModelFactory()).get(SearchViewModel.class).search(map)
                .observe(this, response -> show(response, users, response.getUsers()));
    }

    /**
     * Shows what a search found in the rows, or that it found nothing, or the server's refusal.
     */
    protected <T> void show(GeneralResponse response, List<T> rows, List<T> found) {
        // The same list object stays bound to the adapter; only its contents change.
        rows.clear();
        rows.addAll(found);
        adapter.notifyDataSetChanged();
        // On status 200, the "no result" text is prepared; on any other status, the server's
        // message.
        result.setText(response.getStatus() == 200 ? getString(R.string.no_result) : response.getMessage());
        // Shown only when no rows remain. So 200 with 0 users shows "no result", a failure with 0
        // users shows the message, and any rows hide the line.
        result.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
