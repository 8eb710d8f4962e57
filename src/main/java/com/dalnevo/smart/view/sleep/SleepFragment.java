/*
 * Shows the sleep home screen: a banner strip, a row of category tabs each backed by a
 * SleepSortListFragment page, and a bottom player bar with an optional sleep-countdown label.
 * Banner and tab lists are saved to CacheUtils on each non-empty network result and read back on
 * the next start, so cached content can appear before the refresh that always follows. The player
 * bar and countdown are driven by MusicEvent notifications through countdownSubscriber, which
 * stores the current track in the music fields that the bar's click handlers read later. initView
 * must run before loadData, since loadData uses the network receiver and presenters created there.
 */
package com.dalnevo.smart.view.sleep;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.bean.adconfig.AdConfigInfoBean;
import com.dalnevo.smart.bean.sleep.ResponseBannerBean;
import com.dalnevo.smart.bean.sleep.ResponseTabBean;
import com.dalnevo.smart.bean.sleep.SleepBannerBean;
import com.dalnevo.smart.bean.sleep.SleepTabItemBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.RxTimer;
import com.dalnevo.smart.utils.SharedPreferenceUtils;
import com.dalnevo.smart.utils.StatusBarUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.view.ai.gpt.manager.AudioPlayerManager;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.dialog.AddDeviceTipDialog;
import com.dalnevo.smart.widget.dialog.FavoriteMusicListDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AdContract;
import unnamed.AdPresenter;
import unnamed.BannerAdapter;
import unnamed.BannerPresenterImpl;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.CountdownManager;
import unnamed.FragmentSleepBinding;
import unnamed.HttpRequestManager;
import unnamed.MusicDownloadTask;
import unnamed.MusicEvent;
import unnamed.MusicPlayerManager;
import unnamed.NetworkUtils;
import unnamed.PlaylistManager;
import unnamed.SleepViewModel;
import unnamed.TabPagerAdapter;
import unnamed.TabPresenterImpl;
import unnamed.WallpaperListLoader;

/**
 * 睡眠页面
 */
public class SleepFragment extends BaseFragment<FragmentSleepBinding> implements SleepContract.BannerView, SleepContract.TabView,
        LoadingView.CallBack, AdContract.AdView, WallpaperListLoader.WallpaperListCallback {
    public SleepViewModel viewModel;
    public BannerPresenterImpl bannerPresenter;
    public TabPresenterImpl tabPresenter;
    public FragmentSleepBinding binding;
    public AudioManager audioManager;
    public static final String TAG = "SleepFragment";
    public BannerAdapter bannerAdapter;
    public String musicId;
    public String musicName;
    public String musicUrl;
    public String imgUrl;
    /**
     * Last tab the user selected; initTabView restores it whenever the tab row is rebuilt.
     */
    public int selectedTab = 0;
    /**
     * Decremented by one second on each countdown tick; reloaded from CountdownManager whenever a
     * countdown is found running.
     */
    public long remainingTime = 0; // 剩余时间，单位：毫秒
    /**
     * One page per tab, rebuilt from scratch by each initTabView call.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public AddDeviceTipDialog addDeviceTipDialog;
    public NetworkUtils networkReceiver;
    /**
     * Last read raw JSON of the cached banner list; together with tabCache it decides whether
     * cached content stands in for the loading or error views.
     */
    public String bannerCache;
    public String tabCache;
    public AdPresenter adPresenter;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        sendPauseKeyEvent(audioManager);
        AudioPlayerManager.getInstance().audioStopMusic(getActivity());
        StatusBarUtils.setStatusBarDark(getActivity(),false,false);
        if (Utils.requestAd(4,"SP_SLEEP_TIME",
                "SP_SLEEP_CLICK_COUNT","SP_SLEEP_REQUEST_INTERVAL")){
            adPresenter.refreshData(4);
        }
    }

    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Brings the play icon in line with the player state, which may have changed on another
        // screen while this one was hidden.
        if (null != binding && binding.playerBar.getVisibility() == View.VISIBLE) {
            if (!MusicPlayerManager.getInstance(getActivity()).isPaused() && MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
        }
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        // Without a cached tab list the screen has nothing to show, so both lists are fetched
        // again. The presenters are null-checked because they are only created in initView.
        if (TextUtils.isEmpty(tabCache)){
            if (bannerPresenter != null) bannerPresenter.refreshData();
            if (tabPresenter != null) tabPresenter.refreshData();
        }
    }

    public SleepFragment() {
        // Required empty public constructor
    }

    @Override
    public String getPageName() {
        return "sleep";
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(SleepViewModel.class);
        StatusBarUtils.setStatusBarDark(getActivity(),false,false);
        networkReceiver=new NetworkUtils(getActivity());
        networkReceiver.registerNetworkReceiver();
        // Picks up a countdown started elsewhere: copies its remaining time and cancels any
        // running ticker before starting a new one-second ticker that redraws the label.
        if(CountdownManager.isCountdownRunning()){
            remainingTime = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTimer.cancel();
            countdownTimer.interval(0,1000,tick -> updateRemainingTimerView());
        }else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTimer.cancel();
        }


        // The matching unsubscribe is in onDestroy.
        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, countdownSubscriber);
        binding.loadingView.setLoadingViewCallBack(this);
        tabPresenter = new TabPresenterImpl(this);
        bannerPresenter = new BannerPresenterImpl(this);
        adPresenter = new AdPresenter(this);
        binding.tabLayout.setNestedScrollingEnabled(false);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The tab area stays hidden until initTabView has a tab list to show.
        binding.tabContainer.setVisibility(View.GONE);
        // Restores the saved play-order mode into PlaylistManager, defaulting to list loop when
        // nothing was saved.
        int loopMode = (int) SharedPreferenceUtils.get(getContext(), "music_loop_mode", PlaylistManager.MODE_LIST_LOOP);
        PlaylistManager.setMusicPlayOrderMode(getContext(), loopMode);
    }

    @Override
    public void loadData() {
        // Refetches both lists whenever connectivity returns, which lets a screen that started
        // offline fill itself in.
        networkReceiver.setNetworkStateListener(new NetworkUtils.NetworkStateListener() {
            @Override
            public void onNetworkConnected() {
                bannerPresenter.refreshData();
                tabPresenter.refreshData();
            }
            @Override
            public void onNetworkDisconnected() {
            }
        });
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        // Cached content is shown only when both caches exist. Otherwise the loading view stays
        // until a network result arrives. The caches hold the bare lists, read back inside the
        // server's envelope. Parse errors are swallowed, and the network refresh below still runs.
        if (!TextUtils.isEmpty(bannerCache)&&!TextUtils.isEmpty(tabCache)){
            hideLoadingView();
            try {
                Gson gson=new Gson();
                Log.e(TAG,"cacheBannerData ="+bannerCache);
                ResponseBannerBean bannerBean = gson.fromJson("{\"data\":" + bannerCache + "}", ResponseBannerBean.class);
                setBanner(bannerBean.getData(),false);
                ResponseTabBean tabBean = gson.fromJson("{\"data\":" + tabCache + "}", ResponseTabBean.class);
                initTabView(tabBean.getData());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The network refresh runs even when cached content was shown, so fresh results replace it
        // and update the caches.
        bannerPresenter.refreshData();
        tabPresenter.refreshData();

    }

    @Override
    public FragmentSleepBinding createBinding(ViewGroup container) {
        return binding = FragmentSleepBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void setBannerSuccess(List<SleepBannerBean> list, boolean isCache, boolean isRefresh) {
        // Only a non-empty result is cached and shown. An empty one leaves both the current banner
        // and its cache as they were.
        Log.i(TAG, "saveResultData:list:" + list.size());
        if (!CommonUtils.isEmpty(list)) {
            String json = GsonUtils.toJson(list);
            Log.i(TAG, "saveResultData:json:" + json);
            CacheUtils.putToCache(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey(), json);
            setBanner(list, isRefresh);
        }
    }

    @Override
    public void loadTabSuccess(@Nullable List<SleepTabItemBean> list, boolean isCache) {
        Log.i(TAG, "loadTabSuccess:list:" + (list == null ? 0 : list.size()));
        // An empty or null tab list keeps the existing tabs and the cached list.
        if (!CommonUtils.isEmpty(list)) {
            String json = GsonUtils.toJson(list);
            CacheUtils.putToCache(CacheKey.SLEEP_TAB_CACHE_KEY.getKey(), json);
            initTabView(list);
        }
    }

    /**
     * Rebuilds every tab page from the list. Each id must parse as an int: a non-numeric id throws
     * NumberFormatException, which the catch in loadData absorbs on the cache path only. Each page
     * gets a copy of this fragment's arguments plus its tab id and name.
     */
    private void initTabView(List<SleepTabItemBean> list) {
        fragments.clear();
        binding.tabContainer.setVisibility(View.VISIBLE);
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getName();
            int id = Integer.parseInt(list.get(i).getId());
            titles[i] = title;
            fragments.add(SleepSortListFragment.newInstance(id, title, getArguments()));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are tabs keeps every tab page alive, so
        // switching tabs does not recreate a page and reload its list.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setScroll(false);
        binding.tabLayout.setViewPager(binding.viewPager, titles);
        binding.tabLayout.setCurrentTab(selectedTab);
        binding.tabLayout.setIndicatorColor(getResources().getColor(R.color.base_purple));
        // The selected text colour is applied after the tab row's next layout pass. The isAdded
        // check is needed because getResources throws once the fragment is detached, which can
        // happen before the posted runnable runs.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()){
                    binding.tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    /**
     * If both caches exist, cached content is already on screen, so the loading view is simply
     * removed. Otherwise the screen shows the no-data view for HttpRequestManager.NO_DATA and the
     * no-network view for any other code.
     */
    @Override
    public void showNetError(int code) {
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        if (!TextUtils.isEmpty(bannerCache)&&!TextUtils.isEmpty(tabCache))  {
            binding.loadingView.setVisibility(View.GONE);
        }else {
            if(code==HttpRequestManager.NO_DATA){
                binding.loadingView.showNoDataView();
            }else{
                binding.loadingView.showNoNetView();
            }
        }

    }

    @Override
    public void hideLoadingView() {
        if (null != binding){
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void hideBanner() {
        // A null list makes setBanner hide the banner.
        setBanner(null,false);
    }

    public static SleepFragment newInstance() {
        return new SleepFragment();
    }

    /**
     * The adapter is created once; later calls only swap its data, so isRefresh has an effect only
     * on the first call. A click opens the player titled with the app name followed by the item
     * id.
     */
    private void setBanner(List<SleepBannerBean> bannerList, boolean isRefresh) {
        if (CommonUtils.isEmpty(bannerList)){
            binding.banner.setVisibility(View.GONE);
        }else {
            binding.banner.setVisibility(View.VISIBLE);
        }
        if (null == bannerAdapter) {
            bannerAdapter = new BannerAdapter(getActivity(), bannerList,isRefresh);
            binding.banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity())).setBannerRound2(20);
        }
        bannerAdapter.setDatas(bannerList);
        bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void click(SleepBannerBean item) {
                PlayMusicActivity.actionStart(getActivity(), String.valueOf(item.getId()), item.getMusicUrl(), getString(R.string.app_name) + item.getId(), item.getImageUrl());
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        StatusBarUtils.setStatusBarDark(getActivity(),false,false);
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the subscribe and register calls made in initView, and stops the countdown label.
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, countdownSubscriber);
        networkReceiver.unregisterNetworkReceiver();
        countdownTimer.cancel();
    }

    private void initBottom() {
        binding.coverImage.showRoundImg(imgUrl);
        binding.musicNameText.setText(musicName);
    }

    public final RxTimer countdownTimer = new RxTimer();

    /**
     * Each tick subtracts 1000 ms and formats the rest as hours, minutes and seconds. For example
     * 3,661,000 ms becomes 3,660,000, shown as 01:01:00. Once 999 ms or less remain, the label is
     * hidden and the play icon is synced with the player, since the countdown ending may have
     * stopped playback.
     */
    private void updateRemainingTimerView() {
        remainingTime -= 1000;
        // 1000 ms still shows 00:00:01; the label hides only below that.
        if (remainingTime > 999) {
            String timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remainingTime), // 小时
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60, // 分钟
                    TimeUnit.MILLISECONDS.toSeconds(remainingTime) % 60); // 秒
            if (null != binding) {
                binding.countdownText.setText(timeStr);
            }
        } else {
            if (null != binding) {
                binding.countdownText.setVisibility(View.GONE);
                if (!MusicPlayerManager.getInstance(getActivity()).isPaused() && MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                } else {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                }
            }
        }
    }


    @Override
    public void onRetry() {
        if (bannerPresenter!=null){
            bannerPresenter.refreshData();
        }
        if (tabPresenter!=null){
            tabPresenter.refreshData();
        }
    }

    @Override
    public void setDataSuccess(AdConfigInfoBean data, boolean isCache, boolean isRefresh) {

    }


    /**
     * Type 1 shows the player bar for the track in the event and wires its buttons; type 0 only
     * switches a visible bar's icon to "play". Any event then re-syncs the countdown label with
     * CountdownManager.
     */
    public final Subscriber<MusicEvent> countdownSubscriber = event -> {
        if (event.type == 1) {
            binding.playerBar.setVisibility(View.VISIBLE);
            if (!MusicPlayerManager.getInstance(getActivity()).isPaused()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }

            musicId = event.musicId;
            musicName = event.musicName;
            musicUrl = event.musicUrl;
            imgUrl = event.imgUrl;
            initBottom();
            // The handlers read the music fields at click time, so a track picked in the favorites
            // dialog is what later clicks play or open. When nothing is playing, the current track
            // is started through a new MusicDownloadTask.
            binding.playButton.setOnClickListener(v -> {
                if (MusicPlayerManager.getInstance(getActivity()).isPlaying()) {
                    MusicPlayerManager.getInstance(getActivity()).pauseMusic(getActivity());
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                } else {
                    new MusicDownloadTask(getActivity(),musicUrl,musicId,musicName).execute();
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                }
            });
            binding.favoriteButton.setOnClickListener(v -> {
                new FavoriteMusicListDialog(musicName, getActivity(), new FavoriteMusicListDialog.OnClickListener() {
                    @Override
                    public void onItemClick(MusicBean musicBean, int position) {
                        musicId = String.valueOf(musicBean.getId());
                        musicName = musicBean.getName();
                        musicUrl = musicBean.getDownloadUrl();
                        imgUrl = musicBean.getImgUrl();
                        PlaylistManager.setCurrentMusicIndex(position);
                        new MusicDownloadTask(getActivity(),musicUrl,musicId,musicName).execute();
                        initBottom();
                    }

                    @Override
                    public void onDeleteClick() {

                    }

                    @Override
                    public void onPlayModel(int model, List<MusicBean> list) {
                        // Any model other than list loop or single loop is stored as random.
                        if (PlaylistManager.MODE_LIST_LOOP == model) {
                            PlaylistManager.setMusicPlayOrderMode(getActivity(), PlaylistManager.MODE_LIST_LOOP);
                        } else if (PlaylistManager.MODE_SINGLE_LOOP == model) {
                            PlaylistManager.setMusicPlayOrderMode(getActivity(), PlaylistManager.MODE_SINGLE_LOOP);
                        } else {
                            PlaylistManager.setMusicPlayOrderMode(getActivity(), PlaylistManager.MODE_RANDOM);
                        }
                    }
                }).show();

            });
            binding.playerBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayMusicActivity.actionStart(getActivity(), musicId, musicUrl, musicName, imgUrl);
                }
            });
        } else if (event.type == 0) {
            if (null!=binding && binding.playerBar.getVisibility() == View.VISIBLE) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
        }
        if (CountdownManager.isCountdownRunning()){
            remainingTime = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTimer.cancel();
            countdownTimer.interval(0,1000,tick -> updateRemainingTimerView());
        }else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTimer.cancel();
        }

    };
}
