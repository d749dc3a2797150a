package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Small helpers shared by several screens.
 */
public class CommonUtils {

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A gentle, endless pulse that draws the eye to a button that needs an action.
     */
    public static Animation createButtonAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
