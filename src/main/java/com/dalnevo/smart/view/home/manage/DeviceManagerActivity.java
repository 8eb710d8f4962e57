/*
 * Shows the devices kept in the local device database as a list, one row per stored entry with its
 * name and address. initView attaches the layout manager and the adapter. initData then replaces
 * the adapter's list with the DAO's query result, so the rows reflect the database when the page
 * opens.
 */
package com.dalnevo.smart.view.home.manage;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;

import unnamed.DeviceManagerBinding;

/** Lists the stored devices, the latest last. */
public class DeviceManagerActivity extends BaseActivity<DeviceManagerBinding> {
    public final BaseQuickAdapter<DeviceInfo, BaseViewHolder> adapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_history_device) {
        @Override
        protected void convert(BaseViewHolder holder, DeviceInfo item) {
            holder.setText(R.id.tv_item_history_device_name, item.getDeviceName())
                    .setText(R.id.tv_item_history_address, item.getDeviceAddress());
        }
    };

    @Override
    public DeviceManagerBinding getViewBinding() {
        return DeviceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(getString(R.string.device_manager));
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // setList replaces any rows already shown, so calling initData again refreshes the list
        // rather than appending to it.
        adapter.setList(DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceBeanList());
    }
}
