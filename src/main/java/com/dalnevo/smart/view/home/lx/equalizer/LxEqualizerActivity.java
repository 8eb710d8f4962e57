/*
 * Equalizer screen that shows the presets as a three-column grid and the per-band gains as
 * horizontal seek bars, and sends the chosen settings to the connected device through the view
 * model. The device type, read from the cached EQ config, selects one of two behaviours. Type 2
 * selects presets by mode id and redraws the bars from gains the device reports. Any other type
 * selects presets by comparing gain arrays and sends raw gains under mode 0x20. Current gains and
 * mode are held in static fields of ProjectInfoCacheUtil, which eqSettingChanged writes and
 * initEqData reads.
 */
package com.dalnevo.smart.view.home.lx.equalizer;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.constant.BluetoothConstant;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.view.home.equalizer.model.TwsEqConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleRequest;
import unnamed.DeviceEqSetting;
import unnamed.EqConfigRepository;
import unnamed.EqGainAdapter;
import unnamed.EqGainInfo;
import unnamed.EqInfo;
import unnamed.EqModeAdapter;
import unnamed.EqQueryRequest;
import unnamed.EqRequests;
import unnamed.KeySettingCallback;
import unnamed.LxEqualizerBinding;
import unnamed.LxEqualizerViewModel;

/**
 * 均衡器页面
 **/
public class LxEqualizerActivity extends BaseActivity<LxEqualizerBinding> {
    /**
     * Seek-bar adapter, created in initRv, which initView calls before initEqData or the setting
     * observer can reach updateEqSeekBar.
     */
    public EqGainAdapter configAdapter;
    public LxEqualizerViewModel equalizerViewModel;
    /**
     * Replaced in initEqData. Entries are swapped for copies, not mutated, when one is selected or
     * when the custom gains change.
     */
    public List<TwsEqConfig> configs = new ArrayList<>();
    public EqModeAdapter modeAdapter;
    /**
     * Stays 1 until initEqData reads the model from the cached EQ config; the value 2 switches
     * every send and selection path to mode ids.
     */
    public int deviceType = 1;
    /**
     * Set in initEqData when cached gains matched no preset. initEqModeUI consumes it once to
     * click the first item.
     */
    public boolean pendingFirstClick = false; // 记录是否需要点击第一个

    @Override
    public LxEqualizerBinding getViewBinding() {
        return LxEqualizerBinding.inflate(getLayoutInflater());
    }

    /**
     * Compares element by element; null equals only null, and arrays of different lengths never
     * match.
     */
    private boolean arraysEqual(byte[] a, byte[] b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }

    /**
     * Each byte becomes two uppercase hex digits. toHexString sign-extends negative bytes, so -3
     * gives "fffffffd" and only the last two digits, "FD", are kept; 5 gives "5", which is padded
     * to "05". A null array gives an empty string.
     */
    public static String bytes2HexString(byte[] bytes) {
        String ret = "";
        if (bytes == null) return ret;
        for (byte value : bytes) {
            String hex = Integer.toHexString(value);
            int length = hex.length();
            String twoDigits;
            if (length > 2) {
                twoDigits = hex.substring(length - 2).toUpperCase();
            } else if (length == 1) {
                twoDigits = "0" + hex.toUpperCase();
            } else {
                twoDigits = hex.toUpperCase();
            }
            ret += twoDigits;
        }
        return ret;
    }

    /**
     * Clicks after the next layout pass. getChildAt counts visible children, so when no child has
     * that index the list scrolls to position and then clicks the first visible child; the only
     * caller passes 0.
     */
    private void clickRecyclerViewItem(int position, RecyclerView recyclerView) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > position) {
                    View itemView = recyclerView.getChildAt(position);
                    if (itemView != null) {
                        itemView.performClick();
                    } else {
                        recyclerView.scrollToPosition(position);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                View newItemView = recyclerView.getChildAt(0);
                                if (newItemView != null) {
                                    newItemView.performClick();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void eqSettingChanged(DeviceEqSetting eqSetting) {
        if (eqSetting == null) return;
        // Every device report refreshes the shared cache that initEqData reads, but only type 2
        // redraws the bars from it.
        ProjectInfoCacheUtil.currentEqGain = eqSetting.getGains();
        ProjectInfoCacheUtil.eqMode = eqSetting.getMode();
        if (deviceType==2) {
            updateEqSeekBar(eqSetting.getGains());
        }

    }

    private void initRv() {
        configAdapter = new EqGainAdapter(this, new ArrayList<>(), new EqGainAdapter.OnChangeListener() {
            @Override
            public void onChange(int position, EqGainInfo eqInfo, boolean end) {
                // Only the final change of a drag (end true) is stored and sent, so intermediate
                // moves send nothing.
                if (end) {
                    saveCustomEqInfo(eqInfo);
                    setEqCustomize(eqInfo.getValue());


                }
            }
        });
        binding.rvVsbs.setAdapter(configAdapter);
        binding.rvVsbs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            {
                setAutoMeasureEnabled(false);
            }
        });

        binding.tvReset.setOnClickListener(v -> {
            resetEqInfo();
        });
    }

    /**
     * Sets every band to 0, since Java zero-fills the new array and its length matches the default
     * info's band count. The bars are redrawn first, then the zeros are sent, then they are stored
     * as the custom gains.
     */
    private void resetEqInfo() {
        EqGainInfo eqInfo = new EqGainInfo();
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqInfo.setValue(new byte[eqInfo.getValue().length]);
        if (configAdapter != null) {
            configAdapter.updateSeekBar(eqInfo);
        }
        setEqCustomize(eqInfo.getValue());
        saveCustomEqInfo(eqInfo);

    }

    /**
     * 发送均衡器参数到设备
     **/
    private void saveCustomEqInfo(EqInfo eqInfo) {
        // Overload resolution picks the method: an EqGainInfo argument goes to the public overload
        // that stores, an EqInfo comes here and is sent to the device.
        // The result is not observed because no callback is passed.
        sendRequestAndWaitSuccess(EqRequests.presetEqRequest((byte) eqInfo.getMode(), eqInfo.getValue()), null);
    }

    public void saveCustomEqInfo(EqGainInfo eqInfo) {
        // The key includes the project name from prefs, so each project keeps its own custom
        // gains.
        String key = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT") + "_custom_eq";
        SPUtils.getInstance().putString(key, bytes2HexString(eqInfo.getValue()));
        // Only the first entry named 自定义 is replaced with a copy holding the new gains. The grid
        // adapter receives a new list rather than the activity's own list.
        for (int i = 0; i < configs.size(); i++) {
            TwsEqConfig config = configs.get(i);
            if (config.getEqName().equalsIgnoreCase("自定义")) {
                //创建新对象并更新
                configs.set(i, config.copyWithGainData(eqInfo.getValue()));
                //保证数据源是最新的
                if (binding.rvEqMode.getAdapter() instanceof EqModeAdapter){
                    ((EqModeAdapter)binding.rvEqMode.getAdapter()).updateConfigs(new ArrayList<>(configs));
                }
                break;
            }
        }
    }

    /**
     * Forwards the result only when a callback is given; with null the reply is dropped.
     */
    private void sendRequestAndWaitSuccess(@NonNull final BleRequest request, @Nullable final KeySettingCallback callback) {
        equalizerViewModel.sendRequest(request, new KeySettingCallback() {
            @Override
            public void onComplete(boolean success) {
                if (callback != null) {
                    callback.onComplete(success);
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

    /**
     * Custom gains go out as mode 9 on type 2 and as 0x20 on other types. On type 2, initEqData
     * maps a cached mode of 9 or 0x20 back to the preset at index 8.
     */
    private void setEqCustomize(byte[] eqGain) {
        EqInfo eqInfo = new EqInfo();
        if (deviceType == 2) {
            eqInfo.setMode(9);
        }else {
            eqInfo.setMode(0x20);
        }
        eqInfo.setValue(eqGain);
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        saveCustomEqInfo(eqInfo);

    }

    /**
     * 配置均衡器参数模式
     **/
    private void setEqInfoToGain(byte[] eqGain) {
        EqInfo eqInfo = new EqInfo();
        // Always uses mode 0x20, whatever the device type; preset clicks use this on types other
        // than 2.
        eqInfo.setMode(0x20);
        eqInfo.setValue(eqGain);
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        saveCustomEqInfo(eqInfo);

    }

    /**
     * On type 2 the preset's id is passed as the mode, and its gains are sent along with it.
     */
    private void setEqInfoToMode(TwsEqConfig eqConfig, int mode) {
        EqInfo eqInfo = new EqInfo();
        eqInfo.setMode(mode);
        eqInfo.setValue(eqConfig.getGainData());
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        saveCustomEqInfo(eqInfo);

    }

    private void updateEqSeekBar(byte[] gain) {
        // Pairs the gains with the default frequencies in the form the bar adapter takes.
        EqGainInfo eqGainInfo = new EqGainInfo();
        eqGainInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqGainInfo.setValue(gain);
        if (configAdapter != null) {
            configAdapter.updateSeekBar(eqGainInfo);
        }
        configAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the preset list and marks one entry as selected. Types other than 2 pick the first
     * preset whose gains equal the cached gains. Type 2 picks by cached mode: mode 3 selects index
     * 3, and mode 9 or 0x20 selects index 8. The selected preset then sets the label, the bar
     * values and whether the reset button or clEq is shown.
     */
    public void initEqData() {
        if (EqCacheUtil.getEqConfigBean() != null) {
            deviceType = EqCacheUtil.getEqConfigBean().getModel();
        }
        configs = EqConfigRepository.getInstance().integrateConfigs();
        TwsEqConfig selectedConfigBean = null;
        int position=0;
        if (deviceType != 2) {
             // -1 means no preset matched. In that case the first entry is selected, and if gains
             // are cached it is clicked once the list exists, which also sends it to the device.
             position = -1; // 标记是否找到匹配项

            // A null cached gain never matches, because getGainData() is never null. The first
            // entry is then shown but not sent, as the device's gains are not known yet.
            byte[] currentGain = ProjectInfoCacheUtil.currentEqGain;
            for (int i = 0; i < configs.size(); i++) {
                TwsEqConfig config = configs.get(i);

                if (arraysEqual(config.getGainData(), currentGain)) {
                    selectedConfigBean = config.copyWithIsSelected(true);
                    configs.set(i, selectedConfigBean); // 更新原列表（如果需要）
                    position = i;
                    break;
                }
            }
        } else {
             if (ProjectInfoCacheUtil.eqMode == 0x20 || ProjectInfoCacheUtil.eqMode == 0x09) {
                position = 8;

            } else {
                 position = ProjectInfoCacheUtil.eqMode;
            }
            selectedConfigBean = configs.get(position).copyWithIsSelected(true);
            configs.set(position, selectedConfigBean); // 更新原列表（如果需要）
        }

        if (position == -1){
            selectedConfigBean = configs.get(0).copyWithIsSelected(true);
            configs.set(0, selectedConfigBean); // 更新原列表（如果需要）
            pendingFirstClick = ProjectInfoCacheUtil.currentEqGain != null;
            position = 0;
        }

        // The custom preset shows the reset button and hides clEq; every other preset does the
        // opposite. The click handler in initEqModeUI makes the same choice by comparing the name
        // resource instead.
        binding.clEq.setVisibility(selectedConfigBean.getEqName().equalsIgnoreCase("自定义") ? View.GONE : View.VISIBLE);
        binding.tvReset.setVisibility(selectedConfigBean.getEqName().equalsIgnoreCase("自定义") ? View.VISIBLE : View.GONE);
        binding.tvCurrentEq.setText(getString(configs.get(position).getNameRes()));
        // The bars start from the selected preset's gains, not the cached ones; on type 2 a later
        // device report replaces them.
        updateEqSeekBar(selectedConfigBean.getGainData());
        initEqModeUI(configs);
    }

    public void initEqModeUI(List<TwsEqConfig> configs) {
        // On an empty list nothing is built, and pendingFirstClick stays set.
        if (configs.isEmpty()) return;
        binding.rvEqMode.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            {
                setGapStrategy(GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                setAutoMeasureEnabled(false);
            }
        });
        // A click sends the preset to the device, by mode id on type 2 and as raw gains under 0x20
        // on other types. On other types the bars take the preset's gains at once; on type 2 they
        // move only when a report arrives through eqSettingChanged.
        modeAdapter = new EqModeAdapter(this, configs, new EqModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( TwsEqConfig eqConfig) {

                if (deviceType == 2) {
                    setEqInfoToMode(eqConfig, eqConfig.getId());
                } else {
                    setEqInfoToGain(eqConfig.getGainData());
                    updateEqSeekBar(eqConfig.getGainData());
                }
                binding.tvCurrentEq.setText(getString(eqConfig.getNameRes()));
                if (eqConfig.getNameRes() == R.string.eq_custom) {
                    binding.clEq.setVisibility(View.GONE);
                    binding.tvReset.setVisibility(View.VISIBLE);

                } else {
                    binding.clEq.setVisibility(View.VISIBLE);
                    binding.tvReset.setVisibility(View.GONE);
                }
            }
        });
        binding.rvEqMode.setAdapter(modeAdapter);
        modeAdapter.notifyDataSetChanged();
        Utils.addUnifyItemDecoration(binding.rvEqMode, 3);
        // The flag is cleared before the click is posted, so a later call does not queue a second
        // click.
        if (pendingFirstClick) {
            pendingFirstClick = false;
            clickRecyclerViewItem(0, binding.rvEqMode);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Closes the screen when there is no intent; this method reads nothing from it.
        if (getIntent() == null) {
            finish();
        }

    }

    @Override
    public void initView() {
        super.initView();
        equalizerViewModel = new ViewModelProvider(this).get(LxEqualizerViewModel.class);
        binding.titleBar.setTitle(R.string.home_equalizer, this);
        binding.titleBar.hideBottomLine();
        // The adapter is created before the setting observer is added, so a report can always
        // reach configAdapter.
        initRv();
        equalizerViewModel.getDeviceEqSetting().observe(this, this::eqSettingChanged);

        // initEqData runs right after this query and builds from whatever the cache holds at that
        // moment; a reply arriving later is handled by eqSettingChanged.
        equalizerViewModel.sendRequest(new EqQueryRequest((byte) 0x04));


        initEqData();
    }

}
