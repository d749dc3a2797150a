/*
 * Launches the app in Robolectric the way a device would. The local backend is started and the
 * device state is reset, then the launcher activity is resolved from the manifest's launch intent
 * and driven through setup. Finally the visible texts of its window are printed and the window is
 * drawn into a PNG. The native graphics mode lets the view tree render real pixels.
 */
package com.obdalor.mcshippers.mcsp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start: the host (Robolectric) starts the backend stand-in and the launcher activity
 * named by the manifest, prints the texts of the first screen and saves it as target/first-screen.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        Application app = AppHost.prepareDevice();
        // Resolves the manifest's MAIN/LAUNCHER activity; its component names the class, which is
        // loaded and checked to be an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // One idle pass runs posted work, the pause lets network answers from other threads
        // arrive, and a second pass runs the callbacks they posted.
        AppHost.waitFor(() -> true);
        Thread.sleep(500);
        AppHost.waitFor(() -> true);

        View root = activity.getWindow().getDecorView();
        System.out.println("First screen: " + launcher.getSimpleName());
        printTexts(root);

        // 720 by 1280 pixels matches the configured screen: 360dp and 640dp at xhdpi's factor of
        // 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory exists because starting the backend creates it.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first-screen.png");
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped with its whole subtree, and an empty
     * text falls back to the hint, so empty input fields still print their hints.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
