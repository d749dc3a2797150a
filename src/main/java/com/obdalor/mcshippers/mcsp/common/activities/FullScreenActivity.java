/*
 * A base activity that keeps the window in full screen and gives subclasses shared helpers for
 * progress display, swipe-to-refresh, fragment transactions, navigation and server responses.
 * onCreate applies full screen. Later, window focus, volume keys and a system UI listener each
 * bring the bars back down: they queue this object's run() on the handler, or call setFullscreen
 * directly. A title-less progress dialog built in onCreate is shown and hidden by showProgress and
 * hideProgress. The two response callbacks hide it before showing a dialog, a PDF or an error.
 * Subclasses set swipeLayout and navController, and the helpers skip the layout steps while it is
 * null.
 */
package com.obdalor.mcshippers.mcsp.common.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.documents.DocResponseData;
import com.obdalor.mcshippers.mcsp.screens.webview.WebViewActivity;

public class FullScreenActivity extends AppCompatActivity implements Runnable {

    /**
     * The no-argument constructor binds to the creating thread's looper, so delayed runs of this
     * activity's run() land on the UI thread. It is used only to queue and cancel those runs.
     */
    private Handler _handler = new Handler();
    private Dialog progressDialog;

    protected SwipeRefreshLayout swipeLayout;
    protected View rootScreenLayout;

    protected FragmentManager fragmentManager;
    protected NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup sits inside one try, so a failure part way leaves later steps undone;
        // progressDialog may then stay null, which the progress helpers allow for.
        try {
            super.onCreate(savedInstanceState);

            Utils.updateLanguage(this);

            fragmentManager = getSupportFragmentManager();

            setFullscreen();
            // The system UI visibility listener needs API 11 or later, matching the @TargetApi on
            // the register method.
            if (Build.VERSION.SDK_INT > 10) {
                registerSystemUiVisibility();
            }

            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = getLayoutInflater().inflate(R.layout.progress_wheel, null);
            progressDialog.setContentView(view);
            // The wheel layout is wrapped by the dialog's own frame views; making those
            // transparent leaves only the wheel visible.
            clearParentsBackgrounds(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks upward from the view's parent through each ancestor that is a View and gives it a
     * transparent background, leaving the starting view itself unchanged. It stops at the first
     * parent that is not a View, such as the window's root, or at a null parent.
     */
    public static void clearParentsBackgrounds(View view) {
        while (view != null) {
            ViewParent parentView = view.getParent();
            if (parentView instanceof View) {
                view = (View) parentView;
                view.setBackgroundResource(R.color.transparent);
            } else {
                view = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the activity is torn down so the dialog's window does not outlive it;
        // hideProgress only hides it.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
        if (Build.VERSION.SDK_INT > 10) {
            unregisterSystemUiVisibility();
        }
        exitFullscreen(this);
    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19.
     */
    public static boolean isImmersiveAvailable() {
        return Build.VERSION.SDK_INT >= 19;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Removing before posting keeps at most one pending run; regaining focus, for example
            // after a dialog closes, re-applies full screen 300 ms later.
            _handler.removeCallbacks(this);
            _handler.postDelayed(this, 300);
        } else {
            _handler.removeCallbacks(this);
        }
    }

    /**
     * This does not override Activity.onKeyDown(int, KeyEvent), so it runs only when other code
     * passes the key code in. The delay is 500 ms.
     */
    public void onKeyDown(int keyCode) {
        // Volume down / volume up
        if (keyCode == 25 || keyCode == 24) {
            _handler.removeCallbacks(this);
            _handler.postDelayed(this, 500);
        }
    }

    @Override
    public void onStop() {
        // Cancels any pending run so setFullscreen is not applied to a stopped activity.
        _handler.removeCallbacks(this);
        super.onStop();
    }

    @Override
    public void run() {
        setFullscreen();
    }

    public void setFullscreen() {
        setFullscreen(this);
    }

    /**
     * From API 19 the sticky immersive flag lets bars revealed by a swipe hide again by
     * themselves. Between API 11 and 18 only the fullscreen flags are set, and the visibility
     * listener hides the bars again. Below API 11 the window flag is used.
     */
    public void setFullscreen(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
            int flags;
            if (isImmersiveAvailable()) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void exitFullscreen(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
            // Zero clears every flag that setFullscreen set on the decor view.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void registerSystemUiVisibility() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Reacts only when the status bar has become visible (the FULLSCREEN bit is
                // cleared). For example, a visibility of 0 triggers setFullscreen at once, while a
                // value with that bit set is ignored.
                if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    setFullscreen();
                }
            }
        });
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void unregisterSystemUiVisibility() {
        // Cleared in onDestroy so the decor view no longer calls setFullscreen on a destroyed
        // activity.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    public void showProgress() {
        // Stops the swipe spinner so the dialog is the only progress indicator on screen.
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

        if (progressDialog != null)
            progressDialog.show();
    }

    public void hideProgress() {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

        if (progressDialog != null)
            progressDialog.hide();
    }

    public void showErrorMessage(String message, int errorCode) {
        try {
            // The message is rendered as HTML before the toast. The error code is then passed on
            // to Utils. Any failure is logged and recorded in Crashlytics instead of being thrown.
            Toast.makeText(this, Html.fromHtml(message), Toast.LENGTH_LONG).show();
            Utils.startLoginActivityAtError(this, errorCode);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setswipeLayout(boolean isEnable) {
        if (swipeLayout != null) {
            swipeLayout.setEnabled(isEnable);
        }
    }

    public FragmentManager getCurrentFragmentManager() {
        return fragmentManager;
    }

    /**
     * When addToBackStack is true, the replace is recorded under fragmentTag so Back restores the
     * previous fragment. commit() schedules the transaction instead of running it at once.
     */
    public void performNoBackStackTransaction(int resId, Fragment fragment, String fragmentTag, boolean addToBackStack) throws Exception {
        if (addToBackStack)
            fragmentManager.beginTransaction().addToBackStack(fragmentTag).replace(resId, fragment, fragmentTag).commit();
        else
            fragmentManager.beginTransaction().replace(resId, fragment, fragmentTag).commit();
    }

    protected void clearStack() {
        // popBackStack is asynchronous, so the count read in the condition stays the same during
        // the loop and one pop is queued per entry. For example, three entries queue three pops.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener r) {
        if (swipeLayout != null) {
            // Re-enables the layout, since setswipeLayout(false) may have disabled it, before
            // attaching the listener.
            swipeLayout.setEnabled(true);
            swipeLayout.setOnRefreshListener(r);
        }
    }

    public void setRefreshing(boolean refresh) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(refresh);
        }
    }

    public void getSingleMessageResponse(AjaxResult<SingleMessage> result) {
        try {
            hideProgress();
            if (!result.isError()) {
                // On success, the server's message is shown in a confirmation dialog whose button
                // only closes it. On error, the same path as showErrorMessage is taken.
                MessageDialog.getInstance(this, getString(R.string.confirmation_title), result.getServerParams().getMessage(), getString(R.string.ok), null);
            } else {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDocumentResponse(AjaxResult<DocResponseData> result) {
        try {
            hideProgress();
            if (!result.isError()) {
                // The document from the server response is handed to Utils.openPDF; errors follow
                // showErrorMessage.
                Utils.openPDF(this, result.getServerParams().getDocument());
            } else {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NavController getNavController() {
        return navController;
    }

    public void back() {
        // Without a nav controller the activity simply finishes. Otherwise it finishes only when
        // navigateUp reports there is nothing to go up to, as at the start destination.
        if (navController == null)
            finish();

        if (navController != null && navController.navigateUp() == false) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up arrow takes the same path as back().
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void openLink(String url, int titleId) throws Exception {
        // WebViewActivity receives the link under the "url" extra and the resolved title text
        // under "title"; an unknown titleId makes getString throw to the caller.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(titleId));
        startActivity(intent);
    }
}
