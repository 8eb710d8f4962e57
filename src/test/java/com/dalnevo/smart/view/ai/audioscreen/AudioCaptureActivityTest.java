/*
 * Robolectric tests that drive AudioCaptureActivity end to end, with the host SpeechServer started
 * in setUp, a shadowed AudioRecord source and, where needed, a ScreenRecordService whose binder
 * answers the activity's bindService. The main test follows one session: entry tip, capture
 * consent, service start, recognised text reaching the list, the float window and the database,
 * then stop, restart and exit. The other tests call the activity's asrDataListener directly to
 * check how partial and final results are kept, how languages are swapped and picked, when a pick
 * restarts recognition, and what refused permissions show. WssAsrManager, the message database and
 * SPUtils are shared by all tests, so tearDown ends any recognition that is still running.
 */
package com.dalnevo.smart.view.ai.audioscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.database.audiocapture.AudioMachineDatabase;
import com.dalnevo.smart.database.audiocapture.AudioMachineMessage;
import com.dalnevo.smart.service.ScreenRecordService;
import com.dalnevo.smart.utils.SPUtils;
import com.watchfun.translatemodule.BaseWebSocketManager;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import host.SpeechServer;
import unnamed.WssAsrManager;

@RunWith(RobolectricTestRunner.class)
public class AudioCaptureActivityTest {

    /**
     * The Robolectric application, fetched again before each test; permission grants and the
     * database both go through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SpeechServer.startOnce();
        // Written before any activity is built, so every test starts with this stored flag already
        // true.
        SPUtils.getInstance().putBoolean("SP_KEY_LIVE_BROADCAST_TIP", true);
    }

    @After
    public void tearDown() {
        // the speech session is process-wide: end it so no result reaches the next test
        WssAsrManager.getInstance().stopAsr();
        WssAsrManager.getInstance().unRegisterAsrDataListener();
    }

    /**
     * Grants all three permissions at application level so recording can start without a request;
     * refusedPermissionsShowTheirToasts leaves this out on purpose to reach the request path.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WAKE_LOCK);
    }

    /**
     * Works only for dialogs whose layout has a tv_sure view; on any other dialog findViewById
     * returns null and the click throws.
     */
    private static void clickSure(Dialog dialog) {
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Checks up to 200 times, 50 ms apart, so it gives up after about 10 s; it idles the main
     * looper on each pass because socket and recording threads post their results there. The
     * condition is checked once more on return, so a wait that runs out makes the caller's
     * assertTrue fail.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    @Test
    public void liveTranslationShowsServerResultsInListAndFloatWindowAndStoresFinals() throws Exception {
        grantAll();
        // With this set, Settings.canDrawOverlays reports true, which the float window assertions
        // later rely on.
        ShadowSettings.setCanDrawOverlays(true);
        // the audio other apps play: a loud tone, 0.2 s per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // The 10 ms pause keeps the recording thread from spinning; on interrupt it
                    // restores the flag and reports 0 bytes so the reader can stop.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                // Writes 16-bit little-endian PCM, low byte first. The i + 1 bound keeps both
                // bytes inside the buffer, so a trailing odd byte is left as it was.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // The phase comes from the byte index, so one period is about 126 bytes (63
                    // samples). For example, i = 20 gives sin(1) ≈ 0.84 and s ≈ 6731, out of a
                    // 16-bit range of 32767.
                    short s = (short) (8000 * Math.sin(i / 20.0));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                // Every read reports the full size requested, so the recorder always gets a full
                // buffer.
                return size;
            }
        });
        // The service is only created here; onStartCommand runs later with the intent the activity
        // actually sends.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class).create();
        try {
            captureAndTranslate(service);
        } finally {
            ShadowAudioRecord.clearSource();
            service.destroy();
        }
    }

    private void captureAndTranslate(ServiceController<ScreenRecordService> service) throws Exception {
        // Makes the activity's bindService hand back this service's binder, so
        // activity.recordService and the float window belong to the controller created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecordService.class), service.get().onBind(null));

        ActivityController<AudioCaptureActivity> controller = Robolectric.buildActivity(AudioCaptureActivity.class).setup();
        AudioCaptureActivity activity = controller.get();
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        // Confirming the entry tip makes the activity start its capture request for a result,
        // which is read back on the next line.
        clickSure(ShadowDialog.getLatestDialog());
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering that request with RESULT_OK makes the activity start ScreenRecordService.
        // Robolectric only records the start, so the next two lines run onStartCommand with that
        // intent.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        service.withIntent(started).startCommand(0, 1);
        // Moves the main looper clock 600 ms ahead so that delayed posts from the start sequence
        // run.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        // A stored row shows that at least one final result went through the listener into the
        // database; the text checked below comes from the speech server's replies.
        assertTrue(waitFor(() -> !AudioMachineDatabase.getDatabase(app).messageDao().getAll().isEmpty()));
        assertTrue(activity.messageAdapter.getItemCount() >= 1);
        String stored = AudioMachineDatabase.getDatabase(app).messageDao().getAll().get(0).getResult();
        assertTrue(stored, stored.contains("s of audio"));
        assertTrue(activity.recordService.isFloatWindowVisible());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The float window is the view added through WindowManager that contains tv_content; get()
        // throws if the service never added it.
        View floatWindow = windows.getViews().stream().filter(v -> v.findViewById(R.id.tv_content) != null).findFirst().get();
        TextView floatText = floatWindow.findViewById(R.id.tv_trans);
        assertTrue(waitFor(() -> floatText.getText().toString().contains("s of audio")));

        // The first click on iv_record stops the running session.
        activity.findViewById(R.id.iv_record).performClick();
        assertFalse(activity.isScreenRecording);
        // REC again; the old session's "stop" reply is handed over while the new session is
        // replacing the old connection (whose lock is held until then)
        Field field = BaseWebSocketManager.class.getDeclaredField("client");
        // client is a private field of BaseWebSocketManager, so it is read by reflection to reach
        // the connection that the next REC will replace.
        field.setAccessible(true);
        WebSocketClient old = (WebSocketClient) field.get(WssAsrManager.getInstance());
        Thread main = Thread.currentThread();
        // The latch makes sure the helper thread holds the old connection's monitor before the
        // main thread clicks REC.
        CountDownLatch held = new CountDownLatch(1);
        Thread late = new Thread(() -> {
            synchronized (old.getConnection()) {
                held.countDown();
                // Spins until the main thread is BLOCKED with close as its top frame, meaning the
                // new session is waiting for this monitor while closing the old connection. Only
                // then is the late reply delivered.
                while (main.getState() != Thread.State.BLOCKED || !main.getStackTrace()[0].getMethodName().equals("close")) {
                    Thread.onSpinWait();
                }
                // The old session's stop reply arrives while the main thread is still inside the
                // replacement; leaving the synchronized block then lets close go on.
                old.onMessage("{\"type\":\"stop\"}");
            }
        });
        late.start();
        held.await();
        activity.findViewById(R.id.iv_record).performClick();
        // After join, the reply has been handled and the monitor released, so the assertions below
        // see the state after both events.
        late.join();
        ShadowLooper.idleMainLooper();
        // These checks run after the late stop reply, so they show it did not end the new session:
        // recording is still on and the float content stays hidden.
        assertTrue(activity.isScreenRecording);
        assertEquals(View.GONE, floatWindow.findViewById(R.id.tv_content).getVisibility());
        activity.onBackPressed();
        // Confirming the exit dialog finishes the activity and leaves no stored messages, as the
        // next two checks show.
        clickSure(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertTrue(AudioMachineDatabase.getDatabase(app).messageDao().getAll().isEmpty());
    }

    @Test
    public void resultBookkeepingPartialVsFinalEveryFiftiethClearsAndRowTypeFollowsItsOwnLanguage() {
        grantAll();
        AudioCaptureActivity activity = Robolectric.buildActivity(AudioCaptureActivity.class).setup().get();
        // a single final result in the target language is stored as a target-side row
        activity.asrDataListener.onMessageOnce("zh-CN", "ni hao", "hello", "", "0", true);
        ShadowLooper.idleMainLooper();
        // The default pair is English to Chinese (the swap test below shows it reversed), so a
        // zh-CN final is stored as a target-side row with isLangCode en-US.
        AudioMachineMessage row = AudioMachineDatabase.getDatabase(app).messageDao().getAll().get(0);
        assertEquals(activity.toMessageType, row.getType());
        assertEquals("en-US", row.isLangCode);
        // a partial result is shown but not committed
        activity.asrDataListener.onMessageOnce("en-US", "part", "teil", "", "1", false);
        ShadowLooper.idleMainLooper();
        // Only finals are appended, each followed by a newline; the partial "part" is shown but is
        // not in the builder.
        assertEquals("ni hao\n", activity.currentSourceBuilder.toString());
        // Two items: the stored final and the partial shown for id 1.
        assertEquals(2, activity.messageAdapter.getItemCount());
        // 48 finals, r2 to r49, added to "ni hao" give 49 lines, one short of the point where the
        // builders are cleared.
        for (int i = 2; i < 50; i++) {
            activity.asrDataListener.onMessageOnce("en-US", "r" + i, "t" + i, "", "", true);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(49, activity.currentSourceBuilder.toString().split("\n").length);
        activity.asrDataListener.onMessageOnce("en-US", "r50", "t50", "", "", true);
        ShadowLooper.idleMainLooper();
        // The 50th final clears both builders first, so each then holds only that result's line.
        assertEquals("r50\n", activity.currentSourceBuilder.toString());
        assertEquals("t50\n", activity.currentTransBuilder.toString());
    }

    @Test
    public void swapAndPickLanguagesStoreThemAndTheLanguagePageReturnsTheChoice() {
        grantAll();
        AudioCaptureActivity activity = Robolectric.buildActivity(AudioCaptureActivity.class).setup().get();
        TextView from = activity.findViewById(R.id.tv_from);
        TextView to = activity.findViewById(R.id.tv_to);
        activity.findViewById(R.id.iv_exchange).performClick();
        assertEquals("Chinese", from.getText().toString());
        assertEquals("English", to.getText().toString());
        // The swapped pair is saved at once, so the stored from-language now contains zh-CN.
        assertTrue(SPUtils.getInstance().getString("TRANS_LANGUAGE_FROM_AUDIO_SCREEN").contains("zh-CN"));

        to.performClick();
        // Tapping either side sets isLanguageSelecting and starts the picker for a result.
        assertTrue(activity.isLanguageSelecting);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker page is built from the exact intent the activity sent, so its result intent
        // carries whatever extras that page puts into it.
        com.dalnevo.smart.view.ai.SelectTransLanguageActivity page = Robolectric.buildActivity(
                com.dalnevo.smart.view.ai.SelectTransLanguageActivity.class, pick).setup().get();
        android.widget.ListView list = page.findViewById(R.id.rv_language);
        // Position 2 in the picker list is Russian, which the activity then shows and keeps as
        // ru-RU.
        list.performItemClick(list, 2, 2);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("Russian", to.getText().toString());
        assertEquals("ru-RU", activity.toLanguage.getIatLanguage());
    }

    @Test
    public void aLanguagePickRestartsRecognitionOnlyOnItsReturnAndOnlyWhileRecording() {
        grantAll();
        ShadowSettings.setCanDrawOverlays(true);
        // Created and bound but never started, so the activity talks to this instance through the
        // binder only.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecordService.class), service.get().onBind(null));
        try {
            ActivityController<AudioCaptureActivity> controller = Robolectric.buildActivity(AudioCaptureActivity.class).setup();
            AudioCaptureActivity activity = controller.get();
            // Kept here because the picker round trip comes next, and the tip is confirmed only
            // after it.
            Dialog tip = ShadowDialog.getLatestDialog();
            // a language picked before recording, while the service is not bound yet
            activity.findViewById(R.id.tv_to).performClick();
            shadowOf(activity).getNextStartedActivityForResult();
            // This lifecycle cycle is the return from the picker; no picker result is delivered,
            // so only the return itself counts.
            controller.pause().stop().restart().resume();
            clickSure(tip);
            // Consent is given only after the pick, so this pick happened while the service was
            // not yet recording.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent());
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A final result injected into the running session, used below to show that later
            // returns keep the text.
            activity.asrDataListener.onMessageOnce("en-US", "kept", "k", "", "", true);
            ShadowLooper.idleMainLooper();
            // a later return from the background leaves the running recognition and its text
            controller.pause().stop().restart().resume();
            assertEquals("kept\n", activity.currentSourceBuilder.toString());

            // stopped: a pick and its return start nothing
            activity.findViewById(R.id.iv_record).performClick();
            activity.findViewById(R.id.tv_from).performClick();
            controller.pause().stop().restart().resume();
            assertFalse(WssAsrManager.getInstance().isAsring());
            assertEquals("kept\n", activity.currentSourceBuilder.toString());

            // recording: the pick stops recognition and its return starts it again
            activity.findViewById(R.id.iv_record).performClick();
            // While recording, the pick stops recognition at once, and the resume that follows
            // starts it again.
            activity.findViewById(R.id.tv_from).performClick();
            assertFalse(WssAsrManager.getInstance().isAsring());
            controller.pause().stop().restart().resume();
            assertTrue(WssAsrManager.getInstance().isAsring());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void refusedPermissionsShowTheirToasts() {
        // No grantAll here, so recording first has to ask for permissions.
        AudioCaptureActivity activity = Robolectric.buildActivity(AudioCaptureActivity.class).setup().get();
        // the capture tip from entry is dismissed; recording needs the permissions first
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.iv_record).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        // Cancelling the explanation dialog gives up at once and shows permission_tip5.
        explanation.findViewById(R.id.tv_cancel).performClick();
        assertEquals(app.getString(R.string.permission_tip5), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_record).performClick();
        clickSure(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Request code 200 with one denied result (-1) and two granted (0); a single denial is
        // enough to show the permission_system_set toast. The array length matches the three
        // permissions grantAll uses elsewhere.
        activity.onRequestPermissionsResult(200, activity.requiredPermissions, new int[]{-1, 0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.permission_system_set), ShadowToast.getTextOfLatestToast());
    }
}
