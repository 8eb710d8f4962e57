package com.dalnevo.smart.view.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.view.ai.audioscreen.AudioCaptureActivity;
import com.dalnevo.smart.view.ai.trans.FreedomTalkActivity;
import com.dalnevo.smart.view.guid.NewStudentGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ConnectionEvent;

@RunWith(RobolectricTestRunner.class)
public class TransAiToolFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ProjectInfoCacheUtil.bleConnected = false;
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View item(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return child;
            }
        }
        throw new AssertionError(title);
    }

    private String startedClass(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridFollowsFlagsAndLinkStateAndEachToolOpensItsPageOncePerFastTap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        bar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.tool_list);
        // nothing connected: all six tools
        assertEquals(6, titles(list).size());
        assertEquals(View.GONE, activity.findViewById(R.id.ai_button).getVisibility());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item(list, app.getString(R.string.trans_freedom_talk_tip)).performClick();
        item(list, app.getString(R.string.trans_freedom_talk_tip)).performClick();
        assertEquals(FreedomTalkActivity.class.getName(), startedClass(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a link is up: only the tools the stored flags allow, live and two-ear translation among them
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_LIVE_TRANSLATION", true);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", true);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", true);
        ProjectInfoCacheUtil.bleConnected = true;
        NotificationCenter.defaultCenter().publish(new ConnectionEvent(1));
        List<String> shown = titles(list);
        assertEquals(List.of(app.getString(R.string.trans_tow_ear_tip), app.getString(R.string.trans_audio_capture_tip),
                app.getString(R.string.trans_photo_tip)), shown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item(list, app.getString(R.string.trans_audio_capture_tip)).performClick();
        assertEquals(AudioCaptureActivity.class.getName(), startedClass(activity));

        activity.findViewById(R.id.ai_button).performClick();
        assertEquals(ChatGptAiActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.guide_button).performClick();
        assertEquals(NewStudentGuideActivity.class.getName(), startedClass(activity));
    }
}
