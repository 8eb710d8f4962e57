/*
 * Shows the device's equalizer presets and per-band gain sliders, and sends the user's choice to
 * the connected device through the shared RCSPController. initView creates the slider adapter, and
 * initData then registers rcspEventCallback, requests the current EQ and builds the preset list
 * from EqConfigRepository. It selects the entry that matches the gain or mode cached in
 * ProjectInfoCacheUtil. eqModel, read from EqCacheUtil, picks between two schemes: when it is 2,
 * presets are sent as mode numbers and custom as mode 9; otherwise presets are sent as gain arrays
 * under mode 6. Finished slider drags and the reset button store the custom gains under a
 * per-project key and push them to the device, and the callback is removed in onDestroy.
 */
package com.dalnevo.smart.view.home.equalizer;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.TypeConversion;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.view.home.equalizer.model.TwsEqConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityEqualizerBinding;
import unnamed.ConnectionManager;
import unnamed.EqConfigRepository;
import unnamed.EqGain;
import unnamed.EqModeAdapter;
import unnamed.EqSeekBarAdapter;

/**
 * 均衡器界面控制器
 * 功能：管理EQ模式显示、频段调节、模式切换
 */
public class EqualizerActivity extends BaseActivity<ActivityEqualizerBinding> {
    public static final String TAG = "EqualizerActivity";

    /**
     * Preset list whose entries are replaced with copies (copyWithIsSelected, copyWithGainData)
     * rather than changed, so the adapter receives new objects for the selected or custom entry.
     */
    public List<TwsEqConfig> configs = new ArrayList<>();
    public EqSeekBarAdapter eqAdapter;
    public EqModeAdapter eqModeAdapter;

    public final RCSPController rcspController = RCSPController.getInstance();

    /**
     * Starts at 1 and is overwritten by the cached EQ config's model in initEqData. Only the value
     * 2 changes behaviour.
     */
    public int eqModel = 1;
    /**
     * Set when no preset matched the cached gain. It makes initEqModeUI click the first item once,
     * which sends that preset to the device.
     */
    public boolean selectFirstOnInit = false;

    // BT callback
    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Connection events during a reconnect are ignored. Status 1 re-requests the EQ,
            // status 0 closes the screen, and other values do nothing.
            if (ConnectionManager.getInstance().isReconnecting()) {
                return;
            }
            if (status == 1) {
                handleDeviceConnected();
            } else if (status == 0) {
                finish();
            }
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            super.onEqChange(device, eqInfo);
            // The device's gain and mode are cached in static fields that initEqData reads. The
            // sliders follow device changes live only when eqModel is 2.
            ProjectInfoCacheUtil.currentEqGain = eqInfo.getValue();
            ProjectInfoCacheUtil.eqMode = eqInfo.getMode();
            if (eqModel == 2) {
                updateEqSeekBar(eqInfo.getValue());
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice connectedDevice) {
            handleDeviceConnected();
        }
    };

    @Override
    public ActivityEqualizerBinding getViewBinding() {
        return ActivityEqualizerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // The callback is registered before the request on the next line so the device's EQ report
        // can reach onEqChange. The request has no result callback, and initEqData does not wait
        // for a reply; it uses whatever gain is already cached.
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        defaultEqSetting();
        initEqData();
    }

    /**
     * 初始化EQ配置数据
     */
    public void initEqData() {
        if (EqCacheUtil.getEqConfigBean() != null) {
            eqModel = EqCacheUtil.getEqConfigBean().getModel();
        }
        configs = EqConfigRepository.getInstance().integrateConfigs();
        int pos = -1;
        byte[] value = ProjectInfoCacheUtil.currentEqGain;

        TwsEqConfig config = null;
        // Outside mode 2 the selection is found by comparing each preset's gains with the cached
        // gain bytes, and the first exact match wins.
        if (eqModel != 2) {
            // 普通模式，遍历查找匹配项
            for (int i = 0; i < configs.size(); i++) {
                if (arraysEqual(configs.get(i).getGainData(), value)) {
                    pos = i;
                    config = configs.get(pos).copyWithIsSelected(true);
                    configs.set(pos, config);
                    break;
                }
            }
        } else {
            // 特殊模式（eqModel==2），直接取当前模式
            pos = ProjectInfoCacheUtil.eqMode;
            // In mode 2 the cached device mode is used directly as the list index, with mode 9
            // shown at index 8. For example, a device in mode 3 selects configs[3].
            if (pos == 9) pos = 8;
            config = configs.get(pos).copyWithIsSelected(true);
            configs.set(pos, config);
        }

        // When nothing matched, the first preset is selected and later clicked, so the device is
        // switched to it.
        if (pos == -1) {
            config = configs.get(0).copyWithIsSelected(true);
            configs.set(0, config);
            selectFirstOnInit = true;
            pos = 0;
        }

        // UI更新
        binding.presetView.setVisibility(config.getEqName().equalsIgnoreCase("自定义") ? View.GONE : View.VISIBLE);
        binding.btnReset.setVisibility(config.getEqName().equalsIgnoreCase("自定义") ? View.VISIBLE : View.GONE);
        binding.tvEqName.setText(getString(configs.get(pos).getNameRes()));
        // Needs eqAdapter from initRv, so initView must have run before initData.
        updateEqSeekBar(config.getGainData());
        initEqModeUI(configs);
    }

    /**
     * 初始化EQ模式列表UI
     */
    public void initEqModeUI(List<TwsEqConfig> configs) {
        // 空数据防御
        if (configs.isEmpty()) {
            return;
        }

        // 设置布局管理器
        binding.rvEqMode.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            {
                setGapStrategy(GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                setAutoMeasureEnabled(false);
            }
        });

        // 初始化适配器
        eqModeAdapter = new EqModeAdapter(this, configs, selectedConfig -> {
            // 业务逻辑处理
            if (eqModel == 2) {
                if (selectedConfig.getId() == 9) {
                    setEqInfo(selectedConfig.getGainData());
                } else {
                    setEqInfo(selectedConfig.getId());
                }
            } else {
                setEqInfo(selectedConfig.getGainData());
                updateEqSeekBar(selectedConfig.getGainData());
            }

            // UI更新
            binding.tvEqName.setText(getString(selectedConfig.getNameRes()));

            // 根据EQ类型调整UI显示
            if (selectedConfig.getNameRes() == R.string.eq_custom) {
                binding.presetView.setVisibility(View.GONE);
                binding.btnReset.setVisibility(View.VISIBLE);
            } else {
                binding.presetView.setVisibility(View.VISIBLE);
                binding.btnReset.setVisibility(View.GONE);
            }
        });

        // 设置适配器
        binding.rvEqMode.setAdapter(eqModeAdapter);
        eqModeAdapter.notifyDataSetChanged();

        // 添加装饰器
        Utils.addUnifyItemDecoration(binding.rvEqMode, 3);

        // 没有匹配的配置时，默认点击第一项
        if (selectFirstOnInit) {
            selectFirstOnInit = false;
            clickRecyclerViewItem(0, binding.rvEqMode);
        }
    }
    /**
     * 点击指定位置的RecyclerView项
     * @param index 要点击的项索引
     * @param rv 目标RecyclerView
     */
    private void clickRecyclerViewItem(int index, RecyclerView rv) {
        // 使用view.post确保在布局计算完成后执行
        rv.post(() -> {
            // 检查基本条件
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= index) {
                return;
            }

            // 优先获取可见项
            View view = rv.getChildAt(index);
            if (view != null) {
                // 标准点击流程
                view.performClick();
            } else {
                // 回退机制：如果项不可见，自动滚动并点击
                rv.scrollToPosition(index);

                // 使用post确保在滚动完成后点击
                rv.post(() -> {
                    View targetView = rv.getChildAt(0);
                    if (targetView != null) {
                        targetView.performClick();
                    }
                });
            }
        });
    }

    /**
     * 设置EQ信息到设备
     */
    private void setEqInfo(byte[] value) {
        EqInfo eqInfo = new EqInfo();
        // eqModel为2时自定义模式号为9，否则为6
        if (eqModel == 2) {
            eqInfo.setMode(9);
        } else {
            eqInfo.setMode(6);
        }
        eqInfo.setValue(value);
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);

        // Nothing is sent, cached or reported when no device is connected. The cache is written
        // only after the device confirms, and a failure shows a toast.
        if (rcspController.isDeviceConnected()) {
            rcspController.configEqInfo(rcspController.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
                    EqCacheUtil.saveEqValue(eqInfo);
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    ToastUtil.showToastShort(getString(R.string.save_error));
                }
            });
        }
    }

    /**
     * 设置EQ模式到设备
     */
    private void setEqInfo(int id) {
        // Sends only a mode number with the default frequencies and no gain values; mode 2 uses it
        // for every preset except custom.
        EqInfo eqInfo = new EqInfo();
        eqInfo.setMode(id);
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);

        if (rcspController.isDeviceConnected()) {
            rcspController.configEqInfo(rcspController.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
                    EqCacheUtil.saveEqValue(eqInfo);
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    ToastUtil.showToastShort(getString(R.string.save_error));
                }
            });
        }
    }

    /**
     * 更新EQ滑动条
     */
    private void updateEqSeekBar(byte[] value) {
        // Pairs the bytes with the default frequency list before handing them to the slider
        // adapter.
        EqGain gain = new EqGain();
        gain.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        gain.setValue(value);

        if (eqAdapter != null) {
            eqAdapter.updateSeekBar(gain);
        }
        eqAdapter.notifyDataSetChanged();
    }

    /**
     * 保存自定义EQ信息
     */
    public void saveCustomEqInfo(EqGain eqInfo) {
        // 保存到SharedPreferences
        String key = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT") + "_custom_eq";
        SPUtils.getInstance().putString(key, TypeConversion.bytes2HexString(eqInfo.getValue()));

        // 更新内存中的配置
        for (int i = 0; i < configs.size(); i++) {
            TwsEqConfig config = configs.get(i);
            // Only the first entry named 自定义 gets the new gains. The adapter receives a copy of
            // the list, so it does not share configs.
            if (config.getEqName().equalsIgnoreCase("自定义")) {
                configs.set(i, config.copyWithGainData(eqInfo.getValue()));

                // 通知适配器更新
                if (binding.rvEqMode.getAdapter() instanceof EqModeAdapter) {
                    ((EqModeAdapter) binding.rvEqMode.getAdapter()).updateConfigs(new ArrayList<>(configs));
                }
                break;
            }
        }
    }
    /**
     * 比较两个字节数组是否相等
     */
    private boolean arraysEqual(byte[] a, byte[] b) {
        // The same reference, including both being null, counts as equal, and arrays of different
        // length never match.
        if (a == b) return true;
        if (a == null || b == null || a.length != b.length) return false;

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }

    /**
     * 默认EQ设置请求
     */
    private void defaultEqSetting() {
        // Asks the connected device for its EQ with no result callback, so this screen reacts only
        // to what rcspEventCallback.onEqChange receives.
        rcspController.getEqInfo(rcspController.getUsingDevice(),null);
    }

    /**
     * 处理设备连接成功回调
     */
    private void handleDeviceConnected() {
        // Re-reads the EQ after a connect or device switch, so the cached gain and, in mode 2, the
        // sliders follow the new device.
        rcspController.getEqInfo(rcspController.getUsingDevice(), null);
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(getString(R.string.home_equalizer));
        binding.titleBar.hideBottomLine();
        initRv();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRv() {
        eqAdapter = new EqSeekBarAdapter(this, new ArrayList<>(), new EqSeekBarAdapter.OnChangeListener() {
            @Override
            public void onChange(int index, EqGain eqInfo, boolean isEnd) {
                // Only the end of a drag is acted on: it stores the custom gains, then sends them,
                // and intermediate positions are never sent.
                if (isEnd) {
                    saveCustomEqInfo(eqInfo);
                    setEqInfo(eqInfo.getValue());
                }
            }
        });

        binding.rvEqGain.setAdapter(eqAdapter);
        binding.rvEqGain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            {
                setAutoMeasureEnabled(false);
            }
        });

        binding.btnReset.setOnClickListener(v -> {
            resetEqInfo();
        });
    }
    /**
     * 重置EQ信息到默认值
     */
    private void resetEqInfo() {
        EqGain defaultGain = new EqGain();
        defaultGain.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        // A zeroed array as long as a fresh EqGain's own value becomes the flat curve.
        defaultGain.setValue(new byte[defaultGain.getValue().length]);

        // The sliders are reset first, then the device, then the stored custom gains and the
        // custom entry in the list.
        if (eqAdapter != null) {
            eqAdapter.updateSeekBar(defaultGain);
        }

        // 应用到设备
        setEqInfo(defaultGain.getValue());
        // 保存到缓存
        saveCustomEqInfo(defaultGain);
    }
    @Override
    public void initVariables() {
        super.initVariables();
        // A missing intent closes the screen; no extras are read here.
        if (getIntent() == null) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no device events reach this destroyed screen through
        // the shared controller.
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        super.onDestroy();
    }
}
