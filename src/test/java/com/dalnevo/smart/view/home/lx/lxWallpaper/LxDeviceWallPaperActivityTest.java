/*
 * Tests LxDeviceWallPaperActivity for a 48 by 48 screen device linked over BLE, with the wallpaper
 * list served by ContentServer. The tests open the page, pick a server wallpaper or a cropped
 * photo, press upload, then inspect the BMP bytes the screen stored, reading its size fields and
 * 16-bit pixels through pixels. Other checks cover the cached and the empty list when the server
 * is down, a send that outlives recreation of the page, and a disconnect during upload. Polling
 * uses await from LxWallpaperViewModelTest.
 */
package com.dalnevo.smart.view.home.lx.lxWallpaper;

import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxWallpaperViewModelTest.await;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxWallpaperViewModelTest.le;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxWallpaperViewModelTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ShortBuffer;
import java.util.Arrays;

import host.ContentServer;
import host.Devices;
import host.GattDevice;
import unnamed.BleManager;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.WallpaperSize;

/** The screen device's wallpaper page from the home page's wallpaper button, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LxDeviceWallPaperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private GattDevice screen;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        screen = Devices.screen();
        // The screen reports this size, and the page takes it as the wallpaper size, so the first
        // test sees WallpaperSize.width as 48.
        screen.width = 48;
        screen.height = 48;
        // the home page has linked the device before its wallpaper button shows
        BleManager.getInstance(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.SCREEN));
        Devices.settle();
    }

    @After
    public void tearDown() throws Exception {
        // One test stops ContentServer, so it is started again for the next test.
        ContentServer.start();
    }

    static LxDeviceWallPaperActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LxDeviceWallPaperActivity.class)
                .putExtra("mac_address", Devices.SCREEN);
        return Robolectric.buildActivity(LxDeviceWallPaperActivity.class, intent).setup().get();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks a view of the dialog shown under that tag. */
    public static void clickDialog(FragmentActivity a, String tag, int id) {
        // The dialog fragment is added only after the click is handled and its Dialog is created
        // later still, hence the two waits.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(id).performClick();
    }

    public static void pickFirstWallpaper(FragmentActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first row exists only after the server list has loaded and been bound.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    public static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Every pixel of the BMP the screen took, which must be w x h. */
    private short[] pixels(int w, int h) {
        // For 48 x 48 the file is 70 header bytes plus 4608 pixel bytes, 4678 in all; width and
        // height sit at offsets 18 and 22, and the pixels start at 70.
        assertEquals(70 + w * h * 2, screen.wallpaper.length);
        assertEquals(w, le(screen.wallpaper, 18).getInt());
        assertEquals(h, le(screen.wallpaper, 22).getInt());
        short[] pixels = new short[w * h];
        ShortBuffer b = le(screen.wallpaper, 70).asShortBuffer();
        b.get(pixels);
        return pixels;
    }

    @Test
    public void opensWithScreenSizeAndServerListThenCacheAndNoNetworkViews() {
        LxDeviceWallPaperActivity a = open();
        // A payloadSize above 0 shows that the screen's reply arrived; the server list holds seven
        // wallpapers.
        await(() -> a.viewModel.payloadSize > 0 && a.adapter.getItemCount() == 7);
        assertEquals(48, WallpaperSize.width);
        assertEquals(View.GONE, visibility(a, R.id.loadingView));
        // The fetched list is cached under WALLPAPER_LIST_CACHE_KEY, including wallpaper_7.png.
        assertTrue(CacheUtils.getCacheData(CacheKey.WALLPAPER_LIST_CACHE_KEY.getKey()).contains("wallpaper_7.png"));

        // With the server down, a new page fills its list from that cache.
        ContentServer.stop();
        LxDeviceWallPaperActivity cached = open();
        await(() -> cached.adapter.getItemCount() == 7 && visibility(cached, R.id.loadingView) == View.GONE);

        // With the cache empty as well, the list stays empty and the no-network hint shows.
        CacheUtils.putToCache(CacheKey.WALLPAPER_LIST_CACHE_KEY.getKey(), "");
        LxDeviceWallPaperActivity offline = open();
        await(() -> offline.findViewById(R.id.tv_no_net_hint).isShown());
        assertEquals(0, offline.adapter.getItemCount());
    }

    @Test
    public void serverWallpaperIsDownloadedFittedAndSentToTheScreen() {
        Intent intent = new Intent(app, LxDeviceWallPaperActivity.class).putExtra("mac_address", Devices.SCREEN);
        ActivityController<LxDeviceWallPaperActivity> c = Robolectric.buildActivity(LxDeviceWallPaperActivity.class, intent).setup();
        LxDeviceWallPaperActivity a = c.get();
        pickFirstWallpaper(a);
        click(a, R.id.btn_upload);
        // the phone is turned as the sending starts: the turned page sees it through
        await(() -> a.viewModel.progressLiveData.getValue() != null && a.viewModel.progressLiveData.getValue().getState() == 1);
        LxDeviceWallPaperActivity b = c.recreate().get();
        // The recreated page shows completion and hides upload, so the send outlived the old
        // activity.
        await(() -> visibility(b, R.id.btn_upload_completed) == View.VISIBLE);
        assertEquals(View.GONE, visibility(b, R.id.btn_upload));
        short[] pixels = pixels(48, 48);
        // wallpaper_1.png is all #264653
        short[] expected = new short[48 * 48];
        // #264653 packed as 5-6-5 bits gives 0x26>>3 = 4, 0x46>>2 = 17 and 0x53>>3 = 10, so 4<<11
        // | 17<<5 | 10 = 0x222A.
        Arrays.fill(expected, (short) 0x222A);
        assertTrue(Arrays.equals(expected, pixels));

        // turned again: the page stays done and sends nothing again but its screen query
        int frames = screen.written.size();
        LxDeviceWallPaperActivity turned = c.recreate().get();
        Devices.settle();
        assertEquals(View.VISIBLE, visibility(turned, R.id.btn_upload_completed));
        assertEquals(frames + 1, screen.written.size());
    }

    @Test
    public void photoIsCroppedToTheScreenAndSent() throws Exception {
        LxDeviceWallPaperActivity a = open();
        await(() -> a.viewModel.payloadSize > 0);
        // 120 x 60: red edges around a blue middle; the centred square is all blue
        int[] photo = new int[120 * 60];
        // Columns 0-29 and 90-119 are red and columns 30-89 are blue, so the centred 60 x 60
        // square is all blue.
        for (int i = 0; i < photo.length; i++) photo[i] = i % 120 < 30 || i % 120 >= 90 ? 0xFFFF0000 : 0xFF0000FF;
        File file = png(120, 60, photo);
        click(a, R.id.btn_local);
        clickDialog(a, "DeviceWallPaperActivity", R.id.iv_album);
        // The album button starts an ACTION_PICK for a result, and receiveResult hands back the
        // PNG's file Uri as the chosen photo.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The crop view opens over the page; saving sets isLocalImage and hides it again.
        assertEquals(View.VISIBLE, visibility(a, R.id.activity_wallpaper_image_crop_root_view));
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.activity_wallpaper_image_crop_view) != null);
        click(a, R.id.btn_local_img_save);
        await(() -> a.isLocalImage);
        assertEquals(View.GONE, visibility(a, R.id.activity_wallpaper_image_crop_root_view));

        click(a, R.id.btn_upload);
        await(() -> screen.wallpaper != null);
        short[] expected = new short[48 * 48];
        // Pure blue keeps only the five blue bits, 0x001F, in every pixel of the scaled square.
        Arrays.fill(expected, (short) 0x001F);
        assertTrue(Arrays.equals(expected, pixels(48, 48)));
    }

    @Test
    public void disconnectMidUploadShowsTheFailureThenCloses() {
        LxDeviceWallPaperActivity a = open();
        pickFirstWallpaper(a);
        click(a, R.id.btn_upload);
        // The progress bar shows the upload is under way before the link drops.
        await(() -> visibility(a, R.id.pb_transfer_progress) == View.VISIBLE);
        screen.setInRange(false);
        // The failure appears in a ComBaseDialog, and confirming it closes the page; the screen
        // has stored no wallpaper.
        clickDialog(a, "ComBaseDialog", R.id.tv_sure);
        assertTrue(a.isFinishing());
        assertNull(screen.wallpaper);
    }
}
