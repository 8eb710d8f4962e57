/*
 * Drives the home tab for one connected headset, choosing between two links per device: the RCSP
 * controller when viewModel.isCanUseTws is true for the connected device, and a BleManager packet
 * link otherwise. initView picks the branch and wires LiveData observers or BleManager callbacks.
 * It also starts a two-second ADV poll on mainHandler and binds the click handlers. Replies come
 * back through LiveData, RCSP events or BleManager callbacks into methods that redraw the battery,
 * noise-control and name views. viewModel, bleManager, historyDevice, remoteDevice and
 * deviceInfoDao are shared by all these paths, and rename and unbind go through dialogs that send
 * device commands and rewrite stored device rows and cached flags.
 */
package com.dalnevo.smart.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.SystemUtil;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.ProjectInfo;
import com.dalnevo.smart.bean.ScanDevice;
import com.dalnevo.smart.bean.VoiceModeItem;
import com.dalnevo.smart.bean.adconfig.AdConfigData;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.LanguageUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.StringUtils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.view.home.equalizer.BoxEqualizerActivity;
import com.dalnevo.smart.view.home.equalizer.EqualizerActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;
import com.dalnevo.smart.view.home.scan.EarphoneConnectActivity;
import com.dalnevo.smart.view.home.search.SearchDeviceActivity;
import com.dalnevo.smart.view.home.setting.KeyBoxSettingActivity;
import com.dalnevo.smart.view.home.setting.KeySettingActivity;
import com.dalnevo.smart.view.home.wallpaper.DeviceWallPaperActivity;
import com.dalnevo.smart.widget.dialog.FindEarbudsDialog;
import com.dalnevo.smart.widget.dialog.InputTextDialog;
import com.dalnevo.smart.widget.dialog.Jl_Dialog;
import com.dalnevo.smart.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lx.DeviceRepository;
import unnamed.AnalyticsManager;
import unnamed.BleManager;
import unnamed.BluetoothServiceHelper;
import unnamed.CacheUtils;
import unnamed.ConnectionManager;
import unnamed.DeviceSearchLoader;
import unnamed.EarphoneConstant;
import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.JlHomeBinding;
import unnamed.JlHomeViewModel;
import unnamed.LoadContract;
import unnamed.MusicPlayerManager;
import unnamed.StatusViewModel;
import unnamed.SupportChangedEvent;

/**
 * TWS耳机管理界面
 */
public class JLHomeFragment extends BaseFragment<JlHomeBinding> implements HomeContract.View, LoadContract.Listener {
    public static final String LOG_TAG = "JLHomeFragment";
    /**
     * Request code passed with ACTION_REQUEST_ENABLE in initHomeView; onActivityResult only acts
     * on 6537 and 6538, so a reply with this code goes straight to the superclass.
     */
    public static final int REQUEST_CODE_ENABLE_BT = 0x700;
    /**
     * Created in initView with this fragment as its listener, so its results arrive through the
     * LoadContract.Listener methods such as onLoadComplete.
     */
    public DeviceSearchLoader deviceSearchLoader;
    /**
     * Shared singleton controller; this page adds rcspEventCallback to it in initHomeView and
     * removes it again in onDestroyView.
     */
    public final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Divisor for the 16-step and 160-step cases in setVolumeByRotate and for calculatePercentage,
     * where 8 steps become 50.0 percent.
     */
    public static final int MAX_VOLUME_STEPS = 16;

    public JlHomeBinding binding;
    public JlHomeViewModel viewModel;
    /**
     * Built by updateNoiseCtrlUI from the device's mode list and stays null until that list
     * arrives; until then updateCurrentVoiceMode has nothing to match and changes no button.
     */
    public List<VoiceModeItem> voiceModeItems;
    public UnbindingDeviceDialog unbindDialog;//解绑对话框
    public BluetoothDevice pendingDevice;
    /**
     * Set only on the BLE branch of initView; keySetting prefers its address over the view model's
     * connected device when building the intent.
     */
    public BluetoothDevice remoteDevice;

    /**
     * Assigned in initView before any lookup; its image, EQ and name queries are called directly
     * on the calling thread and their results used at once.
     */
    public DeviceInfoDao deviceInfoDao;
    public boolean pendingRefresh = false;
    public InputTextDialog inputTextDialog;

    public FindEarbudsDialog findEarbudsDialog;
    /**
     * Quiet period per device for the find dialog: after a dismissal, showFindDialog ignores the
     * same address until more than 10 000 ms have passed since the dialog was built.
     */
    public final long FIND_INTERVAL_MS = 10 * 1000;
    /**
     * Maps a device address to the time its find dialog was created; an entry is written only when
     * that dialog is dismissed.
     */
    public final Map<String, Long> lastFindTimes = new HashMap<String, Long>();
    /**
     * Limits loadFail to a single extra refresh for the lifetime of this fragment instance.
     */
    public boolean hasRetriedLoad = false;
    public boolean isSettingsReady = false;
    /**
     * Set to true whenever setVolumeByRotate takes the BLE path rather than the RCSP path.
     */
    public boolean isBleVolumeMode = false;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; updateStatus pushes the load result into it.
     */
    public StatusViewModel statusViewModel;

    public HomePresenter homePresenter;
    /**
     * Built either from the stored row in initView's BLE branch or from the fresh row in
     * initDeviceInfo; keySetting, updateDeviceInfo and setDataSuccess read it.
     */
    public HistoryDevice historyDevice;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * poll and the delayed BLE commands all run on that thread in posting order.
     */
    public Handler mainHandler = new Handler();

    /**
     * Set on initView's BLE branch or lazily by getMoreData; it stays null on the TWS path
     * otherwise, which is why the unbind and rename paths check it before use.
     */
    public BleManager bleManager;

    public static JLHomeFragment newInstance() {
        return new JLHomeFragment();
    }

    /**
     * Self-rescheduling poll: each run asks for fresh ADV info and queues itself again 2000 ms
     * later. The first run is posted with no delay at the end of initView, and removeCallbacks in
     * onDestroyView and onDestroy stops the chain. Replies reach updateDeviceSettings only where
     * refreshDeviceData registered its observer, which happens on the TWS branch.
     */
    public Runnable pollAdvRunnable = new Runnable() {
        @Override
        public void run() {
            // 刷新设备 ADV 信息
            if (viewModel.getConnectedDevice()!=null){
                viewModel.updateDeviceADVInfo(viewModel.getConnectedDevice());
            }
            // 重新放进队列，继续 2 秒后再执行
            mainHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Keeps the inflated binding in this class's own field as well as returning it, since every
     * method here reads that field directly.
     */
    @Override
    public JlHomeBinding createBinding(ViewGroup container) {
        binding = JlHomeBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    @Override
    public String getPageName() {
        return "home";
    }

    /**
     * Order matters here: the loader, DAO, presenter and view model must exist before the image
     * lookup and the device branches below read them. The click listeners are bound last, after
     * the device state is set up.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(getActivity(),false,false);
        // subscribe device event
        NotificationCenter.defaultCenter().subscriber(SupportChangedEvent.class, deviceEventSubscriber);

        // Clears the stored exception code and message every time the view is built, so no earlier
        // error is still recorded when this page appears.
        SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE", 0);
        SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG", "");
        deviceSearchLoader = new DeviceSearchLoader(this);
        deviceSearchLoader.refreshData();
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        homePresenter = new HomePresenter(this);
        // Scoped to this fragment, unlike statusViewModel, which belongs to the activity.
        viewModel = new ViewModelProvider(this).get(JlHomeViewModel.class);
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");

        // May show the system permission request; the stored location is only updated when the
        // permission is already granted.
        initLocation();
        if (getActivity() != null) {
            String deviceImg;
            // The stored image is looked up only when a connected device with an address exists;
            // otherwise the empty string leads to the default drawable below.
            if (viewModel != null && viewModel.getConnectedDevice() != null &&
                    viewModel.getConnectedDevice().getAddress() != null) {
                // 直接获取设备图片
                deviceImg = deviceInfoDao.getDeviceImg(viewModel.getConnectedDevice().getAddress());
            } else {
                deviceImg = "";
            }


            // TextUtils.isEmpty treats both null and "" as missing, so a device with no stored
            // image also gets the default headset drawable.
            if (TextUtils.isEmpty(deviceImg)) {
                binding.homeContent.ivDeviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            } else {
                binding.homeContent.ivDeviceImage.setBackground(null);
                binding.homeContent.ivDeviceImage.showHomeImg(deviceImg);
            }
        }

        // A connected device with an address decides the link: TWS-capable devices use RCSP
        // requests and LiveData observers, and all others use the BLE manager.
        if (viewModel.getConnectedDevice()!=null&&viewModel.getConnectedDevice().getAddress()!=null){

           // Observers use the view lifecycle owner, so they are dropped when the view is
           // destroyed and registered again on the next initView.
           if (viewModel.isCanUseTws(viewModel.getConnectedDevice())){
               initDeviceInfo();
               viewModel.setMicChannel();
               viewModel.updateDeviceADVInfo(viewModel.getConnectedDevice());
               //设置当前ANC模式
               viewModel.voiceModeLiveData.observe(getViewLifecycleOwner(), this::updateCurrentVoiceMode);
               //降噪模式列表
               viewModel.noiseModeListLiveData.observe(getViewLifecycleOwner(), this::updateNoiseCtrlUI);

               refreshDeviceData();
           }else {
                if (viewModel.getConnectedDevice()!=null){
                    LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaa","viewModel.getConnectedDevice().getAddress()========="+viewModel.getConnectedDevice().getAddress());
                    DeviceInfo deviceInfo = deviceInfoDao.getDeviceByAddress(viewModel.getConnectedDevice().getAddress());
                    // A HistoryDevice is created even when no stored row exists; pid, uid and
                    // address are cached only when the row is present.
                    historyDevice = new HistoryDevice(deviceInfo);
                    if (deviceInfo!=null){
                        ProjectInfoCacheUtil.savePidOrVid(deviceInfo.getPid(),deviceInfo.getUid());
                        ProjectInfoCacheUtil.saveAddress(deviceInfo.getDeviceAddress());
                    }


                     // Turns the stored address into a BluetoothDevice for BleManager; the address
                     // saved just below replaces the one saved from the row.
                     remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(viewModel.getConnectedDevice().getAddress());
                    bleManager = BleManager.getInstance(getActivity(), remoteDevice);
                    ProjectInfoCacheUtil.saveAddress(remoteDevice.getAddress());
                    String deviceName = deviceInfoDao.getDeviceNameByConnect(viewModel.getConnectedDevice().getAddress());
                    homePresenter.refreshData();
                    // Prefers the name stored for this connection and falls back to the system's
                    // Bluetooth name when none is stored.
                    String finalDeviceName = TextUtils.isEmpty(deviceName) ? remoteDevice.getName() : deviceName;
                    binding.tvDeviceName.setText(viewModel.getConnectedDevice() == null ? "" : finalDeviceName);

                     // Both callbacks outlive this call. A disconnect clears the shared active
                     // device and posts state 0 for the remote device, and a finished notification
                     // setup starts the box query sequence.
                     bleManager.setBleManagerCallback(new BleManager.BleManagerCallback() {
                        @Override
                        public void onBleDisconnected() {
                            LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaa","bleManager========="+bleManager);
                            // A lost link and an unbind alike: the home tab goes back to the no-device page.
                            DeviceRepository.getInstance().getActiveDevice().postValue(null);
                            DeviceRepository.getInstance().getDeviceConnectionState().postValue(new DeviceConnectionData(remoteDevice, 0));
                        }

                         @Override
                         public void onNotificationSetupComplete() {
                             updateBoxUi();
                         }
                     });
                    // 检查电量 TextView 是否为空
                    String leftBatteryText = binding.homeContent.tvLeftBattery.getText().toString();
                    // An empty left-battery label means no battery reply has been shown yet, so
                    // the box query sequence runs again only in that case rather than on every
                    // rebuild.
                    if (TextUtils.isEmpty(leftBatteryText)) {
                        updateBoxUi();
                    }

                    // 更新壁纸 Visibility
                    boolean supportWallpaper = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORTWALLPAPER", false);
                    // The wallpaper button is only ever made visible here; when the flag is false,
                    // whatever the layout set is left as it is.
                    if (supportWallpaper) {
                        binding.homeContent.btnWallpaper.setVisibility(View.VISIBLE);
                    }
                }

            }

        }
        // Starts the ADV poll at once; on the BLE branch the poll still runs but does nothing
        // while the view model reports no connected device.
        mainHandler.postDelayed(pollAdvRunnable, 0);
//初始化设备UI
        setSupportView();
//点击事件监听
        setListener();
    }

    /**
     * Registers the battery listener that forwards raw packets to updateBatteryUi, which reads
     * indexes 5 to 8, so each packet must be at least 9 bytes long.
     */
    private void setBattery(){
        bleManager.setBatteryCallback(new BleManager.BatteryCallback() {
            @Override
            public void onBatteryStatusChanged(byte[] data) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzz","onBatteryStatusChanged status: " + Arrays.toString(data));
                // 在此更新UI
                updateBatteryUi(data);
            }
        });

    }

    /**
     * Registers the volume listener; packets go to updateVolumeUi and are also logged.
     */
    private void setVolume(){
        bleManager.setVolumeCallback(new BleManager.VolumeCallback() {
            @Override
            public void onVolumeChanged(byte[] data) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzzzzzz","volumeData ="+Arrays.toString(data));
                // 在此更新UI
                updateVolumeUi(data);
            }
        });
    }

    /**
     * Maps the static EarphoneConstant flags to views as coded: isSupportAnc shows or hides the
     * key-setting button and isSupportTransparency the rename button. The equalizer button is only
     * dimmed to 0.5 alpha, and its click handler shows the not-supported toast. deviceType 1 shows
     * only the box battery; any other type shows the left and right rows and leaves the box row as
     * it was.
     */
    private void setSupportView() {
        if (!EarphoneConstant.isSupportAnc) {
            binding.homeContent.btnKeySetting.setVisibility(View.GONE);
        } else {
            binding.homeContent.btnKeySetting.setVisibility(View.VISIBLE);
        }

        if (!EarphoneConstant.isSupportEq) {
            binding.homeContent.btnEqualizer.setAlpha(0.5f);
        } else {
            binding.homeContent.btnEqualizer.setAlpha(1f);
        }

        if (!EarphoneConstant.isSupportTransparency) {
            binding.homeContent.btnRename.setVisibility(View.GONE);
        } else {
            binding.homeContent.btnRename.setVisibility(View.VISIBLE);
        }

        if (EarphoneConstant.deviceType==1){
            binding.homeContent.layoutLeftBattery.setVisibility(View.GONE);
            binding.homeContent.layoutRightBattery.setVisibility(View.GONE);
            binding.homeContent.layoutBoxBattery.setVisibility(View.VISIBLE);
        }else {
            binding.homeContent.layoutLeftBattery.setVisibility(View.VISIBLE);
            binding.homeContent.layoutRightBattery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call adds one more observer on advInfoLiveData, and each emission is passed to
     * updateDeviceSettings.
     */
    private void refreshDeviceData() {
        // 观察设备状态更新
        viewModel.advInfoLiveData.observe(getViewLifecycleOwner(), advInfo -> {
            updateDeviceSettings(advInfo);
        });

    }

    /**
     * A failed project load gets one retry through the presenter, and only when a project key is
     * stored. After that the image falls back: with no connected device the default drawable is
     * set, and with a device but no stored image the view is left unchanged.
     */
    @Override
    public void loadFail() {
        if (getActivity() == null) return;
        // 首次失败时执行重试逻辑
        if (!hasRetriedLoad && !TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT", ""))) {
            homePresenter.refreshData();  // 执行重试
            hasRetriedLoad = true;        // 标记已重试
        }
        if (viewModel.getConnectedDevice() == null || viewModel.getConnectedDevice().getAddress() == null) {

            binding.homeContent.ivDeviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            return;
        }
        String deviceImg = deviceInfoDao.getDeviceImg(viewModel.getConnectedDevice().getAddress());
        if (!TextUtils.isEmpty(deviceImg)) {
            binding.homeContent.ivDeviceImage.setBackground(null);
            binding.homeContent.ivDeviceImage.showHomeImg(deviceImg);
        }
    }

    /**
     * setSupportView runs after the cache update so that it sees the support flags as they stand
     * after it. The server image then replaces whatever initView or loadFail drew.
     */
    @Override
    public void setDataSuccess(ProjectInfo data, boolean isCache, boolean isRefresh) {
        if (data != null) {
            // Marks project info as loaded for DalnevoSmartHomeFragment.
            DalnevoSmartHomeFragment.projectInfoState = 1;
            LogUtils.d(LOG_TAG, "isSupportTranslation =" + data.isSupportTranslation());
            ProjectInfoCacheUtil.updateProjectInfo(data, false);
            setSupportView();
            updateStatus("success");
            // Per-device EQ or image data is saved only when initView or initDeviceInfo has
            // already built a history device with a row.
            if (historyDevice != null && historyDevice.getDevice() != null ) {
                ProjectInfoCacheUtil.updateDeviceEqOrImage(data,historyDevice.getDevice().getDeviceAddress());
            }
            if (binding != null) {
                // 清空背景设置
                binding.homeContent.ivDeviceImage.setBackground(null);
                binding.homeContent.ivDeviceImage.showHomeImg(data.getImageUrl());
            }

        }
    }


    /**
     * A null or empty list leaves the previously cached interstitial config in place; otherwise
     * the whole list replaces it as one JSON string.
     */
    @Override
    public void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isRefresh) {
        if (!CommonUtils.isEmpty(data)) {
            String adConfigString = GsonUtils.toJson(data);
            LogUtils.d(LOG_TAG, "saveResultData:json:" + adConfigString);
            CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", adConfigString);
        }
    }

    /**
     * Called only from a successful initDeviceInfo that found a stored row. The label depends on
     * the stored project type, where 2 selects the glasses text and the default of 1 or any other
     * value the earphone text. It then registers the RCSP event callback, shows the Bluetooth-off
     * layout when the adapter is missing or disabled, sets the name and requests the EQ.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initHomeView(HistoryDevice item) {
        int projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
        if (projectType == 2 ) {
            binding.homeContent.tvSearchDevice.setText(R.string.text_search_glasses);  // 绑定眼镜
        } else {
            binding.homeContent.tvSearchDevice.setText(R.string.text_search_earphone);
        }
        if (viewModel.getConnectedDevice() == null) {
            return;
        }
        if (StringUtils.isEmpty(viewModel.getConnectedDevice().getAddress()))
            return;
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        // 检查设备是否支持蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, which is shown with the
        // same off layout plus a toast.
        if (bluetoothAdapter == null) {
            // 设备不支持蓝牙
            binding.homeContent.layoutBluetoothOff.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!bluetoothAdapter.isEnabled()) {
            // 蓝牙未开启，跳转到系统设置开启蓝牙
            binding.homeContent.layoutBluetoothOff.setVisibility(View.VISIBLE);
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BT);
        } else {
            // 蓝牙已开启，可以进行后续的蓝牙操作
            if (binding != null) {
                binding.homeContent.layoutBluetoothOff.setVisibility(View.GONE);
            }
        }
        binding.tvDeviceName.setText(item.getDevice() == null ? "" : item.getDevice().getDeviceName());
        // The null callback means the EQ result is only seen through rcspEventCallback.onEqChange,
        // which caches gain and mode.
        rcspController.getEqInfo(rcspController.getUsingDevice(),null); 
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Returning from either of these two request codes triggers an immediate ADV refresh instead
     * of waiting up to two seconds for the poll.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode == 6537 || requestCode == 6538){
            if (viewModel != null) {
                viewModel.updateDeviceADVInfo(viewModel.getConnectedDevice());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusViewModel = new ViewModelProvider(requireActivity()).get(StatusViewModel.class);

    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Applies the stored language before the base class inflates the view, so the strings
        // loaded during inflation follow it.
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The poll is removed here as well as in onDestroyView; removeCallbacks on a runnable that is
     * not queued does nothing, so the second call is harmless.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
            NotificationCenter.defaultCenter().unsubscribe(SupportChangedEvent.class, deviceEventSubscriber);
        mainHandler.removeCallbacks(pollAdvRunnable);
    }

    /**
     * Acts only on events of type 1, reading five support flags from preferences that each default
     * to false.
     */
    public final Subscriber<SupportChangedEvent> deviceEventSubscriber = event -> {
        if (event.type == 1) {
            boolean isSupportTranslation = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
            boolean isSupportAi = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
            boolean isSupportVoiceNotes = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
            boolean isSupportDoubleHeadset = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
            boolean isSupportHeadsetMobile = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);

        }
    };





    @Override
    public void onDestroyView() {
        // The ViewModel is released and the page's RCSP callback removed before the polling
        // runnable is removed, and all happen before the view is torn down.
        viewModel.release();
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        mainHandler.removeCallbacks(pollAdvRunnable);
        super.onDestroyView();
    }

    public int maxProgress = 100;
    public int defaultVolumeLevel = 15;

    public float currentVolumeRatio;

    /**
     * Epoch milliseconds of the last RCSP volume request sent by setVolumeByRotate.
     */
    public long lastVolumeAdjustTime;

    /**
     * The dark status-bar setting is applied again on every resume, not only when the view is
     * first built.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求获取eq信息
     */
    private void requestEqInfo() {
        // Sends nothing unless RCSP reports a connected device; both callbacks are empty, so this
        // method's only effect is the request itself.
        if (rcspController.isDeviceConnected()) {
            rcspController.getEqInfo(rcspController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean success) {
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {

                }
            });

        }
    }

    /**
     * 更新设备设置
     */
    private void updateDeviceSettings(ADVInfoResponse response) {
        // Three layouts, chosen in order. The one literal project id hides both ear rows and fills
        // the box row a second later. deviceType 1 fills the box row at once. Every other device
        // gets the name, both ear levels and the box level. In the first two cases the box text
        // shows the left-device quantity.
        String project = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        if (response == null) return;
        
        if (project.equals("6658-8229")){
            binding.homeContent.layoutLeftBattery.setVisibility(View.GONE);
            binding.homeContent.layoutRightBattery.setVisibility(View.GONE);
            // A new main-looper Handler, so this one-second task is not cancelled by the
            // removeCallbacks calls that stop pollAdvRunnable; it checks deviceType only when it
            // runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (EarphoneConstant.deviceType==1){
                    binding.homeContent.layoutBoxBattery.setVisibility(View.VISIBLE);
                    binding.homeContent.tvBoxBattery.setText(response.getLeftDeviceQuantity() + "%");
                }
            }, 1000);
        }else if (EarphoneConstant.deviceType==1){
            binding.homeContent.layoutBoxBattery.setVisibility(View.VISIBLE);
            binding.homeContent.tvBoxBattery.setText(response.getLeftDeviceQuantity() + "%");
        } else {
            binding.tvDeviceName.setText(response.getDeviceName() == null ? "" : response.getDeviceName());
            // 更新当前电量
            binding.homeContent.tvLeftBattery.setText(response.getLeftDeviceQuantity() + "%");
            binding.homeContent.tvRightBattery.setText(response.getRightDeviceQuantity() + "%");
            // A box level of 0 hides the box row even though its text is still set to "0%"; 35
            // shows the row with "35%".
            binding.homeContent.layoutBoxBattery.setVisibility(response.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
            binding.homeContent.tvBoxBattery.setText(response.getChargingBinQuantity() + "%");
        }

        // Re-applies the last known mode list on every ADV update, so the noise section follows
        // the latest support flag even when the list itself has not changed.
        List<VoiceMode> noiseModeMsg = viewModel.getNoiseModeMsg();

        if (noiseModeMsg!=null){
            updateNoiseCtrlUI(noiseModeMsg);
        }
    }

    /**
     * Hides the noise section when ANC is unsupported or the list is null or empty, and hides the
     * extra-feature layout whenever the stored project id contains "4100". A non-empty list is
     * rebuilt into voiceModeItems, and the current mode is then highlighted.
     */
    private void updateNoiseCtrlUI(List<VoiceMode> modeItems) {
        // 检查不同蓝牙协议连接下，ANC模式集合是否为空
        boolean isEmptyMode = (modeItems == null) || modeItems.isEmpty();
        boolean isSupport = viewModel.isSupportAnc();
        // 显示或隐藏降噪模式UI
        binding.homeContent.layoutNoiseControl.setVisibility(!isSupport || isEmptyMode ? View.GONE : View.VISIBLE);
        String project = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        if (!TextUtils.isEmpty(project)&& project.contains("4100")){
            binding.homeContent.layoutExtraFeature.setVisibility(View.GONE);
        }
        // 更新模式列表显示
        if (!isEmptyMode) {
            // 将VoiceMode列表转换为VoiceModeItem列表
            voiceModeItems = convertItemList(modeItems);
            VoiceMode voiceMode = viewModel.getCurrentVoiceMode();
            // With no current mode, -1 matches no item, so updateVoiceUI leaves every button as it
            // is.
            int currMode = (voiceMode != null) ? voiceMode.getMode() : -1;
            // 更新UI显示当前模式
            updateVoiceUI(voiceModeItems, currMode);
        }
    }

    /**
     * 将VoiceMode列表转换为VoiceModeItem列表
     */
    private List<VoiceModeItem> convertItemList(List<VoiceMode> voiceModes) {
        // Keeps list order and drops any mode that VoiceMode.isValidMode rejects; each item gets
        // its localized name and the unselected icon resource.
        List<VoiceModeItem> items = new ArrayList<>();
        for (VoiceMode voiceMode : voiceModes) {
            if (!VoiceMode.isValidMode(voiceMode.getMode())) {
                continue;
            }

            VoiceModeItem item = new VoiceModeItem();
            item.setMode(voiceMode.getMode());
            String voiceModeName = VoiceModeItem.getVoiceModeName(requireContext(), voiceMode.getMode());
            item.setName(voiceModeName);

            item.setResource(VoiceModeItem.getVoiceModeResource(voiceMode.getMode(), false));
            items.add(item);
        }
        return items;
    }

    /**
     * 更新UI显示当前选中的模式
     */
    private void updateCurrentVoiceMode(VoiceMode voiceMode) {
        // Returns early when the fragment is not attached, because the mode name lookup and the
        // views need a live fragment.
        if (isDetached() || !isAdded() || voiceMode == null) {
            return;
        }
        int currMode = voiceMode.getMode();

        updateVoiceUI(voiceModeItems, currMode);
    }

    /**
     * 更新耳机管理界面
     */
    private void updateVoiceUI(@Nullable List<VoiceModeItem> voiceModeItems, int currMode) {
        // Only the item whose mode equals currMode acts, and only modes 0, 1 and 2 have cases. For
        // items [0, 1, 2] and currMode 2, only the transparency case posts 2 and highlights its
        // button. A currMode that matches no item changes nothing.
        if (voiceModeItems == null) return;
        for (int i = 0; i < voiceModeItems.size(); i++) {
            VoiceModeItem item = voiceModeItems.get(i);
            boolean checked = item.getMode() == currMode;
            switch (item.getMode()) {
                case 0://关闭模式
                    if (checked) {
                        // postValue hands the value to the main thread later, so observers of
                        // ancModeLiveData see it after this method returns.
                        viewModel.ancModeLiveData.postValue(0);
                        updateAncOffUi();
                    }
                    break;
                case 1://降噪模式
                    if (checked) {
                        viewModel.ancModeLiveData.postValue(1);
                        updateAncOnUi();
                    }
                    break;
                case 2://通透模式
                    if (checked) {
                        viewModel.ancModeLiveData.postValue(2);
                        updateAncTransUI();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 盒子流程
     */
    private void updateBoxUi() {
        // The three queries are staggered at 200, 1000 and 1500 ms on mainHandler, while the
        // battery, volume, rename and service callbacks below are registered synchronously. That
        // way every listener is in place before the first query runs.
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS",false);
        // 获取电量信息
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getBattery();
            }
        }, 200);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getVolume();
            }
        }, 1000);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getDeviceStatus();
            }
        }, 1500);
        viewModel.getMacFromBle(bleManager);
        setBattery();
        setVolume();
        bleManager.setVolumeResponseCallback(new BleManager.SetVolumeCallback() {

            @Override
            public void onSetVolumeChanged(byte[] data) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzzzzzz","onSetVolumeChanged ="+Arrays.toString(data));

            }
        });

        bleManager.setUpdateDeviceNameCallback(new BleManager.UpdateDeviceNameCallback() {
            @Override
            public void onUpdateDeviceNameChanged(byte[] updateDeviceNameData) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzz","onUpdateDeviceNameChanged status: " + Arrays.toString(updateDeviceNameData));
                // Byte 5 of the reply is the status; only 0 counts as success. The reply must
                // therefore be at least 6 bytes long.
                int errorTag = updateDeviceNameData[5] & 0xFF;
                if (errorTag ==0 ){
                    // On a successful rename, music is paused and the RCSP link dropped, with a
                    // flag set so the next connection is treated as a first retry. Non-TWS devices
                    // also lose their BLE link.
                    if (MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                        MusicPlayerManager.getInstance(getActivity()).pauseMusic(getActivity());
                    }
                    rcspController.disconnectDevice(rcspController.getUsingDevice());
                    SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
                    if (viewModel.getConnectedDevice()!=null&&!viewModel.isCanUseTws(viewModel.getConnectedDevice())){
                        LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaaaa","onUpdateDeviceNameChanged");
                        bleManager.disconnectBle();
                    }
                }
            }
        });

        // Service status always tops up the battery through getMoreData, and a disconnected status
        // asks the view model to reconnect to the reported MAC.
        viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceHelper.Callback() {
            @Override
            public void onBluetoothServiceStatus(boolean isConnected, String macAddress) {
                // 实现回调方法，处理服务连接状态变化
                getMoreData();

                if (!isConnected) {
                    viewModel.connectByMacAddress(macAddress);
                }
            }

            @Override
            public void onConnectedAddress(String mac) {
                viewModel.searchBoundDevice(mac);
            }

            @Override
            public void onDisconnected() {
                // The callback may arrive off the main thread, so the toast and the view reads hop
                // to the UI thread; the box sequence reruns only if no battery value is shown yet.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                            // 检查电量 TextView 是否为空
                            String leftBatteryText = binding.homeContent.tvLeftBattery.getText().toString();
                            if (TextUtils.isEmpty(leftBatteryText)) {
                                updateBoxUi();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the BLE manager on demand from the connected device's address, which therefore must
     * not be null when bleManager is still null. The battery is queried only while the left label
     * is empty, and the listener is attached just after the query is sent.
     */
    private void getMoreData(){
        if (bleManager==null){
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(viewModel.getConnectedDevice().getAddress());
            bleManager = BleManager.getInstance(getActivity(), remoteDevice);
        }
        String leftBatteryText = binding.homeContent.tvLeftBattery.getText().toString();
        if (TextUtils.isEmpty(leftBatteryText)) {
            bleManager.getBattery();
            setBattery();
        }
    }


    /* -------------------------------------------------------------------------------- */
    /* ---------------------------------  Click Listener  ----------------------------- */
    /* -------------------------------------------------------------------------------- */
    private void setListener() {

        binding.btnAddDevice.setOnClickListener(view -> addDevice());
        binding.btnDeviceManager.setOnClickListener(view -> deviceManager());

        binding.homeContent.btnSearchDevice.setOnClickListener(v -> searchDevice());
        // 点击设备均衡器
        binding.homeContent.btnEqualizer.setOnClickListener(v -> {
            if (!EarphoneConstant.isSupportEq){
                ToastUtil.showToastShort(getResources().getString(R.string.not_support_model));
            }else if (viewModel.isCanUseTws(viewModel.getConnectedDevice())){
                equalizer();
            }else {
                boxEqualizer();
            }
        });
        // 点击按键设置
        binding.homeContent.btnKeySetting.setOnClickListener(v ->{
           keySetting();
        });

        binding.homeContent.btnRename.setOnClickListener(v -> {
            showInputTextDialog(binding.tvDeviceName.getText().toString());
        });
        binding.homeContent.btnUnbind.setOnClickListener(v -> {
            showUnbindDialog();
        });
        // On the BLE path, the mode command is queued 600 ms after the status query. The buttons
        // are redrawn at once on both paths, before the device answers.
        binding.homeContent.btnAncOff.setOnClickListener(v ->
        {
            if (viewModel.isCanUseTws(viewModel.getConnectedDevice())) {
                viewModel.setCurrentVoiceMode(0);
            }else {
                bleManager.getDeviceStatus();
                viewModel.getMacFromBle(bleManager);
                // Non-TWS ANC commands differ only in their last byte: 0x00, 0x01 and 0x02 here,
                // matching voice modes 0, 1 and 2 on the TWS path. A status query and
                // getMacFromBle go first, and the command follows 600 ms later.
                byte[] data = new byte[]{(byte)0x88, (byte)0x88, (byte)0x07, (byte)0x01, (byte)0x01,(byte)0x00};
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(data);
                    }
                }, 600);
            }
            updateAncOffUi();
        });
        binding.homeContent.btnAncOn.setOnClickListener(v -> {
            if (viewModel.isCanUseTws(viewModel.getConnectedDevice())) {
                viewModel.setCurrentVoiceMode(1);
            }else {
                bleManager.getDeviceStatus();
                viewModel.getMacFromBle(bleManager);
                byte[] data = new byte[]{(byte)0x88, (byte)0x88, (byte)0x07, (byte)0x01, (byte)0x01,(byte)0x01};
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(data);
                    }
                }, 600);
            }
            updateAncOnUi();

        });

        binding.homeContent.btnAncTrans.setOnClickListener(v -> {
            if (viewModel.isCanUseTws(viewModel.getConnectedDevice())) {
                viewModel.setCurrentVoiceMode(2);
            }else {
                bleManager.getDeviceStatus();
                viewModel.getMacFromBle(bleManager);
                byte[] data = new byte[]{(byte)0x88, (byte)0x88, (byte)0x07, (byte)0x01, (byte)0x01,(byte)0x02};
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(data);
                    }
                }, 600);
            }
            updateAncTransUI();

        });

        binding.homeContent.btnWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDeviceWallPaper();
            }
        });
    }

    /**
     * Opens device management only when the fragment still has an activity.
     */
    private void deviceManager() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DeviceManagerActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Needs a connected device; its address is handed to the search screen under
     * "key_search_device_addr".
     */
    private void searchDevice() {
        if (viewModel != null && viewModel.getConnectedDevice() != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), SearchDeviceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_addr", viewModel.getConnectedDevice().getAddress());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 更新
     * 降噪模式：关闭UI
     */
    private void updateAncOffUi() {
        binding.homeContent.btnAncOff.setBackgroundResource(R.drawable.ic_anc_off_checked);
        binding.homeContent.btnAncOn.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.homeContent.btnAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
    }

    /**
     * 更新
     * 降噪模式：开降噪UI
     */
    private void updateAncOnUi() {

        binding.homeContent.btnAncOn.setBackgroundResource(R.drawable.ic_anc_on_checked);
        binding.homeContent.btnAncOff.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.homeContent.btnAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
    }

    /**
     * 更新
     * 降噪模式：通透模式UI
     */
    private void updateAncTransUI() {
        binding.homeContent.btnAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        binding.homeContent.btnAncOff.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.homeContent.btnAncOn.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
    }

    /**
     * The analytics event is logged after the activity is started, whether or not the user goes on
     * to add a device.
     */
    private void addDevice() {
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        startActivity(intent);
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }

    /**
     * Reads settings from the connected device over RCSP; the -1 argument is passed through as is.
     * onError is empty, so a failure leaves the page as initView drew it.
     */
    private void initDeviceInfo() {
        if (viewModel.getConnectedDevice() == null) {
            return;
        }
        rcspController.getDeviceSettingsInfo(viewModel.getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                LogUtils.d("-------------------------------", "initDeviceInfo() =" + message.getDeviceName()+"device.getAddress() ="+device.getAddress());
                // Device name and address are sent with the analytics event on every successful
                // read, before the stored row is checked.
                ArrayMap<String,String> params = new ArrayMap<>();
                params.put("device_name",message.getDeviceName());
                params.put("device_address",device.getAddress());
                AnalyticsManager.getInstance().onEvent(getActivity(),"add_device_success",params);

                DeviceInfo  deviceInfo = deviceInfoDao.getDeviceByAddress(device.getAddress());
                // Everything below, including initHomeView, runs only when the device already has
                // a stored row.
                if (deviceInfo!=null){
                    ProjectInfoCacheUtil.savePidOrVid(deviceInfo.getPid(),deviceInfo.getUid());
                    ProjectInfoCacheUtil.saveAddress(device.getAddress());
                        homePresenter.refreshData();


                        String deviceEq = deviceInfoDao.getDeviceEQ(device.getAddress());
                        String deviceImg = deviceInfoDao.getDeviceImg(device.getAddress());

                        // Rebuilds the row with the system Bluetooth name and type 2, keeping pid,
                        // uid, image, EQ and BLE address from the stored row; updateDeviceInfo
                        // then writes the name reported by the device.
                        DeviceInfo newDeviceInfo = new DeviceInfo(device.getAddress(), viewModel.getConnectedDevice().getAddress(),
                                device.getName(), 2, deviceInfo.getPid(), deviceInfo.getUid(), deviceImg, deviceEq, deviceInfo.getBleAddress());
                        historyDevice = new HistoryDevice(newDeviceInfo);
                        if (historyDevice != null && historyDevice.getDevice() != null && historyDevice.getDevice().getDeviceAddress() != null&&!TextUtils.isEmpty(historyDevice.getDevice().getDeviceAddress())) {
                            if (device.getAddress().equals(historyDevice.getDevice().getDeviceAddress())) {
                                updateDeviceInfo(message.getDeviceName());
                            }
                        }

                    LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"," EarphoneConstant.isGetKey ="+ EarphoneConstant.isGetKey);

                     // Key settings are cached at most once per process, because the static
                     // isGetKey flag is set before the loop. keyNum 1 goes to the left slot and
                     // any other keyNum to the right, and only action 1 is stored. For example,
                     // {keyNum 1, action 1, function 3} and {keyNum 2, action 1, function 5} store
                     // 3 left and 5 right; when two entries hit the same slot, the later one wins.
                     if (!EarphoneConstant.isGetKey && !CommonUtils.isEmpty(message.getKeySettingsList())){
                         EarphoneConstant.isGetKey = true;
                         for (int i = 0; i<message.getKeySettingsList().size();i++){
                             if (message.getKeySettingsList().get(i).getKeyNum() == 1)
                             {
                                 if (message.getKeySettingsList().get(i).getAction() == 1) {
                                     int function = message.getKeySettingsList().get(i).getFunction();
                                     SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION",function);
                                 }
                             }else {
                                 if (message.getKeySettingsList().get(i).getAction() == 1) {
                                     int function = message.getKeySettingsList().get(i).getFunction();
                                     SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION",function);
                                 }
                             }
                         }
                     }

                        initHomeView(historyDevice);
                        SystemUtil.isCanDrawOverlays(BaseApplication.getInstance());
                }

            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });

    }

    /**
     * Rewrites the stored device row with a new name, keeping its type, image, EQ and BLE address. It
     * does nothing unless there is a history device with a non-empty address and a connected
     * device.
     */
    private void updateDeviceInfo(String deviceName) {
        if (historyDevice != null && historyDevice.getDevice() != null) {
            if (viewModel.getConnectedDevice() != null) {
                DeviceInfo deviceInfo = historyDevice.getDevice();
                BluetoothDevice connectedDevice = viewModel.getConnectedDevice();
                String deviceAddress = deviceInfo.getDeviceAddress();
                String bleAddress = deviceInfo.getBleAddress();
                if (!TextUtils.isEmpty(deviceAddress)) {
                    String deviceImg = deviceInfoDao.getDeviceImg(deviceAddress);
                    String deviceEQ = deviceInfoDao.getDeviceEQ(deviceAddress);
                    DeviceInfo newDeviceInfo = new DeviceInfo(deviceAddress, connectedDevice.getAddress(), deviceName, deviceInfo.getType(), deviceInfo.getPid(), deviceInfo.getUid(), deviceImg, deviceEQ, bleAddress);
                    deviceInfoDao.insertDeviceDB(newDeviceInfo);
                }
            }
        }
    }

    /**
     * The stored name is updated by the device's EDR address when the view model has one. The BLE
     * rename command goes out only when a manager exists, after the MAC request.
     */
    private void updateDeviceName(String value) {
        LogUtils.d(LOG_TAG, "updateDeviceName-value-->" + value);
        if (viewModel.getDeviceInfo() != null && viewModel.getDeviceInfo().getEdrAddr() != null) {
            deviceInfoDao.updateDeviceNameIfNotNull(value, viewModel.getDeviceInfo().getEdrAddr());
        }
        if (bleManager != null) {
            viewModel.getMacFromBle(bleManager);
            bleManager.updateDeviceName(value);
        }
    }

    /**
     * Shows the wallpaper button when supported and forwards the status string to the
     * activity-wide status model.
     */
    private void updateStatus(String status) {
        if (SPUtils.getInstance().getBoolean("SP_KEY_SUPPORTWALLPAPER", false)) {
            binding.homeContent.btnWallpaper.setVisibility(View.VISIBLE);
        }
        statusViewModel.setStatus(status);
    }

    /**
     * Connection and device-switch events both lead to handleDeviceConnected, but only
     * onConnection is skipped during a ConnectionManager reconnect; EQ changes are cached and
     * volume changes logged.
     */
    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Connection events are ignored while ConnectionManager is reconnecting. Outside that,
            // only status 1 triggers the EQ refresh.
            if (ConnectionManager.getInstance().isReconnecting())return;
            if (status == BluetoothConstant.CONNECTION_OK){
                handleDeviceConnected();
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            handleDeviceConnected();

        }

        // Requests the EQ twice: once directly with no callback, and once through requestEqInfo,
        // which first checks the connection.
        private void handleDeviceConnected() {
            rcspController.getEqInfo(rcspController.getUsingDevice(), null);
            requestEqInfo();
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            super.onEqChange(device, eqInfo);
            // Gain and mode are held in static fields, so the latest device EQ is kept
            // process-wide rather than per page.
            ProjectInfoCacheUtil.currentEqGain = eqInfo.getValue();
            ProjectInfoCacheUtil.eqMode = eqInfo.getMode();
        }

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int highValue, int bassValue) {
            super.onHighAndBassChange(device, highValue, bassValue);
        }

        /**
         * 同步设备端的音量值变化时回调。
         * @param device                连接设备
         * @param volumeInfo            音量信息{@link VolumeInfo}
         */
        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
            super.onVolumeChange(device, volumeInfo);
            // Returns early once the fragment is detached, because RCSP events can still arrive
            // after the page is gone.
            if (!isAdded() || isDetached()) return;
            LogUtils.d(LOG_TAG, "onVolumeChange--->" + volumeInfo);
        }


    };


    private void deviceEqualizer() {

    }


    /**
     * 按键设置
     */
    private void keySetting() {
        // TWS devices pass the serialized history device. Others pass an address, taking
        // remoteDevice before the connected device; when neither exists, the activity starts with
        // an empty bundle.
        if (viewModel.isCanUseTws(viewModel.getConnectedDevice())) {
            Intent intent = new Intent(getActivity(), KeySettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_earphone_history_record", historyDevice);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), KeyBoxSettingActivity.class);
            Bundle bundle = new Bundle();
            if (remoteDevice != null)
                bundle.putSerializable("key_search_device_addr", remoteDevice.getAddress());
            else if (viewModel.getConnectedDevice() != null)
                bundle.putSerializable("key_search_device_addr", viewModel.getConnectedDevice().getAddress());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * 设备均衡器
     */
    private void equalizer() {
        // Needs a connected device, whose address goes to the equalizer screen.
        if (viewModel == null || viewModel.getConnectedDevice() == null)
            return;

            Intent intent = new Intent(getActivity(), EqualizerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_addr", viewModel.getConnectedDevice().getAddress());
            intent.putExtras(bundle);
            startActivity(intent);

    }
    /**
     * 盒子均衡器
     */
    private void boxEqualizer() {
        // The box equalizer is keyed by the EDR address from the view model's device info rather
        // than by the connected device.
        if (viewModel==null||viewModel.getDeviceInfo()==null)
            return;

        Intent intent = new Intent(getActivity(), BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", viewModel.getDeviceInfo().getEdrAddr());
        intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * The dialog is built once and reused while it exists; dismissUnbindDialog sets it to null, so
     * the next call builds it again.
     */
    private void showUnbindDialog() {
        if (!isAdded() || isDetached()) return;
        if (unbindDialog == null) {
            unbindDialog = new UnbindingDeviceDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.clear_binding_device))
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.dalnevo_color_C2C2C2))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.dalnevo_color_5C95FF))
                    .setOnClickListener(unbindClickListener)
                    .create();
        }
        unbindDialog.updateDialog();
        if (!unbindDialog.isShow() && !isDetached() && getActivity() != null)
            unbindDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
    }

    private void dismissUnbindDialog() {
        if (unbindDialog != null) {
            if (unbindDialog.isShow()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
    }

    public final UnbindingDeviceDialog.OnClickListener unbindClickListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {
            dismissUnbindDialog();
        }

        // The factory-reset packet is sent while both links are still up, before the RCSP and BLE
        // disconnects. Local cleanup then clears the EQ cache, settings, retry and MAC flags and
        // pid/vid.
        @Override
        public void onOk() {
            if (bleManager != null)
                bleManager.sendResetFactory();
            EqCacheUtil.clearEQValue();
            viewModel.recySetting(getActivity());
            rcspController.disconnectDevice(rcspController.getUsingDevice());
            if (!viewModel.isCanUseTws(viewModel.getConnectedDevice()) &&bleManager!=null&&viewModel.getConnectedDevice()!=null){
                LogUtils.d(LOG_TAG,"UnbindingDeviceDialog");
                bleManager.disconnectBle();
            }
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
            SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC",false);
            ProjectInfoCacheUtil.clearPidOrVid();
            // Deletes every stored device row, not only the row for the device being unbound.
            deviceInfoDao.deleteAllDevice();
            dismissUnbindDialog();
        }
    };

    /**
     * Reuses an existing dialog, resetting its field and layout on each call; the name passed in
     * goes into the builder only when the dialog is first built.
     */
    private void showInputTextDialog(String name) {
        if (!isAdded() || isDetached()) return;
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.m_device_name))
                    .setInputText(name)
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(this.getResources().getColor(R.color.dalnevo_home_text_subordinate_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(this.getResources().getColor(R.color.dalnevo_color_5C95FF))
                    .setOnInputTextListener(inputTextListener)
                    .create();
        }
        inputTextDialog.updateEditText();
        inputTextDialog.updateDialog();
        if (!inputTextDialog.isShow() && !isDetached() && getActivity() != null) {
            inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
        }
    }

    private void dismissInputTextDialog() {
        if (inputTextDialog != null) {
            if (inputTextDialog.isShow()) {
                inputTextDialog.dismiss();
            }
            inputTextDialog = null;
        }
    }

    public final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputText(InputTextDialog dialog, String text) {
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }

        // Checks run in order: empty, unchanged, then more than 20 bytes in the default charset,
        // which is UTF-8 on Android. Twenty ASCII letters pass, but seven three-byte CJK
        // characters make 21 bytes and are rejected. An accepted name is shown at once and handed
        // to the reboot dialog.
        @Override
        public void onInputFinish(InputTextDialog dialog, String name, String lastName) {
            LogUtils.d(LOG_TAG, "set name : " + name);
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
            } else if (name.equals(lastName)) {
                ToastUtil.showToastShort(getString(R.string.tip_same_device_name));
            } else if (name.getBytes().length > 20) {
                ToastUtil.showToastShort(getString(R.string.device_name_over_limit, 20));
            } else {
                binding.tvDeviceName.setText(name);
                showRebootDialog(name);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC",false);
                dismissInputTextDialog();
            }
        }
    };
    public Jl_Dialog rebootDialog;

    /**
     * The buttons read the name to send from the dialog's arguments, which are replaced on every
     * call. The value captured for updateDeviceInfo is the one from the call that built the
     * dialog, and dismissRebootDialog clears the field so the next call rebuilds it.
     */
    private void showRebootDialog(String value) {
        if (!isAdded() || isDetached()) return;
        if (rebootDialog == null) {
            String contentTop = getString(R.string.device_name_change_tips);
            String contentBottom = getString(R.string.modify_dev_name_tips);
            SpannableString string = new SpannableString(contentTop + contentBottom);
            int topLen = contentTop.length();
            int bottomLen = contentBottom.length();
            // Two adjacent spans in one color cover the whole message: with a top of 10 characters
            // and a bottom of 20, they span [0, 10) and [10, 30).
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), 0, topLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), topLen, topLen + bottomLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_notify_two_option, null, false);
            TextView topTitle = root.findViewById(R.id.tv_dialog_notify_top_title);
            TextView message = root.findViewById(R.id.tv_dialog_notify_message);
            TextView leftBtn = root.findViewById(R.id.tv_dialog_notify_bottom_left);
            TextView rightBtn = root.findViewById(R.id.tv_dialog_notify_bottom_right);
            topTitle.setText(R.string.tips);
            topTitle.setTextColor(getResources().getColor(R.color.text_important_color));
            message.setText(string);
            leftBtn.setText(R.string.not_immediately_effective);
            rightBtn.setText(R.string.immediately_effective);
            // 设置按钮点击事件
            rightBtn.setOnClickListener(v -> {
                updateDeviceInfo(value);
                Bundle bundle = rebootDialog.getArguments();
                if (bundle != null) {
                    String name = bundle.getString("device_name");
                    if (viewModel.getConnectedDevice()!=null){
                        if (viewModel.isCanUseTws(viewModel.getConnectedDevice())){
                            viewModel.changeDeviceName(name, true);
                        }else {
                            updateDeviceName(name);
                        }
                    }else {
                        updateDeviceName(name);
                    }
                }
                dismissRebootDialog();
            });
            // Apply-later path: every device type goes through the view model with immediate set
            // to false.
            leftBtn.setOnClickListener(v -> {
                updateDeviceInfo(value);
                Bundle bundle = rebootDialog.getArguments();
                if (bundle != null) {
                    String name = bundle.getString("device_name");
                    viewModel.changeDeviceName(name, false);
                }
                dismissRebootDialog();
            });

            rebootDialog = Jl_Dialog.builder()
                    .width(0.9f)
                    .cancel(true)
                    .title(getString(R.string.tips))
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .containerView(root)
                    .build();
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_name", value);
        rebootDialog.setArguments(bundle);
        if (!rebootDialog.isShow() && !isDetached() && getActivity()!= null) {
            rebootDialog.show(getActivity().getSupportFragmentManager(), "reboot_notify");
        }

    }

    private void dismissRebootDialog() {
        if (rebootDialog != null) {
            if (rebootDialog.isShow() && !isDetached()) {
                rebootDialog.dismiss();
            }
            rebootDialog = null;
        }
    }

    /* -------------------------------------------------------------------------------- */
    /* ------------------------------  End Click Listener  ---------------------------- */
    /* -------------------------------------------------------------------------------- */
    //WallPaper 壁纸跳转
    private void toDeviceWallPaper() {
        Intent intent = new Intent(getActivity(), DeviceWallPaperActivity.class);
        startActivity(intent);
    }


    public void rebootDevice(){

    }

    public void changeDeviceName(final String name, final boolean isImmediately) {
    }

    /**
     * Byte 5 is the status, and any non-zero value drops the packet; bytes 6, 7 and 8 hold left,
     * right and box levels. Masking with 0xFF reads each byte unsigned, so 0x9C gives 156 rather
     * than -100.
     */
    private void updateBatteryUi(byte[] batteryData){
        int errorTag = batteryData[5] & 0xFF;
        if (errorTag >0 ){
            return;
        }
        byte leftBattery = batteryData[6];  // 左耳电池
        byte rightBattery = batteryData[7]; // 右耳电池
        byte boxBattery = batteryData[8];   // 充电盒电池

        int left = leftBattery & 0xFF;
        int right = rightBattery & 0xFF;
        int box = boxBattery & 0xFF;

        // The views are updated only when this runs off the main thread and the page is still
        // attached; it then hops to the UI thread. A call already on the main looper changes nothing.
        if (!Looper.getMainLooper().equals(Looper.myLooper()) && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.homeContent.layoutLeftBattery.setVisibility(View.VISIBLE);
                    binding.homeContent.tvLeftBattery.setVisibility(View.VISIBLE);
                    binding.homeContent.layoutRightBattery.setVisibility(View.VISIBLE);
                    binding.homeContent.tvRightBattery.setVisibility(View.VISIBLE);
                    binding.homeContent.tvLeftBattery.setText(left + "%");
                    binding.homeContent.tvLeftBattery.postInvalidate();
                    binding.homeContent.tvRightBattery.setText(right + "%");
                    binding.homeContent.tvRightBattery.postInvalidate();

                    // A box level of 0 hides the box row; the text is still set to "0%".
                    binding.homeContent.layoutBoxBattery.setVisibility(box > 0 ? View.VISIBLE : View.GONE);
                    binding.homeContent.tvBoxBattery.setText(box + "%");
                    binding.homeContent.tvBoxBattery.postInvalidate();
                }
            });
        }
    }

    private void updateVolumeUi(byte[] volumeData){
    }

    /**
     * Byte 5 is the status and byte 6 the mode, read unsigned. All three items built below carry
     * that same mode, so updateVoiceUI matches each of them and applies the same mode each time.
     */
    private void updateAncUi(byte[] ancData){
        int errorTag = ancData[5] & 0xFF;
        if (errorTag >0 ){
            return;
        }
        byte ancStatus = ancData[6];
        int ancMode = ancStatus & 0xFF;

        if (!Looper.getMainLooper().equals(Looper.myLooper()) && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.homeContent.layoutNoiseControl.setVisibility(View.VISIBLE);
                    ArrayList<VoiceModeItem> modes = new ArrayList<>();

                    for (int i = 0; i<3;i++){
                        VoiceModeItem item = new VoiceModeItem();
                        item.setMode(ancMode);
                        item.setName(VoiceModeItem.getVoiceModeName(getActivity(), ancMode));
                        item.setDesc(VoiceModeItem.getVoiceModeDesc(getActivity(), ancMode));
                        modes.add(item);
                    }
                    updateVoiceUI(modes,ancMode);
                }
            });
        }
    }

    /**
     * Requires a live RCSP connection even on the BLE path. With volume sync, the phone's music
     * stream is set instead of the device volume: for a maximum of 15 or 16 the value passes
     * through unchanged. For 150 the value is scaled by max/15 and for 30 and 160 by max/16, so 10
     * becomes 100, 8 becomes 15 and 8 becomes 80. Any other maximum takes the value as it is.
     */
    private void setVolumeByRotate(int volume) {
        if (!rcspController.isDeviceConnected()) {
            return;
        }
        if (viewModel.isCanUseTws(viewModel.getConnectedDevice())){
            if (rcspController.getDeviceInfo().isSupportVolumeSync()) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                LogUtils.d(LOG_TAG, "set Phone Volume By Rotate \t" + max+"value ="+volume);
                int mappedVolume = volume;
                if (max == 15) {
                    mappedVolume = (int)((float)volume / 15f * max);
                }else if(max == 16){
                    mappedVolume = (int) ((float) volume / MAX_VOLUME_STEPS * max); // 映射到系统音量范围
                }else if(max == 150) {
                    mappedVolume = (int)((float)volume / 15f * max);
                }else if(max == 30) {
                    mappedVolume = (int)((float)volume / 16f * max);
                }else if(max == 160) {
                    mappedVolume = (int)((float)volume / MAX_VOLUME_STEPS * max);
                }
                LogUtils.d(LOG_TAG, "set Phone Volume By Rotatem appedVolume  \t" + mappedVolume);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mappedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } else {
                // Without volume sync, a volume equal to the device's current one sends nothing.
                if (volume == rcspController.getDeviceInfo().getVolume())
                    return;
                lastVolumeAdjustTime = System.currentTimeMillis();
                rcspController.adjustVolume(rcspController.getUsingDevice(), volume, new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean success) {
                        // A false result is routed to onError, which does nothing further in
                        // either case.
                        if (!success) {
                            onError(rcspController.getUsingDevice(), null);
                        }
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        if (!rcspController.isDeviceConnected()) {
                            return;
                        }
                    }
                });
            }
        }else {
            // In BLE mode a status query and getMacFromBle go out first. The volume itself follows
            // 600 ms later on the main handler.
            isBleVolumeMode = true;
            bleManager.getDeviceStatus();
            viewModel.getMacFromBle(bleManager);
            LogUtils.d(LOG_TAG, "bleManager "+volume);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleManager.setVolume(volume);
                }
            }, 600);
        }
    }

    /**
     * Maps a 0 to 100 value onto 15 steps when the music stream's maximum is 15 and onto 16 steps
     * for any other maximum, truncating: 50 gives 7 (7.5) or 8, and 100 gives 15 or 16.
     */
    public int convertToScale(int value) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // 将1-100的值映射到1-15或1-16的范围
        int scale = 0;
        if (max == 15){
            scale = (int) ((double) value / 100 * 15);
        }else {
            scale = (int) ((double) value / 100 * 16);
        }

        return scale;
    }

    /**
     * Devices without a name or address are skipped, as are calls while detached or while a find
     * dialog is already showing.
     */
    private void showFindDialog(ScanDevice device, int pid, int vid) {
        String deviceId;
        long currentTime = System.currentTimeMillis();
        BluetoothDevice bluetoothDev = device.getDevice();
        String deviceName = bluetoothDev.getName();
        if (deviceName == null) return;
        deviceId = bluetoothDev.getAddress();
        if (deviceId == null || isDetached() || !isAdded()) return;
        // The stored time is when the dialog was built, not when it was dismissed: a dialog built
        // at t and dismissed at t + 3000 blocks this address until just after t + 10 000.
        if (lastFindTimes.get(deviceId) != null &&
                currentTime - lastFindTimes.get(deviceId) <= FIND_INTERVAL_MS) {
            return;
        }
        if (findEarbudsDialog != null && findEarbudsDialog.isShow()) return;
        findEarbudsDialog = new FindEarbudsDialog(deviceName, pid, vid, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onDismiss() {
                lastFindTimes.put(deviceId, currentTime);
            }

            @Override
            public void onConnectClick() {
                tryToConnectDevice(device);
            }
        });
        if (!findEarbudsDialog.isShow()) {
            findEarbudsDialog.show(getChildFragmentManager(), FindEarbudsDialog.class.getSimpleName());
        }
    }

    /**
     * Only devices whose manufacturer value is 1 open the connect screen, which receives the
     * device and its BLE scan message; any other value does nothing.
     */
    private void tryToConnectDevice(ScanDevice device) {
        Bundle bundle = new Bundle();
        if (device.getManufacturers() == 1) {
            Intent intent = new Intent(getActivity(), EarphoneConnectActivity.class);
            bundle.putParcelable("connect_dev", device.getDevice());
            bundle.putSerializable("connect_ble_msg", device.getBleScanMessage());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Converts a step count out of 16 into a percentage: 4 gives 25.0 and 16 gives 100.0.
     */
    public static double calculatePercentage(double value) {

        return (value / MAX_VOLUME_STEPS) * 100;
    }

    public FusedLocationProviderClient locationClient;

    /**
     * 检测权限
     */
    private void initLocation(){
        // Only the granted branch reads a location in this call; the permission request is sent
        // with request code 1.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        int permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if(permissionState == PackageManager.PERMISSION_GRANTED) {
            // 已经授权
            getLastKnownLocation();
        } else {
            // 未授权
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Called only after the fine-location check in initLocation succeeds. A null last location is
     * logged, and the stored coordinates keep their previous values.
     */
    @SuppressLint("MissingPermission")
    private void getLastKnownLocation() {
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    // Logic to handle location object.
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Convert latitude and longitude to string
                    String latitudeString = String.valueOf(latitude);
                    String longitudeString = String.valueOf(longitude);
                    SPUtils.getInstance().putString("SP_KEY_LOCATION_LATITUDE",latitudeString);
                    SPUtils.getInstance().putString("SP_KEY_LOCATION_LONGITUDE",longitudeString);
                } else {
                    // Handle the case where location is null
                    LogUtils.d("Location", "Location is null");
                }
            }
        });
    }

    private boolean isBan() {
        // Reports false when RCSP has no device info, and otherwise the device's ban-EQ flag.
        return rcspController.getDeviceInfo() != null && rcspController.getDeviceInfo().isBanEq();
    }

    /**
     * Builds a 7-byte key command: five fixed header bytes, then keyType at index 5 and the
     * function at index 6. The cast keeps only the low 8 bits, so 300 becomes 44. A null manager
     * sends nothing.
     */
    private void updateKeyFunction(BleManager bleManager, byte keyType, int keyFunctions) {
        if (bleManager == null) {
            return;
        }
        // 组装按键设置指令，按键数据放在第 5、6 字节
        byte[] keyData = {keyType, (byte) keyFunctions};
        byte[] command = new byte[7];
        command[0] = (byte) 0x88;
        command[1] = (byte) 0x88;
        command[2] = 0x08;
        command[3] = 0x01;
        command[4] = 0x02;
        System.arraycopy(keyData, 0, command, 5, 2);
        bleManager.setKeySettingModel(command);
    }

}
