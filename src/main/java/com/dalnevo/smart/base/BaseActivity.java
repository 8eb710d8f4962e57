package com.dalnevo.smart.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen: onCreate makes the binding, shows it, then runs initVariables, initView and initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    public abstract VB getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initVariables();
        if (isFinishing()) {
            return;
        }
        initView(savedInstanceState);
        initData();
    }

    public void initVariables() {
    }

    public void initView(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }
}
