package unnamed;

/** Keys of the lists kept by CacheUtils (the last server answer, shown first and offline). */
public enum CacheKey {
    SLEEP_BANNER_CACHE_KEY("sleep_banner_cache"),
    SLEEP_TAB_CACHE_KEY("sleep_tab_cache"),
    SLEEP_LIST_CACHE_KEY("sleep_list_cache_"),
    WALLPAPER_LIST_CACHE_KEY("wallpaper_list_cache");

    private final String key;

    CacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
