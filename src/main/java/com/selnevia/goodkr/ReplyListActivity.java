/*
 * Shows the first page of replies for one article. onCreate wires an empty list to a ReplyAdapter,
 * a worker thread fetches replies through HandPickService, and a Handler applies the result on the
 * UI thread. The adapter and the handler share replyList, and only the handler changes it.
 */
package com.selnevia.goodkr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ReplyListActivity extends Activity {
	private int articalId;
	/**
	 * Page size; LoadData asks for offset 0 with this limit, so only the first page is ever
	 * requested.
	 */
	private int patchCount = 10;
	private List<HandPickReplyInfo> replyList;
	private ReplyAdapter adapter;
	private RelativeLayout noReplyPanel;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_list);
		
		Intent intent = getIntent();
		articalId = intent.getIntExtra("id", 0);
		
		this.noReplyPanel = (RelativeLayout)findViewById(R.id.noReplyPanel);
		// Stays hidden until the handler finds the fetched list empty; nothing hides it again.
		noReplyPanel.setVisibility(View.INVISIBLE);
		
		replyList = new ArrayList<HandPickReplyInfo>();
		ListView lvReply = (ListView)findViewById(R.id.lvReply);
		adapter = new ReplyAdapter(this, R.layout.reply_item, replyList);
		lvReply.setAdapter(adapter);
		
		BeginLoadData();		
	}
	
	private void BeginLoadData() {
		
		// GetReply blocks on the network, so it runs here and hands its result back through
		// handler.
		new Thread()
		{
			public void run()
			{
				LoadData();
			}
		}.start();
	}
	
	protected void LoadData() {
		Message msg = new Message();
		try
		{
			String strArticalId = String.format("%d", articalId);
			List<HandPickReplyInfo> result = HandPickService.Instance.GetReply(0, patchCount, strArticalId);
			msg.obj = result;
		}
		catch(Exception ex)
		{
			if (ex.getMessage()!=null)
				Log.e("Artical-LoadData", ex.getMessage());
			ex.printStackTrace();
			// The finally block still runs after this return, so msg is sent with obj left null.
			return;
		}
		finally
		{
			// always notify the UI thread; a null result makes the handler show the error toast
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Created during field initialisation on the UI thread, so it is bound to the main looper and
	 * handleMessage runs where views may be changed.
	 */
	Handler handler = new Handler()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			List<HandPickReplyInfo> result = (List<HandPickReplyInfo>)msg.obj;
			try
			{
				// After a failed fetch, the clear runs first and then addAll(null) throws
				// NullPointerException, which the catch turns into the toast.
				replyList.clear();
				replyList.addAll(result);
				adapter.notifyDataSetChanged();
				
				if (replyList.size() == 0)
				{
					noReplyPanel.setVisibility(View.VISIBLE);
				}
			}
			catch(Exception ex)
			{
				if (ex.getMessage()!=null)
					Log.e("UIHandler", ex.getMessage());
				
				Toast toast = Toast.makeText(getApplicationContext(), "获取数据出错，请检查网络", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	};
}
