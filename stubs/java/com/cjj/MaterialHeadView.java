/*
 * Stand-in for the header view of the pull-to-refresh library com.cjj, which no registry serves:
 * a progress bar and its value, with the two accessors the app's HeadProgressUpdater calls.
 */
package com.cjj;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeadView extends FrameLayout {

    private final ProgressBar progressBar;
    private int progress;

    public MaterialHeadView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public static int getProgress(MaterialHeadView view) {
        return view.progress;
    }

    public static ProgressBar getProgressBar(MaterialHeadView view) {
        return view.progressBar;
    }
}
