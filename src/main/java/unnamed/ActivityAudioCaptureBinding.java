/*
 * A hand-written view binding for activity_audio_capture. It inflates the layout without a parent
 * and looks up each view once in the constructor, so callers use the fields instead of repeated
 * findViewById calls. Several fields are named differently from their ids, for example ivToBack
 * maps to iv_back and rvMessage to rv_messagelist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

public class ActivityAudioCaptureBinding implements ViewBinding {

    private final View root;
    public final View ivRecord;
    public final View ivClose;
    public final TextView tvFloatWindow;
    public final View ivToBack;
    public final TextView tvFromLanguage;
    public final TextView tvToLanguage;
    public final View ivExchange;
    public final RecyclerView rvMessage;

    /**
     * findViewById returns null for an id missing from the layout, and that field then stays null.
     */
    private ActivityAudioCaptureBinding(View root) {
        this.root = root;
        ivRecord = root.findViewById(R.id.iv_record);
        ivClose = root.findViewById(R.id.iv_close);
        tvFloatWindow = root.findViewById(R.id.tv_float_window);
        ivToBack = root.findViewById(R.id.iv_back);
        tvFromLanguage = root.findViewById(R.id.tv_from);
        tvToLanguage = root.findViewById(R.id.tv_to);
        ivExchange = root.findViewById(R.id.iv_exchange);
        rvMessage = root.findViewById(R.id.rv_messagelist);
    }

    public static ActivityAudioCaptureBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached. The caller
        // must set it as content.
        return new ActivityAudioCaptureBinding(inflater.inflate(R.layout.activity_audio_capture, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
