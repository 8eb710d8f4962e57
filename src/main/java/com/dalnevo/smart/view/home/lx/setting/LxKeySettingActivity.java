/*
 * Shows the function assigned to each of eight key rows, four per earbud side, and opens
 * LxDevSettingDetailsActivity to change one of them. DeviceViewModel is created in initView and
 * observed in initData, so initView must have run before initData. Key settings arrive as a map
 * from key type (1 to 8) to function code (0 to 8). These codes index functionNames both for the
 * labels and for the name passed to the picker. The TWS connection and main-side state decide
 * which side's rows are enabled.
 */
package com.dalnevo.smart.view.home.lx.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceViewModel;
import unnamed.LxKeySettingBinding;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import unnamed.ViewUtils;

public class LxKeySettingActivity extends BaseActivity<LxKeySettingBinding> {

    /**
     * Function names indexed by function code 0 to 8. The order must match the device's codes,
     * because the picker sends a row position as the code.
     */
    public String[] functionNames;
    public DeviceViewModel viewModel;
    // 用按钮 ID 映射到按钮类型
    public final Map<Integer, Integer> viewIdToKeyType = new HashMap<Integer, Integer>() {{
        // Odd key types are the left rows and even ones the right rows; getTextViewFromKeyType
        // uses the same numbering for the labels.
        put(R.id.cl_once_click_left, 1);
        put(R.id.cl_once_click_right, 2);
        put(R.id.cl_double_click_left, 3);
        put(R.id.cl_double_click_right, 4);
        put(R.id.cl_three_click_left, 5);
        put(R.id.cl_three_click_right, 6);
        put(R.id.cl_long_press_left, 7);
        put(R.id.cl_long_press_right, 8);
    }};

    @Override
    public LxKeySettingBinding getViewBinding() {
        return LxKeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initData() {
        super.initData();
        // keySettingsChanged rewrites the labels each time the settings map changes.
        viewModel.getDeviceKeySettings().observe(this, this::keySettingsChanged);

        // 对两个设备状态都进行观察
        viewModel.getDeviceTwsConnected().observe(this, twsConnected -> {
            // Each observer combines its new value with the other LiveData's current value, which
            // may still be null, so the enabled state is recomputed whichever value arrives first.
            updateDeviceKeyStatus(twsConnected, viewModel.getDeviceLeftIsMainSide().getValue());
        });

        viewModel.getDeviceLeftIsMainSide().observe(this, leftIsMainSide -> {
            updateDeviceKeyStatus(viewModel.getDeviceTwsConnected().getValue(), leftIsMainSide);
        });
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        // Looks up the stored image for the active device address; a null or empty result falls
        // back to the built-in drawable.
        String img = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceImg(viewModel.getActiveDeviceAddress());
        if (TextUtils.isEmpty(img)) {
            binding.ivDevice.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        } else {
            binding.ivDevice.showHomeImg(img);
        }

        // Position in this array is the function code, so reordering entries would mislabel every
        // key.
        functionNames = new String[]{getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode)
        };
        binding.titleBar.setTitle(getString(R.string.home_set));
        binding.titleBar.hideBottomLine();

        setClickEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: a tap on cl_double_click_right gives key type 4. If the settings map holds 4 to 7,
     * the picker opens with LX_SETTING 7 and functionNames[7] as the selected name. Nothing opens
     * while the settings map is not loaded or has no entry for that key.
     */
    private void clickKeyFunction(View view){
        Integer keyType = viewIdToKeyType.get(view.getId());

        Map<Integer, Integer> deviceKeySettings = viewModel.getDeviceKeySettings().getValue();
        if(keyType!=null && deviceKeySettings!=null){
            Integer function = deviceKeySettings.get(keyType);
            if(function!=null){
                // 超出范围时使用第一个功能
                if(function < 0 || function > 8){
                    function = 0;
                }
                Intent intent = new Intent(this, LxDevSettingDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The whole name array is passed so the picker lists the same names in the same
                // code order.
                bundle.putStringArray("LX_SETTING_STRING", functionNames);
                String name = functionNames[function];
                bundle.putInt("LX_SETTING", function);
                bundle.putString("LX_SETTING_NAME", name);
                bundle.putInt("LX_KEY_TYPE", keyType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void setClickEvents() {
        binding.clOnceClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clOnceClickRight.setOnClickListener(this::clickKeyFunction);

        binding.clDoubleClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clDoubleClickRight.setOnClickListener(this::clickKeyFunction);

        binding.clThreeClickLeft.setOnClickListener(this::clickKeyFunction);
        binding.clThreeClickRight.setOnClickListener(this::clickKeyFunction);

        binding.clLongPressLeft.setOnClickListener(this::clickKeyFunction);
        binding.clLongPressRight.setOnClickListener(this::clickKeyFunction);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void keySettingsChanged(Map<Integer, Integer> map){
        if(map!=null){
            map.entrySet().forEach(item->{
                TextView textViewFromKeyType = getTextViewFromKeyType(item.getKey());
                if(textViewFromKeyType!=null){
                    Integer function = item.getValue();
                    // 超出范围时使用第一个功能
                    if(function < 0 || function > 8){
                        function = 0;
                    }

                    textViewFromKeyType.setText(functionNames[function]);
                }
            });
        }
    }

    /**
     * With TWS connected, both sides are enabled. When not connected, only the main side is
     * enabled; for example, leftIsMainSide false enables just the right rows. An unknown main side
     * enables both sides, and an unknown connection state disables both.
     */
    private void updateDeviceKeyStatus(Boolean twsConnected, Boolean leftIsMainSide) {
        // 左耳按键区域
        ViewGroup[] leftKeyControls = {
                binding.clOnceClickLeft,
                binding.clDoubleClickLeft,
                binding.clThreeClickLeft,
                binding.clLongPressLeft
        };

        // 右耳按键区域
        ViewGroup[] rightKeyControls = {
                binding.clOnceClickRight,
                binding.clDoubleClickRight,
                binding.clThreeClickRight,
                binding.clLongPressRight
        };

        // 判断左右耳按键是否可用
        boolean leftKeysEnabled = false;
        boolean rightKeysEnabled = false;

        // 不为空
        if (twsConnected != null) {
            if (twsConnected) {
                leftKeysEnabled = true;
                rightKeysEnabled = true;
            } else {
                if (leftIsMainSide != null) {
                    leftKeysEnabled = leftIsMainSide;
                    rightKeysEnabled = !leftIsMainSide;
                } else {
                    leftKeysEnabled = true;
                    rightKeysEnabled = true;
                }
            }
        }

        // 设置左耳按键状态
        for (ViewGroup leftKeyControl : leftKeyControls) {
            ViewUtils.enableControls(leftKeysEnabled, leftKeyControl);
        }

        // 设置右耳按键状态
        for (ViewGroup rightKeyControl : rightKeyControls) {
            ViewUtils.enableControls(rightKeysEnabled, rightKeyControl);
        }
    }

    @Nullable
    private TextView getTextViewFromKeyType(int keyType){
        switch (keyType){
            case 1:return binding.tvOnceClickLeft;
            case 2:return binding.tvOnceClickRight;
            case 3:return binding.tvDoubleClickLeft;
            case 4:return binding.tvDoubleClickRight;
            case 5:return binding.tvThreeClickLeft;
            case 6:return binding.tvThreeClickRight;
            case 7:return binding.tvLongPressLeft;
            case 8:return binding.tvLongPressRight;
            default:return null;
        }
    }
}
