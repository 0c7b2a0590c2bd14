/*
 * Turns each reply into a list row that shows the author nick name, creation date, floor number
 * and content, using the row layout given to the constructor.
 */
package com.selnevia.goodkr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ReplyAdapter extends ArrayAdapter<HandPickReplyInfo> {
	private int resourceId;
	
	public ReplyAdapter(Context context, int textViewResourceId,
			List<HandPickReplyInfo> objects) {
		super(context, textViewResourceId, objects);
		// Kept because getView inflates this layout itself instead of using ArrayAdapter's default
		// view.
		resourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HandPickReplyInfo replyInfo = getItem(position);
		// Each call builds a new wrapper and inflates a fresh row, and convertView is not reused.
		// Inflating with attachToRoot true places the row inside the wrapper, so the findViewById
		// calls below search it.
		LinearLayout replyItemPanel = new LinearLayout(getContext());
		LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(resourceId, replyItemPanel, true);
		try
		{
			TextView tvReplyAuthorNickName = (TextView)replyItemPanel.findViewById(R.id.tvReplyAuthorNickName);
			tvReplyAuthorNickName.setText(replyInfo.AuthorNickName());
			
			TextView tvReplyDatePicked = (TextView)replyItemPanel.findViewById(R.id.tvReplyDatePicked);
			tvReplyDatePicked.setText(replyInfo.DateCreatedDisplayString());
			
			TextView tvFloor = (TextView)replyItemPanel.findViewById(R.id.tvFloor);
			tvFloor.setText(String.format("%d", replyInfo.Floor));
			
			TextView tvReplyContent = (TextView)replyItemPanel.findViewById(R.id.tvReplyContent);
			tvReplyContent.setText(replyInfo.Content);
		}
		catch(Exception ex)
		{
			// A failure such as a missing view id leaves the later fields unset, but the row is
			// still returned.
			ex.printStackTrace();
		}
		
		return replyItemPanel;
	}
}
