/*
 * Shows a paged, swipe-to-refresh list of top users in a RecyclerView, fetched through the
 * activity-scoped MainViewModel. The first fetch runs once the view is made. Scrolling to the last
 * row moves offset on by limit and fetches the next page. A swipe, or a resume with
 * PianoPartyMainActivity.IsFetchAgain set, empties the list and starts again at offset zero. Every
 * reply goes to one observer, which appends rows, builds the adapter for a first page, and on a
 * non-200 status rolls the offset back and shows retry. The isLoading, latestPage, offset and
 * isFirstLoading fields keep these paths in step.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.newsfeed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersItem;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersResponse;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.TopUsersAdapter;
import com.belrevex.realpianoteacher.utils.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PianoTopUsersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    Resources resources;
    private RecyclerView recyclerView;
    private TopUsersAdapter topUsersAdapter;
    MainViewModel viewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<TopUsersItem> topUsersItems;
    /**
     * True until a page succeeds after view creation, a refresh or a failure; while true, the next
     * good reply builds a new adapter instead of announcing an insert.
     */
    private Boolean isFirstLoading = true;
    /**
     * offset is the index of the first row asked for, so pages go 0, 10, 20 and so on; an empty or
     * failed page takes the step back.
     */
    private int limit = 10, offset = 0;
    /** True while a page is being fetched, so that scrolling asks for the next page only once. */
    private boolean isLoading;
    /** The page asked last; a reply to one asked before (then a refresh came) is not shown. */
    private LiveData<TopUsersResponse> latestPage;


    private void fetchNews(boolean isSSL) {
        Map<String, String> map = new HashMap<>();
        // Every request carries the signed-in Firebase user's id.
        map.put("uid", FirebaseAuth.getInstance().getUid()
        );
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        // Set before the request so onScrolled cannot start a second page while this one is
        // pending; only a reply to latestPage clears it.
        isLoading = true;
        try {
            ((PianoPartyMainActivity) getActivity()).showProgressBar();
        } catch (Exception e) {
        }
        LiveData<TopUsersResponse> page = this.viewModel.getPianoTopUsersFeed(map,isSSL);
        // Kept before observing, so that onChanged can tell this LiveData apart from pages asked
        // for earlier.
        latestPage = page;
        page.observe(getViewLifecycleOwner(), new Observer<TopUsersResponse>() {
            @Override
            public void onChanged(TopUsersResponse newsFeedResponse) {
                // A refresh during a scroll fetch makes the older LiveData stale; its reply
                // returns here without touching isLoading, the list or the adapter.
                if (page != latestPage) {
                    return;
                }
                isLoading = false;
                try {
                    ((PianoPartyMainActivity) getActivity()).hideProgressBar();
                } catch (Exception e) {
                }

                if (newsFeedResponse.getStatus() == 200) {
                    try {
                        ((PianoPartyMainActivity) getActivity()).hideRetry();

                    } catch (Exception e) {
e.printStackTrace();
                    }
                    // A swipe refresh empties the list again when the reply lands, so the new
                    // first page replaces the old rows rather than following them.
                    if (PianoTopUsersFragment.this.swipeRefreshLayout.isRefreshing()) {
                        PianoTopUsersFragment.this.topUsersItems.clear();
                        if (PianoTopUsersFragment.this.topUsersAdapter != null) {
                            PianoTopUsersFragment.this.topUsersAdapter.notifyDataSetChanged();
                        }
                        PianoTopUsersFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }
                    // position of the first newly inserted item
                    int cacheSize = PianoTopUsersFragment.this.topUsersItems.size();
                    // An empty page adds nothing, and the offset is rolled back below.
                    if (newsFeedResponse.getUsers().size()!=0){
                        topUsersItems.addAll(newsFeedResponse.getUsers());

                    }
                    // The adapter is built over topUsersItems itself, so later pages need only an
                    // insert notice: with 10 rows held and 10 arriving, cacheSize is 10 and rows
                    // 10 to 19 are announced.
                    if (PianoTopUsersFragment.this.isFirstLoading.booleanValue()) {
                        PianoTopUsersFragment pianoTopUsersFragment =PianoTopUsersFragment.this;
                        pianoTopUsersFragment.topUsersAdapter = new TopUsersAdapter(context, pianoTopUsersFragment.topUsersItems);
                        PianoTopUsersFragment.this.recyclerView.setAdapter(PianoTopUsersFragment.this.topUsersAdapter);
                    } else {
                        PianoTopUsersFragment.this.topUsersAdapter.notifyItemRangeInserted(cacheSize, newsFeedResponse.getUsers().size());
                    }
                    // No rows means the end was reached; stepping back lets the next scroll ask
                    // again, e.g. offset 20 comes back empty, drops to 10, and the next scroll
                    // asks 20 again.
                    if (newsFeedResponse.getUsers().size() == 0) {
                        offset -= limit;
                    }
                    isFirstLoading = false;
                }
                else {
                    PianoTopUsersFragment pianoTopUsersFragment = PianoTopUsersFragment.this;
                    // Nulling topUsersFeed matches what the scroll and refresh paths do before
                    // each fetch.
                    pianoTopUsersFragment.viewModel.topUsersFeed=null;
                    pianoTopUsersFragment.isFirstLoading = true;
                    // A failed scroll page gives back its offset step, so the next scroll asks for it again.
                    if (offset >= limit) {
                        // The guard keeps offset from going below zero: a failed first page at 0
                        // stays 0, while a failed page at 10 returns to 0.
                        offset -= limit;
                    }
                    PianoTopUsersFragment.this.recyclerView.setAdapter(PianoTopUsersFragment.this.topUsersAdapter);

                    if (PianoTopUsersFragment.this.swipeRefreshLayout.isRefreshing()) {
                        PianoTopUsersFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }
                    // Retry is shown only on failure; the next 200 reply hides it.
                    try {
                        ((PianoPartyMainActivity) getActivity()).showRetry();

                    } catch (Exception ignored) {
                    }
                    try {
                        ((PianoPartyMainActivity) getActivity()).hideProgressBar();
                    } catch (Exception e2) {
                    }
                }
                ((CustomLinearLayoutManager) PianoTopUsersFragment.this.recyclerView.getLayoutManager()).setScrollEnabled(true);
            }
        });
    }

    private boolean isLastItemReached() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // True when the last visible row is the adapter's last row, e.g. position 9 with 10 rows.
        return layoutManager.findLastVisibleItemPosition() >= (topUsersAdapter.getItemCount() - 1);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_news_feed, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Resets paging so a new view starts from an empty list and the first page.
        offset = 0;
        topUsersItems.clear();
        isFirstLoading = true;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // The items are cleared here at once, so that the first page replaces the list also when
        // the refresh comes from retry rather than a swipe.
        topUsersItems.clear();
        if (topUsersAdapter != null) {
            topUsersAdapter.notifyDataSetChanged();
        }
        // With the cached feed nulled, offset 0 and isFirstLoading true, the reply is handled as a
        // fresh first page with a new adapter.
        viewModel.topUsersFeed=null;
        offset = 0;
        isFirstLoading = true;
        ((CustomLinearLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(false);
        // Scrolling has just been turned off on the layout manager; the observer turns it back on
        // after either outcome.
        fetchNews(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // IsFetchAgain is static on the activity and is cleared before the post, so only the first
        // fragment to resume with it set runs the refresh.
        if (PianoPartyMainActivity.IsFetchAgain) {
            PianoPartyMainActivity.IsFetchAgain = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Setting the spinner first makes the observer treat the reply as a refresh
                    // and clear the list.
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyv_newsfeed);
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.topUsersItems = new ArrayList<>();
        this.offset = 0;
        this.isFirstLoading = true;
        // The ViewModel is scoped to the host activity, so its cached feeds are shared with other
        // fragments hosted there.
        this.viewModel =  new ViewModelProvider((FragmentActivity) context,new ViewModelFactory()).get(MainViewModel.class);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // onScrolled fires on every scroll step, so isLoading keeps one page request in
                // flight at a time.
                if (!isLoading && isLastItemReached()) {
                    offset += limit;
                    viewModel.topUsersFeed=null;
                    fetchNews(false);
                }
            }
        });
        fetchNews(true);
    }
}
