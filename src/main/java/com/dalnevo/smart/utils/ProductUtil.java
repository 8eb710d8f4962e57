package com.dalnevo.smart.utils;

import android.content.Context;

import com.dalnevo.smart.R;

/** Names the products' codes. */
public class ProductUtil {

    /** Function codes of the TWS earbuds' keys, in code order (0..8). */
    public static final int[] KEY_FUNCTION_NAMES = {
            R.string.function_key_function_none,
            R.string.function_key_function_voice_assistant,
            R.string.function_key_function_previous,
            R.string.function_key_function_next,
            R.string.function_key_function_play_pause,
            R.string.function_key_function_volume_up,
            R.string.function_key_function_volume_down,
            R.string.function_key_function_game_mode,
            R.string.function_key_function_anc_mode};

    /**
     * The name of a key setting value of the product (vid, uid, pid): type 1 the key (1 left, 2
     * right), 2 the action (1 tap, 2 double tap, 3 long press, 4 triple tap), 3 the function. An
     * unknown value gives null.
     */
    public static String getKeySettingsName(Context context, int vid, int uid, int pid, int type, int value) {
        int res = 0;
        if (type == 1) {
            res = value == 1 ? R.string.left_ear : value == 2 ? R.string.right_ear : 0;
        } else if (type == 2) {
            int[] actions = {R.string.single_click, R.string.double_click, R.string.long_click, R.string.three_click};
            res = value >= 1 && value <= actions.length ? actions[value - 1] : 0;
        } else if (type == 3) {
            res = value >= 0 && value < KEY_FUNCTION_NAMES.length ? KEY_FUNCTION_NAMES[value] : 0;
        }
        return res == 0 ? null : context.getString(res);
    }
}
