/*
 * Hand-made view binding for layout fragment_ai_tools. inflate creates the view tree, and the
 * constructor looks up the AI button, tool list and guide button once, so callers read the public
 * fields instead of calling findViewById.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

public class TransAiToolBinding implements ViewBinding {

    private final View root;
    public final View aiButton;
    public final RecyclerView toolList;
    public final View guideButton;

    private TransAiToolBinding(View root) {
        this.root = root;
        aiButton = root.findViewById(R.id.ai_button);
        toolList = root.findViewById(R.id.tool_list);
        guideButton = root.findViewById(R.id.guide_button);
    }

    public static TransAiToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater; with true, the root returned is the
        // parent, and the lookups search the whole parent.
        return new TransAiToolBinding(inflater.inflate(R.layout.fragment_ai_tools, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
