/*
 * Adapts HandPickArticalInfo items to list rows, filling in the title, source name, relative pick
 * time and a thumbnail. The thumbnail is loaded by the row's UriImageView. The activities pass
 * their own article list, so after they change it, notifyDataSetChanged redraws rows through
 * getView.
 */
package com.selnevia.goodkr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevia.customviews.UriImageView;

import java.util.List;

public class ArticalAdapter extends ArrayAdapter<HandPickArticalInfo> {
    /**
     * Kept so getView can inflate rows from the same layout passed to the constructor.
     */
    private int resourceId;
    public ArticalAdapter(Context context, int textViewResourceId, List<HandPickArticalInfo> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        HandPickArticalInfo info = getItem(position);
        // Every call inflates into a new LinearLayout, so each bound row gets its own
        // UriImageView, whose one setImageUrl call starts its load. Repeated URLs are served from
        // that view's shared cache.
        LinearLayout articalItem = new LinearLayout(getContext());
        LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(resourceId, articalItem, true);
        try {
            TextView tvTitle = (TextView)articalItem.findViewById(R.id.tvTitle);
            tvTitle.setText(info.Title);
            UriImageView imgView = (UriImageView)articalItem.findViewById(R.id.img);
            imgView.setImageUrl(info.HeadlineImgThumb);
            TextView tvSourceName = (TextView)articalItem.findViewById(R.id.tvSourceName);
            tvSourceName.setText(info.SourceName);
            TextView tvTime = (TextView)articalItem.findViewById(R.id.tvTime);
            tvTime.setText(CommonHelper.GetTimeDisplayString(info.DatePicked));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articalItem;
    }
}
