/*
 * Stand-in for the footer view of the pull-to-refresh library com.cjj, which no registry serves:
 * a progress bar and its value, with the two accessors the app's FoodProgressTask calls.
 */
package com.cjj;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialFoodView extends FrameLayout {

    private final ProgressBar progressBar;
    private int progress;

    public MaterialFoodView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public static int getProgress(MaterialFoodView view) {
        return view.progress;
    }

    public static ProgressBar getProgressBar(MaterialFoodView view) {
        return view.progressBar;
    }
}
