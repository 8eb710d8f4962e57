/*
 * Runs a screen-audio translation screen: it checks audio permissions, obtains a screen-capture
 * grant on Android 10 and later, then starts and binds ScreenRecordService and drives
 * WssAsrManager recognition between the chosen source and target languages. Recognition results
 * come back through asrDataListener on the main thread. Partial text goes to the service's float
 * window, and one list message is updated in place until a final result stores it through
 * messageDao. The flags isScreenRecording, isServiceBound and isLanguageSelecting are shared by
 * click handlers, lifecycle callbacks and listener callbacks. Every call on recordService is
 * guarded by a non-null service and the bound flag.
 */
package com.dalnevo.smart.view.ai.audioscreen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseAsrActivity;
import com.dalnevo.smart.bean.ai.LangLau;
import com.dalnevo.smart.bean.ai.TransLanguageData;
import com.dalnevo.smart.database.audiocapture.AudioMachineDao;
import com.dalnevo.smart.database.audiocapture.AudioMachineDatabase;
import com.dalnevo.smart.database.audiocapture.AudioMachineMessage;
import com.dalnevo.smart.service.ScreenRecordService;
import com.dalnevo.smart.utils.AiLangUtil;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.ToastUtil;
import com.dalnevo.smart.widget.dialog.AudioCaptureGuideTipDialog;
import com.dalnevo.smart.widget.dialog.AudioCaptureTipDialog;
import com.dalnevo.smart.widget.dialog.ExitAudioCaptureDialog;
import com.dalnevo.smart.widget.dialog.PermissionExplanationDialog;
import com.watchfun.translatemodule.BaseWebSocketManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEventBus;
import unnamed.ActivityAudioCaptureBinding;
import unnamed.AppLog;
import unnamed.AudioMachineAdapter;
import unnamed.PermissionSettingUtil;
import unnamed.TransPageType;
import unnamed.WssAsrManager;

/**
 * 音频接收服务与视图
 */
public class AudioCaptureActivity extends BaseAsrActivity<ActivityAudioCaptureBinding, AudioMachineDatabase> {

    /**
     * Used as the log tag when a Bluetooth link drops.
     */
    public static final String TAG = "AudioCaptureActivity";

    // 消息相关
    public int messageCount;
    /**
     * Assigned in initView before initUI runs, because initRv hands it to the adapter and calls
     * deleteAll on it.
     */
    public AudioMachineDao messageDao;
    public AudioMachineAdapter messageAdapter;
    /**
     * Message being built from the current utterance's results; null between utterances, created
     * on the first non-empty result and cleared after the final one is stored.
     */
    public AudioMachineMessage currentMessage;
    /**
     * Adapter index of currentMessage, used for notifyItemChanged; set to -1 once the final result
     * is stored.
     */
    public int currentMessagePosition;

    // 常量定义
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 1001;
    /**
     * Every 50th final result empties the committed float-window text before appending. For
     * example, when messageCount reaches 50, 50 % 50 == 0, so the builders are cleared and then
     * hold only that 50th sentence.
     */
    public static final int RESET_MESSAGE_INTERVAL = 50; // 每50条消息清理一次StringBuilder

    // 服务相关
    public ScreenRecordService recordService;
    /**
     * Becomes true only in onServiceConnected, not when startService is called; cleared on
     * disconnect and in stopService.
     */
    public boolean isServiceBound;  // 服务绑定状态

    // 录屏相关
    public MediaProjectionManager projectionManager;
    /**
     * Decides whether onOpen and onStopRecord post a resume request or stop the recording UI, and
     * whether a language swap restarts recognition.
     */
    public boolean isScreenRecording = false;  // 屏幕录制状态
    public String pendingSourceText;  // 待处理的原文本
    public String pendingTransText;   // 待处理的翻译文本
    public StringBuilder sourceTextBuilder = new StringBuilder();  // 原始文本构建器
    public StringBuilder transTextBuilder = new StringBuilder();   // 翻译文本构建器

    // 权限相关
    public PermissionExplanationDialog permissionDialog;  // 权限说明对话框
    /**
     * Set when the overlay permission screen is opened; onStop consumes it to mark the float
     * window visible, but only once the service is bound.
     */
    public boolean isFloatClicked = false;    // 浮窗点击状态
    /**
     * Set just before the language picker opens; onResume reads it and always clears it.
     */
    public boolean isLanguageSelecting = false;
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public boolean isReceiverRegistered;

    // 所需权限列表
    public String[] requiredPermissions = {
            Manifest.permission.RECORD_AUDIO,           // 录音权限
            Manifest.permission.MODIFY_AUDIO_SETTINGS,  // 修改音频设置权限
            Manifest.permission.WAKE_LOCK               // 保持唤醒权限
    };

    // 保存构建文本
    public StringBuilder currentSourceBuilder = new StringBuilder();
    /**
     * Hold the committed final sentences shown in the float window. Partial results are appended
     * to a copy for display only and are never stored here. Both builders are emptied by
     * startAsrCheck and at every RESET_MESSAGE_INTERVAL-th final result.
     */
    public StringBuilder currentTransBuilder = new StringBuilder();

    /**
     * Only logs the disconnect; recording state and the service are left as they are.
     */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                AppLog.e(TAG, getString(R.string.device_status_tip));
            }
        }
    };

    /**
     * Called from initView; the matching unregister happens in onDestroy.
     */
    private void registerBluetoothReceiver() {
        // 注册蓝牙连接状态广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, filter);
        isReceiverRegistered = true;
    }

    /**
     * The flag is reset even when nothing was registered, so repeated calls do nothing further.
     */
    private void unRegisterBluetoothReceiver() {
        // 注销蓝牙连接状态广播接收器
        if (bluetoothReceiver != null && isReceiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
        }
        isReceiverRegistered = false;
    }

    // ServiceConnection
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to RecordBinder because this connection is only bound to
            // ScreenRecordService.
            ScreenRecordService.RecordBinder binder = (ScreenRecordService.RecordBinder) service;
            recordService = binder.getService();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // 退出service时收起浮窗
            if (recordService != null) {
                // Android calls this only when the service connection is lost, not on
                // unbindService, which is why stopService resets the flag itself.
                recordService.dismissFloatWindow();
            }
            recordService = null;
            isServiceBound = false;
        }
    };

    /**
     * Serializes startService calls. The bound flag it checks only turns true later, when the
     * connection callback arrives.
     */
    public final Object serviceLock = new Object();

    /**
     * resultCode and data carry the MediaProjection grant from onActivityResult; below Android 10
     * they are 0 and null. The service is started as a foreground service and then bound with
     * BIND_AUTO_CREATE, so it keeps running after unbinding until it is stopped.
     */
    private void startService(int resultCode, Intent data) {
        // 确保只启动一次服务
        synchronized (serviceLock) {
            if (!isServiceBound) {
                Intent intent = new Intent(this, ScreenRecordService.class);
                intent.putExtra("resultCode", resultCode);
                intent.putExtra("data", data);
                // 启动前台服务
                startForegroundService(intent);
                // 绑定服务
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Unbinds before stopping. unbindService throws if not bound, so onDestroy calls this only
     * while isServiceBound is true.
     */
    private void stopService() {
        // 停止前台服务
        Intent intent = new Intent(this, ScreenRecordService.class);
        unbindService(serviceConnection);
        stopService(intent);
        // 重置绑定状态
        isServiceBound = false;
    }

    /**
     * Restarts recognition and shows the pause icon. When bound, it also shows the float window
     * and wires its exit button to stop recording and clear the text. When not yet bound, it
     * starts the service and schedules itself again 500 ms later. This retry happens only if
     * overlay permission is already granted, so it repeats until the connection arrives. Each
     * retry calls startAsrCheck again.
     */
    private void updateUI() {
        startAsrCheck();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRecord.setBackgroundResource(R.drawable.ic_record_pause);
            }
        });
        //设置到前台流程服务上，在服务上显示
        if (null != recordService && isServiceBound) {
            recordService.showFloatWindow();
            // Same flags as in stopRecordingUI except the last argument, which is false here and
            // true there.
            recordService.setChangeContentVisibility(true, false, true, false);
            recordService.setExitFloatOkClickListener(() -> {
                stopScreenRecording();
                recordService.setTransText("", "");
                recordService.dismissFloatWindow();
                recordService.setFloatWindowVisible(false);
                return null;
            });
        } else {
            startService(0, null);
            checkFloatWindowPermissionResult(() -> ThreadUtils.runOnUiThreadDelayed(() -> updateUI(), 500));
        }
    }

    /**
     * Clears the committed float text so a new session starts empty, then starts recognition with
     * both languages' recognition codes, for example "en-US" to "zh-CN" with the defaults.
     */
    private void startAsrCheck() {
        // 在开始录音前清空现有文本
        currentSourceBuilder.setLength(0);
        currentTransBuilder.setLength(0);
        WssAsrManager.getInstance().startAsr(fromLanguage.getIatLanguage(), toLanguage.getIatLanguage(), true);
    }

    /**
     * The flag is cleared before stopWssRecord, so an onStopRecord callback that follows sees
     * false and stops the UI instead of posting a resume request.
     */
    private void stopRecordingUI() {
        // 停止录制逻辑
        isScreenRecording = false;
        // 更新服务状态
        if (recordService != null && isServiceBound) {
            recordService.setChangeContentVisibility(true, false, true, true);
        }
        binding.ivRecord.setBackgroundResource(R.drawable.ic_record_start);
        WssAsrManager.getInstance().stopWssRecord();
    }

    /**
     * Also drops the reference, so showPermissionExplanationDialog always builds a fresh dialog.
     */
    private void dismissPermissionExplanationDialog() {
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        }
    }

    private void stopScreenRecording() {
        // 停止录制逻辑
        stopRecordingUI();
    }


    /**
     * The database comes from the base class. The guide dialog shows while the preference flag is
     * false; this class never sets that flag.
     */
    @Override
    public void initView() {
        super.initView();
        // 初始化数据库
        messageDao = database.messageDao();

        // 首次进入显示引导对话框，否则显示录屏提示对话框
        if (!SPUtils.getInstance().getBoolean("SP_KEY_LIVE_BROADCAST_TIP", false)) {
            showGuideDialog();
        } else {
            showTipDialog();
        }

        // The listener is registered before initUI, so results from any recording started from the
        // UI reach this screen.
        initWssAsr();
        initUI();

        registerBluetoothReceiver();
    }

    /**
     * Loads this screen's language pair from preferences under its own keys. When a pair is
     * missing, it saves a default of English to Chinese so later launches find it.
     * applyFromLanguage and applyToLanguage write to binding, so they rely on super.onCreate
     * having created it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TransLanguageData fromLanguageData = GsonUtils.getTransLanguageData(SPUtils.getInstance().getString(getFromLanguageKey()));
        fromLanguage = fromLanguageData;
        // A null result, such as nothing stored yet, takes the default branch.
        if (fromLanguageData != null) {
            applyFromLanguage(fromLanguageData);
        } else {
            fromLanguage = new TransLanguageData();
            LangLau langLau = new LangLau();
            langLau.setEn("English");
            langLau.setZh("英语");
            fromLanguage.setTransId(2);
            fromLanguage.setDefaultName("English");
            fromLanguage.setSelect(true);
            fromLanguage.setLangLau(langLau);
            fromLanguage.setVoiceName("catherine");
            fromLanguage.setIatLanguage("en-US");
            fromLanguage.setLangKey("en");
            fromLanguage.setKeyName("en_name");
            fromLanguage.setUseMicTTS(true);
            SPUtils.getInstance().putString(getFromLanguageKey(), TransLanguageData.toJson(fromLanguage));
            applyFromLanguage(fromLanguage);
        }

        TransLanguageData toLanguageData = GsonUtils.getTransLanguageData(SPUtils.getInstance().getString(getToLanguageKey()));
        toLanguage = toLanguageData;
        if (toLanguageData != null) {
            applyToLanguage(toLanguageData);
        } else {
            toLanguage = new TransLanguageData();
            LangLau langLau = new LangLau();
            langLau.setEn("Chinese");
            langLau.setZh("中文");
            toLanguage.setLangLau(langLau);
            toLanguage.setTransId(1);
            toLanguage.setDefaultName("中文");
            toLanguage.setSelect(true);
            toLanguage.setVoiceName("xiaoyan");
            toLanguage.setIatLanguage("zh-CN");
            toLanguage.setLangKey("cn");
            toLanguage.setKeyName("zh_name");
            toLanguage.setUseMicTTS(true);
            SPUtils.getInstance().putString(getToLanguageKey(), TransLanguageData.toJson(toLanguage));
            applyToLanguage(toLanguage);
        }
        // 初始化录屏权限
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    }


    /**
     * Unregistered in onPause only when the activity is finishing.
     */
    private void initWssAsr() {
        WssAsrManager.getInstance().setAsrDataListener(asrDataListener);
    }

    private void initUI() {
        initRv();
        // 关闭页面
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // 开始录屏
        binding.ivRecord.setOnClickListener(view -> {
            // Missing permissions open the explanation dialog and abort the click.
            if (!checkAndRequestPermissions()) {
                return;
            }

            if (isScreenRecording) {
                stopScreenRecording();
            } else {
                // 服务已绑定则直接开始识别，否则先申请录屏
                if (null != recordService && isServiceBound) {
                    // 开始录制逻辑
                    WssAsrManager.getInstance().stopWssRecord();
                    // Any running capture is stopped first, because updateUI clears the text and
                    // starts recognition again.
                    updateUI();
                    isScreenRecording = true;
                } else {
                    showTipDialog();
                    // Before Android 10 the tip starts the service at once. From Android 10 a
                    // granted capture marks recording, so a dismissed tip leaves it off.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        isScreenRecording = true;
                    }
                }
            }
        });

        // 浮窗
        binding.tvFloatWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要先检查权限
                if (!checkAndRequestPermissions()) {
                    return; // 如果没有权限，直接返回
                }
                // Without a bound service the tip dialog runs instead, which is how capture and
                // the service start.
                if (null != recordService && isServiceBound) {
                    // 获取当前悬浮窗状态
                    if (recordService.isFloatWindowVisible()) {
                        // 如果当前悬浮窗是显示状态，则隐藏悬浮窗
                        recordService.dismissFloatWindow();
                        // The label names the next action, so hiding the window switches it to the
                        // show text, and vice versa.
                        binding.tvFloatWindow.setText(getString(R.string.float_window_show));
                    } else {
                        binding.tvFloatWindow.setText(getString(R.string.float_window_hide));
                        // 如果当前悬浮窗是隐藏状态，则显示悬浮窗
                        checkFloatWindowPermissionResult(() -> {
                            if (null != recordService && isServiceBound) {
                                recordService.showFloatWindow();
                                if (!isContentVisible()) {
                                    recordService.setChangeContentVisibility(false, true, false, false);
                                }
                            }
                        });
                    }
                } else {
                    showTipDialog();
                }
            }
        });

        binding.ivToBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appToBack();
            }
        });

        binding.tvFromLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择输入的语言
                if (WssAsrManager.getInstance().isAsring()) {
                    WssAsrManager.getInstance().stopAsr();
                }
                isLanguageSelecting = true;
                // 1 marks the source-side pick and 2 the target-side pick; each passes its own
                // label first and the other label second.
                startSelectTransActivity(binding.tvFromLanguage.getText().toString(), binding.tvToLanguage.getText().toString(), 1, TransPageType.AUDIO_SCREEN_TYPE.getCode());
            }
        });

        binding.ivExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base class swaps the pair; both labels are then re-read from the swapped
                // languages' key names.
                exchangeLanguage();
                binding.tvFromLanguage.setText(AiLangUtil.getValue(AudioCaptureActivity.this, fromLanguage.getKeyName()));
                binding.tvToLanguage.setText(AiLangUtil.getValue(AudioCaptureActivity.this, toLanguage.getKeyName()));
                // 如果正在识别，则重新开启
                if (WssAsrManager.getInstance().isAsring()) {
                    WssAsrManager.getInstance().stopAsr();
                }
                // Recognition restarts after a swap only while recording, which also clears the
                // committed text.
                if (isScreenRecording) {
                    startAsrCheck();
                }
            }
        });


        binding.tvToLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择转换的语言
                isLanguageSelecting = true;
                if (WssAsrManager.getInstance().isAsring()) {
                    WssAsrManager.getInstance().stopWssRecord();
                }
                startSelectTransActivity(binding.tvToLanguage.getText().toString(), binding.tvFromLanguage.getText().toString(), 2, TransPageType.AUDIO_SCREEN_TYPE.getCode());
            }
        });
    }

    /**
     * Passing messageDao lets the adapter read stored messages.
     */
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvMessage.setLayoutManager(linearLayoutManager);
        messageAdapter = new AudioMachineAdapter(this, binding.rvMessage, messageDao);

        // 清空历史消息
        messageDao.deleteAll();
        binding.rvMessage.setAdapter(messageAdapter);
        // With no item animator, the frequent notifyItemChanged calls on the live message redraw
        // without change animations.
        binding.rvMessage.setItemAnimator(null);
    }

    /**
     * If moving the task back throws, the home screen is launched in a new task instead.
     */
    private void appToBack() {
        try {
            moveTaskToBack(true);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * After the overlay settings page was opened, the window is marked visible and the flag is
     * consumed. Otherwise leaving the screen marks it hidden. The flag stays set while the service
     * is unbound.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFloatClicked) {
            if (recordService != null && isServiceBound) {
                recordService.setFloatWindowVisible(true);
                isFloatClicked = false;
            }
        } else {
            if (recordService != null && isServiceBound) {
                // 隐藏浮窗
                recordService.setFloatWindowVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recordService != null && isServiceBound) {
            if (isLanguageSelecting) {
                // 点击了语言的切换，进入识别
                // Only a running recording is restarted; with the float window shown, updateUI
                // below restarts it.
                if (isScreenRecording && !recordService.isFloatWindowVisible()) {
                    startAsrCheck();
                }
            }
            // With the float window up during recording, updateUI restarts recognition and
            // re-wires the window.
            if (recordService.isFloatWindowVisible() && isScreenRecording) {
                updateUI();
            }
        }
        // A language pick is answered by this resume alone, bound or not.
        isLanguageSelecting = false;
    }

    /**
     * The listener stays registered while the screen is only in the background, so results keep
     * flowing to the float window.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            // 注销识别数据监听
            WssAsrManager.getInstance().unRegisterAsrDataListener();
        }
    }

    // 运行时权限请求回调处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 200 matches checkPermission. An empty grantResults array, such as from a cancelled
        // request, skips the loop and leaves allGranted true, so the tip dialog is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200: {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    showTipDialog();
                } else {
                    ToastUtil.show(getString(R.string.permission_system_set));
                }
                break;
            }
        }
    }

    /**
     * The float window is dismissed and the service stopped while the binding is still valid; the
     * receiver is unregistered after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        // 关闭浮窗
        if (recordService != null && isServiceBound) {
            recordService.dismissFloatWindow();
        }
        // 退出service停止前台服务
        if (isServiceBound) {
            stopService();
        }
        super.onDestroy();
        unRegisterBluetoothReceiver();
    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    /**
     * Confirming clears all stored messages and finishes; service teardown is left to onDestroy.
     */
    private void showExitDialog() {
        new ExitAudioCaptureDialog(AudioCaptureActivity.this, new ExitAudioCaptureDialog.OnClickListListener() {
            @Override
            public void onOk() {
                // 清理数据
                messageDao.deleteAll();
                finish(); // 关闭页面
            }
        }).show();
    }

    /**
     * Confirming the guide only runs the permission check, which shows the explanation dialog when
     * anything is missing.
     */
    private void showGuideDialog() {
        new AudioCaptureGuideTipDialog(this, new AudioCaptureGuideTipDialog.OnClickListListener() {
            @Override
            public void onOk() {
                // 重新检查权限
                checkAndRequestPermissions();
            }
        }).show();
    }

    /**
     * Dismissing first leaves permissionDialog null, so a new dialog is built on every call.
     */
    private void showPermissionExplanationDialog() {
        dismissPermissionExplanationDialog();
        if (permissionDialog == null) {
            permissionDialog = new PermissionExplanationDialog(AudioCaptureActivity.this, new PermissionExplanationDialog.OnClickListListener() {
                @Override
                public void onOk() {
                    // Requests all required permissions; the result arrives in
                    // onRequestPermissionsResult with code 200.
                    checkPermission();
                }

                @Override
                public void onRefuse() {
                    Toast.makeText(AudioCaptureActivity.this, R.string.permission_tip5, Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * On Android 10 and later, confirming opens the system capture prompt, whose answer arrives in
     * onActivityResult with REQUEST_CODE_SCREEN_CAPTURE. Earlier versions start the service
     * without a capture grant and go straight to the overlay check and the delayed updateUI.
     */
    private void showTipDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new AudioCaptureTipDialog(this, new AudioCaptureTipDialog.OnClickListListener() {
                @Override
                public void onOk() {
                    Intent intent = projectionManager.createScreenCaptureIntent();
                    startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE);
                }
            }).show();
        } else {
            startService(0, null);
            checkFloatWindowPermissionResult(() -> ThreadUtils.runOnUiThreadDelayed(() -> updateUI(), 500));
        }
    }

    /**
     * Without overlay permission, it opens the settings page and marks isFloatClicked, and the
     * callback never runs. With permission, it shows the float window if the service is bound and
     * then runs the callback.
     */
    private void checkFloatWindowPermissionResult(Runnable onPermissionChecked) {
        if (!Settings.canDrawOverlays(this)) {
            isFloatClicked = true;
            PermissionSettingUtil.startPermissionActivity(this, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW});
        } else {
            openOtherApplicationInputs();
            // 执行回调
            if (onPermissionChecked != null) {
                onPermissionChecked.run();
            }
        }
    }

    private void openOtherApplicationInputs() {
        if (recordService != null && isServiceBound) {
            recordService.showFloatWindow();
        }
    }

    /**
     * @param data 请求录制屏幕成功的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted capture starts the service with the grant and marks recording. A refusal or
        // missing data shows a notice and closes the screen.
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 启动服务
                startService(resultCode, data);
                isScreenRecording = true;
                // 检查悬浮窗权限后延迟更新界面
                checkFloatWindowPermissionResult(() -> ThreadUtils.runOnUiThreadDelayed(() -> updateUI(), 500));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dialog_audio_capture_deny), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == PermissionSettingUtil.REQUEST_CODE) {
            // 从浮窗设置页面返回，显示浮窗
            if (recordService != null && isServiceBound) {
                // Back from the overlay settings page the window is shown, but only if the service
                // is already bound.
                recordService.showFloatWindow();
            }
        }
    }

    /**
     * Any one missing permission triggers a request for all three under code 200; when all are
     * granted, nothing is requested.
     */
    private void checkPermission() {
        for (String p : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredPermissions, 200);
                return;
            }
        }
    }

    @Override
    public String getFromLanguageKey() {
        // These keys keep this screen's language pair apart from other screens that share the base
        // class.
        return "TRANS_LANGUAGE_FROM_AUDIO_SCREEN";
    }

    @Override
    public String getToLanguageKey() {
        return "TRANS_LANGUAGE_TO_AUDIO_SCREEN";
    }

    @Override
    public void applyFromLanguage(TransLanguageData fromLanguageData) {
        super.applyFromLanguage(fromLanguageData);
        // The label text is looked up from the language's key name, for example "en_name" for the
        // English default.
        binding.tvFromLanguage.setText(AiLangUtil.getValue(AudioCaptureActivity.this, fromLanguageData.getKeyName()));
    }

    @Override
    public void applyToLanguage(TransLanguageData toLanguageData) {
        super.applyToLanguage(toLanguageData);
        binding.tvToLanguage.setText(AiLangUtil.getValue(AudioCaptureActivity.this, toLanguageData.getKeyName()));
    }

    @Override
    public void loadAudioListSuccess(File file) {

    }

    @Override
    public AudioMachineDatabase obtainDatabase() {
        return AudioMachineDatabase.getDatabase(this);
    }

    public final BaseWebSocketManager.AsrDataListener asrDataListener = new BaseWebSocketManager.AsrDataListener() {

        // If the socket opens while recording, it posts "resume" on the record_screen_action bus.
        @Override
        public void onOpen() {
            // 录制中则重新发送开始识别
            if (isScreenRecording) {
                ActionEventBus.get("record_screen_action").post("resume");
            }
        }

        // Any non-empty pending text is appended to its builder with a newline and then cleared on
        // the main thread.
        @Override
        public void onClose(int code) {
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(pendingSourceText)) {
                    sourceTextBuilder.append(pendingSourceText).append("\n");
                    pendingSourceText = "";
                }
                if (!TextUtils.isEmpty(pendingTransText)) {
                    transTextBuilder.append(pendingTransText).append("\n");
                    pendingTransText = "";
                }
            });
        }

        // Runs on the main thread. A final result increments messageCount and appends both texts
        // to the committed builders. A partial result is shown in the float window after the
        // committed text: with "Hello\n" committed and partial "how ar", the window shows
        // "Hello\nhow ar". A final result only extends the builders, and the window picks it up
        // with the next partial. Both kinds then update the list message.
        @Override
        public void onMessageOnce(String language, String result, String translateString, String mp3FilePath, String startTime, boolean finalResult) {
            runOnUiThread(() -> {
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                if (finalResult) {
                    messageCount++;
                    if (messageCount % RESET_MESSAGE_INTERVAL == 0) {
                        currentSourceBuilder.setLength(0);
                        currentTransBuilder.setLength(0);
                    }
                    currentSourceBuilder.append(result).append("\n");
                    currentTransBuilder.append(translateString).append("\n");
                }


                if (!finalResult && recordService != null && isServiceBound) {
                    String displaySource = currentSourceBuilder.toString() + result;
                    String displayTrans = currentTransBuilder.toString() + translateString;
                    recordService.setTransText(displaySource, displayTrans);
                }

                showTextGPTResult(language, result, translateString, mp3FilePath, startTime, finalResult);
            });
        }

        // While recording, a stopped stream asks for recognition to resume; otherwise the
        // recording UI is reset on the main thread.
        @Override
        public void onStopRecord() {
            super.onStopRecord();
            //执行暂停识别
            if (isScreenRecording) {
                LogUtils.e("BaseWebSocketManager", "重新发送开始识别");
                ActionEventBus.get("record_screen_action").post("resume");
            } else {
                runOnUiThread(() -> stopRecordingUI());
            }
        }
    };

    /**
     * Both empty text and the literal string "null" are ignored. The first usable result adds a
     * new list item and remembers its position. Each later result overwrites that item's text
     * until a final result stores it and resets it.
     */
    private void showTextGPTResult(String language, String resultString, String translateString, String mp3FilePath, String startTime, boolean isFinalResult) {
        // 1. 空值检查
        if (TextUtils.isEmpty(resultString) || resultString.equals("null")) return;

        // 2. 消息对象初始化（确保第一次使用）
        if (currentMessage == null) {
            currentMessage = new AudioMachineMessage();
            currentMessage.setMessageTime(System.currentTimeMillis());
            currentMessage.setPause(false);
            messageAdapter.addData(currentMessage);
            currentMessagePosition = messageAdapter.getItemCount() - 1;

        }

        // 3. 更新消息内容
        currentMessage.setResult(resultString);
        currentMessage.setTransResult(translateString);
        // 更新消息类型
        if (fromLanguage.getIatLanguage().contains(language)) {
            messageType = fromMessageType;
        } else {
            messageType = toMessageType;
        }
        // The flag is true when the opposite side's language has useMicTTS set, which sets the
        // value to 3; otherwise the value is 1.
        boolean isXunFei = (messageType == fromMessageType && toLanguage.isUseMicTTS())
                || (messageType == toMessageType && fromLanguage.isUseMicTTS());
        if (isXunFei) {
            currentMessage.setIsGptOrXF(3);
        } else {
            currentMessage.setIsGptOrXF(1);
        }
        currentMessage.setType(messageType);
        // Records the opposite side's recognition code, for example "zh-CN" for a source-side
        // English result with the defaults.
        currentMessage.setIsLangCode(messageType == fromMessageType ? toLanguage.getIatLanguage() : fromLanguage.getIatLanguage());

        // 4. 更新UI
        messageAdapter.notifyItemChanged(currentMessagePosition);
        // Scrolls to the last item, which is the live message while it is the newest.
        binding.rvMessage.scrollToPosition(messageAdapter.getItemCount() - 1);

        // 5. 当消息完成时（isFinalResult = true）
        if (isFinalResult) {
            // Only a non-empty path is stored, so an earlier voice path on the message is kept.
            if (!TextUtils.isEmpty(mp3FilePath)) {
                currentMessage.setVoicePath(mp3FilePath);
            }
            // The message is written only once, on its final result; partial updates live only in
            // the adapter.
            messageDao.insert(currentMessage);

            // 重置消息对象，准备接收下一条消息
            currentMessage = null;
            currentMessagePosition = -1;
        }
    }

    /**
     * Returns true only when every required permission is granted; otherwise it shows the
     * explanation dialog and returns false.
     */
    @Override
    public boolean checkAndRequestPermissions() {
        String[] unaskedPermissions = findUnaskedPermissions(requiredPermissions);
        if (unaskedPermissions.length > 0) {
            showPermissionExplanationDialog();
            return false;
        }
        return true;
    }

    /**
     * Collects the permissions not currently granted, in requiredPermissions order; the array is
     * empty when all are granted.
     */
    private String[] findUnaskedPermissions(String[] permissions) {
        List<String> unaskedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                unaskedPermissions.add(permission);
            }
        }
        return unaskedPermissions.toArray(new String[0]);
    }

    @Override
    public ActivityAudioCaptureBinding getViewBinding() {
        // Inflates the layout binding that the base class uses as binding.
        return ActivityAudioCaptureBinding.inflate(getLayoutInflater());
    }
}
