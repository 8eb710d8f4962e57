/*
 * Shows five equalizer presets for one Bluetooth device in a three-column grid and a horizontal
 * row of gain sliders. It drives them through a BleManager built from the device address passed in
 * the launching intent. initView builds the controller first, then the preset list, then asks the
 * device for its EQ state; the reply rebuilds eqBeans, marks the active preset and fills the
 * sliders from GAIN_MAP. Tapping a preset rebuilds the same list around the tapped model and sends
 * a six-byte command carrying the model number. The model-change callback then redraws the list
 * only when its contents differ.
 */
package com.dalnevo.smart.view.home.equalizer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.eq.EqBoxBean;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityEqualizerBinding;
import unnamed.BleManager;
import unnamed.BluetoothCallbacks;
import unnamed.EqBoxAdapter;
import unnamed.EqViewModel;
import unnamed.HexUtils;
import unnamed.SeekBarAdapter;

public class BoxEqualizerActivity extends BaseActivity<ActivityEqualizerBinding> {

    public static final String TAG = "EqualizerActivity";
    public BleManager eqController;
    public Handler handler=new Handler();

    /**
     * Maps preset index 0 to 4 to its label. NAME_RES_MAP, ICON_RES_MAP and GAIN_MAP share these
     * keys, so a preset's name, icon and gains are all looked up by the same index.
     */
    public static final Map<Integer, Integer> NAME_RES_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.string.eq_normal);
        put(1, R.string.eq_rock);
        put(2, R.string.eq_pop);
        put(3, R.string.eq_classical);
        put(4, R.string.eq_jazz);
    }};

    public static final Map<Integer, Integer> ICON_RES_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.mipmap.ic_eq_country);
        put(1, R.mipmap.ic_eq_rock);
        put(2, R.mipmap.ic_eq_pop);
        put(3, R.mipmap.ic_eq_classical);
        put(4, R.mipmap.ic_eq_jazz);
    }};

    public static final Map<Integer, byte[]> GAIN_MAP = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_COUNTRY);
        put(1, EqCacheUtil.EQ_ROCK);
        put(2, EqCacheUtil.EQ_POP);
        put(3, EqCacheUtil.EQ_CLASSICAL);
        put(4, EqCacheUtil.EQ_JAZZ);
    }};

    /**
     * The last preset the user tapped. It stays null until the first tap, and updateEqUI does
     * nothing while it is null.
     */
    public EqBoxBean selectedBean;

    public EqBoxAdapter eqBoxAdapter;
    /**
     * Backing list for eqBoxAdapter, cleared and refilled in place with five beans on each device
     * reply or tap.
     */
    public List<EqBoxBean> eqBeans = new ArrayList<>();

    public SeekBarAdapter seekBarAdapter;
    public EqViewModel viewModel;

    public String deviceAddress;

    /**
     * Builds the bean for preset pos and flags it as custom only when pos equals the active model,
     * so for model 2 exactly the third of the five beans is flagged. Gains and icon come straight
     * from the maps, so pos must be a key from 0 to 4.
     */
    private EqBoxBean createEqBoxBean(int pos, int eqModelValue) {
        EqBoxBean item = new EqBoxBean();
        item.setModel(pos);
        item.setName(getEqBoxBeanName(pos, this));
        item.setCustom(pos == eqModelValue);
        item.setGains(GAIN_MAP.get(pos));
        item.setIconResId(ICON_RES_MAP.get(pos));
        return item;
    }

    /**
     * Out-of-range values fall back to preset 0 instead of failing, so for -1 or 5 the label is
     * that of key 0. A null context is rejected with IllegalArgumentException before any lookup.
     */
    public static String getEqBoxBeanName(int eqModelValue, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        // 范围检查
        if (eqModelValue < 0 || eqModelValue >= NAME_RES_MAP.size()) {
            eqModelValue = 0; // 默认值防止崩溃
        }

        // 键存在性检查
        if (!NAME_RES_MAP.containsKey(eqModelValue)) {
            throw new IllegalArgumentException("EQ_NAME_MAP has no key: " + eqModelValue);
        }

        return context.getString(NAME_RES_MAP.get(eqModelValue));
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        // With no valid address eqController stays null, and requestEqInfo then returns at once.
        if(TextUtils.isEmpty(deviceAddress)){
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        eqController = BleManager.getInstance(this, device);
    }
    /**
     * 刷新EQ模式列表
     */
    private void initEqList(List<EqBoxBean> eqModeBeans) {
        eqBoxAdapter.setNewData(eqModeBeans);
        eqBoxAdapter.notifyDataSetChanged();

    }

    /**
     * 导航栏设置，当前为空实现
     */
    private void initNotificationBar() {
    }

       private void initRv() {

        // The slider change listener is empty, so dragging a slider on this screen sends nothing
        // to the device; the adapter only displays gains passed to updateSeekBar.
        seekBarAdapter = new SeekBarAdapter(new ArrayList<>(), (int position, EqBoxBean eqBoxBean, boolean isEnd) -> {
        });

        binding.rvEqGain.setAdapter(seekBarAdapter);
        binding.rvEqGain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * 初始化模式列表
     */
    private void initRvList() {
        // 设置网格布局管理器，每行3列，垂直排列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        binding.rvEqMode.setLayoutManager(layoutManager);

        // 初始化适配器
        eqBoxAdapter = new EqBoxAdapter(this, deviceAddress, new ArrayList<>()); // 空数据初始化
        binding.rvEqMode.setAdapter(eqBoxAdapter);
        // 添加装饰器
        Utils.addUnifyItemDecoration(binding.rvEqMode, 3);

        // 设置点击监听器
        eqBoxAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Each tap first asks the view model for the device MAC through the controller, then
            // re-marks the list and sends the model.
            viewModel.getMacFromBle(eqController);
            selectedBean = eqBoxAdapter.getItem(position);
            binding.tvEqName.setText(getEqBoxBeanName(position, this));
            binding.btnReset.setVisibility(View.GONE);
            int model = selectedBean.getModel();
            selectedBean.setCustom(true);
            seekBarAdapter.updateSeekBar(selectedBean);
            // The list is rebuilt from scratch rather than toggling flags, so exactly one of the
            // five beans stays flagged custom: the one whose index equals the tapped model.
            eqBeans.clear();
            for (int i = 0; i <= 4; i++) {
                EqBoxBean item = createEqBoxBean(i, selectedBean.getModel());
                eqBeans.add(item);
            }
            initEqList(eqBeans);
            // The last byte carries the tapped preset's model, while the first five bytes are the
            // same for every preset. Tapping model 1 ends the command with 0x01.
            byte[] bytes = new byte[]{(byte) 0x88, (byte) 0x88, 0x06, 0x01, 0x01, (byte) model};
            eqController.setEQModel(bytes);
        });
    }
    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        binding.titleBar.setTitle(getString(R.string.home_equalizer));
        binding.titleBar.hideBottomLine();
    }

    private void requestEqInfo() {
        if (eqController == null) return;
        // The request is sent before the callbacks are registered on the next lines, and the reply
        // is handled on the UI thread.
        eqController.getEQ();
        eqController.setEQCallback(status -> runOnUiThread(()->{
                    LogUtils.d(TAG,"eqData status: "+HexUtils.bytesToHex(status,false));
                    // A nonzero byte at index 5 makes the whole reply be ignored. Otherwise index
                    // 6 holds the model, and any value above 4 falls back to 0, so a reply with 7
                    // there shows preset 0.
                    int eqModelValue = status[5] & 0xFF;
                    if (eqModelValue > 0) {
                        return;
                    }
                    eqModelValue = status[6] & 0xFF;
                    if (eqModelValue > 4) {
                        eqModelValue = 0; // 默认值防止崩溃
                    }
                    eqBeans.clear();
                    for (int i = 0; i <= 4; i++) {
                        EqBoxBean item = createEqBoxBean(i, eqModelValue);
                        eqBeans.add(item);
                    }
                    binding.tvEqName.setText(getEqBoxBeanName(eqModelValue, BoxEqualizerActivity.this));
                    initEqList(eqBeans);
                    // A fresh bean drives the sliders with the default frequencies and the
                    // preset's gains from GAIN_MAP, not gains read from the reply.
                    EqBoxBean gain = new EqBoxBean();
                    gain.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                    LogUtils.d(TAG, "onClick EQ_GAIN_MAP.get(eqModelValue) " + Arrays.toString(status));
                    gain.setGains(GAIN_MAP.get(eqModelValue));
                    seekBarAdapter.updateSeekBar(gain);
                }));
        // Fires when the device reports a model change. The list is rebuilt from selectedBean, so
        // this has an effect only after a tap.
        eqController.setEQModelCallback(status->{
            LogUtils.e(TAG,"onEQModelChanged status: "+Arrays.toString(status));
            updateEqUI();
        });

    }
    /**
     * 更新 UI
     */
    private void updateEqUI() {
        // Rebuilds the list from selectedBean's model and skips the redraw when List.equals
        // (through EqBoxBean.equals) finds no change, or when no preset has been tapped yet.
        runOnUiThread(()->{
            if (selectedBean == null) return;
            List<EqBoxBean> list = new ArrayList<>();
            for (int i = 0; i <= 4; i++) {
                EqBoxBean item = createEqBoxBean(i, selectedBean.getModel());
                list.add(item);
            }
            if (list.equals(eqBeans)) {
                return;
            }
            eqBeans.clear();
            eqBeans.addAll(list);
            eqBoxAdapter.setNewData(eqBeans);
            eqBoxAdapter.notifyDataSetChanged();
        });
    }



    @Override
    public ActivityEqualizerBinding getViewBinding() {
        return ActivityEqualizerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

        super.initData();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Only a well-formed Bluetooth address is kept; otherwise deviceAddress stays null and no
        // controller is built.
        String address = intent.getStringExtra("key_search_device_addr");
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            deviceAddress = address;
        }
    }

    @Override
    public void initView() {
        super.initView();
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);
        viewModel = new ViewModelProvider(this).get(EqViewModel.class);
        // Order matters here. The controller and deviceAddress must exist before initRvList hands
        // the address to the adapter and requestEqInfo sends its query. initRv follows the
        // request, so the reply relies on seekBarAdapter being set by the time it is handled.
        initBluetooth();
        // 初始化导航栏
        initNotificationBar();
        initTitleBar();
        initRvList();
        requestEqInfo();
        initRv();
        // Only a disconnect is acted on, with a short toast on the UI thread; status and address
        // reports are ignored.
        viewModel.setBluetoothServiceStatusCallback(new BluetoothCallbacks.ServiceStatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean bServiceStatus, String curDevAddr) {

            }

            @Override
            public void onConnectedAddress(String curDevAddr) {

            }

            @Override
            public void onDisconnected() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                    }
                });


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
