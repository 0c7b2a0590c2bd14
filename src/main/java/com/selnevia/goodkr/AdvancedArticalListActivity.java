/*
 * Article list screen with pull-to-refresh at both ends and a welcome overlay. Worker threads
 * fetch articles from HandPickService and post a what=2 Message to the handler. There, arg1=1
 * replaces the list with the newest page, and arg1=0 appends an older page. A Timer posts what=1
 * after six seconds to hide the overlay, which the Next button also hides at once. The welcome
 * image first shows a disk-cached bitmap, then the URL saved in SharedPreferences, while a thread
 * fetches the current URL and saves it for later launches.
 */
package com.selnevia.goodkr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnevia.customviews.UriImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvancedArticalListActivity extends Activity {
    private List<HandPickArticalInfo> articalList;
    private ArticalAdapter adapter;
    private PullToRefreshListView lvArtical;
    private UriImageView imgWelcome;
    private Button btnNext;
    /**
     * Page size passed as the limit to both ListRecent and ListBefore.
     */
    private int patchCount = 10;
    /**
     * Used both as the disk-cache file name for the welcome bitmap and as the SharedPreferences
     * file name.
     */
    private String welcomeImageCacheKey = "welcomeImg";
    private SharedPreferences sharedPreferences;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_artical_list);
        InitListView();
        BeginLoadData();
        imgWelcome = (UriImageView) findViewById(R.id.imgWelcome);
        // LoadImage gives null when no cached file exists or it cannot be decoded, and the view
        // then stays blank until a URL load finishes.
        imgWelcome.setImageBitmap(GetCachedWelcomeImage());
        // Must be assigned before the thread below starts, because that thread writes through this
        // field.
        sharedPreferences = getSharedPreferences(welcomeImageCacheKey, MODE_PRIVATE);
        // The empty default marks a launch with no saved URL, such as the first one.
        String welcomeImgUrl = sharedPreferences.getString("img", "");
        if (welcomeImgUrl != "") {
            imgWelcome.setImageUrl(welcomeImgUrl);
        }
        // Fetches the current welcome URL on a worker thread, because network calls cannot run on
        // the main thread. The view takes a single setImageUrl call, so a stored URL shown above
        // stays until the next launch.
        new Thread(){@Override public void run() {
            try {
                String welcomeUrl = HandPickService.Instance.GetHandpickWelcomeImage();
                if (welcomeImgUrl == "") { imgWelcome.setImageUrl(welcomeUrl); }
                sharedPreferences.edit().putString("img", welcomeUrl).apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }}.start();
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    HideWelcome();
                } catch (Exception e) {
                    Log.e("exception", e.getMessage());
                }
            }
        });
        // The TimerTask runs on the Timer's own thread, so it posts what=1 to the handler instead
        // of touching views itself. Cancelling inside the task ends the timer thread after this
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                timer.cancel();
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 6000);
        ImageButton btnGoToAbout = (ImageButton) findViewById(R.id.btnGoToAbout);
        btnGoToAbout.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), AboutActivity.class);
            startActivity(intent);
        }});
    }
    private Bitmap GetCachedWelcomeImage() { return CommonHelper.LoadImage(welcomeImageCacheKey); }
    private void InitListView() {
        articalList = new ArrayList<HandPickArticalInfo>();
        lvArtical = (PullToRefreshListView) findViewById(R.id.lvArtical);
        adapter = new ArticalAdapter(this, R.layout.artical_item, articalList);
        lvArtical.setAdapter(adapter);
        // BOTH enables pulls from the header (reload newest) and the footer (load older).
        lvArtical.setMode(PullToRefreshBase.Mode.BOTH);
        lvArtical.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {@Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Shows the date and time of this pull as the last-updated label.
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            int size = articalList.size();
            // Paging uses the pick date of the last article in the list, read here on the main
            // thread that changes the list. With no article, a footer pull loads the newest.
            final HandPickArticalInfo lastArtical = size == 0 ? null : articalList.get(size - 1);
            new Thread() { @Override public void run() {
                // A header pull reloads the newest page, and LoadData's arg1=1 makes the handler
                // replace the list instead of appending.
                if (lvArtical.isShownHeader() || lastArtical == null) {
                    LoadData();
                } else if (lvArtical.isShownFooter()) {
                    Message msg = new Message();
                    msg.what = 2;
                    // Zero tells the handler to append, keeping the articles already shown.
                    msg.arg1 = 0;
                    try {
                        // Requests patchCount articles before the last article's pick date.
                        List<HandPickArticalInfo> result = HandPickService.Instance.ListBefore(patchCount, lastArtical.DatePicked);
                        msg.obj = result;
                    } catch (IOException e) {
                        // obj stays null here. The handler's loop over it then throws, and its
                        // catch shows the error toast and completes the pull.
                        e.printStackTrace();
                    } finally {
                        handler.sendMessage(msg);
                    }
                }
            }}.start();
        }});
        lvArtical.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HandPickArticalInfo item = (HandPickArticalInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                // The article view receives the article id and its link under the extras "id" and
                // "url".
                intent.putExtra("id", item.Id);
                intent.putExtra("url", item.Link);
                intent.setClass(getApplicationContext(), ArticalViewActivity.class);
                startActivity(intent);
        }});
    }
    private void HideWelcome() {
        // INVISIBLE hides the overlay but keeps its layout space.
        imgWelcome.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(Button.INVISIBLE);
    }
    /**
     * Runs the first load on a new thread so onCreate returns without waiting for the network.
     */
    private void BeginLoadData() { new Thread() { @Override public void run() { LoadData(); }}.start(); }
    /**
     * Runs on a worker thread and always sends a message. On failure, obj stays null and the
     * handler shows the network-error toast.
     */
    protected void LoadData() {
        Message msg = new Message();
        msg.what = 2;
        try {
            List<HandPickArticalInfo> result = HandPickService.Instance.ListRecent(patchCount);
            msg.obj = result;
            // Set only after ListRecent succeeds. A failed load keeps the default arg1 of 0 along
            // with a null obj.
            msg.arg1 = 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler.sendMessage(msg);
        }
    }
    Handler handler  = new Handler() {
        // Runs on the main thread. Any exception while applying a result ends in the network-error
        // toast, and the pull is completed either way.
        @Override public void handleMessage(Message message) {
            try {
                // what=1 comes only from the welcome timer.
                if (message.what == 1) {
                    HideWelcome();
                } else if (message.what == 2) {
                    List<HandPickArticalInfo> result = (List<HandPickArticalInfo>) message.obj;
                    // Example: after two footer pulls the list holds 20 articles, and a header
                    // pull returning 10 leaves exactly those 10.
                    if (message.arg1 == 1) {
                        articalList.clear();
                    }
                    // Appending keeps the last element as the last article received, and the next
                    // footer pull reads its pick date.
                    for (HandPickArticalInfo info : result) { articalList.add(info); }
                    adapter.notifyDataSetChanged();
                    // Called for the first load too, when no pull is in progress.
                    lvArtical.onRefreshComplete();
                }
            } catch (Exception e) {
                // Log.e is called only when the exception has a message.
                if (e.getMessage() != null) { Log.e("UIHandler", e.getMessage()); }
                Toast.makeText(getApplicationContext(), "获取数据出错，请检查网络", Toast.LENGTH_LONG).show();
                lvArtical.onRefreshComplete();
            }
        }
    };
}
