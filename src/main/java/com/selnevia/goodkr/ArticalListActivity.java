/*
 * Article list screen without paging. On start, one worker thread loads patchCount newest articles
 * and the handler replaces the list with them. Another thread fetches the welcome image URL and
 * hands it to the overlay's UriImageView. The overlay is hidden after five seconds, or at once by
 * the Next button.
 */
package com.selnevia.goodkr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.selnevia.customviews.UriImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArticalListActivity extends Activity {
    private List<HandPickArticalInfo> articalList;
    private ArticalAdapter adapter;
    private UriImageView imgWelcome;
    private Button btnNext;
    /**
     * Page size passed as the limit to ListRecent.
     */
    private int patchCount = 10;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artical_list);

        articalList = new ArrayList<HandPickArticalInfo>();
        ListView lvArtical = (ListView)findViewById(R.id.lvArtical);
        adapter = new ArticalAdapter(this, R.layout.artical_item, articalList);
        lvArtical.setAdapter(adapter);
        lvArtical.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HandPickArticalInfo item = (HandPickArticalInfo)parent.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.Id);
            intent.putExtra("url", item.Link);
            intent.setClass(getApplicationContext(), ArticalViewActivity.class);
            startActivity(intent);
        }});
        // Called after the adapter is attached, so the handler's notifyDataSetChanged reaches a
        // list view that is already bound.
        BeginLoadData();

        imgWelcome = (UriImageView)findViewById(R.id.imgWelcome);
        new Thread(){@Override public void run() {
            try {
                // Runs off the main thread. If this throws IOException, the overlay shows no image
                // until it is hidden.
                String welcomeUrl = HandPickService.Instance.GetHandpickWelcomeImage();
                imgWelcome.setImageUrl(welcomeUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }}.start();
        btnNext = (Button)findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            try {
                HideWelcome();
            } catch (Exception e) {
                Log.e("exception", e.getMessage());
            }
        }});

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {@Override public void run() {
            // Cancelling inside the task ends the timer thread after one run. The views are then
            // changed only on the main thread, through runOnUiThread.
            timer.cancel();
            runOnUiThread(new Runnable() {@Override public void run() { HideWelcome(); }});
        }}, 5000);
    }
    private void HideWelcome() {
        imgWelcome.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(Button.INVISIBLE);
    }
    private void BeginLoadData() { new Thread() { @Override public void run() { LoadData(); }}.start(); }
    protected void LoadData() {
        // No what or arg1 is set, because this handler handles only load results. On failure obj
        // stays null.
        Message msg = new Message();
        try {
            List<HandPickArticalInfo> result = HandPickService.Instance.ListRecent(patchCount);
            msg.obj = result;
        } catch (Exception e) {
            if (e.getMessage() != null) { Log.e("Artical-LoadData", e.getMessage()); }
            e.printStackTrace();
        } finally {
            handler.sendMessage(msg);
        }
    }
    Handler handler  = new Handler() {
        @Override public void handleMessage(Message message) {
            // A failed load gives a null result, which makes the loop throw, and the catch shows
            // the network-error toast.
            List<HandPickArticalInfo> result = (List<HandPickArticalInfo>)message.obj;
            try {
                articalList.clear();
                for (HandPickArticalInfo info : result) { articalList.add(info); }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                if (e.getMessage() != null) { Log.e("UIHandler", e.getMessage()); }
                Toast.makeText(getApplicationContext(), "获取数据出错，请检查网络", Toast.LENGTH_LONG).show();
            }
        }
    };
}
