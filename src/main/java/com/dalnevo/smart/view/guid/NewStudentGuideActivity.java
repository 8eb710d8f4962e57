/*
 * Shows the getting-started layout through its generated view binding and sets the title bar's
 * text from the guide title string resource.
 */
package com.dalnevo.smart.view.guid;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;

import unnamed.NewStudentGuideBinding;

/** The getting-started page. */
public class NewStudentGuideActivity extends BaseActivity<NewStudentGuideBinding> {

    @Override
    public NewStudentGuideBinding getViewBinding() {
        return NewStudentGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(getString(R.string.guide_title));
    }
}
