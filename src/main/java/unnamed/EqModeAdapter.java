/*
 * Shows equaliser presets as rows with icon, name and a highlight for the selected one. A tap
 * rebuilds every entry through copyWithIsSelected so that exactly the tapped one is selected,
 * redraws the list and reports that preset. The list is changed in place, so it must accept set().
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.view.home.equalizer.model.TwsEqConfig;

import java.util.List;

/** The grid of equaliser presets; a tap selects one and reports it. */
public class EqModeAdapter extends RecyclerView.Adapter<EqModeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(TwsEqConfig config);
    }

    private final Context context;
    /**
     * Not final because updateConfigs replaces it, and click handlers read this field at tap time,
     * so they act on the current list.
     */
    private List<TwsEqConfig> configs;
    private final OnItemClickListener listener;

    public EqModeAdapter(Context context, List<TwsEqConfig> configs, OnItemClickListener listener) {
        this.context = context;
        this.configs = configs;
        this.listener = listener;
    }

    public void updateConfigs(List<TwsEqConfig> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_eq_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TwsEqConfig config = configs.get(position);
        holder.image.setImageResource(config.getImageRes());
        holder.name.setText(config.getNameRes());
        holder.itemView.setBackgroundColor(config.isSelected()
                ? ContextCompat.getColor(context, R.color.eq_select) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than taken from the bound position, since rows can move
            // after binding. NO_POSITION means the row is being removed, and the tap is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            for (int i = 0; i < configs.size(); i++) {
                configs.set(i, configs.get(i).copyWithIsSelected(i == pos));
            }
            notifyDataSetChanged();
            // Reports the freshly copied entry, whose selected flag is already true.
            listener.onItemClick(configs.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_eq_mode_bmp);
            name = itemView.findViewById(R.id.tv_eq_mode_name);
        }
    }
}
