package com.sydalix.sdkcore.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydalix.dl.dl.DLBasePluginActivity;
import com.sydalix.sdkcore.R;

/**
 * Shows a page of the SDK, such as the user agreement: the "title" extra over the "htmlText"
 * extra.
 */
public class WebViewActivity extends DLBasePluginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sayx_sdk_activity_webview);
        ((TextView) findViewById(R.id.sayx_sdk_web_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.sayx_sdk_webview)).loadDataWithBaseURL(null,
                getIntent().getStringExtra("htmlText"), "text/html", "utf-8", null);
    }
}
