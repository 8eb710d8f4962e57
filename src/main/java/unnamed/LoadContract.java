/*
 * Declares a callback interface for announcing that a load has finished.
 */
package unnamed;

public interface LoadContract {

    interface Listener {
        void onLoadComplete();
    }
}
