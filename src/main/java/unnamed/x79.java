package unnamed;

/** A list with pull to refresh and load more, as its listener sees it (RefreshListView). */
public interface x79 {
    void finishRefresh();

    void finishLoadMore();
}
