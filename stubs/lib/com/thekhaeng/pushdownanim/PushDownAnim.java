// Stand-in for the thekhaeng PushDownAnim library, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Shrinks views a little while they are pressed and lets them grow back on release. The touch
 * listener never consumes the event, so the views' own click listeners keep working.
 */
public class PushDownAnim {

    /** The scale value is a factor, e.g. 0.97 for 97% of the size. */
    public static final int MODE_SCALE = 0;
    /** The scale value is a distance in dp by which each edge moves in. */
    public static final int MODE_STATIC_DP = 1;

    private static final float DEFAULT_SCALE_FACTOR = 0.97f;
    private static final long PRESS_DURATION_MS = 50;
    private static final long RELEASE_DURATION_MS = 125;

    private final View[] views;
    private int mode = MODE_SCALE;
    private float scale = DEFAULT_SCALE_FACTOR;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    /** Adds the press animation to the given views. */
    public static PushDownAnim setPushDownAnimTo(View... views) {
        PushDownAnim anim = new PushDownAnim(views);
        anim.attach();
        return anim;
    }

    /**
     * @param mode  MODE_SCALE or MODE_STATIC_DP
     * @param scale a factor for MODE_SCALE, a distance in dp for MODE_STATIC_DP
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (v.isClickable() && v.isEnabled()) {
                            animateTo(v, pressedScale(v), PRESS_DURATION_MS);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        animateTo(v, 1f, RELEASE_DURATION_MS);
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    private float pressedScale(View view) {
        if (mode == MODE_STATIC_DP) {
            int size = Math.max(view.getWidth(), view.getHeight());
            if (size <= 0) {
                return 1f;
            }
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scale,
                    view.getResources().getDisplayMetrics());
            return Math.max(0f, (size - 2 * px) / size);
        }
        return scale;
    }

    private static void animateTo(View view, float target, long duration) {
        view.animate().cancel();
        view.animate()
                .scaleX(target)
                .scaleY(target)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }
}
