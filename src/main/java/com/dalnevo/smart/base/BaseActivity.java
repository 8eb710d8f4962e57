/*
 * Base for screens built on a view binding: the subclass supplies the binding, and the base runs
 * the set-up steps and offers a loading spinner and a media-pause helper.
 */
package com.dalnevo.smart.base;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen: onCreate makes the binding, shows it, then runs initVariables, initView and initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;
    private Dialog loadingDialog;

    public abstract VB getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made before setContentView and before any init step, so those steps can
        // use it.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initVariables();
        // If initVariables called finish(), the view and data steps are skipped.
        if (isFinishing()) {
            return;
        }
        initView(savedInstanceState);
        initData();
    }

    public void initVariables() {
    }

    /**
     * By default this forwards to the no-argument form, so a subclass may override either one;
     * overriding this one without calling super leaves the other unused.
     */
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    /** A modal spinner over the screen, until hideLoadingDialog. */
    public void showLoadingDialog() {
        // The dialog is made once and reused for the life of the screen. Because it cannot be
        // cancelled, it stays up until hideLoadingDialog is called.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Repeated calls do not stack dialogs, and no show is attempted while the screen is
        // finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends one full press of the media PAUSE key, DOWN then UP with the same timestamp; a null
     * manager sends nothing.
     */
    public void sendPauseKeyEvent(AudioManager audioManager) {
        if (audioManager == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
    }
}
