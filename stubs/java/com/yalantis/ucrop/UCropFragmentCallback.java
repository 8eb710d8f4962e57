package com.yalantis.ucrop;

/**
 * Stands in for the uCrop library's fragment callback (com.yalantis.ucrop, not served by a
 * registry): the host activity of a UCropFragment implements it.
 */
public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
