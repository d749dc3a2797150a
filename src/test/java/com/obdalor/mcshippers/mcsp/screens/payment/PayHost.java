package com.obdalor.mcshippers.mcsp.screens.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ui.NavigationDrawerListViewAdapter;

import net.authorize.acceptsdk.AcceptSDKApiClient;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the payment and settlement tests share: their entry points, dialogs and the two payment switches. */
public final class PayHost {

    /** Starts the activity that the main screen asked for, as the system would. */
    public static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        AppHost.waitFor(() -> true);
        return activity;
    }

    /** Taps the drawer item with this name on the main screen. */
    public static void drawer(MainActivity main, int name) {
        ListView list = main.findViewById(R.id.nav_view_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (((NavigationDrawerListViewAdapter.NavigationDrawerItem) item).getName() == name) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer item " + main.getString(name));
    }

    /** The fragment the activity's navigation host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AppHost.waitFor(() -> type.isInstance(current(activity)) && current(activity).getView() != null);
        return (T) current(activity);
    }

    public static Fragment current(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest alert dialog that shows. */
    public static void press(int which) throws InterruptedException {
        Dialog d = alert(null);
        Button b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        AppHost.waitFor(() -> true);
    }

    /** Waits until an alert dialog shows this message. */
    public static void waitForDialog(String text) throws InterruptedException {
        AppHost.waitFor(() -> alert(text) != null);
    }

    /** The latest alert dialog that shows (with this message, when given), or null. */
    public static Dialog alert(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView m = d.findViewById(android.R.id.message);
            if (d.isShowing() && (d instanceof androidx.appcompat.app.AlertDialog || d instanceof android.app.AlertDialog)
                    && (text == null || m != null && text.equals(m.getText().toString()))) {
                return d;
            }
        }
        return null;
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Test-only switches: the gateway gives tokens, and the backend's charges go through. */
    public static void accept(boolean cards, boolean charges) throws Exception {
        AcceptSDKApiClient.acceptForTests(cards);
        java.lang.reflect.Method m = ClassLoader.getSystemClassLoader().loadClass("backend.Payment")
                .getMethod("acceptChargesForTests", boolean.class);
        m.setAccessible(true);
        m.invoke(null, charges);
    }

    private PayHost() {
    }
}
