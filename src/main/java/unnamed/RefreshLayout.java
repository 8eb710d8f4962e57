package unnamed;

/** A list with pull to refresh and load more, as its listener sees it (RefreshListView). */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
