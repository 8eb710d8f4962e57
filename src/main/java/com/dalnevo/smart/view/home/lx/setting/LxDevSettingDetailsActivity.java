/*
 * Shows a selectable list of function names for one earbud key and sends the chosen function to
 * the device. The launching screen passes the name array, the current function name and the key
 * type as intent extras. initVariables reads these extras, and initView builds the list with the
 * current name marked. A row tap sends the row position as the function code through
 * DeviceViewModel.setKeySetting. The list highlight moves to the tapped row only when the callback
 * reports success; failure and timeout only show a toast.
 */
package com.dalnevo.smart.view.home.lx.setting;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.FunctionListAdapter;
import unnamed.ItemClickListener;
import unnamed.FunctionItem;
import androidx.annotation.NonNull;
import unnamed.DeviceViewModel;
import unnamed.KeySettingCallback;
import unnamed.ViewUtils;
import unnamed.LxDevSettingDetailsBinding;

public class LxDevSettingDetailsActivity extends BaseActivity<LxDevSettingDetailsBinding> {

    public String[] functionNames;
    public int settingIndex;
    public String selectedFunctionName;
    public FunctionListAdapter adapter;
    /**
     * Boxed key type read from LX_KEY_TYPE, or -1 when that extra is absent; it is narrowed to a
     * byte when a row is tapped.
     */
    public Integer keyType;
    public DeviceViewModel viewModel;

    @Override
    public LxDevSettingDetailsBinding getViewBinding() {
        return LxDevSettingDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        functionNames = intent.getStringArrayExtra("LX_SETTING_STRING");
        settingIndex = intent.getIntExtra("LX_SETTING", -1);
        keyType = intent.getIntExtra("LX_KEY_TYPE", -1);

        selectedFunctionName = intent.getStringExtra("LX_SETTING_NAME");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        binding.titleBar.hideBottomLine();

        initFuncList();

        setListener();
    }

    /**
     * Builds one FunctionItem per name and uses the array index as its funcId, so row position,
     * funcId and function code are the same number.
     */
    private void initFuncList() {
        List<FunctionItem> list = new ArrayList<>();
        for (int i = 0; i < functionNames.length; i++) {
            FunctionItem functionItem = new FunctionItem();
            functionItem.setFunction(functionNames[i]);
            // Any entry whose name equals the passed-in name is marked, so the row for the key's
            // current function starts out selected.
            if (selectedFunctionName.equals(functionNames[i])) {
                functionItem.setSelected(true);
            }
            functionItem.setFuncId(i);
            list.add(functionItem);
        }
        binding.rvFunction.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its click listener are created only on the first call; later calls just
        // replace its items.
        if (adapter == null) {
            adapter = new FunctionListAdapter();
            adapter.setOnItemClickListener(itemClickListener);
        }
        adapter.setNewInstance(list);
        binding.rvFunction.setAdapter(adapter);
    }


    private void setListener() {

    }

    /**
     * Acts on a tap only once the adapter exists. The tapped position, not the item's funcId, is
     * sent as the function code, which works because both equal the array index.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
            if (LxDevSettingDetailsActivity.this.adapter != null) {
                // The row position becomes the function code.
                updateKeyFunction(keyType.byteValue(), position);
            }
        }
    };

    /**
     * Caches the chosen index locally for key types 1 and 2 only, then asks the view model to
     * write it to the device. The cached value is stored before the device answers and is kept
     * even if the request fails. Example: key type 2 and row 4 store 4 under
     * SP_KEY_LX_RIGHT_ONE_FUNCTION and send (2, 4).
     */
    private void updateKeyFunction(byte keyType, int index) {
        // The byte form goes to setKeySetting, while the int index is what gets cached.
        byte function = (byte) index;
        if (keyType == (byte) 0x01) {
            SPUtils.getInstance().putInt("SP_KEY_LX_LEFT_ONE_FUNCTION", index);
        }

        if (keyType == (byte) 0x02) {
            SPUtils.getInstance().putInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", index);
        }
        viewModel.setKeySetting(keyType, function, new KeySettingCallback() {
            @Override
            public void onComplete(boolean success) {
                if(success){
                    // 及时更新
                    if(adapter!=null){
                        // The previous row is cleared before the tapped row is marked, so the old
                        // highlight does not remain next to the new one.
                        int selectPos = adapter.getSelectPos();
                        if (selectPos != -1) {
                            FunctionItem oldSelectedItem = adapter.getItem(selectPos);
                            if (oldSelectedItem != null) {
                                oldSelectedItem.setSelected(false);
                            }
                        }

                        // 更新新的选中项
                        if (index != -1) {
                            FunctionItem item = adapter.getItem(index);
                            if(item!=null){
                                item.setSelected(true);
                            }
                        }

                        // Redraws every row because both the old and the new item may have
                        // changed.
                        adapter.notifyDataSetChanged();
                    }
                    ViewUtils.showToast(LxDevSettingDetailsActivity.this, R.string.request_succeeded);
                } else {
                    ViewUtils.showToast(LxDevSettingDetailsActivity.this, R.string.request_failed);
                }
            }
            // A timeout leaves the list highlight unchanged and only shows a toast.
            @Override
            public void onTimeout() {
                // 超时处理
                ViewUtils.showToast(LxDevSettingDetailsActivity.this,R.string.request_timeout);
            }
        });
    }
}
