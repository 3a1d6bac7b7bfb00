package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stands in for silvestrpredko's DotProgressBar (com.github.silvestrpredko:dot-progress-bar, served
 * only on JitPack): an indeterminate progress the layouts inflate; the app only shows and hides it.
 */
public class DotProgressBar extends ProgressBar {
    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
