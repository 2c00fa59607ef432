package com.prilerel.tamil.tamilvaithiyam.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView that asks its listener for more rows once it is scrolled to its last row, showing
 * the loading view as a footer until addNewData hands the rows in.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
    private View footer;
    private boolean isLoading;
    /**
     * Set when a load brought nothing: the list must leave its end before it asks again, so an
     * empty answer is not asked for again and again.
     */
    private boolean waitForScroll;
    private EndlessListener listener;
    private ArrayAdapter<String> adapter;

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public interface EndlessListener {
        void loadData();
    }

    public void setLoadingView(int resId) {
        footer = LayoutInflater.from(getContext()).inflate(resId, this, false);
    }

    public void setListener(EndlessListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be an ArrayAdapter<String>. Any other adapter fails this cast with
        // ClassCastException.
        this.adapter = (ArrayAdapter<String>) adapter;
    }

    /**
     * Must be called after every load, even an empty one. Until it is, isLoading stays set and no
     * further load is asked for. The list must not be null.
     */
    public void addNewData(List<String> data) {
        // Removes the footer added when the load started.
        removeFooterView(footer);
        adapter.addAll(data);
        isLoading = false;
        waitForScroll = data.isEmpty();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For 5 rows with row 2 first and 3 visible, 2 + 3 >= 5 counts as the end. An empty list
        // never asks for rows.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (!atEnd) {
            waitForScroll = false;
        } else if (!isLoading && !waitForScroll && listener != null) {
            // Set before loadData, so scroll events that arrive while the load runs do not ask
            // again.
            isLoading = true;
            addFooterView(footer, null, false);
            listener.loadData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
