/*
 * Shows a paged, swipe-to-refresh list of piano posts from MainViewModel.getPianoNewsFeed, and
 * passes comment counts and reactions from elsewhere on to its adapter. Which feed is asked for,
 * which cached field is cleared and which extra request keys are sent come from feedState,
 * clearFeed and addParams, package-private hooks a subclass can override. fetchNews sends uid,
 * limit, offset and, unless RecType is "all", recType. Its observer appends posts or rolls the
 * offset back. Scrolling to the end advances offset by limit, and a refresh empties the list and
 * resets offset to zero.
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
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;
import com.belrevex.realpianoteacher.social.model.postrec.PostsRecItem;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PianoPostAdapter;
import com.belrevex.realpianoteacher.utils.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PianoTopViewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    /**
     * True until a page succeeds after view creation, a refresh or a failure; while true, the next
     * good reply builds a new PianoPostAdapter rather than announcing an insert.
     */
    private Boolean isFirstLoading = true;
    Resources resources;
    private RecyclerView recyclerView;
    private PianoPostAdapter postAdapter;
    private List<PostsRecItem> postItems;

    MainViewModel viewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * offset is the index of the first post asked for: 0, then 10, 20 and so on, stepped back
     * after an empty or failed page.
     */
    private int limit = 10, offset = 0;
    /** True while a page is being fetched, so that scrolling asks for the next page only once. */
    private boolean isLoading;
    /** The page asked last; a reply to one asked before (then a refresh came) is not shown. */
    private LiveData<PostRecResponse> latestPage;

    /**
     * Which piano feed this list shows: MainViewModel.getPianoNewsFeed's state (0 new, 1 top
     * views, 2 nearby, 3 top reactions). The other feeds extend this one.
     */
    int feedState() {
        return 1;
    }

    /**
     * Drops this feed's cached LiveData, so that the next fetch asks the server.
     */
    void clearFeed() {
        viewModel.topPlaysFeed = null;
    }

    /**
     * Adds what this feed asks besides the page and the rec type.
     */
    void addParams(Map<String, String> map) {
    }

    private void fetchNews(boolean isSSL) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", FirebaseAuth.getInstance().getUid()
        );
        map.put("limit", limit + "");
        map.put("offset", offset + "");

        // With RecType "all" the recType key is left out of the request, though RecType is still
        // passed to getPianoNewsFeed as its last argument.
        if (!PianoPartyMainActivity.RecType.equals("all")) {

            map.put("recType", PianoPartyMainActivity.RecType);

        }
        // Called after the shared keys are set, so a subclass can add keys or replace any of them
        // in the HashMap.
        addParams(map);
        // Set before the request so onScrolled cannot start a second page while this one is
        // pending.
        isLoading = true;

        try {
            ((PianoPartyMainActivity) getActivity()).showProgressBar();
        } catch (Exception e) {
        }

        LiveData<PostRecResponse> page = this.viewModel.getPianoNewsFeed(map, feedState(),isSSL,PianoPartyMainActivity.RecType);
        // Kept before observing, so that onChanged can ignore replies to pages asked for before a
        // refresh.
        latestPage = page;
        page.observe(getViewLifecycleOwner(), new Observer<PostRecResponse>() {
            @Override
            public void onChanged(PostRecResponse newsFeedResponse) {
                // A stale reply returns without clearing isLoading or changing the list.
                if (page != latestPage) {
                    return;
                }
                isLoading = false;
                try {
                    ((PianoPartyMainActivity) getActivity()).hideProgressBar();
                } catch (Exception e) {
                }

                if (newsFeedResponse.getStatus() == 200) {
                    // On a swipe refresh the list is emptied again as the reply lands, so page one
                    // replaces the old posts.
                    if (PianoTopViewsFragment.this.swipeRefreshLayout.isRefreshing()) {
                        PianoTopViewsFragment.this.postItems.clear();
                        if (PianoTopViewsFragment.this.postAdapter != null) {
                            PianoTopViewsFragment.this.postAdapter.notifyDataSetChanged();
                        }
                        PianoTopViewsFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }

                    // position of the first newly inserted item
                    int cacheSize = postItems.size();
                    // Unlike the top users list, posts are added without a size check; an empty
                    // page leaves the list unchanged.
                    postItems.addAll(newsFeedResponse.getPosts());

                    // The adapter holds postItems itself, so later pages need only an insert
                    // notice: 20 posts held and 10 arriving announce positions 20 to 29.
                    if (isFirstLoading.booleanValue()) {
                        PianoTopViewsFragment pianoTopViewsFragment =PianoTopViewsFragment.this;
                        pianoTopViewsFragment.postAdapter = new PianoPostAdapter(pianoTopViewsFragment.context, pianoTopViewsFragment.postItems);
                        PianoTopViewsFragment.this.recyclerView.setAdapter(PianoTopViewsFragment.this.postAdapter);
                    } else {
                        PianoTopViewsFragment.this.postAdapter.notifyItemRangeInserted(cacheSize, newsFeedResponse.getPosts().size());
                    }
                    // An empty page steps offset back, so the next scroll asks for the same offset
                    // again.
                    if (newsFeedResponse.getPosts().size() == 0) {
                        offset -= limit;
                    }
                    isFirstLoading = false;

                } else {
                    PianoTopViewsFragment pianoTopViewsFragment = PianoTopViewsFragment.this;
                    // Clears this feed's cache, as this fragment's scroll and refresh paths also do.
                    // The next success then builds a new adapter.
                    pianoTopViewsFragment.clearFeed();
                    // Only a positive offset is rolled back, so a failed first page leaves it at
                    // 0; unlike the top users list, no retry is shown.
                    if (offset > 0) {
                        offset -= limit;
                    }
                    pianoTopViewsFragment.isFirstLoading = true;
                    PianoTopViewsFragment.this.recyclerView.setAdapter(PianoTopViewsFragment.this.postAdapter);

                    if (PianoTopViewsFragment.this.swipeRefreshLayout.isRefreshing()) {
                        PianoTopViewsFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }

                    try {
                        ((PianoPartyMainActivity) getActivity()).hideProgressBar();
                    } catch (Exception e2) {
                    }
                }
                ((CustomLinearLayoutManager) PianoTopViewsFragment.this.recyclerView.getLayoutManager()).setScrollEnabled(true);
            }
        });
    }

    private boolean isLastItemReached() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // True when the last visible row is the adapter's last, e.g. position 9 of 10.
        return layoutManager.findLastVisibleItemPosition() >= (postAdapter.getItemCount() - 1);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.resources = context.getResources();
    }

    public void onCommentAdded(int position) {
        // The position is an adapter position, and postAdapter exists only after a page has
        // loaded.
        this.postAdapter.increasePostCommentCount(position);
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
        postItems.clear();
        isFirstLoading = true;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // The items are cleared here at once, before the new first page is requested.
        this.postItems.clear();
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
        // clearFeed, offset 0 and isFirstLoading together make the reply a fresh first page with a
        // new adapter; the observer re-enables scrolling.
        clearFeed();
        offset = 0;
        this.isFirstLoading = true;
        ((CustomLinearLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(false);
        fetchNews(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // IsFetchAgain is a static flag shared with other fragments of the activity; the first one
        // to resume clears it and is the only one to refresh.
        if (PianoPartyMainActivity.IsFetchAgain) {
            PianoPartyMainActivity.IsFetchAgain = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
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
        this.postItems = new ArrayList<>();
        // The ViewModel is scoped to the host activity, so its cached feeds outlive this
        // fragment's view.
        this.viewModel = new ViewModelProvider((FragmentActivity) context,new ViewModelFactory()).get(MainViewModel.class);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // isLoading stops repeat page requests while one is pending, since onScrolled
                // fires on every scroll step.
                if (!isLoading && isLastItemReached()) {
                    offset += limit;
                    clearFeed();
                    fetchNews(false);
                }
            }
        });
        // Paging state is reset after setup, just before the first fetch at offset 0.
        offset = 0;
        isFirstLoading = true;
        fetchNews(true);
    }

    public void updateUserReaction(final String uid, int reaction, final String postId, String recPostId, final String recType, final int adapterPosition, final int feedType) {
        // The reaction is sent as a string; this reply is observed with the fragment as owner,
        // while feed pages use the view lifecycle.
        viewModel.performReaction(new SocialUtil.PerformReaction(uid, reaction + "", postId, recPostId, recType), feedType).observe(this, new Observer<ReactResponse>() {
            @Override
            public void onChanged(ReactResponse reactResponse) {
                // Only a 200 reply changes the row, setting the reaction the server returned at
                // the position the caller gave.
                if (reactResponse.getStatus() == 200) {
                    PianoTopViewsFragment.this.postAdapter.updatePostAfterReaction(adapterPosition, reactResponse.getReaction());
                }
            }
        });

    }
}
