package unnamed;

/** Result of a request to an Lx device, on the main thread. */
public interface KeySettingCallback {
    void onComplete(boolean success);

    void onTimeout();
}
