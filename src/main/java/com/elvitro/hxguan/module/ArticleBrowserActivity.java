package com.elvitro.hxguan.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;

/**
 * Shows a web page (the user agreement or the privacy policy) under a title bar; back closes it.
 */
public class ArticleBrowserActivity extends BaseActivity {

    /**
     * Opens url with title in the title bar, in the order SettingActivity passes them.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_browser;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleName.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // Links open in the same view rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
