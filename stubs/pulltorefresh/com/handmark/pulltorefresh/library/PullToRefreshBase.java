// Stand-in for the pull-to-refresh library's base view, holding only what the app calls: a
// vertical layout of a hidden header, the list and a hidden footer. A downward drag at the list's
// top shows the header, an upward drag at its bottom shows the footer, and either calls onRefresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {
    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends AbsListView> { void onRefresh(PullToRefreshBase<V> refreshView); }

    private final T list;
    private final TextView header;
    private final TextView footer;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private float downY;

    protected PullToRefreshBase(Context context, AttributeSet attrs, T list) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.list = list;
        header = new TextView(context);
        footer = new TextView(context);
        threshold = 48 * getResources().getDisplayMetrics().density;
        addView(header);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer);
        onRefreshComplete();
    }

    public void setMode(Mode mode) { this.mode = mode; }

    public void setOnRefreshListener(OnRefreshListener<T> listener) { this.listener = listener; }

    public void setAdapter(ListAdapter adapter) { list.setAdapter(adapter); }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { list.setOnItemClickListener(listener); }

    /**
     * Returns this view, unlike the library, which returns a separate ILoadingLayout proxy.
     */
    public PullToRefreshBase<T> getLoadingLayoutProxy() { return this; }

    /**
     * Sets the whole header and footer text, whereas the library sets only each loading layout's
     * last-updated subtitle.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        header.setText(label);
        footer.setText(label);
    }

    public boolean isShownHeader() { return header.getVisibility() == VISIBLE; }

    public boolean isShownFooter() { return footer.getVisibility() == VISIBLE; }

    public void onRefreshComplete() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /**
     * Shows the header or footer only on release, unlike the library, which moves them with the
     * finger during the pull.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !isShownHeader() && !isShownFooter()) {
            float dy = event.getY() - downY;
            TextView shown = dy > threshold && mode != Mode.PULL_FROM_END && isAtTop() ? header
                    : -dy > threshold && mode != Mode.PULL_FROM_START && isAtBottom() ? footer : null;
            if (shown != null) {
                shown.setVisibility(VISIBLE);
                if (listener != null) { listener.onRefresh(this); }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isAtTop() {
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    private boolean isAtBottom() {
        int last = list.getChildCount() - 1;
        return last < 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(last).getBottom() <= list.getHeight());
    }
}
