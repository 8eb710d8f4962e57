/*
 * A fragment that shows a two-column grid of translation and AI tools and opens the matching
 * activity when an item is tapped. initTransView builds the item list from preference flags and
 * connection state. It runs on every onFragmentResume and whenever a connection event with state 1
 * arrives. initView subscribes to connection and key-setting events and starts a task queue;
 * onDestroy unsubscribes and stops the queue. Key-setting events enqueue work that updates both
 * view models and also the box over BLE, but only once bleManager has been created on a reconnect.
 */
package com.dalnevo.smart.view.ai;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.LoginSkipMode;
import com.dalnevo.smart.bean.ai.AITransTool;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.KeySettingTaskQueue;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.view.ai.audioscreen.AudioCaptureActivity;
import com.dalnevo.smart.view.ai.call.TransVideoActivity;
import com.dalnevo.smart.view.ai.gpt.manager.AudioPlayerManager;
import com.dalnevo.smart.view.ai.photo.PhotoTransActivity;
import com.dalnevo.smart.view.ai.trans.FreedomTalkActivity;
import com.dalnevo.smart.view.ai.trans.TransAiActivity;
import com.dalnevo.smart.view.ai.trans.TransChatFreelyActivity;
import com.dalnevo.smart.view.ai.trans.TransTwoEarAiActivity;
import com.dalnevo.smart.view.ai.voicenotes.VoiceNoteActivity;
import com.dalnevo.smart.view.guid.NewStudentGuideActivity;
import com.dalnevo.smart.widget.dialog.AddDeviceTipDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiToolAdapter;
import unnamed.BleManager;
import unnamed.ConnectionEvent;
import unnamed.DeviceViewModel;
import unnamed.FeatureFlags;
import unnamed.KeySettingEvent;
import unnamed.KeySettingViewModel;
import unnamed.ToastUtils;
import unnamed.TransAiToolBinding;
import unnamed.WallpaperListLoader;

/**
 * Lifecycle order matters here: initView creates the view models and the task queue that the
 * subscribers and key-setting methods rely on.
 */
public class TransAiToolFragment extends BaseFragment<TransAiToolBinding> implements
        WallpaperListLoader.WallpaperListCallback {

    public static final String TAG = "TransAiToolFragment";

    /**
     * Stays null until initDeviceBleManager runs on a reconnect; while it is null, the queued
     * key-setting tasks skip the box step.
     */
    public BleManager bleManager;
    public KeySettingViewModel keySettingViewModel;
    public DeviceViewModel deviceViewModel;
    public DeviceInfoDao deviceInfoDao;
    /**
     * Loaded once in initView from the device database and not refreshed later in this class.
     */
    public List<DeviceInfo> deviceList;
    /**
     * Started in initView and stopped in onDestroy; both key-setting handlers put their work into
     * it.
     */
    public KeySettingTaskQueue keySettingTaskQueue;
    public MediaPlayer mediaPlayer;
    /**
     * A no-argument Handler binds to the looper of whichever thread constructs the fragment.
     */
    public Handler handler = new Handler();
    public boolean hasLoaded = false;

    // 连接监听
    public final Subscriber<ConnectionEvent> connectionSubscriber = event -> {
        // Only state 1 triggers any work; every other state is ignored. The tool list is rebuilt
        // first so the items reflect the current connection flags.
        if (event.state == 1) {
            initTransView();

            // Both flags default to false, so bleManager is rebuilt only when the
            // retry-connect-first flag is true and the device-manage disconnect flag is false. If
            // neither key is stored, nothing is initialized.
            boolean retryConnectFirst = SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false);
            boolean deviceManageClickDisconnect = SPUtils.getInstance().getBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
            if (retryConnectFirst && !deviceManageClickDisconnect) { // 重连时初始化bleManager
                initDeviceBleManager();
            }
        }
    };

    public AddDeviceTipDialog addDeviceTipDialog;


    public AiToolAdapter.OnItemClickListener toolClickListener = new AiToolAdapter.OnItemClickListener() {


        @Override
        public void onItemClick(AITransTool tool) {
            // A tap judged a fast click by isFastClick is dropped.
            if (!Utils.isFastClick()) {
                // Routing goes by display text. Each branch compares the item's text with a
                // localized string, so these strings must match the ones used to build the items
                // in initTransView. A text that matches nothing does nothing.
                String itemName = tool.getText();
                if (itemName.equals(getString(R.string.ai_mode_tip))) {
                    // The AI chat and phone-translation items go through startToAI. Every other
                    // item goes through startToTransView with false as its last argument.
                    startToAI(new Intent(getActivity(), ChatGptAiActivity.class), LoginSkipMode.AI_DIALOG);
                } else if (itemName.equals(getString(R.string.trans_freedom_talk_tip))) {
                    startToTransView(new Intent(getActivity(), FreedomTalkActivity.class), LoginSkipMode.FREEDOM_TALK,
                            false);
                } else if (itemName.equals(getString(R.string.trans_phone_tip))) {
                    startToAI(new Intent(getActivity(), TransChatFreelyActivity.class), LoginSkipMode.TRANSLATOR);
                } else if (itemName.equals(getString(R.string.trans_photo_tip))) {
                    startToTransView(new Intent(getActivity(), PhotoTransActivity.class), LoginSkipMode.PHOTO_TRANS, false);
                } else if (itemName.equals(getString(R.string.trans_ear_tip))) {
                    // The ear and ear-glasses texts open the same activity with the same login
                    // mode.
                    startToTransView(new Intent(getActivity(), TransAiActivity.class), LoginSkipMode.PHONE_HEADSET, false);
                } else if (itemName.equals(getString(R.string.trans_ear_glasses_tip))) {
                    startToTransView(new Intent(getActivity(), TransAiActivity.class), LoginSkipMode.PHONE_HEADSET, false);
                } else if (itemName.equals(getString(R.string.trans_tow_ear_tip))) {
                    startToTransView(new Intent(getActivity(), TransTwoEarAiActivity.class), LoginSkipMode.DUAL_EAR, false);
                } else if (itemName.equals(getString(R.string.trans_voice_notes_tip))) {
                    startToTransView(new Intent(getActivity(), VoiceNoteActivity.class), LoginSkipMode.VOICE_NOTE, false);
                } else if (itemName.equals(getString(R.string.trans_audio_capture_tip))) {
                    startToTransView(new Intent(getActivity(), AudioCaptureActivity.class), LoginSkipMode.LIVE_TRANS, false);
                } else if (itemName.equals(getString(R.string.trans_video_or_audio_tip))) {
                    startToTransView(new Intent(getActivity(), TransVideoActivity.class), LoginSkipMode.VOICE_AUDIO_TRANS, false);
                }
            }
        }
    };


    /**
     * Android re-creates fragments through a public no-argument constructor, so one must exist;
     * newInstance simply calls it.
     */
    public TransAiToolFragment() {
        super();
    }

    /**
     * 监听按键设置事件
     */
    public final Subscriber<KeySettingEvent> keySettingSubscriber = event -> {
        // Action 1 applies the new key setting and action 2 restores the old one; any other value
        // is ignored.
        switch (event.action) {
            case 1:
                setBoxNewKeySetting();
                break;
            case 2:
                recoveryKeySetting();
                break;
        }
    };

    public static TransAiToolFragment newInstance() {
        return new TransAiToolFragment();
    }

    private void recoveryKeySetting() {
        // The steps run inside the queue in a fixed order: the key-setting view model, then the
        // device view model, then the box over BLE if bleManager exists.
        keySettingTaskQueue.addTask(() -> {
            keySettingViewModel.recoveryKeySetting();
            deviceViewModel.recoveryLxKeySetting();
            if (bleManager != null) {
                keySettingViewModel.recoveryBoxKeySetting(bleManager);
            }
        });
    }

    private void setBoxNewKeySetting() {
        keySettingTaskQueue.addTask(() -> {
            // Same order as recoveryKeySetting, but applying the new setting instead of restoring.
            keySettingViewModel.setNewKeySetting();
            deviceViewModel.setNewKeySetting();
            if (bleManager != null) {
                keySettingViewModel.setBoxNewKeySetting(bleManager);
            }
        });
    }


    /**
     * 初始蓝牙
     */
    private void initBleManager(String deviceMac) {
        // deviceMac must be a valid Bluetooth address string, because getRemoteDevice throws
        // IllegalArgumentException otherwise.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac);
        // requireActivity throws when the fragment is detached, so this must run while it is
        // attached. Each call replaces bleManager with the instance returned for this device.
        bleManager = BleManager.getInstance(requireActivity(), device);
        // The SD-mode callback only shows a long toast; the byte payload it receives is ignored.
        bleManager.sdModelStatusCallback(new BleManager.SdModelStatusCallback() {
            @Override
            public void onSDModelStatusChanged(byte[] data) {
                ToastUtils.showToastLong(R.string.earbuds_sd_model);
            }
        });
    }


    /**
     * 按已连接设备或当前有屏设备初始化 bleManager
     */
    private void initDeviceBleManager() {

        // A connected device takes priority, and it is used only when isCanUseTws is false for it.
        // Example: a connected device that can use TWS leaves bleManager untouched, and the
        // active-device branch is not tried. With no connected device, the active device is used
        // only if it has a screen.
        if (keySettingViewModel.getConnectedDevice() != null) {
            if (!keySettingViewModel.isCanUseTws(keySettingViewModel.getConnectedDevice())) {
                initBleManager(keySettingViewModel.getConnectedDevice().getAddress());
            }
        } else if (deviceViewModel.getActiveDevice().getValue() != null && deviceViewModel.getActiveDevice().getValue().isHasScreen()) {
            initBleManager(deviceViewModel.getActiveDevice().getValue().getAddress());
        }
    }

    private void initTransView() {
        // Every flag is read fresh from preferences on each call, so a rebuild picks up changes.
        // Each flag defaults to false, and the project type defaults to 1.
        boolean supportTranslation = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
        boolean supportAi = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
        // Photo support comes from a compile-time feature flag, not from preferences.
        boolean supportPhoto = FeatureFlags.supportPhoto;
        boolean supportVoiceNotes = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
        int projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
        boolean supportDoubleHeadset = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
        boolean supportHeadsetMobile = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);
        boolean supportFreedomTalk = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_FREEDOM_TALK", false);
        boolean supportLiveTranslation = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_LIVE_TRANSLATION", false);
        boolean supportVideoTranslation = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VIDEO_TRANSLATION", false);
        List<AITransTool> list = new ArrayList<>();

        // In test mode the AI button is always shown and a fixed set of six tools appears,
        // whatever the flags say.
        if (ProjectInfoCacheUtil.isTest) {
            mBinding.aiButton.setVisibility(View.VISIBLE);
            list.add(new AITransTool(R.drawable.ic_freedomtalk_layout_bg, getString(R.string.trans_freedom_talk_tip), getString(R.string.trans_freedom_talk_subtitle)));
            list.add(new AITransTool(R.drawable.ic_trans_phone_layout_bg, getString(R.string.trans_phone_tip), getString(R.string.trans_phone_subtitle)));
            list.add(new AITransTool(R.drawable.ic_trans_ear_layout_bg, getString(R.string.trans_ear_tip), getString(R.string.trans_ear_subtitle)));
            list.add(new AITransTool(R.drawable.ic_trans_voice_notes_bg, getString(R.string.trans_voice_notes_tip), getString(R.string.trans_voice_notes_subtitle)));
            list.add(new AITransTool(R.drawable.ic_trans_photo_bg, getString(R.string.trans_photo_tip), getString(R.string.trans_photo_subtitle)));
            list.add(new AITransTool(R.drawable.ic_video_translation, getString(R.string.trans_video_or_audio_tip), getString(R.string.trans_video_or_audio_subtitle)));
        } else {
            mBinding.aiButton.setVisibility(supportAi ? View.VISIBLE : View.GONE);
            // With neither SPP nor BLE connected, the same six tools are shown. Only when a link
            // exists do the per-feature flags below filter the list.
            if (!ProjectInfoCacheUtil.sppConnected && !ProjectInfoCacheUtil.bleConnected) {
                list.add(new AITransTool(R.drawable.ic_freedomtalk_layout_bg, getString(R.string.trans_freedom_talk_tip), getString(R.string.trans_freedom_talk_subtitle)));
                list.add(new AITransTool(R.drawable.ic_trans_phone_layout_bg, getString(R.string.trans_phone_tip), getString(R.string.trans_phone_subtitle)));
                list.add(new AITransTool(R.drawable.ic_trans_ear_layout_bg, getString(R.string.trans_ear_tip), getString(R.string.trans_ear_subtitle)));
                list.add(new AITransTool(R.drawable.ic_trans_voice_notes_bg, getString(R.string.trans_voice_notes_tip), getString(R.string.trans_voice_notes_subtitle)));
                list.add(new AITransTool(R.drawable.ic_trans_photo_bg, getString(R.string.trans_photo_tip), getString(R.string.trans_photo_subtitle)));
                list.add(new AITransTool(R.drawable.ic_video_translation, getString(R.string.trans_video_or_audio_tip), getString(R.string.trans_video_or_audio_subtitle)));
            } else {
                // The order of the adds sets the grid order, filled two items per row.
                if (supportFreedomTalk) {
                    list.add(new AITransTool(R.drawable.ic_freedomtalk_layout_bg, getString(R.string.trans_freedom_talk_tip), getString(R.string.trans_freedom_talk_subtitle)));
                }
                if (supportTranslation) {
                    list.add(new AITransTool(R.drawable.ic_trans_phone_layout_bg, getString(R.string.trans_phone_tip), getString(R.string.trans_phone_subtitle)));
                }
                if (supportHeadsetMobile) {
                    // Project type 2 hides the single-ear item even when headset-mobile is
                    // supported. Example: supportHeadsetMobile true and projectType 2 give no ear
                    // item; projectType 1, the default, shows it.
                    if (projectType != 2) {
                        list.add(new AITransTool(R.drawable.ic_trans_ear_layout_bg, getString(R.string.trans_ear_tip), getString(R.string.trans_ear_subtitle)));
                    }
                }
                if (supportDoubleHeadset) {
                    // The two-ear and live-translation items pass an empty subtitle.
                    list.add(new AITransTool(R.drawable.ic_trans_ear_layout_bg, getString(R.string.trans_tow_ear_tip), ""));
                }
                if (supportLiveTranslation) {
                    list.add(new AITransTool(R.drawable.ic_trans_phone_layout_bg, getString(R.string.trans_audio_capture_tip), ""));
                }
                if (supportVoiceNotes) {
                    list.add(new AITransTool(R.drawable.ic_trans_voice_notes_bg, getString(R.string.trans_voice_notes_tip), getString(R.string.trans_voice_notes_subtitle)));
                }
                if (supportPhoto) {
                    list.add(new AITransTool(R.drawable.ic_trans_photo_bg, getString(R.string.trans_photo_tip), getString(R.string.trans_photo_subtitle)));
                }
                if (supportVideoTranslation) {
                    list.add(new AITransTool(R.drawable.ic_video_translation, getString(R.string.trans_video_or_audio_tip), getString(R.string.trans_video_or_audio_subtitle)));
                }
            }
        }
        // A new adapter and layout manager are built on every call, replacing the previous ones.
        AiToolAdapter adapter = new AiToolAdapter(list);
        adapter.setOnItemClickListener(toolClickListener);
        // Two columns, vertical scroll, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mBinding.toolList.setLayoutManager(manager);
        adapter.setLayoutType(0);
        if (mBinding != null) {
            mBinding.toolList.setAdapter(adapter);
            // The AI button gets its click handler only here, so it does nothing until
            // initTransView first runs.
            mBinding.aiButton.setOnClickListener(v -> {
                startToAI(new Intent(getActivity(), ChatGptAiActivity.class), LoginSkipMode.AI_DIALOG);
            });
        }
    }


    @Override
    public void onPageInit() {
        super.onPageInit();
    }

    @Override
    public String getPageName() {
        return "ai";
    }

    @Override
    public void initView() {
        super.initView();

        // The status bar style is set again in onCreateView and in onFragmentResume, so it holds
        // whichever path shows the page.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        sendPauseKeyEvent(audioManager);

        // The subscribers are final fields so that onDestroy can unsubscribe the very same
        // instances; fresh lambdas would not match.
        NotificationCenter.defaultCenter().subscriber(ConnectionEvent.class, connectionSubscriber);
        NotificationCenter.defaultCenter().subscriber(KeySettingEvent.class, keySettingSubscriber);
        mediaPlayer = new MediaPlayer();
        // ViewModelProvider(this) scopes both view models to this fragment rather than to the host
        // activity.
        keySettingViewModel = new ViewModelProvider(this).get(KeySettingViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        deviceList = deviceInfoDao.getDeviceBeanList();
        keySettingTaskQueue = new KeySettingTaskQueue();
        // The queue must be running before key-setting events can do any work.
        keySettingTaskQueue.start();
        setOnClickListener();
    }

    private void setOnClickListener() {
        mBinding.guideButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              // Opens the guide screen in a new activity each time
                                              // the button is tapped.
                                              Intent intent = new Intent(getActivity(),
                                                      NewStudentGuideActivity.class);
                                              startActivity(intent);
                                          }
                                      }
        );

    }


    @Override
    public void onPageVisible() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the base class creates the view, ahead of initView.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After these calls no further connection or key-setting events reach this fragment.
        NotificationCenter.defaultCenter().unsubscribe(ConnectionEvent.class, connectionSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(KeySettingEvent.class, keySettingSubscriber);

        // Null checks cover a destroy that happens before initView has created these objects.
        if (keySettingTaskQueue != null) {
            keySettingTaskQueue.stop();
        }
        if (mediaPlayer != null) {
            // The player is released here and not reused afterwards.
            mediaPlayer.release();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // Stops any audio playing through AudioPlayerManager each time this page comes back.
        AudioPlayerManager.getInstance().audioStopMusic(getActivity());
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        sendPauseKeyEvent(audioManager);

        // Rebuilding on every resume makes flag and connection changes made on other pages show up
        // here.
        initTransView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public TransAiToolBinding createBinding(ViewGroup parent) {
        // attachToParent is false so the fragment framework attaches the root view itself.
        return TransAiToolBinding.inflate(getLayoutInflater(), parent, false);
    }

}
