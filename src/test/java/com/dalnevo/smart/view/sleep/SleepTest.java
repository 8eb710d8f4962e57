/*
 * Exercises the sleep tab of MainActivity and the PlayMusicActivity player over the content
 * server, with the media files installed. openSleepTab and tab open the tab and a category page
 * and wait until their lists fill. click lays a RecyclerView out before tapping a row, and
 * startedPlayer builds the player from the intent the last tap started. Every activity built here
 * goes into STARTED, which tearDown destroys before pausing the sleep countdown. Tests cover
 * paging, offline caching, download and playback, favourites and play order, and the sleep timer.
 */
package com.dalnevo.smart.view.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.utils.DownLoadUtil;

import host.ContentServer;
import host.MediaFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CountdownManager;
import unnamed.MusicPlayerManager;
import unnamed.PlaylistManager;
import unnamed.TestWait;

/** The sleep tab and the player against the content server. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {

    /** Activities started by a test, destroyed after it so no page outlives it on the event bus. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : STARTED) {
            // A test may already have destroyed a controller itself, as the player tests do, so
            // only live ones are taken down.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        STARTED.clear();
        // Stops the countdown the timer test starts, so it does not keep running into the next
        // test.
        CountdownManager.pauseCountdownTimer();
    }

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        MediaFiles.install();
        // lastClick is static, so it is cleared here and before each later tap that opens a
        // player; this keeps an earlier tap's time from carrying over.
        PlayMusicActivity.lastClick = 0;
    }

    /**
     * Opens MainActivity on page 1 and returns the fragment tagged "sleep". With waitForTabs it
     * waits for the three category pages and a visible banner; without it the caller checks what
     * appears, as the offline test does.
     */
    private static SleepFragment openSleepTab(boolean waitForTabs) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(c);
        MainActivity main = c.get();
        main.showPage(1);
        SleepFragment f = (SleepFragment) main.getSupportFragmentManager().findFragmentByTag("sleep");
        if (waitForTabs) {
            TestWait.until(() -> f.fragments.size() == 3 && f.binding.banner.getVisibility() == View.VISIBLE);
        }
        return f;
    }

    private static SleepSortListFragment tab(SleepFragment f, int index, int items) {
        f.binding.viewPager.setCurrentItem(index);
        layout(f.getView());
        SleepSortListFragment list = (SleepSortListFragment) f.fragments.get(index);
        // The adapter holds one row more than the page's tracks, so a page of 10 tracks shows 11
        // rows.
        TestWait.until(() -> list.sortListAdapter != null && list.sortListAdapter.getItemCount() == items + 1);
        return list;
    }

    /** Lays the view out as on a 1080x1920 screen (pages and list rows are made in layout). */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static void click(RecyclerView rv, int position, int viewId) {
        layout(rv);
        // findViewHolderForAdapterPosition finds only rows that layout has bound, which is why
        // layout comes first. A viewId of 0 taps the row itself.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** The player the last click started, once it plays. */
    private static ActivityController<PlayMusicActivity> startedPlayer() {
        // getNextStartedActivity takes the intent off the queue, so each call sees a new start.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PlayMusicActivity> c = Robolectric.buildActivity(PlayMusicActivity.class, intent).setup();
        STARTED.add(c);
        // The player is returned only once the manager reports playing, so callers can pause it or
        // read titles right away.
        TestWait.until(() -> MusicPlayerManager.getInstance(c.get()).isPlaying());
        return c;
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text((android.widget.TextView) a.findViewById(id));
    }

    @Test
    public void tabShowsBannerCategoriesAndPagesUntilNoMore() {
        SleepFragment f = openSleepTab(true);
        assertEquals(3, f.binding.tabLayout.getTabCount());
        assertEquals("Nature", text(f.binding.tabLayout.getTitleView(0)));
        // Tab 0 starts with a first page of 10 tracks, which is 11 rows.
        SleepSortListFragment list = tab(f, 0, 10);
        list.binding.refreshLayout.loadMore();
        // Each loadMore appends the next page: 10 more tracks give 21 rows, then 3 more give 24,
        // so the third page is the last.
        TestWait.until(() -> list.sortListAdapter.getItemCount() == 21);
        list.binding.refreshLayout.loadMore();
        TestWait.until(() -> list.sortListAdapter.getItemCount() == 24);
        list.binding.refreshLayout.loadMore();
        // A further loadMore adds nothing, and once the main looper settles the count is still 24.
        ShadowLooper.idleMainLooper();
        assertEquals(24, list.sortListAdapter.getItemCount());
        list.onRefresh(list.binding.refreshLayout);
        // Refresh drops the later pages and shows the first page again, 11 rows.
        TestWait.until(() -> list.sortListAdapter.getItemCount() == 11);

        // the third tab stays selected through a network drop and return
        ((View) f.binding.tabLayout.getTitleView(2).getParent()).performClick();
        // Keeps the first page object, to show later that the pages were rebuilt after the network
        // came back.
        Object before = f.fragments.get(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets no active network first, then the network saved before, announcing each with a
        // connectivity broadcast, so the tab sees a drop and a return.
        for (NetworkInfo info : new NetworkInfo[]{null, cm.getActiveNetworkInfo()}) {
            Shadows.shadowOf(cm).setActiveNetworkInfo(info);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        }
        // The rebuilt pages are new objects, yet the pager is still on the third tab, index 2.
        TestWait.until(() -> f.fragments.get(0) != before);
        assertEquals(2, f.binding.viewPager.getCurrentItem());
    }

    @Test
    public void offlineShowsTheCacheOrTheNoNetViewWhoseRetryReloads() throws Exception {
        // This first open, with the server up, leaves data in the cache that the next open reads.
        openSleepTab(true);
        ContentServer.stop();
        try {
            // With the server down, this open shows three pages and the banner from the cache,
            // then hides the loading view.
            SleepFragment cached = openSleepTab(false);
            assertEquals(3, cached.fragments.size());
            assertEquals(View.VISIBLE, cached.binding.banner.getVisibility());
            TestWait.until(() -> cached.binding.loadingView.getVisibility() == View.GONE);

            // Clearing the "dalnevo_cache" preferences leaves no cache, so the next open can only
            // show the no-network hint.
            RuntimeEnvironment.getApplication().getSharedPreferences("dalnevo_cache", 0).edit().clear().commit();
            SleepFragment offline = openSleepTab(false);
            View noNet = offline.binding.loadingView.findViewById(R.id.tv_no_net_hint);
            TestWait.until(noNet::isShown);
            // With the server back, tapping retry loads the three pages and hides the loading
            // view.
            ContentServer.start();
            offline.binding.loadingView.findViewById(R.id.tv_try_again).performClick();
            TestWait.until(() -> offline.fragments.size() == 3);
            assertEquals(View.GONE, offline.binding.loadingView.getVisibility());
        } finally {
            // The server is started again in finally, so a failed assertion does not leave it down
            // for later tests.
            ContentServer.start();
        }
    }

    @Test
    public void trackDownloadsOncePlaysPausesAndTheBarFollows() throws Exception {
        SleepFragment f = openSleepTab(true);
        // Tab 1 holds 10 tracks, and tapping row 0 starts the player on the first of them.
        click(tab(f, 1, 10).recyclerView, 0, 0);
        ActivityController<PlayMusicActivity> c = startedPlayer();
        PlayMusicActivity player = c.get();
        assertEquals("White noise 1", text(player, R.id.musicNameTv));
        // Waits until the duration label reads one second, which it does only once the track has
        // loaded.
        TestWait.until(() -> "00:01".equals(text(player, R.id.musicDurationTxt)));
        // The play button toggles: the first tap pauses and the second resumes.
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(MusicPlayerManager.getInstance(player).isPaused());
        player.findViewById(R.id.btnPlay).performClick();
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());
        // With the player gone, the tab's mini player bar stays visible and names the same track.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, f.binding.playerBar.getVisibility());
        assertEquals("White noise 1", text(f.binding.musicNameText));

        // downloaded once: with the server gone the track is still there
        ContentServer.stop();
        try {
            // A bean with the player's URL and id 201 asks DownLoadUtil for the track while the
            // server is stopped. Getting back a path to an existing file shows the earlier play
            // stored the track.
            MusicBean bean = new MusicBean();
            bean.setId(201);
            bean.setDownloadUrl(player.musicUrl);
            assertTrue(new File(new DownLoadUtil().download(player, bean, null)).isFile());
        } finally {
            ContentServer.start();
        }
    }

    @Test
    public void favouritesAreAddedListedDeletedAndPlayInTheChosenOrder() {
        SleepFragment f = openSleepTab(true);
        // The third tab has four tracks, and the loop below makes the first three of them
        // favourites.
        SleepSortListFragment list = tab(f, 2, 4);
        ActivityController<PlayMusicActivity> c = null;
        for (int i = 0; i < 3; i++) {
            // Destroys the previous player before the next tap opens a new one.
            if (c != null) {
                c.pause().stop().destroy();
            }
            PlayMusicActivity.lastClick = 0;
            click(list.recyclerView, i, 0);
            c = startedPlayer();
            // startListen adds the playing track to the favourites, giving three in all after the
            // loop.
            c.get().findViewById(R.id.startListen).performClick();
        }
        PlayMusicActivity player = c.get();
        assertEquals(3, PlaylistManager.getFavoriteMusicList().size());
        player.findViewById(R.id.favoriteList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.list_favorite_music);
        // Deleting the third row leaves two favourites.
        click(rv, 2, R.id.iv_fav_music_del);
        assertEquals(2, PlaylistManager.getFavoriteMusicList().size());
        // The mode button moves the order to single loop, and the test then sets list loop
        // directly for the next steps.
        dialog.findViewById(R.id.tv_player_mode).performClick();
        assertEquals(PlaylistManager.MODE_SINGLE_LOOP, PlaylistManager.getMusicPlayOrderMode());
        PlaylistManager.setMusicPlayOrderMode(player, PlaylistManager.MODE_LIST_LOOP);

        click(rv, 0, 0);
        // Row 0 is track 301. The 1.1 s idle that follows lets it end, and in list loop 302,
        // titled "Meditation 2", starts next.
        TestWait.until(() -> "301".equals(player.musicId) && MusicPlayerManager.getInstance(player).isPlaying());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        TestWait.until(() -> "302".equals(player.musicId) && MusicPlayerManager.getInstance(player).isPlaying());
        assertEquals("Meditation 2", text(player, R.id.musicNameTv));
        PlaylistManager.setMusicPlayOrderMode(player, PlaylistManager.MODE_SINGLE_LOOP);
        // In single loop the same wait ends 302 and starts it again, so the id stays 302.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());
        assertEquals("302", player.musicId);

        // chosen from the mini bar's list, the track after it comes next
        PlaylistManager.setMusicPlayOrderMode(player, PlaylistManager.MODE_LIST_LOOP);
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        f.binding.favoriteButton.performClick();
        // The mini bar's favourite list plays row 0 as the fragment's own track. After the same
        // wait the next favourite, "Meditation 2", shows on the bar.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.list_favorite_music), 0, 0);
        TestWait.until(() -> f.musicUrl.equals(MusicPlayerManager.getInstance(player).getCurrentMusicUrl()) && MusicPlayerManager.getInstance(player).isPlaying());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());
        assertEquals("Meditation 2", text(f.binding.musicNameText));

        // reopened while paused, a favourite chosen there plays and pauses
        f.binding.playButton.performClick();
        // The bar's play button has paused playback. The bar tap then opens a fresh player, built
        // by hand from its intent because startedPlayer would wait for playing.
        PlayMusicActivity.lastClick = 0;
        f.binding.playerBar.performClick();
        c = Robolectric.buildActivity(PlayMusicActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        STARTED.add(c);
        c.get().findViewById(R.id.favoriteList).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.list_favorite_music), 0, 0);
        // Choosing a favourite there starts playback even though it was paused, and the player's
        // play button then pauses it again.
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());
        c.get().findViewById(R.id.btnPlay).performClick();
        assertTrue(MusicPlayerManager.getInstance(player).isPaused());
    }

    @Test
    public void nextTrackFollowsThePlayOrder() {
        // With the current index at 2 of 3 tracks, list loop wraps to 0 and single loop stays on
        // 2.
        PlaylistManager.setCurrentMusicIndex(2);
        PlaylistManager.setMusicPlayOrderMode(RuntimeEnvironment.getApplication(), PlaylistManager.MODE_LIST_LOOP);
        assertEquals(0, PlaylistManager.getNextMusicIndex(3));
        PlaylistManager.setMusicPlayOrderMode(RuntimeEnvironment.getApplication(), PlaylistManager.MODE_SINGLE_LOOP);
        assertEquals(2, PlaylistManager.getNextMusicIndex(3));
        PlaylistManager.setMusicPlayOrderMode(RuntimeEnvironment.getApplication(), PlaylistManager.MODE_RANDOM);
        // Random mode is drawn 20 times, and each result must be a valid index other than the
        // current 2.
        for (int i = 0; i < 20; i++) {
            int next = PlaylistManager.getNextMusicIndex(3);
            assertTrue(next >= 0 && next < 3);
            assertNotEquals(2, next);
        }
    }

    @Test
    public void sleepTimerCountsDownOnPlayerAndTabThenPauses() {
        // a track longer than the timer
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3 * 3600 * 1000, 0));
        // Every media source reports 3 × 3600 × 1000 = 10,800,000 ms, which is three hours and
        // longer than the 90-minute timer.
        SleepFragment f = openSleepTab(true);
        click(tab(f, 0, 10).recyclerView, 0, 0);
        ActivityController<PlayMusicActivity> c = startedPlayer();
        PlayMusicActivity player = c.get();
        player.findViewById(R.id.setTime).performClick();
        // The 90-minute choice shows 01:30:00, and one second of main-looper time takes it to
        // 01:29:59.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_90).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("01:30:00", text(player, R.id.setTimeTxt));
        assertEquals(View.VISIBLE, player.findViewById(R.id.timeCount).getVisibility());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals("01:29:59", text(player, R.id.setTimeTxt));

        // Tapping the running count opens the timer dialog again, and a custom time of 1 minute
        // replaces the 90 minutes.
        player.findViewById(R.id.timeCount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_time).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) pick.findViewById(R.id.number_minute)).setValue(1);
        pick.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("00:01:00", text(player, R.id.setTimeTxt));
        c.pause().stop().destroy();
        // After the player is destroyed, the tab's own label carries the count on and reads
        // 00:00:57 after two idle seconds.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, f.binding.countdownText.getVisibility());
        assertEquals("00:00:57", text(f.binding.countdownText));
        // Another 60 s runs the timer out: playback pauses and the label is hidden.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(60));
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPaused());
        assertFalse(MusicPlayerManager.getInstance(player).isPlaying());
        assertEquals(View.GONE, f.binding.countdownText.getVisibility());

        // reopened from the bar, play resumes where it paused; a timer chosen while paused plays
        int at = MusicPlayerManager.getInstance(player).getCurrentPosition();
        PlayMusicActivity.lastClick = 0;
        // The bar reopens the player, and its play button resumes from the paused position or
        // later, not from the start.
        f.binding.playerBar.performClick();
        ActivityController<PlayMusicActivity> again = Robolectric.buildActivity(PlayMusicActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        STARTED.add(again);
        again.get().findViewById(R.id.btnPlay).performClick();
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());
        assertTrue(at > 0 && MusicPlayerManager.getInstance(player).getCurrentPosition() >= at);
        // With playback paused again, choosing 90 minutes in the timer dialog also starts
        // playback.
        again.get().findViewById(R.id.btnPlay).performClick();
        again.get().findViewById(R.id.setTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_90).performClick();
        TestWait.until(() -> MusicPlayerManager.getInstance(player).isPlaying());

        // the tab's label stops counting once the tab is gone
        again.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        long left = f.remainingTime;
        // STARTED.get(0) is the MainActivity from openSleepTab, which was added first. Once it is
        // destroyed, the fragment's remainingTime no longer changes over two idle seconds.
        STARTED.get(0).pause().stop().destroy();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(left, f.remainingTime);
    }
}
