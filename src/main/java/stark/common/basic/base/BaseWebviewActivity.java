/*
 * Shows a single WebView filling the activity and loads the address passed in the start intent:
 * start() puts it under EXTRA_URL and onCreate reads it back.
 */
package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 网页: shows the page whose address it is started with.
 */
public class BaseWebviewActivity extends AppCompatActivity {

    /**
     * Intent extra key shared by start() and onCreate.
     */
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BaseWebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
