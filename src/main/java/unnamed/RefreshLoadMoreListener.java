package unnamed;

/** Pull to refresh and load more of a RefreshListView. */
public interface RefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
