package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.setting.KeyBean;

/** The rows of one gesture's key list: picture, key name and its function. */
public class KeyAdapter extends BaseAdapter<KeyBean, BaseViewHolder> {

    public KeyAdapter() {
        super(R.layout.item_key_settings_two);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeyBean item) {
        holder.setImageResource(R.id.iv_key_settings_two_img, item.getResId());
        holder.setText(R.id.tv_key_settings_two_key, item.getKeyName());
        holder.setText(R.id.tv_key_settings_two_value, item.getFunction());
    }
}
