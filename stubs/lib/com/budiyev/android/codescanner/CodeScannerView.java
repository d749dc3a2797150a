// Stand-in for the budiyev code-scanner library, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The area where the camera preview would be shown. There is no camera behind the stand-in, so it
 * is a dark, clickable frame with a short label.
 */
public class CodeScannerView extends FrameLayout {

    private static final int MIN_HEIGHT_DP = 240;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setMinimumHeight((int) (MIN_HEIGHT_DP * getResources().getDisplayMetrics().density));
        setClickable(true);
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("Camera preview");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
