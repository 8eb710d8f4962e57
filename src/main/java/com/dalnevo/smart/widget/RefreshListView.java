package com.dalnevo.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.RefreshLoadMoreListener;
import unnamed.RefreshLayout;

/**
 * A RecyclerView with pull to refresh, which asks for more when scrolled to its end while the
 * server has more (updateHasMore) and no load is running.
 */
public class RefreshListView extends SwipeRefreshLayout implements RefreshLayout {

    private final RecyclerView recyclerView;
    private RefreshLoadMoreListener listener;
    private boolean hasMore = true;
    private boolean loadingMore;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Asks the listener for the next page, unless there is none or one is on its way. */
    public void loadMore() {
        if (hasMore && !loadingMore && !isRefreshing() && listener != null) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    public void updateHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
