/*
 * Holds the live translation's messages in memory and shows each as the recognised text with its
 * translation below. New messages are only ever appended through addData, which notifies just the
 * inserted row. Nothing is removed or reloaded here, so the list lasts as long as the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.database.audiocapture.AudioMachineDao;
import com.dalnevo.smart.database.audiocapture.AudioMachineMessage;

import java.util.ArrayList;
import java.util.List;

/** Live translation's rows: the recognised text and its translation. */
public class AudioMachineAdapter extends RecyclerView.Adapter<AudioMachineAdapter.Holder> {

    private final Context context;
    /**
     * The only data source for the rows, kept in arrival order.
     */
    private final List<AudioMachineMessage> messages = new ArrayList<>();

    public AudioMachineAdapter(Context context, RecyclerView recyclerView, AudioMachineDao dao) {
        // Only the context is stored. It is used later to inflate rows.
        this.context = context;
    }

    public void addData(AudioMachineMessage message) {
        messages.add(message);
        // Notifies only the new last position, so with two messages already shown the third is
        // inserted at index 2. Must run on the main thread, like every RecyclerView notify call.
        notifyItemInserted(messages.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.audio_capture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AudioMachineMessage message = messages.get(position);
        // The recognised text goes to tv_trans and the translation to tv_trans_result, despite the
        // holder ids' names.
        holder.result.setText(message.getResult());
        holder.trans.setText(message.getTransResult());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView result;
        final TextView trans;

        Holder(View itemView) {
            super(itemView);
            result = itemView.findViewById(R.id.tv_trans);
            trans = itemView.findViewById(R.id.tv_trans_result);
        }
    }
}
