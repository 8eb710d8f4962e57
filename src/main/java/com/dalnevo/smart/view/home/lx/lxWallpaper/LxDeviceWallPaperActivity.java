/*
 * Lets the user pick a wallpaper, either from a server list or from a cropped phone photo, and
 * sends it to the Bluetooth device named by the intent's address. A list click previews the server
 * image. The upload button then downloads it through WallpaperDownloader, while a cropped photo
 * skips that download. Both paths end in uploadImg, which after a delay has LxWallpaperViewModel
 * convert downloader.localPath. The view model's resultLiveData then starts the transfer, and its
 * progressLiveData drives the idle, progress, cancelled and finished UI through updateStateUI. The
 * isUploading flag is shared by every click handler and blocks new picks, list clicks and crop
 * actions while a transfer is running.
 */
package com.dalnevo.smart.view.home.lx.lxWallpaper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.headset.StateResult;
import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;
import com.dalnevo.smart.utils.AppUtil;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.StringUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.widget.ComBaseCallBack;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.PhoneSelectDialog;
import com.dalnevo.smart.widget.dialog.ComBaseDialog;
import com.dalnevo.smart.widget.dialog.ExitWallPaperDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.util.List;

import unnamed.BleManager;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.JsonUtils;
import unnamed.PhotoCropHelper;
import unnamed.WallpaperBinding;
import unnamed.WallpaperDownloader;
import unnamed.WallpaperListAdapter;
import unnamed.WallpaperListLoader;
import unnamed.WallpaperListPresenter;

/**
 * 手机端选择图片上传
 */
public class LxDeviceWallPaperActivity extends BaseActivity<WallpaperBinding> implements com.dalnevo.smart.view.home.wallpaper.WallpaperContract.WallpaperView, LoadingView.CallBack, UCropFragmentCallback, WallpaperListLoader.WallpaperListCallback {
    /**
     * Intent extra key for the device address. initView passes the value to getRemoteDevice, which
     * throws IllegalArgumentException for a string that is not a valid Bluetooth address.
     */
    public static final String EXTRA_MAC_ADDRESS = "mac_address";

    /**
     * Shared with the view model in initView. The upload button checks it for a live connection,
     * and onDestroy detaches the disconnect callback from it.
     */
    public BleManager bleConnection;
    public LxWallpaperViewModel viewModel;
    public PhotoCropHelper photoCropHelper;
    public ComBaseDialog dialog;
    public WallpaperListPresenter presenter;
    public WallpaperListAdapter adapter;
    public RecyclerView wallpaperRecyclerView;
    /**
     * Besides downloading, it carries localPath, the file uploadImg converts. onCropFinish writes
     * a cropped photo's path into it directly, so both upload paths meet at this one field.
     */
    public WallpaperDownloader downloader;

    public String macAddress;
    public boolean isUploading = false;         //判断是否在上传图片
    /**
     * Set only by a list click; the server branch of the upload button does nothing while it is
     * null.
     */
    public WallpaperListBean selectedWallpaper;
    /**
     * Chooses the upload branch: onCropFinish sets it true and toShowScreen sets it false, so the
     * most recent pick wins.
     */
    public boolean isLocalImage;

    //断开连接
    public final BleManager.BleDisconnectCallback disconnectCallback = this::showDisConnectDialog;

    /**
     * Any reset after startup uses the red button background.
     */
    private void initUpView() {
        initUpView(false);
    }

    /**
     * Returns the panel to its idle look: progress hidden and reset to 0 and "0%", crop container
     * hidden, only the upload button shown. The black background is used only for the call from
     * initView.
     */
    private void initUpView(boolean isInit) {
        binding.tvUploadingTips.setVisibility(View.GONE);
        binding.pbTransferProgress.setVisibility(View.GONE);
        binding.pbTransferProgress.setProgress(0);
        binding.pbTransferProgress.setText("0%");
        binding.pbTransferProgressTipsTv.setVisibility(View.GONE);

        binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);

        if (isInit) {
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_black_56_shape);
        } else {
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_red_56_shape);
        }
        binding.btnUpload.setVisibility(View.VISIBLE);

        binding.btnUploadCancel.setVisibility(View.GONE);
        binding.btnUploadCompleted.setVisibility(View.GONE);
    }

    /**
     * During a transfer the exit dialog asks first, and its OK cancels the transfer before
     * finishing; otherwise the screen closes at once.
     */
    private void backAction() {
        if (isUploading) {
            showBackDialog();
        } else {
            finish();
        }
    }

    /**
     * One fixed instance, because abandonAudioFocus in onDestroy must receive the same listener
     * that requestAudioFocus was given.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 播放焦点变化事件
        }
    };

    /**
     * The pause key is sent first, then music focus is requested with AUDIOFOCUS_GAIN. The
     * listener ignores focus changes. This also runs from onRestart, so returning to the screen
     * pauses playback again. onDestroy gives the focus back.
     */
    private void audioStopMusic() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        sendPauseKeyEvent(audioManager);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public WallpaperBinding getViewBinding() {
        return WallpaperBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        macAddress = getIntent().getStringExtra(EXTRA_MAC_ADDRESS);
        // The address comes straight from the intent, so a missing or malformed extra fails here
        // before any UI is set up.
        bleConnection = BleManager.getInstance(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress));
        // Registered so a dropped link cancels the transfer and shows the failure dialog;
        // onDestroy sets it back to null.
        bleConnection.setBleDisConnectCallback(disconnectCallback);

        presenter = new WallpaperListPresenter(this);
        // The list request starts here. Results come back through loadRecListSuccess, showEmpty,
        // showNetError and hideLoadingView.
        presenter.refreshData();

        // Scoped to the activity, so a rotated screen gets the same view model and the transfer
        // running in it.
        viewModel = new ViewModelProvider(this).get(LxWallpaperViewModel.class);
        // The manager is handed over before readScreenInfo and any later transfer call use it.
        viewModel.setBleManager(bleConnection);
        // Resets the panel with the black button, since nothing is picked yet.
        initUpView(true);
        initUI();

        addObserver();

        viewModel.readScreenInfo();

        // 暂停音乐播放
        audioStopMusic();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAdapterData(List<WallpaperListBean> list, boolean isRefresh) {
        adapter.setData(list, isRefresh);
        // The whole list is redrawn on every load, whether it refreshes or appends.
        adapter.notifyDataSetChanged();
    }

    private void setServiceImgAdapter() {
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        wallpaperRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = wallpaperRecyclerView.getItemAnimator();
        // With change animations off, notifyDataSetChanged redraws items in place without the
        // default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new WallpaperListAdapter(this);
        // The adapter is told the upload state here and again after every state update in
        // updateStateUI.
        adapter.setStateLoading(isUploading);
        adapter.setHasStableIds(true);
        wallpaperRecyclerView.setAdapter(adapter);
        Utils.addUnifyItemDecoration(wallpaperRecyclerView, 2);
    }

    /**
     * The cache is written at most once per screen instance: the first non-empty refresh is
     * stored, and later refreshes only update the adapter.
     */
    public boolean isListCached = false;

    @Override
    public void loadRecListSuccess(List<WallpaperListBean> list, boolean hasMore, boolean isCache, boolean isRefresh) {
        // A null or empty page leaves both the cache and the adapter as they were.
        if (!CommonUtils.isEmpty(list)) {
            // 缓存逻辑：只有在 isRefresh 为 true 且尚未缓存时，才进行缓存
            if (isRefresh && !isListCached) {
                String cache = JsonUtils.toJson(list);
                CacheUtils.putToCache(CacheKey.WALLPAPER_LIST_CACHE_KEY.getKey(), cache);
                isListCached = true;
            }
            setAdapterData(list, isRefresh);
        }
    }

    /**
     * Paging state is not kept; hasMore is ignored here and in loadRecListSuccess.
     */
    @Override
    public void updateHasMore(boolean hasMore) {
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    @Override
    public void showNetError(int code) {
        binding.loadingView.showNoNetView();
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    @Override
    public void onRetry() {
        // Called by the loading view's retry button, which re-runs the first page request.
        if (presenter != null) presenter.refreshData();
    }

    @Override
    public void hideLoadingView() {
        //UI还未初始化，先不更新
        if (binding != null) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void loadingProgress(boolean showLoader) {
        LogUtils.i("是否在裁剪图片----> " + showLoader);
    }

    private void initUI() {
        // The downloader and crop helper are created before the adapter and listeners, because the
        // listeners below reference them. The adapter must exist before setItemClickListener is
        // called.
        wallpaperRecyclerView = binding.recyclerView;
        //设置加载视图按钮的监听事件
        binding.loadingView.setLoadingViewCallBack(this);
        downloader = new WallpaperDownloader(this);
        photoCropHelper = new PhotoCropHelper();

        setServiceImgAdapter();

        //背景标题
        binding.tvTitle.setText(R.string.mine_wallpaper);

        //点击返回
        binding.ivBack.setOnClickListener(v -> backAction());

        adapter.setItemClickListener(new WallpaperListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, WallpaperListBean wallpaperListBean) {
                LogUtils.i("点击服务端壁纸-----> " + " " + wallpaperListBean);
                // Picking another wallpaper mid-transfer is ignored. Otherwise the panel is reset
                // and the new pick is previewed.
                if (isUploading) return;
                initUpView();
                selectedWallpaper = wallpaperListBean;
                toShowScreen(selectedWallpaper);
            }
        });

        binding.btnUpload.setOnClickListener(view -> {
            // The connection is checked before the upload state, so a dropped link always shows
            // the failure dialog.
            boolean isConnected = bleConnection != null && !bleConnection.isDisconnected();
            LogUtils.i("点击壁纸上传---> isConnected : " + isConnected);
            if (!isConnected) {
                LogUtils.e("【提示】", "设备已经断开-------");
                showDisConnectDialog();
                return;
            }

            if (isUploading) {
                LogUtils.e("【提示】", "正在上传壁纸中-------");
                return;
            }

            // A cropped photo already has its file in downloader.localPath, so it goes straight to
            // uploadImg. A server wallpaper is downloaded first, and onDownSuccess continues with
            // uploadImg. The loading dialog opened here is closed by uploadImg's delayed task or
            // by onDownFail.
            if (isLocalImage) {
                showLoadingDialog();
                uploadImg();
            } else {
                if (selectedWallpaper == null) return;
                showLoadingDialog();
                downloader.download(macAddress, selectedWallpaper);
            }
        });

        // This button is shown only by upLoadingFinish after a successful transfer.
        binding.btnUploadCompleted.setOnClickListener(v -> finish());

        binding.btnUploadCancel.setOnClickListener(v -> backAction());

        //点击从手机选择图片或者拍照
        binding.btnLocal.setOnClickListener(view -> {
            if (isUploading) return;
            // Taking a photo shows the crop container once the helper returns. Choosing from the
            // gallery comes back through onActivityResult with REQUEST_CODE_GALLERY, which starts
            // the crop.
            PhoneSelectDialog phoneSelectDialog = new PhoneSelectDialog(new PhoneSelectDialog.PhoneSelectDialogCallBack() {
                @Override
                public void takePhoto() {
                    photoCropHelper.openSystemPhone(LxDeviceWallPaperActivity.this, new ComBaseCallBack<String>() {
                        @Override
                        public void onResult(String dataStr) {
                            binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void selectPhoto() {
                    photoCropHelper.openSystem(LxDeviceWallPaperActivity.this);
                }
            });
            phoneSelectDialog.show(getSupportFragmentManager(), "DeviceWallPaperActivity");
        });

        binding.btnLocalImgCacel.setOnClickListener(view -> {
            if (isUploading) return;
            // Cancelling a crop removes the crop fragment and hides its container, leaving the
            // current preview and pick as they were.
            photoCropHelper.removeFragmentFromScreen(LxDeviceWallPaperActivity.this);
            binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
        });

        binding.btnLocalImgSave.setOnClickListener(view -> {
            if (isUploading) return;
            // The crop result arrives in onCropFinish, which hides the container. Until then it
            // stays visible.
            photoCropHelper.saveCropImg();
            binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
        });

        //设置进度条禁止拖动
        binding.pbTransferProgress.isEnable = false;

        downloader.setOnDownImgListener(new WallpaperDownloader.DownloadCallback() {
            @Override
            public void onDownFail() {
                // A failed download shows the no-network hint, clears the upload state and closes
                // the loading dialog opened by the upload button.
                ToastUtil.showToastShort(getResources().getString(R.string.loading_no_net_view_text_hint));
                isUploading = false;
                adapter.setStateLoading(false);
                hideLoadingDialog();
            }

            @Override
            public void onDownSuccess() {
                uploadImg();
            }
        });
    }

    private void addObserver() {
        viewModel.resultLiveData.observe(this, result -> {
            // State 1 from the conversion result cancels any running transfer. Only state 2 with
            // success carries a ConvertResult in getData(); one already taken, as a recreated
            // screen is given it again, is not sent again.
            if (result.getState() == 1) {
                viewModel.cancelTransfer();
            }
            if (result.getState() == 2 && result.isSuccess() && result.getData() != viewModel.convertResult) {
                LogUtils.i("【提示】壁纸文件组建成功--------");
                LxWallpaperViewModel.ConvertResult convertResultLocal = result.getData();
                //GIF图
                if (AppUtil.isGif(convertResultLocal.getInputFilePath())) {
                    // GIF output is pointed at the unlock folder. With isDisplayLock false, the
                    // wanted segment is "/unlock/", and any "/lock/" is replaced by it. For
                    // example, "/a/lock/x.gif" becomes "/a/unlock/x.gif", and a path with neither
                    // segment is returned unchanged.
                    String gifPath = findGifPath(convertResultLocal.getInputFilePath(), false);
                    convertResultLocal.setInputFilePath(gifPath);
                }
                // Stored on the view model before transferScreenSaver runs. The identity check
                // above then skips this same result when it is delivered again.
                viewModel.convertResult = convertResultLocal;
                viewModel.transferScreenSaver();
            }
        });

        viewModel.progressLiveData.observe(LxDeviceWallPaperActivity.this, this::updateStateUI);
    }

    private String findGifPath(String filePath, boolean isDisplayLock) {
        String lockPath = AppUtil.formatString("/%s/", isDisplayLock ? "lock" : "unlock");
        // "/lock/" is not a substring of "/unlock/", so this check tells the two folders apart.
        // String.replace swaps every occurrence of the segment.
        if (!filePath.contains(lockPath)) {
            String unLockPath = AppUtil.formatString("/%s/", isDisplayLock ? "unlock" : "lock");
            filePath = filePath.replace(unLockPath, lockPath);
        }
        return filePath;
    }

    private void showBackDialog() {
        // Only OK is handled: closing the dialog any other way leaves the transfer running.
        ExitWallPaperDialog exitDialog = new ExitWallPaperDialog(new ExitWallPaperDialog.OnClickListListener() {
            @Override
            public void onOk() {
                //取消传输-----
                viewModel.cancelTransfer();
                finish();
            }
        });
        exitDialog.show(getSupportFragmentManager(), "ExitWallPaperDialog");
    }

    private void showDisConnectDialog() {
        //这里弹出提示----
        if (dialog != null && dialog.isVisible()) {
            return;
        }
        //取消传输-----
        viewModel.cancelTransfer();
        dialog = new ComBaseDialog(getString(R.string.upload_failed), getString(R.string.device_dis_connect_upload_fail), true, new ComBaseDialog.OnClickListListener() {
            @Override
            public void onOk() {
                // The field is cleared so that a later disconnect is not blocked by a dialog that
                // is gone.
                dialog = null;
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "ComBaseDialog");
    }

    private void toShowScreen(WallpaperListBean wallpaperListBean) {
        // A null item changes nothing. Otherwise the preview switches to the server image and the
        // next upload takes the download branch.
        if (wallpaperListBean != null) {
            String downloadUrl = wallpaperListBean.getImageUrl();
            LogUtils.i("服务端图片地址---> " + downloadUrl);
            isLocalImage = false;
            binding.ivScreenSavers.showImgWithCache(downloadUrl);
        }
    }

    /**
     * Shown for every progress update: the upload button is hidden and cancel is offered instead.
     */
    private void upLoadingView() {
        binding.tvUploadingTips.setVisibility(View.VISIBLE);
        binding.pbTransferProgress.setVisibility(View.VISIBLE);
        binding.pbTransferProgressTipsTv.setVisibility(View.VISIBLE);

        binding.btnUpload.setVisibility(View.GONE);

        binding.btnUploadCancel.setVisibility(View.VISIBLE);
        binding.btnUploadCompleted.setVisibility(View.GONE);
    }

    private void upLoadingFinish(boolean isSuccess) {
        binding.tvUploadingTips.setVisibility(View.GONE);
        binding.pbTransferProgress.setVisibility(View.GONE);
        binding.pbTransferProgress.setProgress(0);
        binding.pbTransferProgressTipsTv.setVisibility(View.GONE);

        binding.btnUploadCancel.setVisibility(View.GONE);
        // Success shows Completed and resets the hidden upload button's label. Failure brings the
        // upload button back labelled retry, so pressing it runs the same upload path again.
        if (isSuccess) {
            binding.btnUploadCompleted.setVisibility(View.VISIBLE);

            binding.btnUpload.setVisibility(View.GONE);
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_red_56_shape);
            binding.btnUpload.setTextColor(ContextCompat.getColor(this, R.color.text_important_color));
            binding.btnUpload.setText(getString(R.string.upload));
        } else {
            binding.btnUploadCompleted.setVisibility(View.GONE);

            binding.btnUpload.setVisibility(View.VISIBLE);
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_red_56_shape);
            binding.btnUpload.setTextColor(ContextCompat.getColor(this, R.color.text_important_color));
            binding.btnUpload.setText(getString(R.string.retry));
        }
        // Runs for both outcomes, letting the screen turn off again.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void updateStateUI(StateResult<Integer> stateResult) {
        // A state other than 0 to 3 changes no view, but the adapter still gets the current upload
        // state below.
        if (stateResult == null) return;
        LogUtils.d("更新设备信息", "updateStateUI---code : " + stateResult.getCode() + ", msg : " + stateResult.getMessage());
        // 0：空闲，1：传输中，2：传输被取消，3：传输停止
        switch (stateResult.getState()) {
            case 0:
                LogUtils.i("更新设备信息---空闲状态----");
                isUploading = false;
                initUpView();
                break;
            case 1:
                LogUtils.i("更新设备信息---传输状态---");
                upLoadingView();
                // Null or negative progress keeps the bar's last value. A value of 45, for
                // example, sets the bar to 45 and the text to "45%".
                if (stateResult.getData() != null && stateResult.getData() >= 0) {
                    int progress = stateResult.getData();
                    binding.pbTransferProgress.setProgress(progress);
                    binding.pbTransferProgress.setText(progress + "%");
                }
                break;
            case 3:
                LogUtils.i("更新设备信息---传输停止状态----");
                isUploading = false;
                LogUtils.i("更新设备信息---" + (stateResult.isSuccess() ? "成功----" : "失败----"));
                upLoadingFinish(stateResult.isSuccess());
                break;
            case 2:
                LogUtils.i("更新设备信息---传输被取消状态----");
                isUploading = false;
                initUpView();
                break;
        }
        adapter.setStateLoading(isUploading);
    }

    private void uploadImg() {
        // The flag is raised before the delay, so taps during the 3000 ms wait are already
        // blocked.
        isUploading = true;
        adapter.setStateLoading(true);

        // A Handler with no arguments posts to the current thread's looper, here the main thread.
        // The delayed task checks isFinishing because the screen may close during the wait.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            LogUtils.d("点击上传", "本地保存壁纸路径---> " + downloader.localPath);
            // An empty path starts no conversion, but the loading dialog is still closed.
            if (!StringUtils.isEmpty(downloader.localPath)) {
                viewModel.convertBinFile(downloader.localPath);
            }
            hideLoadingDialog();
        }, 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result's Uri is handed to the crop fragment inside the crop view, and its
        // container is made visible.
        if (resultCode == RESULT_OK && requestCode == PhotoCropHelper.REQUEST_CODE_GALLERY) {
            Uri uri = data.getData();
            if (uri != null) {
                LogUtils.i("选择图片库的照片路径---> " + uri);
                photoCropHelper.startCrop(this, uri, R.id.activity_wallpaper_image_crop_view);
                binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
            } else {
                LogUtils.e("选择图片库的照片路径---", " 错误---");
            }
        }

        // Crop errors reaching this method are only logged.
        if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("选择图片库的照片路径---", " resultCode---> " + resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 暂停音乐播放
        audioStopMusic();
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        switch (result.mResultCode) {
            case RESULT_OK:
                binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
                final Uri resultUri = UCrop.getOutput(result.mResultData);
                if (resultUri != null) {
                    // The cropped file's path goes into downloader.localPath, so uploadImg
                    // converts it without a download. isLocalImage then selects that branch, and
                    // the panel is reset for a new upload.
                    String localPath = resultUri.getPath();
                    LogUtils.i("图片裁剪结果---> " + localPath);

                    downloader.localPath = localPath;
                    binding.ivScreenSavers.showImgNoCache(localPath);
                    isLocalImage = true;
                    initUpView();
                }
                break;
            // A failed crop only hides the container; the earlier pick and preview stay.
            case UCrop.RESULT_ERROR:
                LogUtils.i("【提示】图片裁剪错误----");
                binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A turned screen keeps its view model and the transfer running in it
        if (!isChangingConfigurations()) viewModel.release();
        // The helpers and the disconnect callback are released even on a configuration change.
        // This stops the manager from calling showDisConnectDialog on this destroyed screen.
        photoCropHelper.onDestroy();
        downloader.onDestroy();
        bleConnection.setBleDisConnectCallback(null);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }
}
