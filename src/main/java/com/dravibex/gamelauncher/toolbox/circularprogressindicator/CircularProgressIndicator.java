package com.dravibex.gamelauncher.toolbox.circularprogressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The main screen's RAM, memory and storage dials; nothing sets their progress yet. */
public class CircularProgressIndicator extends View {
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
