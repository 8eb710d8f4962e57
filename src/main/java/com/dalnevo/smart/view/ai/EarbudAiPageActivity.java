package com.dalnevo.smart.view.ai;

import android.os.Bundle;

import com.dalnevo.smart.utils.notification.NotificationCenter;

import unnamed.KeySettingEvent;

/**
 * A page of a tool the earbuds drive: while it is open the connected device's keys serve the AI
 * tools (KeySettingEvent 1 when it opens); closing it gives the user's back (KeySettingEvent 2).
 */
public class EarbudAiPageActivity extends AiToolPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.defaultCenter().publish(new KeySettingEvent(1));
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.defaultCenter().publish(new KeySettingEvent(2));
        super.onDestroy();
    }
}
