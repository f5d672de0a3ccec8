/*
 * Builds the settings screen, showing a version label and wiring rows to in-app pages, an about
 * screen, a join-group dialog and the app market. In onCreate every handler is attached at once.
 * The ad configuration then decides whether the group and market rows are usable or hidden.
 * joinQqGroup fires an implicit intent for an external app and reports whether anything could
 * handle it.
 */
package com.elvitro.hxguan.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.module.ArticleBrowserActivity;
import com.elvitro.hxguan.module.about.AboutMeActivity;

import ads.AdConfig;

import utils.AppUtils;
import util.StatusBarUtils;

import dialogs.JoinGroupDialog;
import dialogs.PrivacyDialog;

public class SettingActivity extends AppCompatActivity {

    /**
     * Made lazily on the first tap of the join row and reused on later taps, so repeated taps show
     * the same dialog instance.
     */
    private JoinGroupDialog dialog;


    /**
     * Appends key as the final query value of a fixed URI prefix with no encoding, so the caller
     * must pass a value that is already URL-safe. The result is true only if startActivity did not
     * throw.
     */
    public boolean joinQqGroup(String key) {

        Intent intent = new Intent();

        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));

        // startActivity throws ActivityNotFoundException when no installed app handles the URI
        // scheme. That case and any other exception map to false.
        try {

            startActivity(intent);

            return true;

        } catch (Exception e) {

            // 未安装手Q或安装的版本不支持

            return false;

        }

    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView tvVersionCode = findViewById(R.id.tv_vs__versioncode);
        // Label text is the fixed prefix followed by the app's versionName, as read by AppUtils.
        tvVersionCode.setText("当前版本：" + AppUtils.getVersionName(this));
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);
        findViewById(R.id.rl_user_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBrowserActivity.start(SettingActivity.this, PrivacyDialog.USER_AGREEMENT_URL, "用户协议");
            }
        });
        findViewById(R.id.rl_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBrowserActivity.start(SettingActivity.this, PrivacyDialog.PRIVACY_URL, "隐私政策");
            }
        });
        findViewById(R.id.title_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_vs__versioncode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutMeActivity.class));
            }
        });
        findViewById(R.id.rl_joinqq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lazy creation keeps one dialog per activity.
                if (dialog == null) {
                    dialog = new JoinGroupDialog(SettingActivity.this);
                }
                dialog.show();
            }
        });
        findViewById(R.id.iv_xyjt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openMarket(SettingActivity.this);
            }
        });
        // Rows are wired only when shouldShowOpenAd is true and ads are disabled. In every other
        // case the title icon, the market icon and its row, and the group row are hidden. In that
        // case the market listener attached above still exists but can't be tapped.
        if (AdConfig.shouldShowOpenAd(this) && !AdConfig.adEnabled){
            findViewById(R.id.ll_jg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean result is not used, so a missing handler app leaves the tap with
                    // no visible effect.
                    joinQqGroup("YOUR_QQ_GROUP_KEY");
                }
            });
        } else {
            findViewById(R.id.title_img_tz).setVisibility(View.GONE);
            findViewById(R.id.iv_xyjt).setVisibility(View.GONE);
            findViewById(R.id.ll_xyjt).setVisibility(View.GONE);
            findViewById(R.id.ll_jg).setVisibility(View.GONE);
        }
    }
}
