/*
 * Shows one seek bar per stored gain and turns user drags into signed band gains for a subclass.
 * showGains replaces the data and redraws. Each bound bar maps progress 0..24 onto gains -12..12,
 * writes the moved band into the shared gains array and hands the subclass a fresh copy, so what
 * the subclass keeps does not change on later drags.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;

/**
 * One vertical slider per equaliser band (gain -12..12 dB). A drag reports all the gains, and its
 * release reports them again with isEnd set.
 */
public abstract class GainBarAdapter extends RecyclerView.Adapter<GainBarAdapter.Holder> {
    public static final int MAX_GAIN = 12;

    /**
     * Starts empty so that getItemCount is 0 before the first showGains.
     */
    protected byte[] gains = new byte[0];
    protected int[] freqs;

    protected abstract void onGainChange(int index, byte[] gains, boolean isEnd);

    protected void showGains(int[] freqs, byte[] gains) {
        this.freqs = freqs;
        // The copy keeps drags from writing into the caller's array; null gives an empty list.
        this.gains = gains != null ? gains.clone() : new byte[0];
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq_seekbar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Clearing the listener first means the setProgress below reaches no listener left from an
        // earlier binding of this recycled holder.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setMax(2 * MAX_GAIN);
        // Offset by MAX_GAIN: a gain of -3 shows as progress 9, and progress 15 is read back as a
        // gain of 3.
        holder.seekBar.setProgress(gains[position] + MAX_GAIN);
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The position is read when the event fires rather than captured at bind time,
                // since the row may have moved; NO_POSITION during a layout change skips the
                // event.
                int index = holder.getBindingAdapterPosition();
                if (fromUser && index != RecyclerView.NO_POSITION) {
                    gains[index] = (byte) (progress - MAX_GAIN);
                    onGainChange(index, gains.clone(), false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    onGainChange(index, gains.clone(), true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gains.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final SeekBar seekBar;

        Holder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(R.id.vsb_eq);
        }
    }
}
