/*
 * Shows Lx equaliser gains on the inherited slider bars. Each slider change is wrapped, with the
 * adapter's band frequencies, into a new EqGainInfo and passed to the listener with the
 * end-of-drag flag.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The Lx equaliser's sliders. */
public class EqGainAdapter extends GainBarAdapter {

    public interface OnChangeListener {
        void onChange(int position, EqGainInfo eqInfo, boolean end);
    }

    private final OnChangeListener listener;

    public EqGainAdapter(Context context, List<?> data, OnChangeListener listener) {
        this.listener = listener;
    }

    public void updateSeekBar(EqGainInfo gain) {
        showGains(gain.getFreqs(), gain.getValue());
    }

    @Override
    protected void onGainChange(int index, byte[] gains, boolean isEnd) {
        EqGainInfo gain = new EqGainInfo();
        gain.setFreqs(freqs);
        gain.setValue(gains);
        listener.onChange(index, gain, isEnd);
    }
}
