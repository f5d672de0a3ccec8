/*
 * Shows the label 版本号： followed by the version name from AppUtils, and closes on back.
 */
package com.elvitro.hxguan.module.about;

import android.view.View;
import android.widget.TextView;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;

import utils.AppUtils;

/**
 * About page: the app's icon, name and version.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tvVersion = findViewById(R.id.tv_version);
        // getVersionName is called each time the view is set up, so no hard-coded version needs to
        // change here.
        tvVersion.setText("版本号：" + AppUtils.getVersionName(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
