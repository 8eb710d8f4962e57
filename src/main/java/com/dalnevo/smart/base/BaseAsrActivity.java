/*
 * Base for translation screens. The database is obtained before the base onCreate runs its init
 * steps, so those steps can read it. A language chosen on the language page comes back through
 * onActivityResult as JSON. That JSON is parsed, saved under the source or target key, then
 * applied. exchangeLanguage swaps the two fields and saves both, so the saved values always follow
 * the fields.
 */
package com.dalnevo.smart.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.bean.ai.TransLanguageData;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.ai.SelectTransLanguageActivity;

import java.io.File;

/**
 * A speech-translation screen: its message database, and the source and target languages, kept
 * under the screen's own preference keys and chosen on the language page.
 */
public abstract class BaseAsrActivity<VB extends ViewBinding, DB extends RoomDatabase> extends BaseActivity<VB> {

    /**
     * Request code that onActivityResult checks to know the answer comes from the language page.
     */
    public static final int REQUEST_SELECT_LANGUAGE = 300;

    public DB database;
    public TransLanguageData fromLanguage;
    public TransLanguageData toLanguage;
    public final int fromMessageType = 1;
    public final int toMessageType = 2;
    /**
     * Holds fromMessageType (1) or toMessageType (2); it starts at 1.
     */
    public int messageType = fromMessageType;

    public abstract String getFromLanguageKey();

    public abstract String getToLanguageKey();

    public abstract DB obtainDatabase();

    public abstract void loadAudioListSuccess(File file);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because that call runs initVariables, initView and initData,
        // and those may use database.
        database = obtainDatabase();
        super.onCreate(savedInstanceState);
    }

    /**
     * Only sets the field. When a language comes from the language page, onActivityResult saves it
     * before calling this.
     */
    public void applyFromLanguage(TransLanguageData fromLanguageData) {
        fromLanguage = fromLanguageData;
    }

    public void applyToLanguage(TransLanguageData toLanguageData) {
        toLanguage = toLanguageData;
    }

    /**
     * By default, permissions are reported as granted without asking.
     */
    public boolean checkAndRequestPermissions() {
        return true;
    }

    public boolean isContentVisible() {
        return getWindow().getDecorView().isShown();
    }

    /** Opens the language page for the source (which 1) or target (which 2) language. */
    public void startSelectTransActivity(String currentLabel, String otherLabel, int which, int pageType) {
        Intent intent = new Intent(this, SelectTransLanguageActivity.class);
        intent.putExtra(SelectTransLanguageActivity.EXTRA_CURRENT, currentLabel);
        intent.putExtra(SelectTransLanguageActivity.EXTRA_OTHER, otherLabel);
        intent.putExtra(SelectTransLanguageActivity.EXTRA_WHICH, which);
        intent.putExtra(SelectTransLanguageActivity.EXTRA_PAGE_TYPE, pageType);
        startActivityForResult(intent, REQUEST_SELECT_LANGUAGE);
    }

    /** Swaps source and target and stores both. */
    public void exchangeLanguage() {
        TransLanguageData from = fromLanguage;
        fromLanguage = toLanguage;
        toLanguage = from;
        SPUtils.getInstance().putString(getFromLanguageKey(), TransLanguageData.toJson(fromLanguage));
        SPUtils.getInstance().putString(getToLanguageKey(), TransLanguageData.toJson(toLanguage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without data are ignored.
        if (requestCode != REQUEST_SELECT_LANGUAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String json = data.getStringExtra(SelectTransLanguageActivity.EXTRA_LANGUAGE);
        // If the JSON does not parse to a language, both the saved value and the fields stay
        // unchanged.
        TransLanguageData language = GsonUtils.getTransLanguageData(json);
        if (language == null) {
            return;
        }
        // A missing which extra counts as 1, the source side, and any other value sets the target.
        // The received JSON string is saved as it is, not serialised again.
        if (data.getIntExtra(SelectTransLanguageActivity.EXTRA_WHICH, 1) == 1) {
            SPUtils.getInstance().putString(getFromLanguageKey(), json);
            applyFromLanguage(language);
        } else {
            SPUtils.getInstance().putString(getToLanguageKey(), json);
            applyToLanguage(language);
        }
    }
}
