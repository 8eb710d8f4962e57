/*
 * Passes a preset's frequencies and gains to the inherited slider display. Each gain change that
 * the base class reports becomes a new EqBoxBean, built from the inherited freqs, and goes to the
 * listener with the slider index and whether the drag ended.
 */
package unnamed;

import com.dalnevo.smart.bean.eq.EqBoxBean;

import java.util.List;

/** The box equaliser's sliders, showing a preset's gains. */
public class SeekBarAdapter extends GainBarAdapter {

    public interface OnChangeListener {
        void onChange(int position, EqBoxBean eqBoxBean, boolean isEnd);
    }

    private final OnChangeListener listener;

    public SeekBarAdapter(List<?> data, OnChangeListener listener) {
        this.listener = listener;
    }

    public void updateSeekBar(EqBoxBean bean) {
        showGains(bean.getFreqs(), bean.getGains());
    }

    @Override
    protected void onGainChange(int index, byte[] gains, boolean isEnd) {
        EqBoxBean bean = new EqBoxBean();
        bean.setFreqs(freqs);
        bean.setGains(gains);
        listener.onChange(index, bean, isEnd);
    }
}
