/*
 * Builds a list of every key function from ProductUtil.KEY_FUNCTION_NAMES and marks the one the
 * key bean holds. On a tap it asks KeyViewModel to set that function for the bean's key and
 * action. The mark moves only after the earbuds confirm; a failure shows a toast and leaves the
 * list as it was.
 */
package com.dalnevo.smart.view.home.setting;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.setting.KeyBean;
import com.dalnevo.smart.utils.ProductUtil;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.FunctionItem;
import unnamed.FunctionListAdapter;
import unnamed.KeyViewModel;
import unnamed.LxDevSettingDetailsBinding;
import unnamed.ViewUtils;

/**
 * The functions of one TWS key (the "key_bean" extra) with the current one marked; a tap sets the
 * tapped function on the earbuds.
 */
public class TwsSettingDetailsActivity extends BaseActivity<LxDevSettingDetailsBinding> {
    public KeyBean keyBean;
    public KeyViewModel viewModel;
    public FunctionListAdapter adapter;

    @Override
    public LxDevSettingDetailsBinding getViewBinding() {
        return LxDevSettingDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or bean closes the page.
        keyBean = extras != null ? extras.getParcelable("key_bean") : null;
        if (keyBean == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(KeyViewModel.class);
        binding.titleBar.setTitle(keyBean.getKeyName() + " · " + keyBean.getAction());
        binding.titleBar.hideBottomLine();
        List<FunctionItem> list = new ArrayList<>();
        // The position in KEY_FUNCTION_NAMES is the function id that gets sent, so the list order
        // must match the ids the earbuds use.
        for (int i = 0; i < ProductUtil.KEY_FUNCTION_NAMES.length; i++) {
            FunctionItem item = new FunctionItem();
            item.setFunction(getString(ProductUtil.KEY_FUNCTION_NAMES[i]));
            item.setFuncId(i);
            // Exactly one row is marked when the bean's id is in range; an id past the list marks
            // none.
            item.setSelected(i == keyBean.getFuncId());
            list.add(item);
        }
        adapter = new FunctionListAdapter();
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((a, view, position) -> setFunction(adapter.getItem(position).getFuncId()));
        binding.rvFunction.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFunction.setAdapter(adapter);
    }

    private void setFunction(int function) {
        viewModel.setKeyFunction(keyBean.getKeyId(), keyBean.getActionId(), function, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer result) {
                // The bean is updated as well, so it keeps matching the earbuds' setting.
                keyBean.setFuncId(function);
                // Every item is re-marked, e.g. moving from 2 to 5 clears item 2 and marks item 5,
                // and then the whole list is redrawn.
                for (FunctionItem item : adapter.getData()) {
                    item.setSelected(item.getFuncId() == function);
                }
                adapter.notifyDataSetChanged();
                ViewUtils.showToast(TwsSettingDetailsActivity.this, R.string.request_succeeded);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                // On failure the marked row stays on the previous function.
                ViewUtils.showToast(TwsSettingDetailsActivity.this, R.string.request_failed);
            }
        });
    }
}
