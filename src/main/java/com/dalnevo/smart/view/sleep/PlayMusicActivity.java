/*
 * Runs a one-track music player screen. It takes the track id, URL, name and icon from the
 * launching Intent. If no stored local URL exists, it downloads the file; otherwise it plays from
 * the stored URL. Playback goes through MusicPlayerManager and MusicDownloadTask, with a
 * one-second RxTimer refreshing elapsed time, and CountdownManager runs a sleep countdown that
 * pauses music when it runs out. The four track fields and the paused flag are shared by the
 * favorite toggle, the favorites dialog, next-track advance and the MusicEvent published on
 * destroy.
 */
package com.dalnevo.smart.view.sleep;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.database.download.UrlDBManager;
import com.dalnevo.smart.database.favorite.FavoriteDBManager;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.DownLoadUtil;
import com.dalnevo.smart.utils.RxTimer;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.glide.CornerType;
import com.dalnevo.smart.utils.glide.GlideUtil;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.view.ai.gpt.manager.AudioPlayerManager;
import com.dalnevo.smart.widget.dialog.DefineTimeDialog;
import com.dalnevo.smart.widget.dialog.FavoriteMusicListDialog;
import com.dalnevo.smart.widget.dialog.TimePickDialog;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityPlayMusicBinding;
import unnamed.CountdownManager;
import unnamed.AnalyticsManager;
import unnamed.MusicPlayerManager;
import unnamed.NetworkUtils;
import unnamed.HttpRequestManager;
import unnamed.BackgroundTaskUtil;
import unnamed.MusicDownloadTask;
import unnamed.PlaylistManager;
import unnamed.MusicEvent;

public class PlayMusicActivity extends BaseActivity<ActivityPlayMusicBinding> {

    public static final String EXTRA_MUSIC_ID = "musicId";
    public static final String EXTRA_MUSIC_URL = "musicUrl";
    public static final String EXTRA_MUSIC_NAME = "musicName";
    public static final String EXTRA_ICON_URL = "iconUrl";
    public static final String EXTRA_TYPE = "type";
    /**
     * Set by pauseMusic and cleared by playerMusic's start branch, playMusic and playMusicNext.
     */
    public boolean paused = false;

    /**
     * The current track. These fields are replaced when a favorite is picked or the next track is
     * chosen, and read by favorites, downloads and the published event.
     */
    public String musicId;
    public String musicUrl;
    public String musicName;
    public String iconUrl;
    public boolean isMyFavorite = false;
    /**
     * Sleep countdown in milliseconds. timerWork lowers it by 1000 per tick and copies it into
     * CountdownManager so onResume can pick it up again.
     */
    public long remainingTime;
    public final RxTimer timer = new RxTimer();
    public DefineTimeDialog timeDialog;

    public ExecutorService backgroundExecutor = Executors.newFixedThreadPool(5);
    /**
     * Built in initVariables with 5 core threads, 10 at most, a 60 s idle limit and a 100-slot
     * queue. Threads beyond 5 are added only once the queue is full, and past that, caller-runs
     * makes execute run the download on the calling thread.
     */
    public ThreadPoolExecutor downloadExecutor;
    /**
     * Keeps onCreate from starting initMusicView a second time.
     */
    public boolean musicViewInitialized = false;

    /**
     * Static, so the 500 ms gap applies across all launches. It is updated only when a launch goes
     * through.
     */
    public static long lastClick = 0;

    @Override
    public ActivityPlayMusicBinding getViewBinding() {
        return ActivityPlayMusicBinding.inflate(getLayoutInflater());
    }

    /**
     * Debounced launcher. A call at 1000 ms goes through, one at 1300 ms is dropped (300 < 500),
     * and one at 1600 ms goes through (600 ≥ 500). Each accepted launch also logs a "music_click"
     * event.
     */
    public static void actionStart(Context activity, String musicId, String musicUrl, String musicName, String iconUrl) {
        if (System.currentTimeMillis() - lastClick < 500) {
            return;
        }
        Intent intent = new Intent(activity, PlayMusicActivity.class);
        intent.putExtra(EXTRA_MUSIC_ID, musicId);
        intent.putExtra(EXTRA_MUSIC_URL, musicUrl);
        intent.putExtra(EXTRA_MUSIC_NAME, musicName);
        intent.putExtra(EXTRA_ICON_URL, iconUrl);
        activity.startActivity(intent);

        ArrayMap<String, String> params = new ArrayMap<>();
        // String.valueOf on a null id yields the text "null" rather than throwing.
        params.put("music_id", String.valueOf(musicId));
        params.put("music_name", musicName);
        AnalyticsManager.getInstance().onEvent(activity, "music_click", params);
        lastClick = System.currentTimeMillis();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        musicId = intent.getStringExtra(EXTRA_MUSIC_ID);
        musicUrl = intent.getStringExtra(EXTRA_MUSIC_URL);
        musicName = intent.getStringExtra(EXTRA_MUSIC_NAME);
        iconUrl = intent.getStringExtra(EXTRA_ICON_URL);
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(100);
        ThreadPoolExecutor.CallerRunsPolicy rejectionPolicy = new ThreadPoolExecutor.CallerRunsPolicy();
        downloadExecutor = new ThreadPoolExecutor(
                5,
                10,
                60,
                TimeUnit.SECONDS,
                workQueue,
                rejectionPolicy
        );
        String url = UrlDBManager.getInstance().getLocalUrlById(this, String.valueOf(musicId));

        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(musicUrl)) {
            MusicBean music = new MusicBean();
            // A null or non-numeric id makes parseInt throw here.
            music.setId(Integer.parseInt(musicId));
            music.setName(musicName);
            music.setDownloadUrl(musicUrl);
            download(music);
        } else {
            // If both the stored and the remote URL are empty, musicUrl takes the stored lookup's
            // value.
            musicUrl = url;
        }
    }

    /**
     * Failure code that the handler handles. The handler is passed to DownLoadUtil, and success
     * messages fall through with no action.
     */
    public final int DOWNLOAD_FAIL_WHAT = 404;

    /**
     * Bound to the main looper, so failure analytics run on the UI thread. onDestroy clears its
     * pending work.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DownLoadUtil.DOWNLOAD_SUCCESS_WHAT:
                    break;
                case DOWNLOAD_FAIL_WHAT:
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("music_id", musicId);
                    params.put("music_name", musicName);
                    AnalyticsManager.getInstance().onEvent(PlayMusicActivity.this, "music_download_fail", params);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // StatusBarUtils uses binding right after super.onCreate. runOnUiThread runs the view
        // setup at once here because onCreate is already on the UI thread.
        super.onCreate(savedInstanceState);
        StatusBarUtils.addMarginTopEqualStatusBarHeight(binding.topLayout);
        if (!musicViewInitialized) {
            musicViewInitialized = true;
            runOnUiThread(() -> initMusicView());
        }
    }

    /**
     * Without a network, nothing is queued and no failure event is logged. An exception from
     * DownLoadUtil is caught, logged, and reported as a failure event posted to the main thread.
     */
    private void download(MusicBean musicBean) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Runnable downloadRunnable = () -> {
                try {
                    DownLoadUtil downLoadUtil = new DownLoadUtil();
                    downLoadUtil.download(PlayMusicActivity.this, musicBean, handler);
                } catch (Exception e) {
                    Log.e("Download", "Error downloading music", e);
                    handler.post(() -> {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("music_id", musicId);
                        params.put("music_name", musicName);
                        AnalyticsManager.getInstance().onEvent(PlayMusicActivity.this, "music_download_fail", params);
                    });
                }
            };
            downloadExecutor.execute(downloadRunnable);
        }
    }

    /**
     * Milliseconds to mm:ss with the hours kept in the minutes, as the elapsed time shows them. For
     * example, 3,725,000 ms (1 h 2 min 5 s) shows "62:05".
     */
    private String formatTime(int duration) {
        return String.format(Locale.getDefault(), "%02d:%02d", duration / 1000 / 60, duration / 1000 % 60);
    }

    /**
     * Subscribed in onResume and removed in onDestroy. Type 2 events set the total-duration text
     * from event.duration; type 0 sets the same button icon pauseMusic uses.
     */
    public final Subscriber<MusicEvent> musicEventSubscriber = event -> {
        switch (event.type) {
            case 2:
                binding.musicDurationTxt.setText(formatTime(event.duration));
                break;
            case 0:
                binding.btnPlay.setBackgroundResource(R.drawable.ic_playing_btn);
                break;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayerManager.getInstance().audioStopMusic(this);

        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, musicEventSubscriber);

        MusicPlayerManager.getInstance(this).isPlaying();

        new Thread(() -> {
            if (CountdownManager.isCountdownRunning()) {
                remainingTime = CountdownManager.getRemainingTime();
                timerWork();
            } else {
                runOnUiThread(() -> {
                    binding.setTimeTxt.setText("");
                });
            }
        }).start();
    }

    /**
     * The two time views open the same dialog, because updateSetTimeBtn shows just one of them at
     * a time.
     */
    private void setListener() {

        // Passes the current state, so a tap removes a favorite and adds a non-favorite.
        binding.startListen.setOnClickListener(view -> switchFavoriteBtn(isMyFavorite));

        binding.setTime.setOnClickListener(view -> showSetTimeDialog());

        binding.timeCount.setOnClickListener(view -> showSetTimeDialog());

        binding.favoriteList.setOnClickListener(view -> {
            FavoriteMusicListDialog dialog = new FavoriteMusicListDialog(musicName, this, new FavoriteMusicListDialog.OnClickListener() {
                @Override
                public void onDeleteClick() {
                    updateFavoriteIcon();
                }

                @Override
                public void onItemClick(MusicBean musicBean, int position) {
                    // Fields and UI are updated before the index is stored and playback is started
                    // on the UI thread, as it sets views; the file is fetched by a background task.
                    updateMusicInfo(musicBean);
                    PlaylistManager.setCurrentMusicIndex(position);
                    runOnUiThread(() -> {
                        playerMusic();
                        initMusicView();
                    });
                }

                @Override
                public void onPlayModel(int model, List<MusicBean> list) {
                    if (PlaylistManager.MODE_SINGLE_LOOP == model) {
                        PlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, PlaylistManager.MODE_SINGLE_LOOP);
                    } else if (PlaylistManager.MODE_LIST_LOOP == model) {
                        PlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, PlaylistManager.MODE_LIST_LOOP);
                    } else {
                        PlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, PlaylistManager.MODE_RANDOM);
                    }
                }
            });
            dialog.show();
        });
    }

    private void setupBackButton() {
        binding.playMusicBack.setOnClickListener(view -> finish());
    }

    /**
     * Picks the countdown view or the set-time button depending on whether a countdown is already
     * running.
     */
    private void setupSetTimeButton() {
        boolean isRunning = CountdownManager.isCountdownRunning();
        updateSetTimeBtn(isRunning);
    }

    private void setupMusicPlayer() {
        runOnUiThread(this::playerMusic);
    }

    /**
     * The database lookup runs off the UI thread. isMyFavorite and the icon change together on the
     * UI thread, so a tap before that callback uses the old value.
     */
    private void updateFavoriteIcon() {
        new Thread(() -> {
            boolean isFavorite = FavoriteDBManager.getInstance().isMusicCollectedByID(this, musicId);
            runOnUiThread(() -> {
                isMyFavorite = isFavorite;
                binding.startListen.setBackgroundResource(isFavorite ? R.drawable.ic_favorite_select : R.drawable.ic_favorite_unselect);
            });
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        backgroundExecutor.shutdown();
        pauseMusicTimer();
        showMusic();
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, musicEventSubscriber);
        HttpRequestManager.getInstance(this).cancelRequest();
        if (!downloadExecutor.isShutdown()) {
            // shutdownNow interrupts running downloads and drops queued ones.
            downloadExecutor.shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void showMusic() {
        MusicEvent event = new MusicEvent();
        event.type = 1;
        event.musicId = musicId;
        event.musicName = musicName;
        event.musicUrl = musicUrl;
        event.imgUrl = iconUrl;
        event.position = MusicPlayerManager.getInstance(this).getCurrentPosition();
        NotificationCenter.defaultCenter().publish(event);
    }

    /**
     * Removing needs only a non-empty id; adding also needs a URL, which is passed for two
     * parameters. If those are missing, nothing changes and no toast shows.
     */
    private void switchFavoriteBtn(boolean isCollected) {
        if (isCollected) {
            if (!TextUtils.isEmpty(musicId)) {
                FavoriteDBManager.getInstance().deleteFavoriteDBbyID(this, musicId);
                binding.startListen.setBackgroundResource(R.drawable.ic_favorite_unselect);
                isMyFavorite = false;
            }
        } else {
            if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(musicUrl)) {
                FavoriteDBManager.getInstance().insertMusicFavoriteDB(PlayMusicActivity.this, musicId, musicName, musicUrl, musicUrl, iconUrl);
                binding.startListen.setBackgroundResource(R.drawable.ic_favorite_select);
                isMyFavorite = true;
                Toast toast = Toast.makeText(PlayMusicActivity.this, R.string.sleep_player_toast_add_to_favorite, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Preset picks give minutes directly. A custom pick of 1 h 30 min becomes 90 minutes, the
     * dialog marks that value, and the set-time button is refreshed.
     */
    private void showSetTimeDialog() {
        timeDialog = new DefineTimeDialog(this, new DefineTimeDialog.OnDialogClickListener() {
            @Override
            public void onSelectTime(int time) {
                timeDialogData(time);
                updateSetTimeBtn(CountdownManager.isCountdownRunning());
            }

            @Override
            public void onCustomTime() {
                TimePickDialog alarmDialog = new TimePickDialog(PlayMusicActivity.this, new TimePickDialog.OnDialogClickListener() {
                    @Override
                    public void onSelect(int hourSum, int minuteSum) {
                        int sumMinuteRemainingTime = hourSum * 60 + minuteSum;
                        timeDialogData(sumMinuteRemainingTime);
                        timeDialog.updateSelectedTimeUIByDefine(sumMinuteRemainingTime);
                        updateSetTimeBtn(CountdownManager.isCountdownRunning());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                alarmDialog.show();
            }
        });
        timeDialog.show();
    }

    /**
     * Multiplying by a long keeps large values from overflowing int (90 min gives 5,400,000 ms).
     * Playback resumes if the player is paused on this track, and the countdown restarts even for
     * 0, which goes straight to the stop branch when its callback runs.
     */
    private void timeDialogData(int minutes) {
        remainingTime = minutes * 60000L;
        if (minutes > 0 && MusicPlayerManager.getInstance(this).isPaused() && MusicPlayerManager.getInstance(this).isCurrentMusic(musicUrl)) {
            playMusic();
        }
        timerWork();
    }

    /**
     * Pauses any running countdown before starting a new one. Each callback above 999 ms shows
     * hh:mm:ss and then subtracts 1000, so 90,000 shows "00:01:30" and counts down to "00:01". The
     * next tick, at 0, stops the countdown, restores the set-time button and pauses music.
     */
    private void timerWork() {
        if (CountdownManager.isCountdownRunning()) CountdownManager.pauseCountdownTimer();
        CountdownManager.startCountdown(remainingTime, (timerTime) -> {
            if (remainingTime > 999) {
                String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(remainingTime), TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60, TimeUnit.MILLISECONDS.toSeconds(remainingTime) % 60);
                binding.setTimeTxt.setText(timeText);
                remainingTime -= 1000;
                CountdownManager.setRemainingTime(remainingTime);
            } else {
                if (CountdownManager.isCountdownRunning()) CountdownManager.pauseCountdownTimer();
                updateSetTimeBtn(false);
                pauseMusic();
            }
        });
    }

    private void updateMusicTextView() {
        // Elapsed position as mm:ss with no hour wrap, so 3,725,000 ms shows "62:05".
        long totalSeconds = MusicPlayerManager.getInstance(this).getCurrentPosition() / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        String currentTimeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        binding.tvCurrentDuration.setText(currentTimeText);
    }

    /**
     * Shows the current name and rounded icon on the UI thread without changing the fields; the
     * MusicBean overload replaces them first.
     */
    private void updateMusicInfo() {
        runOnUiThread(() -> {
            binding.musicNameTv.setText(musicName);
            GlideUtil.loadRoundedImage(PlayMusicActivity.this, iconUrl, binding.ivMusicIcon, 10, CornerType.ALL);
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back, countdown and favorite state are set up before the player branch, and the play
        // button listener is wired in either branch.
        setupBackButton();
        setupSetTimeButton();
        updateFavoriteIcon();
        setListener();
        // A paused player keeps its state: the button is wired and the screen is put into paused
        // mode. Otherwise playback starts, its file fetched by a background task.
        if (MusicPlayerManager.getInstance(this).isPaused() && !MusicPlayerManager.getInstance(this).isPlaying()) {
            binding.btnPlay.setOnClickListener(view -> handlePlayPause());
            pauseMusic();
        } else {
            setupMusicPlayer();
        }
    }

    /**
     * Decides by the player's own state, not by the paused flag.
     */
    private void handlePlayPause() {
        if (MusicPlayerManager.getInstance(this).isPlaying()) {
            pauseMusic();
        } else {
            playMusic();
        }
    }

    /**
     * Moves to the next track, then publishes a type 1 event with the new track.
     */
    private void handleMusicCompletion() {
        playMusicNext();
        showMusic();
    }

    /**
     * With no network, it shows a toast and returns before the timer, button and completion
     * listeners are set. A paused player holding this exact https URL is handed back to the
     * manager's pauseMusic. Any other case starts a download-and-play task on AsyncTask's pool.
     */
    private void playerMusic() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            runOnUiThread(() -> {
                ToastUtil.showToastShort(getString(R.string.loading_no_net_view_text_hint));
            });
            return;
        }
        String currentMusicUrl = MusicPlayerManager.getInstance(this).getCurrentMusicUrl();
        if (MusicPlayerManager.getInstance(this).isPaused() && currentMusicUrl != null && currentMusicUrl.contains("https:") && currentMusicUrl.equals(this.musicUrl)) {
            binding.btnPlay.setBackgroundResource(R.drawable.ic_playing_btn);
            MusicPlayerManager.getInstance(PlayMusicActivity.this).pauseMusic(this);
        } else {
            binding.btnPlay.setBackgroundResource(R.drawable.ic_pause);
            paused = false;
            new MusicDownloadTask(this, this.musicUrl, musicId, musicName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        startMusicTimer();
        binding.btnPlay.setOnClickListener(view -> handlePlayPause());
        MusicPlayerManager.getInstance(this).setCompletionListener(() -> handleMusicCompletion());
    }

    /**
     * A null bean or missing views logs and returns with the fields unchanged. The fields, views
     * and favorite lookup are updated together inside one UI-thread block.
     */
    private void updateMusicInfo(MusicBean musicBean) {
        Log.d("PlayMusicActivity", "updateMusicInfo called with musicBean: " + musicBean);
        if (musicBean == null) {
            Log.e("PlayMusicActivity", "MusicBean is null");
            return;
        }
        if (binding == null || binding.musicNameTv == null || binding.ivMusicIcon == null) {
            Log.e("PlayMusicActivity", "Binding or UI components are null");
            return;
        }
        runOnUiThread(() -> {
            musicId = String.valueOf(musicBean.getId());
            musicUrl = musicBean.getDownloadUrl();
            musicName = musicBean.getName();
            iconUrl = musicBean.getImgUrl();
            binding.musicNameTv.setText(musicName);
            GlideUtil.loadRoundedImage(PlayMusicActivity.this, iconUrl, binding.ivMusicIcon, 10, CornerType.ALL);
            updateFavoriteIcon();
        });
    }

    /**
     * Starts a download-and-play task for the current fields, then sets the icon, clears paused
     * and restarts the position timer on the UI thread.
     */
    private void playMusic() {
        new Thread(() -> {
            new MusicDownloadTask(PlayMusicActivity.this, musicUrl, musicId, musicName).execute();
            runOnUiThread(() -> {
                binding.btnPlay.setBackgroundResource(R.drawable.ic_pause);
                paused = false;
                startMusicTimer();
            });
        }).start();
    }

    /**
     * Reads the duration once per call. The timer is given a 0 ms delay and a 1000 ms period, and
     * each tick refreshes the elapsed text.
     */
    private void startMusicTimer() {
        int duration = MusicPlayerManager.getInstance(this).getCurrentDuration();
        String durationText = formatTime(duration);
        binding.musicDurationLayout.setVisibility(View.VISIBLE);
        binding.musicDurationTxt.setText(durationText);
        timer.interval(0, 1000, (number) -> updateMusicTextView());
    }

    private void pauseMusic() {
        // Makes repeated pauses a no-op. The flag is cleared when playback starts again.
        if (paused) return;

        MusicPlayerManager.getInstance(PlayMusicActivity.this).pauseMusic(this);
        pauseMusicTimer();
        binding.btnPlay.setBackgroundResource(R.drawable.ic_playing_btn);
        paused = true;
    }

    private void initMusicView() {
        updateMusicInfo();
        startMusicTimer();
    }

    private void pauseMusicTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void playMusicNext() {
        // Outside repeat-one mode, advance to the next favorite as the play order says (random or
        // the next one, wrapping to the start of the list)
        if (PlaylistManager.getMusicPlayOrderMode() != PlaylistManager.MODE_SINGLE_LOOP) {
            List<MusicBean> musicList = PlaylistManager.getFavoriteMusicList();
            if (!CommonUtils.isEmpty(musicList)) {
                // If the next index reaches the list size, it wraps to the start: with 5 items,
                // index 5 becomes 0.
                int nextIndex = PlaylistManager.getNextMusicIndex(musicList.size());
                if (nextIndex >= musicList.size()) {
                    nextIndex = 0;
                }
                musicUrl = musicList.get(nextIndex).getDownloadUrl();
                musicId = Integer.toString(musicList.get(nextIndex).getId());
                musicName = musicList.get(nextIndex).getName();
                iconUrl = musicList.get(nextIndex).getImgUrl();
                initMusicView();
                PlaylistManager.setCurrentMusicIndex(nextIndex);
            }
        }
        // In repeat-one mode the fields are unchanged, so the same URL is passed. The player call
        // runs on a background thread.
        BackgroundTaskUtil.postOnBackgroundThread(() -> MusicPlayerManager.getInstance(this).playNextMusic(this, musicUrl, musicId));
        binding.btnPlay.setBackgroundResource(R.drawable.ic_pause);
        paused = false;
        startMusicTimer();
    }

    /**
     * Shows the countdown view while one is running and the set-time button otherwise, never both.
     */
    private void updateSetTimeBtn(boolean countdownRunning) {
        if (countdownRunning) {
            binding.timeCount.setVisibility(View.VISIBLE);
            binding.setTime.setVisibility(View.GONE);
        } else {
            binding.timeCount.setVisibility(View.GONE);
            binding.setTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioPlayerManager.getInstance().audioStopMusic(this);
    }
}
