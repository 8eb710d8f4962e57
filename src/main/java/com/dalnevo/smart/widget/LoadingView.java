/*
 * Overlays a page with one of three states: a loading image, a no-network hint or a no-data hint.
 * The two hints share one error layout with a retry button. The show methods make the whole view
 * visible and switch its children, and hide removes the view itself. A retry tap goes to the
 * callback set through setLoadingViewCallBack.
 */
package com.dalnevo.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnevo.smart.R;

/** Covers a page while it loads, and shows the no-network or no-data hint with a retry button. */
public class LoadingView extends FrameLayout {

    public interface CallBack {
        void onRetry();
    }

    private final View loading;
    private final View errorLayout;
    private final View noNetHint;
    private final View noDataHint;
    private CallBack callBack;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.loading_view_layout, this, true);
        loading = findViewById(R.id.loading_img);
        errorLayout = findViewById(R.id.no_net_layout);
        noNetHint = findViewById(R.id.tv_no_net_hint);
        noDataHint = findViewById(R.id.tv_no_data_hint);
        // A tap does nothing while no callback is set, and the callback can be set or replaced at
        // any time.
        findViewById(R.id.tv_try_again).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onRetry();
            }
        });
    }

    public void setLoadingViewCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    public void showNoNetView() {
        showError(true);
    }

    public void showNoDataView() {
        showError(false);
    }

    /**
     * Exactly one hint is visible: true shows the no-network text, false the no-data text, and the
     * loading image is hidden either way.
     */
    private void showError(boolean noNet) {
        setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        noNetHint.setVisibility(noNet ? VISIBLE : GONE);
        noDataHint.setVisibility(noNet ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Unlike hide, this leaves the view itself visible, so it still covers the page with none of
     * its content shown.
     */
    public void hideAllView() {
        loading.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }
}
