/*
 * Lets the user pick a wallpaper, either from a server list or from a gallery or camera photo
 * cropped with UCrop, and sends it to the connected Bluetooth device. Every source ends by writing
 * a file path into downloader.imagePath. uploadImg then asks the view model to convert that file
 * to a bin of WallpaperSize dimensions. Conversion results arrive on resultLiveData, and a
 * successful conversion starts transferScreenSaver. Transfer states arrive on progressLiveData and
 * drive the panel. The uploading flag is shared by the click handlers, back handling and the
 * adapter, and it blocks new selections until a final transfer state clears it.
 */
package com.dalnevo.smart.view.home.wallpaper;

import android.bluetooth.BluetoothDevice;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.headset.StateResult;
import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;
import com.dalnevo.smart.utils.AppUtil;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.ImageUtil;
import com.dalnevo.smart.utils.StringUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.view.home.wallpaper.viewmodel.DeviceWallPaperViewModel;
import com.dalnevo.smart.widget.ComBaseCallBack;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.PhoneSelectDialog;
import com.dalnevo.smart.widget.dialog.ComBaseDialog;
import com.dalnevo.smart.widget.dialog.ExitWallPaperDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;
import java.util.List;

import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.JsonUtils;
import unnamed.PhotoCropHelper;
import unnamed.WallpaperBinding;
import unnamed.WallpaperDownloader;
import unnamed.WallpaperListAdapter;
import unnamed.WallpaperListPresenter;
import unnamed.WallpaperSize;

/**
 * Acts as the list presenter's callback, the loading view's retry callback and UCrop's fragment
 * callback for crop results.
 */
public class DeviceWallPaperActivity extends BaseActivity<WallpaperBinding> implements WallpaperListContract.ImplListWallpaperCallBack, LoadingView.CallBack, UCropFragmentCallback {

    public WallpaperListAdapter adapter;
    public ComBaseDialog dialog;//弹窗
    /**
     * Besides downloading, its imagePath field is the one source path for upload: cropping, cache
     * copying and downloading all write it, and uploadImg reads it.
     */
    public WallpaperDownloader downloader;//图片下载器
    public WallpaperListPresenter presenter;//数据源
    public RecyclerView recyclerView;//网络图片
    public PhotoCropHelper cropHelper;//图片裁切器

    /**
     * Fixed output size handed to convertBinFile for every upload.
     */
    public static final int screenWidth=WallpaperSize.WIDTH;//屏幕宽高
    public static final int screenHeight=WallpaperSize.HEIGHT;

    /**
     * Set true after a successful crop and false when a server wallpaper is previewed;
     * handleUploadClick uses it to choose the cropped file over the selected server image.
     */
    public boolean imageCropped;//图片是否已经裁剪
    public WallpaperListBean selectedWallpaper;

    public DeviceWallPaperViewModel viewModel;
    /**
     * Set true in uploadImg and cleared by transfer states 0, 2 and 3 or by a failed download;
     * while true, list clicks and local-image buttons are ignored and leaving asks for
     * confirmation.
     */
    public boolean uploading = false;//是否正在上传
    public final RCSPController rcspController = RCSPController.getInstance();

    @Override
    public WallpaperBinding getViewBinding() {
        return WallpaperBinding.inflate(getLayoutInflater());
    }

    private void initUpView() {
        initUpView(false);
    }

    /**
     * Resets the upload panel to idle: progress hidden and set back to 0%, crop overlay hidden,
     * only the upload button shown. isFirst picks the black button background used before any
     * selection; later resets use the red one.
     */
    private void initUpView(boolean isFirst) {
        binding.tvUploadingTips.setVisibility(View.GONE);
        binding.pbTransferProgress.setVisibility(View.GONE);
        binding.pbTransferProgress.setProgress(0);
        binding.pbTransferProgress.setText("0%");
        binding.pbTransferProgressTipsTv.setVisibility(View.GONE);
        binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
        if (isFirst) {
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_black_56_shape);
        } else {
            binding.btnUpload.setBackgroundResource(R.drawable.bg_btn_red_56_shape);
        }
        binding.btnUpload.setVisibility(View.VISIBLE);
        binding.btnUploadCancel.setVisibility(View.GONE);
        binding.btnUploadCompleted.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before loading starts so a disconnection at any point opens the disconnect
        // dialog; onDestroy removes it.
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        presenter = new WallpaperListPresenter(this);
        presenter.refreshData();
        // The view model must exist before addObserver and readScreenInfo use it. initUI creates
        // the adapter that updateStateUI touches, so it runs before the observers are attached.
        viewModel = new ViewModelProvider(this).get(DeviceWallPaperViewModel.class);
        initUpView(true);
        initUI();
        addObserver();
        viewModel.readScreenInfo();
    }

    private void addObserver() {
        // 转换bin文件监听
        viewModel.resultLiveData.observe(this, result -> {
            // State 1 comes before conversion and cancels any transfer still running; state 2
            // marks conversion finished.
            if (result.getState() == 1) { //转bin文件 前 先看看是否有正在传输的文件
                viewModel.cancelTransfer();
            }
            if (result.getState() == 2) {
                if (result.isSuccess()) {
                    LogUtils.i("【提示】壁纸文件组建成功--------");
                    DeviceWallPaperViewModel.ConvertResult data = result.getData();
                    // For a GIF, findGifPath with false rewrites the path so it points into the
                    // unlock directory before it is stored as the transfer input.
                    if (AppUtil.isGif(data.getInputFilePath())) {
                        data.setInputFilePath(findGifPath(data.getInputFilePath(),false));
                    }
                    viewModel.convertResult = data;
                    viewModel.transferScreenSaver();
                }
            }
        });
        // 传输状态监听
        viewModel.progressLiveData.observe(this, this::updateStateUI);
    }

    private void initUI() {
        recyclerView = binding.recyclerView;
        binding.loadingView.setLoadingViewCallBack(this);
        downloader = new WallpaperDownloader(this);
        cropHelper = new PhotoCropHelper();
        setServiceImgAdapter();
        binding.tvTitle.setText(R.string.mine_wallpaper);
        binding.ivBack.setOnClickListener(v -> backAction());
        // Ignored during an upload; otherwise resets the panel, remembers the choice and previews
        // it.
        adapter.setItemClickListener((pos, data) -> {
            LogUtils.i("点击服务端壁纸----->  "+ data);
            if (uploading) {
                return;
            }
            initUpView();
            selectedWallpaper = data;
            toShowScreen(selectedWallpaper);
        });
        binding.btnUpload.setOnClickListener(v -> {
            boolean isConnected = rcspController.isDeviceConnected();
            LogUtils.i("点击壁纸上传---> isConnected : " + isConnected);
            // The disconnect dialog also cancels any running transfer before offering to close the
            // screen.
            if (!isConnected) {
                LogUtils.e("【提示】", "设备已经断开-------");
                showDisConnectDialog();
            } else {
                if (uploading) {
                    LogUtils.e("【提示】", "正在上传壁纸中-------");
                    return;
                }
                handleUploadClick();
            }
        });

        // The completed button simply closes the screen; cancel goes through backAction, which
        // asks for confirmation while uploading.
        binding.btnUploadCompleted.setOnClickListener(v -> finish());

        binding.btnUploadCancel.setOnClickListener(v -> backAction());
        binding.btnLocal.setOnClickListener(v -> {
            if (uploading) {
                return;
            }
            // Gallery picks come back through onActivityResult, which starts the crop; the camera
            // path shows the crop overlay in its own callback.
            PhoneSelectDialog dialog = new PhoneSelectDialog(new PhoneSelectDialog.PhoneSelectDialogCallBack() {
                @Override
                public void selectPhoto() {
                    //本地打开图片库
                    cropHelper.openSystem(DeviceWallPaperActivity.this);
                }

                @Override
                public void takePhoto() {
                    //本地打开相机
                    cropHelper.openSystemPhone(DeviceWallPaperActivity.this, new ComBaseCallBack<String>() {
                        @Override
                        public void onResult(String data) {
                            binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            dialog.show(getSupportFragmentManager(), "DeviceWallPaperActivity");
        });
        //关闭裁切视图
        binding.btnLocalImgCacel.setOnClickListener(v -> {
            if (uploading) {
                return;
            }
            cropHelper.removeFragmentFromScreen(DeviceWallPaperActivity.this);
            binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
        });
        //完成图片裁切
        binding.btnLocalImgSave.setOnClickListener(v -> {
            if (uploading) {
                return;
            }
            // The crop result is delivered to onCropFinish, which hides the overlay again on
            // success or error.
            cropHelper.saveCropImg();
            binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
        });
        binding.pbTransferProgress.isEnable = false;
        //下载监听
        downloader.setOnDownImgListener(new WallpaperDownloader.DownloadCallback() {
            @Override
            public void onDownFail() {
                ToastUtil.showToastShort(getString(R.string.loading_no_net_view_text_hint));
                uploading = false;
                adapter.setStateLoading(false);
                hideLoadingDialog();
            }

            @Override
            public void onDownSuccess() {
                //复制下载的图片后上传
                if (AppUtil.isGif(downloader.imagePath)) {
                    File file = ImageUtil.copyGifImage(DeviceWallPaperActivity.this, downloader.imagePath);
                    if (file != null && file.exists()) {
                        downloader.imagePath = file.getAbsolutePath();
                    }
                }else {
                    File file = ImageUtil.copyImage(DeviceWallPaperActivity.this, downloader.imagePath);
                    if (file != null && file.exists()) {
                        downloader.imagePath = file.getAbsolutePath();
                    }
                }
                uploadImg();
            }
        });
    }

    //点击上传按钮
    private void handleUploadClick() {
        if (imageCropped) {
            showLoadingDialog();
            uploadImg();
        } else {
            if (selectedWallpaper == null) return;
            showLoadingDialog();
            String imageUrl = selectedWallpaper.getImageUrl();
            if (ImageUtil.isImageExist(this,selectedWallpaper.getImageUrl())) {
                // If the copy fails, the image is downloaded again.
                if (copyToTargetFile(imageUrl)){
                    uploadImg();
                } else {
                    // The download result comes back through the downloader callback set in
                    // initUI, which calls uploadImg on success.
                    downloader.downloadWithCache(viewModel.getChargingCaseInfo(),selectedWallpaper);
                }
            }else {
                downloader.downloadWithCache(viewModel.getChargingCaseInfo(),selectedWallpaper);
            }
        }
    }

    // 将图片复制到目标文件中 并返回是否复制成功
    private boolean copyToTargetFile(String imageUrl) {
        if (AppUtil.isGif(imageUrl)) {
            String cachedGifImagePath = ImageUtil.getCachedGifImagePath(DeviceWallPaperActivity.this, imageUrl);
            File file = ImageUtil.copyGifImage(DeviceWallPaperActivity.this, cachedGifImagePath);
            if (file != null && file.exists()) {
                downloader.imagePath = file.getAbsolutePath();
                return true;
            }
        }else {
            String cachedImagePath = ImageUtil.getCachedImagePath(DeviceWallPaperActivity.this, imageUrl);
            File file = ImageUtil.copyImage(DeviceWallPaperActivity.this, cachedImagePath);
            if (file != null && file.exists()) {
                downloader.imagePath = file.getAbsolutePath();
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by the back arrow and the cancel button; leaves at once unless an upload is running.
     */
    private void backAction() {
        if (uploading) {
            showBackDialog();
        } else {
            finish();
        }
    }

    //显示退出确认弹窗
    private void showBackDialog() {
        // Only confirming cancels the transfer and closes the screen; dismissing the dialog lets
        // the upload go on.
        ExitWallPaperDialog exitDialog = new ExitWallPaperDialog(new ExitWallPaperDialog.OnClickListListener() {
            @Override
            public void onOk() {
                viewModel.cancelTransfer();
                finish();
            }
        });
        exitDialog.show(getSupportFragmentManager(), "ExitWallPaperDialog");
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAdapterData(List<WallpaperListBean> data, boolean isRefresh) {
        adapter.setData(data, isRefresh);
        adapter.notifyDataSetChanged();
    }

    private void setServiceImgAdapter() {
        // Two-column vertical staggered grid; change animations are turned off so item rebinds do
        // not cross-fade.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter = new WallpaperListAdapter(this);
        adapter.setStateLoading(uploading);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        Utils.addUnifyItemDecoration(recyclerView, 2);
    }

    @Override
    public void updateHasMore(boolean more) {
    }

    /**
     * 显示断开连接的窗口
     */
    private void showDisConnectDialog() {
        // A non-null dialog means one is already on screen, so repeated disconnect events show a
        // single dialog; the field is cleared only in onOk, just before finishing.
        if (dialog != null) {
            return;
        }
        viewModel.cancelTransfer();

        dialog = new ComBaseDialog(getString(R.string.upload_failed), getString(R.string.device_dis_connect_upload_fail), true, new ComBaseDialog.OnClickListListener() {
            @Override
            public void onOk() {
                dialog = null;
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "ComBaseDialog");
    }

    //Network Method
    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    @Override
    public void loadRecListSuccess(List<WallpaperListBean> list, boolean hasMore, boolean cache, boolean refresh) {
        if (!CommonUtils.isEmpty(list)) {
            if (refresh) {
                if (!listCached) {
                    String listString = JsonUtils.toJson(list);
                    CacheUtils.putToCache(CacheKey.WALLPAPER_LIST_CACHE_KEY.getKey(), listString);
                    listCached = true;
                }
            }
            setAdapterData(list, refresh);
        }
    }

    //列表是否已写入缓存
    public boolean listCached = false;

    @Override
    public void showNetError(int code) {
        binding.loadingView.showNoNetView();
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    @Override
    public void hideLoadingView() {
        // Checks binding first so a late presenter callback does nothing when no view is bound.
        if (binding != null) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void loadingProgress(boolean isShow) {
        LogUtils.i("是否在裁剪图片----> " + isShow);
    }

    private void toShowScreen(WallpaperListBean data) {
        if (data == null) return;
        String url = data.getImageUrl();
        LogUtils.i("服务端图片地址---> " + url);
        // A server preview replaces any cropped image as the upload source, so the flag drops to
        // false here.
        imageCropped = false;
        binding.ivScreenSavers.showImgWithCache(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops disconnect dialogs after destruction; the view model, crop
        // helper and downloader then release their own resources.
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        viewModel.release();
        cropHelper.onDestroy();
        downloader.onDestroy();
        LogUtils.i("DeviceWallPaperActivity----onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Same rule as backAction: confirm while uploading, otherwise close.
        if (uploading) {
            showBackDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onRetry() {
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    //裁切图片返回结果
    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        switch (result.mResultCode) {
            case RESULT_OK:
                binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
                final Uri resultUri = UCrop.getOutput(result.mResultData);
                if (resultUri != null) {
                    String fileUrl = resultUri.getPath();
                    LogUtils.i("图片裁切结果---> " + fileUrl);
                    downloader.imagePath = fileUrl;
                    binding.ivScreenSavers.showImgNoCache(fileUrl);
                    imageCropped = true;
                    initUpView();
                }
                break;
            case UCrop.RESULT_ERROR:
                LogUtils.i("【提示】图片裁切错误----");
                binding.activityWallpaperImageCropRootView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Moves a GIF path between the lock and unlock directories. It builds the wanted segment from
     * the "/%s/" pattern and, if that is absent, replaces every occurrence of the other segment.
     * With isLockDir false, a path holding the lock segment but not the unlock one has each lock
     * segment swapped for unlock; a path already holding unlock is returned unchanged.
     */
    private String findGifPath(String gif, boolean isLockDir){
        String path = AppUtil.formatString("/%s/", isLockDir ? "lock" : "unlock");
        if (!gif.contains(path)) {
            String currentPath = AppUtil.formatString("/%s/", !isLockDir ? "lock" : "unlock");
            gif = gif.replace(currentPath, path);
        }
        return gif;
    }

    private void uploadImg() {
        // uploading is set before the delay, so clicks and back are already guarded during the
        // 1000 ms wait.
        uploading=true;
        adapter.setStateLoading(uploading);
        new Handler().postDelayed(() -> {
            // Skips conversion if the screen is closing when the delayed task runs.
            if (isFinishing()){
                return;
            }

            LogUtils.d("点击上传", "本地保存壁纸路径---> " + downloader.imagePath);
            // With an empty path no conversion starts; the loading dialog is hidden either way.
            if (!StringUtils.isEmpty(downloader.imagePath)) {
                viewModel.convertBinFile(this, downloader.imagePath, screenWidth, screenHeight, true);
            }
            hideLoadingDialog();
        }, 1000);
    }

    /**
     * Maps transfer states to the panel. 0 (idle) and 2 (cancelled) clear uploading and reset to
     * idle. 1 (transferring) shows progress and applies the value as a percentage when it is
     * non-null and not negative, for example 42 shows "42%". 3 (stopped) clears uploading and
     * shows success or failure. The adapter's loading state is synced after every state, including
     * unknown ones.
     */
    private void updateStateUI(StateResult<Integer> result) {
        if (result == null) {
            return;
        }
        LogUtils.d("更新设备信息", "updateStateUI---code : " + result.getCode() + ", msg : " + result.getMessage());
        switch (result.getState()) {
            case 0:
                LogUtils.i("更新设备信息---空闲状态----");
                uploading = false;
                initUpView();
                break;
            case 1:
                LogUtils.i("更新设备信息---传输状态----");
                upLoadingView();
                if (result.getData() != null && result.getData() >= 0) {
                    int progress = result.getData();
                    binding.pbTransferProgress.setProgress(progress);
                    binding.pbTransferProgress.setText(progress + "%");
                }
                break;
            case 2:
                LogUtils.i("更新设备信息---传输被取消状态----");
                uploading = false;
                initUpView();
                break;
            case 3:
                LogUtils.i("更新设备信息---传输停止状态----");
                uploading = false;
                if (result.isSuccess()) {
                    LogUtils.i("更新设备信息---成功----");
                    upLoadingFinish(true);
                } else {
                    LogUtils.i("更新设备信息---失败----");
                    upLoadingFinish(false);
                }
                break;
        }
        adapter.setStateLoading(uploading);
    }

    /**
     * Success hides the upload button and shows completed. Failure keeps the upload button and
     * relabels it retry with red styling, so pressing it runs handleUploadClick again with the
     * same source. Both cases clear the keep-screen-on window flag.
     */
    private void upLoadingFinish(boolean isSuccess) {
        binding.tvUploadingTips.setVisibility(View.GONE);
        binding.pbTransferProgress.setVisibility(View.GONE);
        binding.pbTransferProgress.setProgress(0);
        binding.pbTransferProgressTipsTv.setVisibility(View.GONE);
        binding.btnUploadCancel.setVisibility(View.GONE);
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
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Transfer layout: tips and progress visible, upload and completed hidden, and cancel offered
     * instead.
     */
    private void upLoadingView() {
        binding.tvUploadingTips.setVisibility(View.VISIBLE);
        binding.pbTransferProgress.setVisibility(View.VISIBLE);
        binding.pbTransferProgressTipsTv.setVisibility(View.VISIBLE);
        binding.btnUpload.setVisibility(View.GONE);
        binding.btnUploadCancel.setVisibility(View.VISIBLE);
        binding.btnUploadCompleted.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode==PhotoCropHelper.REQUEST_CODE_GALLERY) {
                final Uri selectedUri = data.getData();
                if (selectedUri!=null) {
                    LogUtils.i("选择图片库的照片路径---> " + selectedUri);
                    cropHelper.startCrop(this, selectedUri, R.id.activity_wallpaper_image_crop_view);
                    binding.activityWallpaperImageCropRootView.setVisibility(View.VISIBLE);
                }else {
                    LogUtils.e("选择图片库的照片路径---", " 错误---");
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR){
            LogUtils.e("选择图片库的照片路径---", " resultCode---> " + resultCode);
        }
    }

    /**
     * Listens to the device controller; connection status 0 is treated as a disconnection and
     * opens the disconnect dialog.
     */
    public final BTRcspEventCallback rcspEventCallback=new BTRcspEventCallback(){

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int max, int current) {
            super.onHighAndBassChange(device, max, current);
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            LogUtils.i("DeviceWallPaperActivity----设备连接状态----> " + status);
            if (status == 0) {
                //表示断开
                showDisConnectDialog();
            }
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volume) {
            super.onVolumeChange(device, volume);
        }
    };
}
