/*
 * Turns the fragment lifecycle and hide/show changes into one pair of visible and invisible
 * callbacks for tab pages. onResume and onPause report only when the page is not hidden, and
 * onHiddenChanged reports only while resumed, so one change never produces two reports. Each
 * visible report goes through dispatchResume, which marks the first one.
 */
package com.dalnevo.smart.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.bean.LoginSkipMode;

/**
 * A tab page: the binding is made in onCreateView, then initView and loadData run;
 * onFragmentResume / onFragmentPause follow the page being shown or hidden.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB mBinding;
    /**
     * False until the first visible report; dispatchResume uses it to pass first = true exactly
     * once.
     */
    private boolean resumedOnce;
    /**
     * Set after initView, so no resume or pause report reaches a page whose binding is not yet
     * made.
     */
    private boolean viewReady;

    public abstract VB createBinding(ViewGroup container);

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = createBinding(container);
        initView();
        viewReady = true;
        onPageInit();
        loadData();
        return mBinding.getRoot();
    }

    public void initVariables() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initLocal() {
    }

    public void loadData() {
    }

    public void onPageInit() {
    }

    public void onPageVisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentResume(boolean first) {
    }

    public void onFragmentPause() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page added hidden, like the ai page, gets no report here; it gets one from
        // onHiddenChanged when it is shown while resumed.
        if (viewReady && !isHidden()) {
            dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewReady && !isHidden()) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide or show while the host is paused is not reported; onResume reports later if the
        // page is visible then.
        if (!viewReady || !isResumed()) {
            return;
        }
        if (hidden) {
            onFragmentPause();
        } else {
            dispatchResume();
        }
    }

    private void dispatchResume() {
        // For example, the first show gives first = true and later shows or resumes give false.
        // The flag never resets for this instance, even if the view is made again.
        boolean first = !resumedOnce;
        resumedOnce = true;
        onFragmentResume();
        onFragmentResume(first);
        // All three hooks run on every visible report, in this order, so a subclass can override
        // whichever it needs.
        onPageVisible();
    }

    /** Sends a media PAUSE key, so that other players stop while this page plays its own. */
    public void sendPauseKeyEvent(AudioManager audioManager) {
        // A null manager sends nothing; otherwise one DOWN and one UP event share a timestamp and
        // form a single press.
        if (audioManager == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
    }

    /** Opens an AI page; mode names the page. */
    public void startToAI(Intent intent, LoginSkipMode mode) {
        startActivity(intent);
    }

    /** Opens a translation page; mode names the page. */
    public void startToTransView(Intent intent, LoginSkipMode mode, boolean needDevice) {
        startActivity(intent);
    }
}
