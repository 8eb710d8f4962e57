/*
 * Runs the home screen for one connected earphone or glasses device, and takes one of two paths
 * depending on whether the active device reports a screen. For screen devices, a BleManager sends
 * battery, volume and status queries on a timed schedule, parses the raw byte replies into the
 * battery views, and keeps a 30 s heartbeat posted while the page is resumed. Other devices are
 * followed through DeviceViewModel LiveData for the active device, EQ, key settings, ANC mode and
 * power, and their commands go back as requests through sendRequestAndWaitSuccess. The project and
 * ad-config presenters answer through setDataSuccess and loadFail, which pick the device image and
 * cache ad data. A DAO stores each device's name, image and EQ by address, and a 5 s power refresh
 * loop runs from initView until the view is destroyed.
 */
package com.dalnevo.smart.view.home.lx;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.ProjectInfo;
import com.dalnevo.smart.bean.VoiceModeItem;
import com.dalnevo.smart.bean.adconfig.AdConfigData;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.LanguageUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.view.home.DalnevoSmartHomeFragment;
import com.dalnevo.smart.view.home.equalizer.BoxEqualizerActivity;
import com.dalnevo.smart.view.home.lx.equalizer.LxEqualizerActivity;
import com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivity;
import com.dalnevo.smart.view.home.lx.search.LxSearchDeviceActivity;
import com.dalnevo.smart.view.home.lx.setting.LxKeySettingActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;
import com.dalnevo.smart.view.home.setting.KeyBoxSettingActivity;
import com.dalnevo.smart.widget.dialog.InputTextDialog;
import com.dalnevo.smart.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ActiveDevice;
import unnamed.ActiveDeviceInfo;
import unnamed.AdConfigContract;
import unnamed.AnalyticsManager;
import unnamed.AncModeRequest;
import unnamed.BannerPresenter;
import unnamed.BaseRequest;
import unnamed.BatteryInfo;
import unnamed.BleManager;
import unnamed.BluetoothServiceManager;
import unnamed.CacheUtils;
import unnamed.CommandRequest;
import unnamed.DeviceViewModel;
import unnamed.DevicePowerInfo;
import unnamed.EqSetting;
import unnamed.FactoryResetRequest;
import unnamed.FragmentLxHomeBinding;
import unnamed.HexUtils;
import unnamed.HomePresenter;
import unnamed.KeySettingCallback;
import unnamed.MusicPlayerManager;
import unnamed.ProjectInfoContract;
import unnamed.RenameRequest;
import unnamed.SidePowerInfo;
import unnamed.SupportChangedEvent;
import unnamed.SupportConfig;
import unnamed.UnpairRequest;

public class LxHomeFragment extends BaseFragment<FragmentLxHomeBinding> implements ProjectInfoContract.ProjectView, AdConfigContract.AdConfigView {
    /**
     * Created in initView with this fragment as the owner, so it lasts as long as the fragment
     * rather than its view. isHasScreen treats a null value here as no screen device.
     */
    public DeviceViewModel viewModel;
    /**
     * Built without a looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Both repeating runnables and every delayed BLE query in updateBoxUi are posted and
     * cancelled through this one handler.
     */
    public Handler handler = new Handler();
    /**
     * Re-registers the power observer and reposts itself every 5000 ms. It is started with zero
     * delay by initView and removed in onDestroyView and onDestroy.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceData();
            handler.postDelayed(this, 5000);
        }
    };

    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every 30 s until it is removed in onFragmentPause, onDestroy or
            // before a new post.
            handler.postDelayed(this, 30000);
        }
    };
    public HomePresenter homePresenter;
    public BannerPresenter bannerPresenter;
    /**
     * Set only in the screen branch of initView. boxEqualizer, keySetting and toDeviceWallPaper
     * return without doing anything while it is null, and getMoreData needs it to build a
     * BleManager.
     */
    public BluetoothDevice bluetoothDevice;
    public boolean receiverRegistered = false;
    public DeviceInfoDao deviceInfoDao;
    public String[] keyFunctionNames;
    public UnbindingDeviceDialog unbindingDeviceDialog;
    public static final String TAG = "LxHomeFragment";
    /**
     * Subscribed in initView and unsubscribed in onDestroy, and it reacts only to events whose
     * type is 1.
     */
    public final Subscriber<SupportChangedEvent> eventSubscriber = event -> {
        if (event.type == 1) {
            boolean supportTranslation = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
            boolean supportAi = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
            boolean supportVoiceNotes = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
            boolean supportDoubleHeadset = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);

            boolean supportHeadsetMobilePhone = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);


        }
    };
    /**
     * Obtained from BleManager.getInstance for a remote device, either in initView or lazily in
     * getMoreData. updateBoxUi and setBattery dereference it with no null check, so they must run
     * only after one of those two has set it.
     */
    public BleManager bleManager;
    public HistoryDevice historyDevice;
    public BleManager.BleManagerCallback bleManagerCallback=new BleManager.BleManagerCallback() {
        @Override
        public void onBleDisconnected() {
            // When BLE drops, the last active device is reported as STATE_DISCONNECTED and the
            // active device is cleared. Once that posted null is applied, isHasScreen returns
            // false, so onFragmentResume stops restarting the heartbeat.
            if(viewModel.getActiveDevice().getValue()!=null)
            {
                viewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(viewModel.getActiveDevice().getValue().getDevice(), BluetoothProfile.STATE_DISCONNECTED));
                viewModel.getDeviceRepository().getActiveDevice().postValue(null);
            }
           LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaa","bleManager========="+bleManager);

        }
        @Override
        public void onNotificationSetupComplete() {
            // The staged battery, volume and status queries start only after the BLE notification
            // setup has completed.
            updateBoxUi();
        }
    };
    public int maxLimit = 100;
    public int batteryThreshold = 15;
    public int retryCount;
    public final UnbindingDeviceDialog.OnClickListener unbindDialogListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {
            dismissUnbindDialog();
        }

        @Override
        public void onOk() {

            // The reset is sent directly over BLE first, while the link is still open.
            if (bleManager != null) {
                bleManager.sendResetFactory();
            }

            // Set to false here, which is the opposite of the rename reply handler in updateBoxUi;
            // that handler sets the flag to true before its own disconnect.
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST",false);
            // The disconnect runs 500 ms later on the handler, so the BLE reset command is issued
            // before the link is closed.
            handler.postDelayed(()->{
                if (bleManager != null && viewModel.getActiveDevice() != null) {
                    LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaa","UnbindingDeviceDialog");
                    bleManager.disconnectBle();
                }
            },500);


            // Both requests go through the view model and are not awaited. Their only local effect
            // on timeout is the toast that sendRequestAndWaitSuccess shows.
            sendRequestAndWaitSuccess(new FactoryResetRequest(), null);

            sendRequestAndWaitSuccess(new UnpairRequest(), null);

            // The local device records are cleared through deleteAllDevice right after the
            // requests are queued, without waiting for any reply.
            deviceInfoDao.deleteAllDevice();

            dismissUnbindDialog();
        }
    };
    public InputTextDialog inputTextDialog;
    public final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputFinish(InputTextDialog dialog, String content, String lastContent) {
            Log.e(TAG, "set name : " + content);
            // Checks run in a fixed order: empty, then unchanged from the previous name, then the
            // byte length. Only a name that passes all three is shown and sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
            } else if (content.equals(lastContent)) {
                ToastUtil.showToastShort(getString(R.string.tip_same_device_name));
            } else {
                // The length is counted in encoded bytes using the platform default charset, which
                // is UTF-8 on Android. 20 ASCII letters pass, but 7 Chinese characters take 21
                // bytes and are rejected.
                if (content.getBytes().length > 20) {
                    ToastUtil.showToastShort(getString(R.string.device_name_over_limit, 20));
                } else {
                    // The new name is shown before the device confirms it; showRebootDialog then
                    // forwards it for sending.
                    mBinding.tvDeviceName.setText(content);
                    showRebootDialog(content);
                    dismissInputTextDialog();
                }}

        }

        @Override
        public void onInputText(InputTextDialog dialog, String content) {

        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }
    };


    public static LxHomeFragment newInstance() {
        return new LxHomeFragment();
    }



    /**
     * Runs for each new active-device value in the non-screen path. A null value, for example
     * after a BLE drop, changes nothing on screen.
     */
    private void onActiveDeviceChanged(ActiveDeviceInfo device) {
        if (device != null) {
            // Project type 2 shows the glasses search label. Any other value, including the
            // default 1 when nothing is saved, shows the earphone label.
            int projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);

            if(projectType==2)
            {
                mBinding.homeContent.tvSearchDevice.setText(R.string.text_search_glasses);
            }else {
                mBinding.homeContent.tvSearchDevice.setText(R.string.text_search_earphone);
            }

            ProjectInfoCacheUtil.savePidOrVid(device.getCustomPid(),device.getCustomVid());
            if (getActivity() != null) {

                // The image shown here is looked up by getAddress(), while the row saved below is
                // keyed by getClassicAddress(). The two lookups only agree when those addresses
                // are equal.
                String deviceImg = deviceInfoDao.getDeviceImg(device.getAddress());

                if (TextUtils.isEmpty(deviceImg)) {
                    //默认镜像
                    mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
                } else {
                    mBinding.homeContent.deviceImageView.setBackground(null);
                    mBinding.homeContent.deviceImageView.showHomeImg(deviceImg);
                }

            }
            else {
                mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }
            bannerPresenter.refreshData();
            ProjectInfoCacheUtil.saveAddress(device.getClassicAddress());
            // The stored image and EQ for the classic address are read before the insert and
            // passed into the new DeviceInfo, so rewriting the row keeps them. With no activity,
            // or an empty classic address, the image is stored as an empty string.
            String deviceUrl = (getActivity() != null && !TextUtils.isEmpty(device.getClassicAddress())) ? deviceInfoDao.getDeviceImg(device.getClassicAddress()) : "";
            String equalizer = deviceInfoDao.getDeviceEQ(device.getClassicAddress());
            // The classic address fills three of the constructor fields, and the literal 6 is
            // passed through as it is.
            DeviceInfo deviceInfo = new DeviceInfo(
                    device.getClassicAddress(),
                    device.getClassicAddress(),
                    device.getName(),
                    6,
                    device.getCustomPid(),
                    device.getCustomVid(),
                    deviceUrl
                    , equalizer
                    ,device.getClassicAddress()
            );

            deviceInfoDao.insertDeviceDB(deviceInfo);

            // Cached support flags are reset before homePresenter.refreshData requests fresh
            // project info for this device.
            ProjectInfoCacheUtil.cleanDeviceSupport(true, false,false);

            homePresenter.refreshData();

            showActiveDeviceInfo(device);
        }
    }

    @Override
    public void setDataSuccess(ProjectInfo projectInfo, boolean fromCache, boolean showAnimation) {
       // Project data is applied only when both an active address and a ProjectInfo exist.
       // setSupportView runs right after updateProjectInfo so the buttons reflect what was just
       // cached.
       if(viewModel.getActiveDeviceAddress()!=null&&projectInfo!=null)
       {
           DalnevoSmartHomeFragment.homeType=2;
           ProjectInfoCacheUtil.updateProjectInfo(projectInfo,false);
          setSupportView();
          ProjectInfoCacheUtil.updateDeviceEqOrImage(projectInfo,viewModel.getActiveDeviceAddress());
       }

        // The project image URL takes priority. When it is missing, the default drawable is shown
        // even if a stored image exists, unlike loadFail, which falls back to the stored one. The
        // mBinding checks cover a reply that arrives when no view is bound.
        if (projectInfo != null && !TextUtils.isEmpty(projectInfo.getImageUrl())) {
            if (mBinding != null) {
                mBinding.homeContent.deviceImageView.setBackground(null);
                mBinding.homeContent.deviceImageView.showHomeImg(projectInfo.getImageUrl());
            }
        } else {
            if (mBinding != null) {
                mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }
        }

    }
    @Override
    public void loadFail() {
        if (getActivity() != null) {
            if(viewModel.getActiveDeviceAddress()!=null)
            {
                String deviceImg = deviceInfoDao.getDeviceImg(viewModel.getActiveDeviceAddress());
                if (!TextUtils.isEmpty(deviceImg)) {
                    mBinding.homeContent.deviceImageView.setBackground(null);
                    mBinding.homeContent.deviceImageView.showHomeImg(deviceImg);
                }  else {
                    mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
                }
            }
            else {
                mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }

        } else {
            mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        }
    }


    /**
     * Only ActiveDevice instances are displayed; any other ActiveDeviceInfo is ignored.
     */
    private void showActiveDeviceInfo(@NonNull final ActiveDeviceInfo deviceInfo) {
        if (deviceInfo instanceof ActiveDevice) {

            showActiveDeviceInfo((ActiveDevice) deviceInfo);
        }
    }



    /**
     * The name is set for every feature version, but the batteries only for version 1; other
     * versions leave the battery views as they were. Version 1 also posts a type 2 BatteryInfo
     * with both levels to the view model.
     */
    private void showActiveDeviceInfo(@NonNull final ActiveDevice device) {
        mBinding.tvDeviceName.setText(device.getName());
        switch (device.getFeatureVersion()) {

            case 1:
                int leftBatteryLevel = device.getLeftBatteryLevel();
                setBatteryLevelText(mBinding.homeContent.tvLeftBattery, leftBatteryLevel);
                int rightBatteryLevel = device.getRightBatteryLevel();
                setBatteryLevelText(mBinding.homeContent.tvRightBattery, rightBatteryLevel);
                BatteryInfo earbudsBatteryInfo = new BatteryInfo();
                earbudsBatteryInfo.setType(2);
                earbudsBatteryInfo.setLeftBattery(leftBatteryLevel);
                earbudsBatteryInfo.setRightBattery(rightBatteryLevel);
                viewModel.getConnectEarbudsBatteryInfo().postValue(earbudsBatteryInfo);
                break;

        }
    }
    @Override
    public void setDataSuccess(List<AdConfigData> adConfigData, boolean fromCache, boolean showAnimation) {
        // A null or empty list leaves the previously cached interstitial config in place instead
        // of overwriting it.
        if (!CommonUtils.isEmpty(adConfigData)) {
            CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", GsonUtils.toJson(adConfigData));
        }
    }

    private void setBatteryLevelText(@NonNull TextView textView, int batteryLevel) {
        // Appends a percent sign without a range check, so 85 shows as "85%" and -1 as "-1%".
        textView.setText(String.format("%s%%", batteryLevel));
    }



    @Override
    public FragmentLxHomeBinding createBinding(ViewGroup parent) {
        // Inflates without attaching, so the parent only supplies layout parameters.
        return FragmentLxHomeBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    public String getPageName() {
        return "home";
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unsubscribe in onDestroy.
        NotificationCenter.defaultCenter().subscriber(SupportChangedEvent.class, eventSubscriber);

        //设置状态栏为亮色
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        bannerPresenter = new BannerPresenter(this);
        // The DAO and both presenters are created before anything below reads them, because both
        // branches and the presenter callbacks use them.
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        homePresenter = new HomePresenter(this);
        // ViewModelProvider(this) scopes the model to this fragment, not to its activity.
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        initLocal();
        if (getActivity() != null) {

            // With no active address, the empty string selects the default drawable below.
            String deviceImg = (viewModel.getActiveDeviceAddress() != null) ? deviceInfoDao.getDeviceImg(viewModel.getActiveDeviceAddress()) : "";

            if (TextUtils.isEmpty(deviceImg)) {

                mBinding.homeContent.deviceImageView.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            } else {
                mBinding.homeContent.deviceImageView.setBackground(null);
                mBinding.homeContent.deviceImageView.showHomeImg(deviceImg);
            }
        }
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");

        // The screen check is made once here, so the branch chosen stays fixed for this view even
        // if the active device changes later.
        if (isHasScreen()) {
            // This branch can dereference the active device directly, because isHasScreen returns
            // true only when that value is non-null.
            bluetoothDevice = viewModel.getActiveDevice().getValue().getDevice();
            DeviceInfo deviceInfo = deviceInfoDao.getDeviceByAddress(bluetoothDevice.getAddress());
            historyDevice=new HistoryDevice(deviceInfo);
            if (deviceInfo!=null) {
                ProjectInfoCacheUtil.savePidOrVid(deviceInfo.getPid(),deviceInfo.getUid());
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A fresh BluetoothDevice is obtained from the default adapter by address and handed
            // to BleManager.getInstance; the same address is also cached for the project.
            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(bluetoothDevice.getAddress());
            bleManager = BleManager.getInstance(getActivity(), remoteDevice);
            ProjectInfoCacheUtil.saveAddress(remoteDevice.getAddress());
            String deviceNameByConnect = deviceInfoDao.getDeviceNameByConnect(bluetoothDevice.getAddress());
            homePresenter.refreshData();
            // Name priority is the name from getDeviceNameByConnect, then the stored address name,
            // then null when no row exists.
            String devName = TextUtils.isEmpty(deviceNameByConnect) ? (deviceInfo != null ? deviceInfo.getAddressName() : null) : deviceNameByConnect;
            mBinding.tvDeviceName.setText(bluetoothDevice != null ? devName : "");
            bleManager.setBleManagerCallback(bleManagerCallback);


            // An empty left battery text marks that no battery reply has been shown yet, so the
            // query sequence in updateBoxUi starts only while it is empty.
            String battery = mBinding.homeContent.tvLeftBattery.getText().toString();
            if (TextUtils.isEmpty(battery)) {
                updateBoxUi();
            }
            // Removing before posting keeps at most one heartbeat queued, even if initView runs
            // while an earlier one is still pending.
            handler.removeCallbacks(heartbeatRunnable);
            handler.postDelayed(heartbeatRunnable, 0);

        }
        else {
            // The non-screen branch is driven entirely by view-model LiveData. These observers use
            // the fragment as owner and stay active until the fragment is destroyed, while the ANC
            // observer below follows the view lifecycle.
            viewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
            viewModel.getDeviceEqSetting().observe(this, this::eqSettingChanged);
            viewModel.getDeviceName().observe(this, deviceName -> {
            });
            viewModel.getDeviceKeySettings().observe(this, this::keySettingsChanged);

            viewModel.getDeviceAncMode().observe(getViewLifecycleOwner(), ancMode -> {
                if (ancMode != null) {
                    // ANC codes match the bytes sent by the three ANC buttons: 0 is off, 1 is on
                    // with its gain requested, and 2 is transparency with its gain requested. Any
                    // other non-null value leaves the buttons unchanged but still shows the
                    // layout, and null hides it.
                    switch (ancMode) {
                        case 0:
                            updateAncOffUi();
                            break;
                        case 1:
                            updateAncOnUi();
                            getAncInfo();
                            break;
                        case 2:
                            updateAncTransUI();
                            getTransInfo();
                            break;
                      }
                    mBinding.homeContent.ancLayout.setVisibility(View.VISIBLE);
                }else {
                    mBinding.homeContent.ancLayout.setVisibility(View.GONE);
                }
            });

        }

        // The order is significant: index i is the label for key function code i, from 0 to 9, and
        // keySettingsChanged indexes this array by the raw code.
        keyFunctionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode)
        };
        // Starts the 5 s power refresh loop, which runs in both branches.
        handler.postDelayed(refreshRunnable, 0);

        setListener();
        setSupportView();
    }

    private boolean isReceiverRegistered() {
        try {
            requireContext().registerReceiver(null, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void setListener() {
        mBinding.addDeviceButton.setOnClickListener(view -> addDevice());
        mBinding.deviceManagerButton.setOnClickListener(view -> deviceManager());
        mBinding.homeContent.searchDeviceButton.setOnClickListener(view -> searchDevice());
        // Unsupported models get a toast. Screen devices open the box equalizer keyed by
        // bluetoothDevice, and the rest open the Lx equalizer keyed by the active address.
        mBinding.homeContent.equalizerButton.setOnClickListener(view -> {
            if (!SupportConfig.supportEqualizer) {
                ToastUtil.showToastShort(getResources().getString(R.string.not_support_model));
            } else {
                if (isHasScreen()) {
                    boxEqualizer();
                } else {
                    equalizer();
                }
            }
        });

        mBinding.homeContent.keySettingButton.setOnClickListener(view -> keySetting());
        mBinding.homeContent.renameButton.setOnClickListener(view -> showInputTextDialog(mBinding.tvDeviceName.getText().toString()));
        mBinding.homeContent.unbindButton.setOnClickListener(view -> showUnbindDialog());

        // The three buttons send the same 0, 1 and 2 codes that the ANC observer in initView
        // switches on.
        mBinding.homeContent.ancOffButton.setOnClickListener(view -> setAncLevel((byte) 0x00));
        mBinding.homeContent.ancOnButton.setOnClickListener(view -> setAncLevel((byte) 0x01));
        mBinding.homeContent.ancTransButton.setOnClickListener(view -> setAncLevel((byte) 0x02));

        mBinding.homeContent.wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDeviceWallPaper();
            }
        });


    }

    /**
     * Called from initView and after each project info update. When unsupported, the equalizer
     * stays visible but dimmed to half alpha so its click still reaches the toast, while the other
     * optional buttons are hidden instead. Key setting visibility follows supportAnc, rename
     * follows supportTrans, and project type 1 hides both side battery layouts.
     */
    private void setSupportView() {
        if (!SupportConfig.supportEqualizer) {
            mBinding.homeContent.equalizerButton.setAlpha(0.5f);
        } else {
            mBinding.homeContent.equalizerButton.setAlpha(1f);
        }
        if (!SupportConfig.supportAnc) {
            mBinding.homeContent.keySettingButton.setVisibility(View.GONE);
        }else {
            mBinding.homeContent.keySettingButton.setVisibility(View.VISIBLE);
        }
        if (!SupportConfig.supportTrans) {
            mBinding.homeContent.renameButton.setVisibility(View.GONE);
        }else {
            mBinding.homeContent.renameButton.setVisibility(View.VISIBLE);
        }
        if (SupportConfig.projectType == 1) {
            mBinding.homeContent.leftBatteryLayout.setVisibility(View.GONE);
            mBinding.homeContent.rightBatteryLayout.setVisibility(View.GONE);
        } else {
            mBinding.homeContent.leftBatteryLayout.setVisibility(View.VISIBLE);
            mBinding.homeContent.rightBatteryLayout.setVisibility(View.VISIBLE);
        }
        // The wallpaper button is shown only when this preference is true; a missing value hides
        // it.
        boolean supportWallpaper = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORTWALLPAPER", false);
        if(supportWallpaper)
        {
            mBinding.homeContent.wallpaperButton.setVisibility(View.VISIBLE);
        }
        else {
            mBinding.homeContent.wallpaperButton.setVisibility(View.GONE);
        }


    }

    private void addDevice() {

        startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }

    private void deviceManager() {
        startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }

    private void searchDevice() {
        Intent intent = new Intent(getActivity(), LxSearchDeviceActivity.class);
        Bundle bundle = new Bundle();
        // The active address can be null, in which case the extra is stored as null.
        bundle.putString(LxSearchDeviceActivity.KEY_SEARCH_DEVICE_ADDR, viewModel.getActiveDeviceAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void boxEqualizer() {
        if (bluetoothDevice == null) return;
        Intent intent = new Intent(getActivity(), BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", bluetoothDevice.getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void equalizer() {
        Intent intent = new Intent(getActivity(), LxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lx_key_search_device_addr", viewModel.getActiveDeviceAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private boolean isHasScreen() {
        // Returns false while the view model is not yet created or no active device value is set,
        // so calls made before initView or after a BLE drop take the non-screen path.
        if (viewModel != null && viewModel.getActiveDevice().getValue() != null) {
            return viewModel.getActiveDevice().getValue().isHasScreen();
        }
        return false;
    }

    private void keySetting() {
        // Non-screen devices open LxKeySettingActivity with no extras. Screen devices need
        // bluetoothDevice and do nothing without it.
        if (!isHasScreen()) {
            startActivity(new Intent(getActivity(), LxKeySettingActivity.class));
        } else {
            if (bluetoothDevice == null) return;
            Intent intent = new Intent(getActivity(), KeyBoxSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_addr", bluetoothDevice.getAddress());
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * The dialog is built once and reused while the reference exists. dismissUnbindDialog drops
     * that reference, so the next call builds a new one, and the isShow check keeps the same
     * instance from being shown twice.
     */
    private void showUnbindDialog() {
        if (isAdded() && !isDetached()) {
            if (unbindingDeviceDialog == null) {
                unbindingDeviceDialog = new UnbindingDeviceDialog.Builder().setWidth(0.8f)
                        .setCancelable(true)
                        .setTitle(getString(R.string.clear_binding_device))
                        .setLeftText(getString(R.string.cancel))
                        .setLeftColor(getResources().getColor(R.color.text_important_color))
                        .setRightText(getString(R.string.confirm))
                        .setRightColor(getResources().getColor(R.color.base_purple))
                        .setOnClickListener(unbindDialogListener)
                        .create();
            }
            unbindingDeviceDialog.updateDialog();
            if (!unbindingDeviceDialog.isShow() && !isDetached() && getActivity() != null) {
                unbindingDeviceDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
            }

        }
    }

    private void dismissUnbindDialog() {
        if (unbindingDeviceDialog != null) {
            if (unbindingDeviceDialog.isShow()) unbindingDeviceDialog.dismiss();
            unbindingDeviceDialog = null;
        }
    }

    /**
     * The initial text is fixed when the dialog is built; updateEditText and updateDialog are
     * called on every show, including reuse of an existing instance.
     */
    private void showInputTextDialog(String content) {
        if (isAdded() && !isDetached()) {
            if (inputTextDialog == null) {
                inputTextDialog = new InputTextDialog.Builder()
                        .setWidth(0.8f)
                        .setCancelable(true)
                        .setTitle(getString(R.string.m_device_name))
                        .setInputText(content)
                        .setLeftText(getString(R.string.cancel))
                        .setLeftColor(getResources().getColor(R.color.text_important_color))
                        .setRightText(getString(R.string.confirm))
                        .setRightColor(getResources().getColor(R.color.base_purple))
                        .setOnInputTextListener(inputTextListener)
                        .create();
            }
            inputTextDialog.updateEditText();
            inputTextDialog.updateDialog();
            if (!inputTextDialog.isShow() && !isDetached() && getActivity()!=null) {
                inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
            }
        }
    }

    private void dismissInputTextDialog() {
        if (inputTextDialog != null) {
            if (inputTextDialog.isShow()) inputTextDialog.dismiss();
            inputTextDialog = null;
        }
    }

    /**
     * Shows no dialog itself; it forwards the new name to modifyDeviceName only while the fragment
     * is attached.
     */
    private void showRebootDialog(String devName) {
        if(isAdded()&&!isDetached()){
            modifyDeviceName(devName);
        }
    }

    private void dismissRebootDialog() {
    }

    /**
     * Screen devices are renamed in the local database and over BLE. Other devices are renamed
     * through a RenameRequest, and only a success reply opens a dialog that links to the system
     * Bluetooth settings screen; a timeout shows only the toast from sendRequestAndWaitSuccess.
     */
    private void modifyDeviceName(String name) {
        if (viewModel.getActiveDevice().getValue() != null && viewModel.getActiveDevice().getValue().isHasScreen()) {
            updateDeviceName(name);
        } else {
            sendRequestAndWaitSuccess(new RenameRequest(name),new KeySettingCallback(){

                @Override
                public void onComplete(boolean success) {
                    if(success)
                    {
                        new AlertDialog.Builder(requireContext())
                                .setMessage(R.string.function_rename_complete_tip)
                                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                    //跳转到系统蓝牙设置界面
                                    Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                                    startActivity(intent);
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .show();
                    }
                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    public void changeDeviceName(final String name, final boolean isImmediately) {
        if (TextUtils.isEmpty(name)) return;


    }

    public void rebootDevice() {

    }







    /**
     * Both stored name fields for the active device's address are updated before the BLE command
     * is sent. The device's reply is handled by the name callback registered in updateBoxUi.
     */
    private void updateDeviceName(String name) {
        if(viewModel.getActiveDevice()!=null&&viewModel.getActiveDevice().getValue().getDevice().getAddress()!=null)
        {
            deviceInfoDao.updateDeviceNameIfNotNull(name,viewModel.getActiveDevice().getValue().getDevice().getAddress());
            deviceInfoDao.updateDeviceAddressNameIfNotNull(name, viewModel.getActiveDevice().getValue().getDevice().getAddress());
        }
        if (bleManager != null) {
            viewModel.getMacFromBle(bleManager);

            bleManager.updateDeviceName(name);
        }

    }

    private void updateDeviceSettings(ADVInfoResponse advInfo) {
        if (advInfo != null) {
            mBinding.tvDeviceName.setText(advInfo.getDeviceName() == null ? "" : advInfo.getDeviceName());
            mBinding.homeContent.tvLeftBattery.setText(advInfo.getLeftDeviceQuantity() + "%");
            mBinding.homeContent.tvRightBattery.setText(advInfo.getRightDeviceQuantity() + "%");
            mBinding.homeContent.boxBatteryLayout.setVisibility(advInfo.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
            mBinding.homeContent.tvBoxBattery.setText(advInfo.getChargingBinQuantity() + "%");
        }
    }








    /**
     * Called only when the observed ANC mode becomes 1, so the gain is requested for the mode that
     * is now active.
     */
    private void getAncInfo() {
        CommandRequest request = new CommandRequest((byte) 19)
                .requireAncGain();
        viewModel.sendRequest(request);
    }



    /**
     * Called only when the observed ANC mode becomes 2, mirroring getAncInfo for transparency.
     */
    private void getTransInfo() {
        CommandRequest request = new CommandRequest((byte) 20)
                .requireTransparencyGain();
        viewModel.sendRequest(request);
    }



    /**
     * Wraps the view model callback: completion is forwarded unchanged, and every timeout shows a
     * toast even when callback is null, as it is for the unbind and ANC requests.
     */
    private void sendRequestAndWaitSuccess(@NonNull final BaseRequest request, @Nullable final KeySettingCallback callback) {
        viewModel.sendRequest(request, new KeySettingCallback() {
            @Override
            public void onComplete(boolean isSuccess) {
                if (callback != null) {
                    callback.onComplete(isSuccess);
                }
            }

            @Override
            public void onTimeout() {
                ToastUtil.showToastShort(R.string.request_timeout);
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

    /**
     * Keys 1 and 2 hold the left and right key function codes, and each code is used directly as
     * an index into keyFunctionNames. A missing key or a code outside 0 to 9 falls back to "none",
     * which is index 0.
     */
    private void keySettingsChanged(Map<Integer, Integer> map) {
        if (map != null && map.size() > 0) {
            Integer leftFunction = map.get(1);
            String leftSetting = (leftFunction != null && leftFunction >= 0 && leftFunction < keyFunctionNames.length) ? keyFunctionNames[leftFunction] : getString(R.string.function_key_function_none);
            // indexOf returns the first matching label, so with distinct labels it gives back the
            // original code, and the "none" fallback gives 0. For example, {1: 3, 2: 7} yields 3
            // and 7, while {1: 12} with no key 2 yields 0 and 0.
            int leftOneFunction = Arrays.asList(keyFunctionNames).indexOf(leftSetting);
            Integer rightFunction = map.get(2);
            String rightSetting = (rightFunction != null && rightFunction >= 0 && rightFunction < keyFunctionNames.length) ? keyFunctionNames[rightFunction] : getString(R.string.function_key_function_none);
            int rightOneFunction = Arrays.asList(keyFunctionNames).indexOf(rightSetting);
            // Written only the first time. Once SP_KEY_GET_LX_KEY_FIRST is true, later key reports
            // from the device do not overwrite the saved functions.
            boolean keysSaved = SPUtils.getInstance().getBoolean("SP_KEY_GET_LX_KEY_FIRST", false);
            if(!keysSaved)
            {
                SPUtils.getInstance().putInt("SP_KEY_LX_LEFT_ONE_FUNCTION", leftOneFunction);
                SPUtils.getInstance().putInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", rightOneFunction);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_LX_KEY_FIRST", true);
            }

        }
    }

    private void eqSettingChanged(EqSetting eqSetting) {
        if (eqSetting != null) {
            byte[] gain = eqSetting.getGains();
            // The gains are kept both as a hex string in preferences and in static fields, so they
            // remain readable after this fragment is gone.
            SPUtils.getInstance().putString("SP_KEY_GET_LX_EQ_VALUE", HexUtils.bytesToHex(gain, false));
            // The equaliser page picks its preset from this cache when it opens.
            ProjectInfoCacheUtil.currentEqGain = gain;
            ProjectInfoCacheUtil.eqMode = eqSetting.getMode();
        }
    }

    private void setAncLevel(byte mode) {
        sendRequestAndWaitSuccess(new AncModeRequest(mode), null);

    }

    private List<VoiceModeItem> convertItemList(List<VoiceMode> modeList) {
        List<VoiceModeItem> itemList = new ArrayList<>();
        for (VoiceMode mode : modeList) {
            if (!VoiceMode.isValidMode(mode.getMode())) continue;
            VoiceModeItem modeItem = new VoiceModeItem();
            modeItem.setMode(mode.getMode());
            modeItem.setName(VoiceModeItem.getVoiceModeName(requireContext(), mode.getMode()));
            modeItem.setResource(VoiceModeItem.getVoiceModeResource(mode.getMode(), false));
            itemList.add(modeItem);
        }
        return itemList;
    }




    private void getMoreData() {
        // Creates the BleManager lazily from bluetoothDevice when none exists. The battery query
        // below then depends on bleManager having been set by this block or earlier.
        if (bleManager == null) {
            if (bluetoothDevice != null) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bluetoothDevice.getAddress());
                bleManager = BleManager.getInstance(getActivity(), device);
                bleManager.setBleManagerCallback(bleManagerCallback);



            }
        }
        // Returns when no view is bound, since the empty-text check needs the binding.
        if (mBinding == null) return;
        String battery = mBinding.homeContent.tvLeftBattery.getText().toString();
        if (TextUtils.isEmpty(battery)) {
            bleManager.getBattery();
            setBattery();
        }


    }

    /**
     * Kept in a field so that each 5 s refreshDeviceData call passes the same instance. LiveData
     * ignores a repeated observe of the same observer with the same owner, so no duplicate
     * subscriptions build up.
     */
    public final Observer<DevicePowerInfo> powerObserver = this::onReceiveDevicePower;

    private void refreshDeviceData() {
        viewModel.getDevicePower().observe(getViewLifecycleOwner(), powerObserver);
    }

    /**
     * Project type 1 has one battery: the left and case values are skipped, and the right level is
     * shown in the box slot instead. Other types fill all three slots and show "?" for a missing
     * side, and a null power value changes nothing.
     */
    private void onReceiveDevicePower(@Nullable DevicePowerInfo power) {
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setType(2);
        if (power != null) {
            if (SupportConfig.projectType != 1) {
                SidePowerInfo leftSidePower = power.getLeftSidePower();
                if (leftSidePower != null) {
                    int powerLevel = leftSidePower.getPowerLevel();
                    mBinding.homeContent.tvLeftBattery.setVisibility(View.VISIBLE);
                    setBatteryLevelText(mBinding.homeContent.tvLeftBattery, powerLevel);
                    batteryInfo.setLeftBattery(powerLevel);
                } else {
                    mBinding.homeContent.tvLeftBattery.setText("?");
                }
            }
            SidePowerInfo rightSidePower = power.getRightSidePower();
            if (rightSidePower != null) {
                // For example, with projectType 2 and a right level of 70, the right slot shows
                // "70%" and rightBattery is set to 70. With projectType 1 the right slot is left
                // alone, and 200 ms later the box layout appears with "70%".
                final int powerLevel = rightSidePower.getPowerLevel();
                if (SupportConfig.projectType != 1) {
                    mBinding.homeContent.tvRightBattery.setVisibility(View.VISIBLE);
                    setBatteryLevelText(mBinding.homeContent.tvRightBattery, powerLevel);
                    batteryInfo.setRightBattery(powerLevel);
                }
                // Single-battery projects show the level in the box battery slot
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The project type is read again when the delayed runnable runs, 200 ms after
                    // the reply.
                    if (SupportConfig.projectType == 1) {
                        mBinding.homeContent.boxBatteryLayout.setVisibility(View.VISIBLE);
                        setBatteryLevelText(mBinding.homeContent.tvBoxBattery, powerLevel);
                    }
                }, 200);
            } else {
                // The "?" for a missing right side is written for every project type.
                mBinding.homeContent.tvRightBattery.setText("?");
            }
            SidePowerInfo casePower = power.getCasePower();
            if (SupportConfig.projectType != 1) {
                if (casePower != null) {
                    int powerLevel = casePower.getPowerLevel();
                    setBatteryLevelText(mBinding.homeContent.tvBoxBattery, powerLevel);
                    batteryInfo.setBoxBattery(powerLevel);
                } else {
                    mBinding.homeContent.tvBoxBattery.setText("?");
                }
            }
            // Posted even when no level was set; the BatteryInfo then carries only type 2.
            viewModel.getConnectEarbudsBatteryInfo().postValue(batteryInfo);
        }
    }

    private void setBattery() {
        // Replaces the battery callback on each call, and the raw reply bytes go to
        // updateBatteryUi.
        bleManager.setBatteryCallback(new BleManager.BatteryCallback() {
            @Override
            public void onBatteryStatusChanged(byte[] bytes) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzz", "onBatteryStatusChanged status: " + Arrays.toString(bytes));
                updateBatteryUi(bytes);
            }
        });
    }

    private void toDeviceWallPaper() {
        if (bluetoothDevice == null) return;
        Intent intent = new Intent(getActivity(), LxDeviceWallPaperActivity.class);

        intent.putExtra(LxDeviceWallPaperActivity.EXTRA_MAC_ADDRESS,bluetoothDevice.getAddress());
        startActivity(intent);
    }

    /**
     * 更新降噪模式UI
     */
    private void updateNoiseCtrlUI(List<VoiceMode> modeList) {
       if (modeList!=null&&modeList.isEmpty())return;
    }


    private void updateVoiceUI(List<VoiceModeItem> modeItems, int currentVoiceMode) {
    }

    /**
     * Marks transparency as selected: its button gets the checked drawable and its label the
     * accent color, and the other two are reset.
     */
    private void updateAncTransUI() {


        mBinding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        mBinding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        mBinding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        mBinding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.base_purple));
        mBinding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.text_important_color));
        mBinding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateCurrentVoiceMode(VoiceMode mode) {
        if (isDetached() || !isAdded() || mode == null) return;
        byte voiceMode = mode.getMode();

    }

    /**
     * Marks ANC off as selected, with the same three-way reset as the transparency and on
     * variants.
     */
    private void updateAncOffUi() {

        mBinding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_checked);
        mBinding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        mBinding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
        mBinding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.base_purple));
        mBinding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.text_important_color));
        mBinding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.text_important_color));

    }

    /**
     * Marks ANC on as selected, with the same three-way reset as the other two variants.
     */
    private void updateAncOnUi() {

        mBinding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_checked);
        mBinding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        mBinding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
        mBinding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.base_purple));
        mBinding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.text_important_color));
        mBinding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.text_important_color));

    }

    private void updateBatteryUi(byte[] status) {
        // Reads a fixed layout: byte 5 is a flag, and any nonzero value drops the packet; bytes 6,
        // 7 and 8 are the left, right and case levels. The array must hold at least 9 bytes.
        int flagBattery =status[5]&0xFF;
        if(flagBattery>0)
        {
            return;
        }

        byte leftByte =status[6];
        byte rightByte =status[7];
        byte caseByte =status[8];

        // Masking with 0xFF reads each byte as unsigned, so 0x64 gives 100 and 0xFF gives 255
        // instead of -1.
        final int leftLevel =leftByte&0xFF;
        final int rightLevel =rightByte&0xFF;

        final int caseLevel =caseByte&0xFF;

            LogUtils.e("zzzzzzzzzzzzzzzzzzz", "updateBatteryUi status: " + Arrays.toString(status));

        // Views may only be touched on the main thread, so the update goes through runOnUiThread,
        // which runs it at once on the main thread. mBinding is checked again inside because the
        // view can be gone by the time the runnable executes.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBinding==null)return;

                    mBinding.homeContent.leftBatteryLayout.setVisibility(View.VISIBLE);
                    mBinding.homeContent.tvLeftBattery.setVisibility(View.VISIBLE);
                    mBinding.homeContent.rightBatteryLayout.setVisibility(View.VISIBLE);
                    mBinding.homeContent.tvRightBattery.setVisibility(View.VISIBLE);
                    mBinding.homeContent.tvLeftBattery.setText(leftLevel + "%");
                    mBinding.homeContent.tvLeftBattery.postInvalidate();
                    mBinding.homeContent.tvRightBattery.setText(rightLevel + "%");
                    mBinding.homeContent.tvRightBattery.postInvalidate();
                    // A case level of 0 hides the box layout. For example, levels 80, 75 and 0
                    // show "80%" and "75%" with no box.
                    mBinding.homeContent.boxBatteryLayout.setVisibility(caseLevel>0?View.VISIBLE:View.GONE);
                    mBinding.homeContent.tvBoxBattery.setText(caseLevel + "%");
                    mBinding.homeContent.tvBoxBattery.postInvalidate();
                }
            });
        }
    }

    /**
     * Requires bleManager to be set. Each call posts three timed queries and re-registers every
     * BLE callback, so repeated calls send the queries again.
     */
    private void updateBoxUi() {
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS",false);
        LogUtils.e("-------------------------------","updateBoxUi()----------------");
        // The queries are spaced out on the main handler rather than sent together: battery at 200
        // ms, volume at 800 ms and status at 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getBattery();
            }
        },200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getVolume();
            }
        },800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getDeviceStatus();
            }
        },2000);

        viewModel.getMacFromBle(bleManager);

        setBattery();
        bleManager.setVolumeResponseCallback(new BleManager.SetVolumeCallback() {
            @Override
            public void onSetVolumeChanged(byte[] volumeByte) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzzzzzz", "onSetVolumeChanged =" + Arrays.toString(volumeByte));

            }
        });
        // Handles the reply to updateDeviceName. A byte 5 of 0 pauses any playing music, sets
        // KEY_RETRY_CONNECT_FIRST to true and disconnects a screen device; any other flag value is
        // ignored. The reply must be at least 6 bytes long.
        bleManager.setUpdateDeviceNameCallback(new BleManager.UpdateDeviceNameCallback() {
            @Override
            public void onUpdateDeviceNameChanged(byte[] updateDeviceNameByte) {

                LogUtils.e("zzzzzzzzzzzzzzzzzzz", "onUpdateDeviceNameChanged status: " + Arrays.toString(updateDeviceNameByte));

                int flag =updateDeviceNameByte[5]&0xFF;
                if(flag==0)
                {
                    if (MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                        MusicPlayerManager.getInstance(getActivity()).pauseMusic(getActivity());
                    }
                    SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST",true);
                    if (viewModel.getConnectedDevice()!=null&&viewModel.getActiveDevice().getValue().isHasScreen()) {
                        bleManager.disconnectBle();
                    }
                }
            }
        });

        // Every status report runs getMoreData. A not-connected report also asks the view model to
        // reconnect to the address it reported.
        viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean connected, String bluetoothDeviceAddress) {

                LogUtils.e("--------------------------------","isConnected==========="+connected);

                getMoreData();
                if (!connected) {
                    viewModel.connectByMacAddress(bluetoothDeviceAddress);
                }


            }

            @Override
            public void onDisconnected() {
                // The toast and view access are moved onto the UI thread. An empty battery text
                // restarts the whole query sequence.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                     ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));

                        String battery = mBinding.homeContent.tvLeftBattery.getText().toString();
                        LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaa","battery========="+battery);

                        if(TextUtils.isEmpty(battery)){
                            updateBoxUi();
                        }



                    }
                });

            }

            @Override
            public void onConnectedAddress(String address) {

            }
        });
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The heartbeat runs only for screen devices and only while the fragment is resumed. It
        // is removed even when the active device is already cleared by a disconnect.
        handler.removeCallbacks(heartbeatRunnable);

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // The heartbeat is restarted only while a screen device is active, and it is removed first
        // so a single copy stays queued.
        if(isHasScreen())
        {
            handler.removeCallbacks(heartbeatRunnable);
            handler.postDelayed(heartbeatRunnable, 0);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The language is applied before the base class inflates the view, so strings loaded with
        // the layout use it.
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        String deviceLocation = SPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        LogUtils.e("lttttt", "onResumeonResume");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the subscribe call in initView.
        NotificationCenter.defaultCenter().unsubscribe(SupportChangedEvent.class, eventSubscriber);
        // 移除刷新任务，避免内存泄漏
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(heartbeatRunnable);
    }

    @Override
    public void onDestroyView() {
        // refreshRunnable is cancelled before the view goes away, because refreshDeviceData calls
        // getViewLifecycleOwner, which throws IllegalStateException once the view is destroyed.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }
}
