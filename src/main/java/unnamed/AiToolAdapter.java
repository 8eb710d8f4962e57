/*
 * Shows the AI tools in a RecyclerView, either as cards (layout type 0) or one line each (any
 * other value). Each row takes its background, title and subtitle from its tool. A tap hands the
 * tool to the listener, which may be set at any time before the tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.ai.AITransTool;

import java.util.List;

/** The AI tools: a card each (layout type 0) or one line each (1). */
public class AiToolAdapter extends RecyclerView.Adapter<AiToolAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(AITransTool tool);
    }

    /**
     * Kept by reference. Changes made to the caller's list need a notify call on this adapter to
     * show.
     */
    private final List<AITransTool> tools;
    private OnItemClickListener listener;
    /**
     * Read only when holders are created. Holders that already exist keep the layout they were
     * inflated with after a change.
     */
    private int layoutType;

    public AiToolAdapter(List<AITransTool> tools) {
        this.tools = tools;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 selects the card layout; 1 or any other value selects the one-line layout.
        int layout = layoutType == 0 ? R.layout.trans_item_tool : R.layout.trans_item_one_line_tool;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AITransTool tool = tools.get(position);
        // The background comes from a drawable resource per tool, so each row can look different.
        holder.itemView.setBackgroundResource(tool.getDrawableRes());
        holder.title.setText(tool.getText());
        holder.subtitle.setText(tool.getSubtitle());
        // The listener is looked up at click time, not bind time. Setting or replacing it after
        // binding still takes effect, and a null listener ignores taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(tool);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            // Both layouts must provide tv_title and tv_content, because the holder looks them up
            // the same way for either type.
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_content);
        }
    }
}
