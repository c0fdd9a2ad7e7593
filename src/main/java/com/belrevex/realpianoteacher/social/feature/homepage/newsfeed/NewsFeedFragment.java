/*
 * Pages the news feed by offset in steps of limit posts, adding each page to postItems. The first
 * successful page creates the PostAdapter, and later pages are inserted by range. Reaching the
 * last row by scrolling asks for the next page. A swipe refresh, or the IsFetchAgain flag on
 * resume, resets offset and the list. isLoading stops a second scroll request while one is
 * running, and latestPage drops replies that a refresh has superseded. The host must be
 * MainActivity, which supplies the progress bar and the retry button.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.model.post.PostResponse;
import com.belrevex.realpianoteacher.social.model.post.PostsItem;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;
import com.belrevex.realpianoteacher.utils.CustomLinearLayoutManager;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The social news feed: the posts of the user and the user's friends, newest first. Paged and
 * refreshed as PianoTopViewsFragment is; a failure offers the host's retry.
 */
public class NewsFeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and used for the ViewModel provider, the layout manager and the adapter.
     */
    private Context context;
    /**
     * Stays true until a page succeeds; until then postAdapter is null, which is why onRefresh
     * checks it before notifying.
     */
    private boolean isFirstLoading = true;
    /**
     * Set before every request and cleared only by the latest page's reply, so scroll events
     * during a load do not move offset.
     */
    private boolean isLoading;
    /** The page asked last; a reply to one asked before (then a refresh came) is not shown. */
    private LiveData<PostResponse> latestPage;
    private RecyclerView recyclerView;
    private PostAdapter postAdapter;
    private List<PostsItem> postItems;
    private MainViewModel viewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * offset is the first post of the page to ask for: 0 at the start, 20 after two scroll pages.
     */
    private int limit = 10, offset = 0;

    /**
     * isSSL goes straight to getNewsFeed and is not used anywhere else here.
     */
    private void fetchNews(boolean isSSL) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", FirebaseAuth.getInstance().getUid());
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        isLoading = true;
        MainActivity host = (MainActivity) getActivity();
        host.showProgressBar();
        LiveData<PostResponse> page = viewModel.getNewsFeed(map, isSSL);
        latestPage = page;
        page.observe(getViewLifecycleOwner(), (PostResponse response) -> {
            // Suppose a refresh comes while the offset 10 page is loading: the offset 0 request
            // becomes latestPage, and the older reply is dropped here, so its posts never reach
            // the cleared list.
            if (page != latestPage) {
                return;
            }
            isLoading = false;
            host.hideProgressBar();
            swipeRefreshLayout.setRefreshing(false);
            if (response.getStatus() == 200) {
                host.hideRetry();
                // cacheSize is the index of the first new row: with 10 rows and 10 new posts, rows
                // 10 to 19 are inserted.
                int cacheSize = postItems.size();
                postItems.addAll(response.getPosts());
                if (isFirstLoading) {
                    postAdapter = new PostAdapter(context, postItems);
                    recyclerView.setAdapter(postAdapter);
                } else {
                    postAdapter.notifyItemRangeInserted(cacheSize, response.getPosts().size());
                }
                // An empty page is the end: the next end-of-list scroll asks for the same page.
                if (response.getPosts().isEmpty()) {
                    // For example, an empty reply at offset 20 sets offset back to 10, and the
                    // next scroll adds 10 and asks for offset 20 again.
                    offset -= limit;
                }
                isFirstLoading = false;
            } else {
                // The held feed is cleared so the host's retry does not get this failed reply
                // again; a failed first page keeps offset at 0.
                viewModel.newsFeed = null;
                // A failed scroll page gives back its offset step, so the next scroll asks for it again.
                if (offset > 0) {
                    offset -= limit;
                }
                host.showRetry();
            }
            ((CustomLinearLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
        });
    }

    private boolean isLastItemReached() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 10 rows, a last visible position of 9 gives 9 >= 9, so the end has been reached.
        return layoutManager.findLastVisibleItemPosition() >= postAdapter.getItemCount() - 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onCommentAdded(int position) {
        // postAdapter exists only after the first page has loaded, and position is the adapter row
        // whose comment count goes up.
        postAdapter.increasePostCommentCount(position);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_news_feed, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The paging state goes back to its start, as onViewCreated also does for a new view.
        offset = 0;
        isFirstLoading = true;
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter told before the request, so stale rows vanish at
        // once, while latestPage makes the refresh's reply the only one that is shown.
        postItems.clear();
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
        viewModel.newsFeed = null;
        offset = 0;
        isFirstLoading = true;
        ((CustomLinearLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(false);
        // Scrolling was turned off just before this, and only the reply handler turns it back on,
        // so the emptied list cannot start a scroll page during the refresh.
        fetchNews(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by the post upload screen, so that a new post shows.
        if (MainActivity.IsFetchAgain) {
            // The flag is cleared before refreshing, so a later resume does not refresh again.
            MainActivity.IsFetchAgain = false;
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = view.findViewById(R.id.recyv_newsfeed);
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Each new view starts with an empty list; the adapter is built around it when the first
        // page succeeds.
        postItems = new ArrayList<>();
        offset = 0;
        isFirstLoading = true;
        viewModel = new ViewModelProvider((FragmentActivity) context, new ViewModelFactory()).get(MainViewModel.class);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && isLastItemReached()) {
                    // offset moves forward before the request: from 0 to 10 on the first scroll to
                    // the end. A failed or empty reply moves it back.
                    offset += limit;
                    fetchNews(false);
                }
            }
        });
        fetchNews(true);
    }

    /**
     * A reaction to the post at adapterPosition; feedType 0 for a social post.
     */
    public void updateUserReaction(String uid, int reaction, String postId, String postSenderId, String recType, int adapterPosition, int feedType) {
        // The reaction is sent as text. The observer is tied to the fragment, not its view. A
        // reply other than 200 leaves the row as it was.
        viewModel.performReaction(new SocialUtil.PerformReaction(uid, reaction + "", postId, postSenderId, recType), feedType)
                .observe(this, reactResponse -> {
                    if (reactResponse.getStatus() == 200) {
                        postAdapter.updatePostAfterReaction(adapterPosition, reactResponse.getReaction());
                    }
                });
    }
}
