/*
 * The article id is not read until the replies button is tapped. It is then copied from the
 * launching intent into a new intent for ReplyListActivity. The WebView is kept in a field so the
 * refresh listener can still reach it after onCreate has returned.
 */
package com.selnevia.goodkr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the article's link ("url" extra) in a browser view, with return, refresh and go-to-replies
 * buttons. The replies are those of the "id" extra.
 */
public class ArticalViewActivity extends Activity {
    private WebView browser;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artical_view);
        browser = (WebView)findViewById(R.id.browser);
        browser.loadUrl(getIntent().getStringExtra("url"));
        // Return only finishes this activity and starts nothing.
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) { finish(); }});
        findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) { browser.reload(); }});
        findViewById(R.id.btnGoToReply).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            Intent intent = new Intent();
            // A launching intent without an id extra sends 0, the getIntExtra default, as the
            // article id.
            intent.putExtra("id", getIntent().getIntExtra("id", 0));
            intent.setClass(getApplicationContext(), ReplyListActivity.class);
            startActivity(intent);
        }});
    }
}
