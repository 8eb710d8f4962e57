package unnamed;

/** Pull to refresh and load more of a RefreshListView. */
public interface RefreshLoadMoreListener {
    void onRefresh(x79 refreshLayout);

    void onLoadMore(x79 refreshLayout);
}
