/*
 * Drives the JL device's wallpaper page through a whole upload. setUp starts the content server,
 * brings earbuds into range and connects them, then opens the page. It waits for the charging-case
 * info and seven wallpapers, picks the first and presses upload, so each test begins with an
 * upload already running. One test lets the upload finish and checks the bytes the earbuds
 * received. The other two interrupt it, by back press or by losing the device, and check that the
 * page closes and the earbuds hold no screen image.
 */
package com.dalnevo.smart.view.home.wallpaper;

import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivityTest.click;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivityTest.clickDialog;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivityTest.pickFirstWallpaper;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivityTest.visibility;
import static com.dalnevo.smart.view.home.lx.lxWallpaper.LxWallpaperViewModelTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.dalnevo.smart.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.ContentServer;

/** The JL device's wallpaper page against the RCSP stand-in and the content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceWallPaperActivityTest {
    private static final String ADDR = "12:34:56:78:9A:BC";
    private RCSPController.Earbuds buds;
    private DeviceWallPaperActivity a;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        buds = RCSPController.putEarbudsInRange(ADDR, "JL Buds");
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR));
        // Runs the connection work posted to the main looper, so it is done before the page is
        // built.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        a = Robolectric.buildActivity(DeviceWallPaperActivity.class).setup().get();
        // Waits for both the case info and all seven wallpapers, so pickFirstWallpaper finds the
        // list filled.
        await(() -> a.viewModel.getChargingCaseInfo() != null && a.adapter.getItemCount() == 7);
        pickFirstWallpaper(a);
        click(a, R.id.btn_upload);
    }

    @Test
    public void serverWallpaperIsConvertedAndSentToTheScreen() {
        await(() -> visibility(a, R.id.btn_upload_completed) == View.VISIBLE);
        // A 240 by 240 image at two bytes a pixel is 115,200 bytes.
        assertEquals(240 * 240 * 2, buds.screenSaver.length);
        // wallpaper_1.png is all #264653: RGB565 0x222A, little-endian
        for (int i = 0; i < buds.screenSaver.length; i += 2) {
            // & 0xFF reads the signed byte as 0 to 255, so it can equal the int literal.
            assertEquals(0x2A, buds.screenSaver[i] & 0xFF);
            assertEquals(0x22, buds.screenSaver[i + 1] & 0xFF);
        }
        assertFalse(a.uploading);
    }

    @Test
    public void backWhileUploadingAsksAndCancels() {
        await(() -> visibility(a, R.id.pb_transfer_progress) == View.VISIBLE);
        a.onBackPressed();
        clickDialog(a, "ExitWallPaperDialog", R.id.tv_sure);
        assertTrue(a.isFinishing());
        // Two seconds of idle time let any queued send land, and still the earbuds hold nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(buds.screenSaver);
    }

    @Test
    public void disconnectMidUploadShowsTheFailureThenCloses() {
        await(() -> visibility(a, R.id.pb_transfer_progress) == View.VISIBLE);
        // Losing the device mid-upload brings up ComBaseDialog, and confirming it closes the page.
        RCSPController.takeEarbudsOutOfRange();
        clickDialog(a, "ComBaseDialog", R.id.tv_sure);
        assertTrue(a.isFinishing());
        assertNull(buds.screenSaver);
    }
}
