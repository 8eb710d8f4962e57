/*
 * Lists the translation languages by their localized names, checks the caller's current one, and
 * on a tap returns the picked language as JSON with the caller's which value. The caller starts it
 * for a result; a tap sets RESULT_OK and closes the page at once.
 */
package com.dalnevo.smart.view.ai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.ai.TransLanguageData;
import com.dalnevo.smart.utils.AiLangUtil;

import java.util.ArrayList;
import java.util.List;

/** The language page of the translation screens: tapping a language returns it. */
public class SelectTransLanguageActivity extends AppCompatActivity {

    /**
     * Extra keys: the caller sends current (a localized name) and which; the result carries
     * language and which.
     */
    public static final String EXTRA_CURRENT = "current_label";
    public static final String EXTRA_OTHER = "other_label";
    public static final String EXTRA_WHICH = "which";
    public static final String EXTRA_PAGE_TYPE = "page_type";
    public static final String EXTRA_LANGUAGE = "language";

    /** keyName, recognition code, language key, TTS voice. */
    static final String[][] LANGUAGES = {
            {"en_name", "en-US", "en", "catherine"},
            {"zh_name", "zh-CN", "cn", "xiaoyan"},
            {"ru_name", "ru-RU", "ru", ""},
            {"th_name", "th-TH", "th", ""},
            {"vi_name", "vi-VN", "vi", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_select_tarns);
        List<String> names = new ArrayList<>();
        for (String[] lang : LANGUAGES) {
            // Names are built in LANGUAGES order, so a list position indexes both names and
            // LANGUAGES.
            names.add(AiLangUtil.getValue(this, lang[0]));
        }
        ListView list = findViewById(R.id.rv_language);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The current label must equal a localized name exactly to be checked; with no match
        // indexOf gives -1.
        list.setItemChecked(names.indexOf(getIntent().getStringExtra(EXTRA_CURRENT)), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String[] lang = LANGUAGES[position];
            TransLanguageData data = new TransLanguageData();
            // Ids count from 1 in LANGUAGES order: tapping the second row (position 1, zh-CN)
            // gives transId 2.
            data.setTransId(position + 1);
            data.setDefaultName(names.get(position));
            data.setSelect(true);
            data.setKeyName(lang[0]);
            data.setIatLanguage(lang[1]);
            data.setLangKey(lang[2]);
            data.setVoiceName(lang[3]);
            // Mic TTS is on only where the row names a TTS voice, here the en-US and zh-CN rows.
            data.setUseMicTTS(!lang[3].isEmpty());
            Intent result = new Intent();
            result.putExtra(EXTRA_LANGUAGE, TransLanguageData.toJson(data));
            // Echoed back unchanged so the caller can tell which of its choices the answer is for;
            // when absent it defaults to 1.
            result.putExtra(EXTRA_WHICH, getIntent().getIntExtra(EXTRA_WHICH, 1));
            // After finish() the caller's onActivityResult gets RESULT_OK and this intent; backing
            // out instead gives RESULT_CANCELED with no data.
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
