/*
 * Stand-in for the pull-to-refresh library com.cjj, which no registry serves. It hands the work on
 * to the support library's SwipeRefreshLayout: a pull calls the listener's onRefresh,
 * finishRefresh() ends the refreshing. Only the members the app calls.
 */
package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    /** Ends the refreshing that a pull started. */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
