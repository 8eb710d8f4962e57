/*
 * Shows the home screen when no device is in use and picks one of three layouts from the Bluetooth
 * state, the rows in the device database and flags in SPUtils: empty (no stored devices),
 * connecting, or error. initView and onResume make that choice. showConnectingView takes the last
 * converted history record and, when its state is 0 and permissions and GPS allow, goes through
 * NoneDevicePermissionDispatcher into reconnectHistory. reconnectHistory routes by device type to
 * the history view model, to a BleManager callback that posts statuses into deviceViewModel, or to
 * a bond call. Two LiveData observers turn those statuses back into layout changes, clear
 * KEY_RETRY_CONNECT_FIRST and post delayed connectEarbudsChip values on mainHandler, which
 * onDestroyView clears.
 */
package com.dalnevo.smart.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.ScanDevice;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.bean.headset.ScanBtDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.CalendarUtil;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.LanguageUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.RxTimer;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.permission.PermissionUtil;
import com.dalnevo.smart.view.guid.NewStudentGuideActivity;
import com.dalnevo.smart.view.guid.NewStudentGuideDialogFragment;
import com.dalnevo.smart.view.home.lx.connect.LxConnectActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;
import com.dalnevo.smart.view.home.scan.EarphoneConnectActivity;
import com.dalnevo.smart.widget.dialog.FindEarbudsDialog;
import com.dalnevo.smart.widget.dialog.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActiveDevice;
import unnamed.AnalyticsManager;
import unnamed.AudioDeviceChecker;
import unnamed.BleManager;
import unnamed.ConnectionEvent;
import unnamed.DeviceViewModel;
import unnamed.HistoryViewModel;
import unnamed.MusicPlayerManager;
import unnamed.NeedsPermission;
import unnamed.NoneDeviceBinding;
import unnamed.NoneDevicePermissionDispatcher;
import unnamed.OnNeverAskAgain;
import unnamed.OnPermissionDenied;
import unnamed.OnShowRationale;
import unnamed.PermissionRequest;
import unnamed.RuntimePermissions;

@RuntimePermissions
public class NoneDeviceFragment extends BaseFragment<NoneDeviceBinding> {
    /**
     * Request code used by init when it asks for BLUETOOTH_CONNECT; onRequestPermissionsResult
     * matches it to show a toast when that request is refused.
     */
    public static final int REQUEST_CODE_PERMISSION = 0;
    /**
     * Request code for the system enable-Bluetooth screen started by init; onActivityResult passes
     * the result straight to super.
     */
    public static final int REQUEST_CODE_ENABLE_BLUETOOTH = 1;
    public HistoryViewModel homeViewModel;
    public NoneDeviceBinding binding;
    public DeviceInfoDao deviceInfoDao;
    /**
     * Cached device rows. initView, onResume, showErrorView and showConnectingView reload them
     * from the DAO, while onFragmentResume reads the cached copy as it stands.
     */
    public List<DeviceInfo> deviceInfos;
    /**
     * Read from SP_KEY_PROJECT_TYPE with default 1; showConnectingView uses the glasses wording of
     * the connecting text when it is 2.
     */
    public int projectType;
    public DeviceViewModel deviceViewModel;

    public ScanDevice scanDevice;
    public FindEarbudsDialog findDialog;
    /**
     * Maps a device address to the time its find dialog was opened; the time is stored when that
     * dialog is dismissed and is read by showFindDialog to hold back repeats.
     */
    public final Map<String, Long> findDialogTimes = new HashMap<>();
    /**
     * Length of the quiet period per address: 10 * 1000 = 10,000 ms.
     */
    public final long dialogIntervalMillis = 10 * 1000L;
    public final RxTimer rxTimer = new RxTimer();

    /**
     * Copy of KEY_RETRY_CONNECT_FIRST. When it is true and the user has not disconnected from
     * device management, the connecting view opens and a reconnect starts instead of the error
     * view.
     */
    public boolean retryConnectFirst;
    /**
     * Main-looper handler for the delayed connectEarbudsChip posts. onDestroyView removes every
     * pending callback so none of them runs after the view is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public NoneDeviceBinding createBinding(ViewGroup container) {
        // The binding is kept in a field so the show* methods and the observers can reach the
        // empty, connecting and error layouts.
        binding = NoneDeviceBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    /**
     * Can do two things in one call: ask for BLUETOOTH_CONNECT when it is not granted, and open
     * the system enable-Bluetooth screen when the adapter is off. reconnectHistory calls it on its
     * Bluetooth-off branch before BluetoothUtil.enableBluetooth.
     */
    public void init() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_CODE_PERMISSION);
        }
        if (!BluetoothUtil.isBluetoothEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_CODE_ENABLE_BLUETOOTH);
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // Both view models come from a provider scoped to this fragment, so they live as long as
        // the fragment and not the activity.
        homeViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);


        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        deviceInfos = deviceInfoDao.getDeviceBeanList();
        binding.ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewStudentGuideActivity.class);
                startActivity(intent);
            }
        });
        // Choice of screen: no rows gives the empty view. With Bluetooth on and rows, the retry
        // flag set and no manual disconnect gives the connecting view, and anything else the error
        // view. With Bluetooth off and rows, the error view is asked for, but showErrorView finds
        // the adapter off and falls back to the empty view.
        if (BluetoothUtil.isBluetoothEnable()) {

            if (CommonUtils.isEmpty(deviceInfos)) {
                //显示空界面
                showEmptyView();
            } else {
                // Both preferences are read before showConnectingView, which needs projectType for
                // its text.
                retryConnectFirst = SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false);
                projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);

                // Makes the connecting layout and the add and manage icons visible first; the next
                // call then keeps or replaces the connecting layout.
                showContentView();

                // Set when the user disconnected from device management; while true it keeps the
                // screen from reconnecting on its own even when the retry flag is set.
                boolean isDeviceManageDisconnect = SPUtils.getInstance().getBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
                if (retryConnectFirst && !isDeviceManageDisconnect) {
                    showConnectingView();
                } else {//连接失败界面展示---断开后需要提示用户手动重新连接
                    showErrorView();

                }
            }
        } else {

            if (CommonUtils.isEmpty(deviceInfos)) {
                //显示空界面
                showEmptyView();
            } else {
                //显示连接失败或者蓝牙关闭未连接的界面
                showErrorView();
            }
        }

        deviceViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // 将连接状态映射为界面状态：0 停止回连，1 连接成功，2 已断开，3 正在回连
            int uiState = 0;
            // Example: status 3 gives 3, status 6 gives 1, and status 7 and 0 (the connection
            // failed or dropped) give 2. Any other status keeps 0, which
            // updateLxHistoryDeviceMsg handles like a disconnect: the retry flag is cleared
            // and the error view is shown.
            switch (deviceConnectionData.getStatus()) {
                case 3:
                    uiState = 3;
                    break;
                case 6:
                    uiState = 1;
                    break;
                case 0:
                case 7:
                    uiState = 2;
                    break;
            }
            updateLxHistoryDeviceMsg(deviceConnectionData.getDevice(), uiState);
        });


        // The update is moved onto the UI thread because updateStateUI touches views.
        homeViewModel.connectionStateData.observe(getViewLifecycleOwner(), state -> {
            requireActivity().runOnUiThread(() -> {
                updateStateUI(state);
            });

        });
        // Any history reconnect result clears the retry flag, so later resumes show the error view
        // instead of reconnecting again. A status other than 1 also hides the connecting layout.
        homeViewModel.historyConnectStatus.observe(getViewLifecycleOwner(), deviceConnectionEvent -> {
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
            if (deviceConnectionEvent.getConnectStatus() != 1) {
                binding.connectingLayout.container.setVisibility(View.GONE);
                showErrorView();
            }
        });

    }

    /**
     * Opens the add-device flow and records the add_device_click analytics event; the empty
     * layout's button, the toolbar icon and the error layout's button all use it.
     */
    private void addDevice() {
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        startActivity(intent);
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }

    /**
     * Shows the new-user guide as a dialog fragment styled with CustomDialogStyle, tagged
     * NewStudentGuideDialog in the fragment manager.
     */
    public void showFragmentDialog() {
        // 使用FragmentManager和FragmentTransaction来添加DialogFragment
        DialogFragment dialogFragment = new NewStudentGuideDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle);
        dialogFragment.show(getFragmentManager(), "NewStudentGuideDialog");
    }

    /**
     * Switches to the device toolbar and the connecting layout and hides the empty state. Click
     * listeners are set again on every call; setting a listener replaces the previous one.
     */
    private void showContentView() {
        binding.ivAddDevice.setVisibility(View.VISIBLE);
        binding.ivDeviceManage.setVisibility(View.VISIBLE);
        binding.emptyTitle.setVisibility(View.GONE);
        binding.emptyLayout.container.setVisibility(View.GONE);
        binding.connectingLayout.container.setVisibility(View.VISIBLE);
        binding.errorLayout.container.setVisibility(View.GONE);
        binding.ivAddDevice.setOnClickListener(v -> {
            addDevice();
        });
        binding.ivDeviceManage.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
        });
    }


    /**
     * Leaves the connecting layout as it is, so callers that may have shown it, such as onResume,
     * hide it first.
     */
    private void showEmptyView() {
        binding.ivAddDevice.setVisibility(View.GONE);
        binding.ivDeviceManage.setVisibility(View.GONE);
        binding.emptyTitle.setVisibility(View.VISIBLE);
        binding.emptyLayout.container.setVisibility(View.VISIBLE);
        binding.errorLayout.container.setVisibility(View.GONE);
        binding.emptyLayout.btnAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice();
            }
        });

    }

    /**
     * Runs on the UI thread and checks everything again before filling the error layout. It falls
     * back to the empty view when the adapter is missing or off, when the DAO has no rows, when
     * conversion gives no history, or when the last record or its device is null.
     */
    private void showErrorView() {
        getActivity().runOnUiThread(() -> {
            binding.emptyLayout.container.setVisibility(View.GONE);
            binding.connectingLayout.container.setVisibility(View.GONE);
            binding.errorLayout.container.setVisibility(View.VISIBLE);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                deviceInfos = deviceInfoDao.getDeviceBeanList();
                if (CommonUtils.isEmpty(deviceInfos)) {
                    //显示空界面
                    showEmptyView();
                } else {
                    //显示连接失败或者蓝牙关闭未连接的界面
                    List<HistoryDevice> historyDevices = homeViewModel.convertDeviceHistoryRecordByLocal(deviceInfos);
                    if (!CommonUtils.isEmpty(historyDevices)) {
                        // The last element of the converted history list is the device shown here.
                        // showConnectingView uses the same element.
                        HistoryDevice historyDeviceInfo = historyDevices.get(historyDevices.size() - 1);

                        if (historyDeviceInfo != null && historyDeviceInfo.getDevice() != null) {
                            String name = historyDeviceInfo.getDevice().getDeviceName();
                            // The stored device name is preferred and the address name is the
                            // fallback when the name is null or empty.
                            if (TextUtils.isEmpty(name)) {
                                name = historyDeviceInfo.getDevice().getAddressName();
                            }
                            binding.errorLayout.tvStatusTips.setText(getString(R.string.device_status_tips1, name));
                            String imgUrl = deviceInfoDao.getDeviceImg(historyDeviceInfo.getDevice().getDeviceAddress());
                            // The placeholder background is set first. With an image URL the
                            // background is cleared so the loaded image is not drawn over it;
                            // without one showHomeImg gets an empty string and the placeholder
                            // stays.
                            binding.errorLayout.ivDevice.setBackgroundResource(R.drawable.iv_home_headset_glasses_new);
                            if (TextUtils.isEmpty(imgUrl)) {
                                binding.errorLayout.ivDevice.showHomeImg("");
                                binding.errorLayout.ivDevice.setBackgroundResource(R.drawable.iv_home_headset_glasses_new);
                            } else {
                                binding.errorLayout.ivDevice.setBackground(null);
                                binding.errorLayout.ivDevice.showHomeImg(imgUrl);
                            }

                            binding.errorLayout.btnReconnect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reconnect goes through showConnectingView, so it has the
                                    // same state, permission and GPS checks as an automatic retry.
                                    showConnectingView();
                                }
                            });
                            binding.errorLayout.btnAddDevice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addDevice();
                                }
                            });
                        } else {
                            showEmptyView();
                        }


                    } else {
                        showEmptyView();
                    }

                }
            } else {
                showEmptyView();
            }

        });
    }

    @SuppressLint("MissingPermission")
    private void showConnectingView() {
        // The layout switch is posted to the container's queue, while the data work below goes
        // through runOnUiThread, which runs at once when the caller is already on the UI thread.
        // The data part can therefore run before this switch.
        binding.connectingLayout.container.post(() -> {
            binding.emptyLayout.container.setVisibility(View.GONE);
            binding.connectingLayout.container.setVisibility(View.VISIBLE);
            binding.errorLayout.container.setVisibility(View.GONE);
        });
        getActivity().runOnUiThread(() -> {
            deviceInfos = deviceInfoDao.getDeviceBeanList();
            List<HistoryDevice> historyDevices = homeViewModel.convertDeviceHistoryRecordByLocal(deviceInfos);
            // With no history the method returns and the connecting layout stays visible with its
            // earlier text.
            if (CommonUtils.isEmpty(historyDevices)) {
                return;
            } else {
                HistoryDevice historyDeviceInfo = historyDevices.get(historyDevices.size() - 1);
                if (historyDeviceInfo != null && historyDeviceInfo.getDevice() != null) {
                    String name = historyDeviceInfo.getDevice().getDeviceName();
                    if (TextUtils.isEmpty(name)) {
                        name = historyDeviceInfo.getDevice().getAddressName();
                    }

                    // The text changes only when a name was found; otherwise the previous text
                    // stays.
                    if (!TextUtils.isEmpty(name)) {
                        if (projectType == 2) {
                            binding.connectingLayout.tvConnecting.setText(getString(R.string.device_connecting_glasses, name));
                        } else {
                            binding.connectingLayout.tvConnecting.setText(getString(R.string.device_connecting, name));
                        }
                    }
                    String imgUrl = deviceInfoDao.getDeviceImg(historyDeviceInfo.getDevice().getDeviceAddress());
                    binding.connectingLayout.ivDevice.setBackgroundResource(R.drawable.iv_home_headset_glasses_new);
                    // Unlike showErrorView, an empty URL does not call showHomeImg here; only the
                    // placeholder background is set.
                    if (TextUtils.isEmpty(imgUrl)) {
                        binding.connectingLayout.ivDevice.setBackgroundResource(R.drawable.iv_home_headset_glasses_new);
                    } else {
                        binding.connectingLayout.ivDevice.setBackground(null);
                        binding.connectingLayout.ivDevice.showHomeImg(imgUrl);
                    }
                } else {
                    showErrorView();
                    return;
                }
                if (historyDeviceInfo != null) {
                    int state = historyDeviceInfo.getState();
                    // Only a record in state 0 goes further. Without connect permission it stops
                    // after the dispatcher call. With the GPS provider off it shows the error view
                    // instead, posted so that it comes after the posted switch above.
                    if (state == 0) {
                        if (!PermissionUtil.isHasConnectPermission(requireContext())) {
                            // Once the Bluetooth permissions are granted, requestBtPermission asks
                            // the dispatcher for the location permissions, and reconnectHistory
                            // runs after that.
                            NoneDevicePermissionDispatcher.requestBtPermissionWithPermissionCheck(this, historyDeviceInfo);
                            return;
                        }
                        if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
                            binding.connectingLayout.container.post(this::showErrorView);
                            return;
                        }

                        NoneDevicePermissionDispatcher.reconnectHistoryWithPermissionCheck(this, historyDeviceInfo);
                    }
                }
            }
        });


    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The checker is used only when Bluetooth is off and there are no stored devices, to look
        // for paired audio-output devices.
        AudioDeviceChecker audioDeviceChecker = new AudioDeviceChecker(getActivity());
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        // onResume repeats initView's choice of screen with fresh rows, the current retry flag and
        // project type.
        deviceInfos = deviceInfoDao.getDeviceBeanList();

        if (BluetoothUtil.isBluetoothEnable()) {
            if (CommonUtils.isEmpty(deviceInfos)) {
                binding.errorLayout.container.setVisibility(View.GONE);
                binding.connectingLayout.container.setVisibility(View.GONE);
                //显示空界面
                showEmptyView();
            } else {

                // Here showContentView runs before the preferences are read, the other way round
                // from initView; the outcome is the same because it does not read them.
                showContentView();

                retryConnectFirst = SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false);
                projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
                boolean isDeviceManageDisconnect = SPUtils.getInstance().getBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
                if (retryConnectFirst && !isDeviceManageDisconnect) {
                    showConnectingView();
                } else {
                    //显示连接失败或者蓝牙关闭未连接的界面
                    showErrorView();
                }

            }
        } else {
            if (CommonUtils.isEmpty(deviceInfos)) {
                //显示空界面
                if (CommonUtils.isEmpty(audioDeviceChecker.getPairedDevicesWithAudioOutput())) {
                    if (MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                        MusicPlayerManager.getInstance(getActivity()).pauseMusic(getActivity());
                    }
                }
                showEmptyView();
            } else {
                //显示连接失败或者蓝牙关闭未连接的界面
                showErrorView();
            }
        }
    }

    @Override
    public void onPause() {
        // The find dialog is dismissed before the fragment pauses, and its reference is dropped,
        // so it is not left showing over other screens.
        dismissFindDialog();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxTimer.cancel();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Status bar style and language are set before super.onCreateView inflates the views, so
        // the inflated text uses the chosen language.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher gets the result first so its annotated callbacks run. The check below
        // only handles init's own request, and an empty result array (a cancelled request) counts
        // as refused.
        NoneDevicePermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "权限开启失败", Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResume() {
        // Rows are not reloaded here: the deviceInfos cached by the last initView, onResume or
        // show* call decides whether the empty view is shown.
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        if (CommonUtils.isEmpty(deviceInfos)) {
            //显示空界面
            showEmptyView();
        }
    }


    /**
     * 重连历史设备
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void reconnectHistory(HistoryDevice historyInfo) {
        // Reached through the dispatcher once location permission is granted. A null record gives
        // the error view. With GPS off the location-services dialog opens. With Bluetooth on, the
        // work depends on the device type; with it off, the enable steps run.
        if (historyInfo != null) {
            LogUtils.e("zzzzzzzzzzzzzzz", "reconnectHistory --------------:重连历史设备");
            if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
                showOpenGPSDialog();
                return;
            }
            if (BluetoothUtil.isBluetoothEnable()) {
                // Moves this record object out of state 0, the only state in which
                // showConnectingView starts a reconnect for it.
                historyInfo.setState(1);
                // Types 2 and 0 reconnect through the history view model, type 3 through
                // BleManager, and any other type through a bond request on the device repository.
                if (historyInfo.getDevice().getType() == 2 ||
                        historyInfo.getDevice().getType() == 0) {
                    homeViewModel.reconnectHistory(historyInfo);
                } else if (historyInfo.getDevice().getType() == 3) {
                    BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(historyInfo.getDevice().getDeviceAddress());
                    BleManager bleManager = BleManager.getInstance(getContext(), bluetoothDevice);
                    // The callback is set before status 3 is posted. Its disconnect posts status
                    // 7, which the observer in initView maps to the error view. Its setup-complete
                    // posts status 6, which leads to the delayed connectEarbudsChip update.
                    bleManager.setBleManagerCallback(new BleManager.BleManagerCallback() {

                        @Override
                        public void onBleDisconnected() {
                            LogUtils.e("ltttttt", "连接断开！！！！！！！！！！！");
                            // The active device is cleared before the disconnect status, so
                            // observers of the disconnect do not see the old device.
                            deviceViewModel.getDeviceRepository().getActiveDevice().postValue(null);
                            deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(bluetoothDevice, 7));
                        }

                        @Override
                        public void onNotificationSetupComplete() {
                            LogUtils.e("ltttttt", "连接成功！！！！！！！！！！！！！");
                            deviceViewModel.getDeviceRepository().getActiveDevice().postValue(new ActiveDevice(bluetoothDevice, historyInfo.getDevice().getPid(), historyInfo.getDevice().getUid(), false, true));
                            deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(bluetoothDevice, 6));
                        }
                    });

                    // Status 3 maps to the connecting layout through the observer in initView.
                    // postValue lets this be set from any thread.
                    deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(bluetoothDevice, 3));


                } else {
                    // Other device types are bonded by address together with the stored pid and
                    // uid.
                    ActiveDevice activeDevice = new ActiveDevice(historyInfo.getDevice().getDeviceAddress(), historyInfo.getDevice().getPid(), historyInfo.getDevice().getUid());
                    deviceViewModel.getDeviceRepository().bondDevice(activeDevice);
                }
            } else {
                //打开手机蓝牙
                init();
                BluetoothUtil.enableBluetooth(getContext());
            }
        } else {
            showErrorView();
        }
    }

    /**
     * With isLocationService true the request is null, and showGPSDialog never touches it on that
     * path.
     */
    private void showOpenGPSDialog() {
        showGPSDialog(null, true);
    }

    /**
     * Called from the location rationale; the request given here is either continued or cancelled
     * by the dialog buttons.
     */
    private void showRequireGPSPermissionDialog(PermissionRequest request) {
        showGPSDialog(request, false);
    }

    /**
     * Says why location is needed. OK: with location services off, their settings; otherwise the
     * permission request goes on. Cancel: the permission request is cancelled as refused; either
     * way the error view shows.
     */
    private void showGPSDialog(PermissionRequest request, boolean isLocationService) {
        new TipDialog(requireActivity(), R.layout.dialog_require_gps, () -> {
            if (isLocationService) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                request.proceed();
            }
        }, () -> {
            if (!isLocationService) {
                request.cancel();
            }
            showErrorView();
        }).show();
    }

    /**
     * The first permission step for a reconnect: once both Bluetooth permissions are granted, it
     * goes on to the location permission step.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    @NeedsPermission({Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void requestBtPermission(HistoryDevice record) {
        NoneDevicePermissionDispatcher.reconnectHistoryWithPermissionCheck(this, record);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void dismissFindDialog() {
        // A detached or removed fragment must not change its child dialogs.
        if (isDetached() || !isAdded()) return;
        if (findDialog != null) {
            if (findDialog.isShow()) {
                findDialog.dismiss();
            }
            // The reference is dropped even when the dialog was already hidden, so showFindDialog
            // builds a new one next time.
            findDialog = null;
        }
    }

    private void stopScan() {
        // Logs the stop request and does nothing else.
        LogUtils.e("aaaaaaaa", "zzxxcc------------stopscan-----------移除监听停止扫描");

    }


    private void startScan() {

    }

    //==================start================================================蓝牙扫描======================================================start================================================

    private void showFindDialog(ScanBtDevice scanBtDevice, int pid, int vid) {
        // The time is taken before the checks and stored on dismiss, so the 10 s quiet period
        // counts from when the dialog was opened. Example: opened at 100,000 ms, a scan at 108,000
        // gives 8,000 ≤ 10,000 and is ignored, and one at 111,000 gives 11,000 and opens the
        // dialog.
        final long now = System.currentTimeMillis();
        BluetoothDevice device = scanBtDevice.getDevice();
        String name = device.getName();
        String address = device.getAddress();
        if (isDetached() || !isAdded()) return;
        if (name == null || address == null) return;
        if (findDialogTimes.get(address) != null) {
            if (now - findDialogTimes.get(address) <= dialogIntervalMillis) {
                return;
            }
        }
        // Only one find dialog is shown at a time; a second device found while one is open is
        // ignored.
        if (findDialog != null && findDialog.isShow()) return;
        findDialog = new FindEarbudsDialog(name, pid, vid, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onDismiss() {
                findDialogTimes.put(address, now);
            }

            @Override
            public void onConnectClick() {
                tryToConnectDevice(scanBtDevice);
            }
        });

        if (!findDialog.isShow()) {
            findDialog.show(getChildFragmentManager(), FindEarbudsDialog.class.getSimpleName());
        }
    }

    /**
     * Type JL opens EarphoneConnectActivity with the device and scan message under connect_dev and
     * connect_ble_msg. Type LX posts the device, caches its pid and vid, opens LxConnectActivity
     * and bonds it. Other types do nothing.
     */
    private void tryToConnectDevice(ScanBtDevice scanDevice) {
        switch (scanDevice.getDeviceType()) {
            case ScanBtDevice.TYPE_JL:
                Bundle bundle = new Bundle();
                Intent intentEarphone = new Intent(getActivity(), EarphoneConnectActivity.class);
                bundle.putParcelable("connect_dev", scanDevice.getDevice());
                bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
                intentEarphone.putExtras(bundle);
                startActivity(intentEarphone);
                break;
            case ScanBtDevice.TYPE_LX:
                homeViewModel.lxConnectDevice.postValue(scanDevice.getAbDevice());
                // The custom pid and vid are cached before LxConnectActivity starts.
                ProjectInfoCacheUtil.savePidOrVid(scanDevice.getAbDevice().getCustomPid(), scanDevice.getAbDevice().getCustomVid());
                Intent intentLx = new Intent(getActivity(), LxConnectActivity.class);
                startActivity(intentLx);
                deviceViewModel.getDeviceRepository().bondDevice(scanDevice.getAbDevice());
                break;
        }
    }
    //==================end================================================蓝牙扫描======================================================end================================================

    //==================start================================================连接进度处理=========================================================start================================================
    private void updateLxHistoryDeviceMsg(BluetoothDevice bluetoothDevice, int uiState) {
        // Guards the binding and view-model use against LiveData deliveries that arrive after the
        // fragment is removed.
        if (isDetached() || !isAdded()) return;
        switch (uiState) {
            case 3://历史设备正在回连
                binding.errorLayout.container.setVisibility(View.GONE);
                binding.connectingLayout.container.setVisibility(View.VISIBLE);

                break;
            case 0://停止回连失败
            case 2://已断开连接
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                showErrorView();
                break;
            case 1://连接成功
                // The 500 ms delay gives the active device time to be posted. A device with a
                // screen sends 3 to connectEarbudsChip and any other gives 2, including when there
                // is no active device.
                mainHandler.postDelayed(() -> {
                    if (deviceViewModel.getActiveDevice().getValue() != null && deviceViewModel.getActiveDevice().getValue().isHasScreen()) {
                        homeViewModel.connectEarbudsChip.postValue(3);
                    } else {
                        homeViewModel.connectEarbudsChip.postValue(2);
                    }
                }, 500);
                break;
        }
    }

    /**
     * Reacts to history connection states only for devices stored in the database; a status for an
     * unknown address is ignored. The device inside the data must not be null, because its address
     * is read.
     */
    private void updateStateUI(DeviceConnectionData deviceConnectionData) {

        if (isDetached() || !isAdded()) return;
        int state = deviceConnectionData.getStatus();
        DeviceInfo storedDevice = deviceInfoDao.getDeviceByAddress(deviceConnectionData.getDevice().getAddress());//获取改变过状态的设备
        if (storedDevice == null) {
            return;
        }
        // On status 1 the other tabs hear ConnectionEvent 1 while the retry flag still stands (the AI
        // tab then attaches to a box), the flag is cleared and connectEarbudsChip gets 1 after 2 s.
        // Status 3 changes nothing. Status 0 falls through to 2 and shows the error layout.
        switch (state) {
            case 1:
                NotificationCenter.defaultCenter().publish(new ConnectionEvent(1));
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                mainHandler.postDelayed(() -> {
                    homeViewModel.connectEarbudsChip.postValue(1);
                }, 2000);
                break;
            case 3:

                break;
            case 0:

            case 2:
                //连接失败或者蓝牙关闭未连接的界面

                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                // Error layout shown directly without showErrorView, so its text and image keep
                // their earlier values.
                binding.connectingLayout.container.setVisibility(View.GONE);
                binding.errorLayout.container.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnNeverAskAgain({Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void onBtNeverAskAgain() {
        // The three strings are joined with nothing between them in the order tips, Bluetooth,
        // permission; onBtDenied builds the same message.
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s", getString(R.string.permissions_tips_02), getString(R.string.permission_bluetooth), getString(R.string.permission)));
    }

    @OnShowRationale({Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void showRationaleForBtPermission(PermissionRequest request) {
        // The Bluetooth rationale continues the request at once, without showing any explanation
        // first.
        request.proceed();
    }

    /**
     * Location refusal and never-ask-again show the same short toast; neither changes the layouts.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions));
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationNeverAskAgain() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions));
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void showRationaleForLocationPermission(PermissionRequest request) {
        // The location rationale opens the GPS tip dialog, whose buttons continue or cancel this
        // request.
        showRequireGPSPermissionDialog(request);
    }
    //==================end================================================连接进度处理=========================================================end================================================

    @OnPermissionDenied({Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void onBtDenied() {
        // Same message as for never-ask-again, so a one-time refusal and a permanent one look the
        // same to the user.
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s", getString(R.string.permissions_tips_02), getString(R.string.permission_bluetooth), getString(R.string.permission)));
    }
}
