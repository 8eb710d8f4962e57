/*
 * Shows TWS equaliser gains on the inherited slider bars. Each slider change is wrapped, with the
 * adapter's band frequencies, into a new EqGain and passed to the listener with the end-of-drag
 * flag.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The TWS equaliser's sliders. */
public class EqSeekBarAdapter extends GainBarAdapter {

    public interface OnChangeListener {
        void onChange(int index, EqGain eqInfo, boolean isEnd);
    }

    private final OnChangeListener listener;

    public EqSeekBarAdapter(Context context, List<?> data, OnChangeListener listener) {
        this.listener = listener;
    }

    public void updateSeekBar(EqGain gain) {
        showGains(gain.getFreqs(), gain.getValue());
    }

    @Override
    protected void onGainChange(int index, byte[] gains, boolean isEnd) {
        EqGain gain = new EqGain();
        gain.setFreqs(freqs);
        gain.setValue(gains);
        listener.onChange(index, gain, isEnd);
    }
}
