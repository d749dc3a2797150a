/*
 * Each test signs in, opens a screen from the drawer and checks what it shows and what it starts.
 * It covers the about screen's link into the web viewer, the viewer's default page, feedback
 * written to the realtime database, and the invite screen's promo code being copied and shared.
 * setUp resets the backend state and the device before every test, so writes from one test do not
 * reach the next. Database values are read back directly with a single-value listener and one
 * main-looper pass.
 */
package com.obdalor.mcshippers.mcsp.screens.about;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.feedback.view.FeedbackActivity;
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.view.InviteAFriendActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ShellHost;
import com.obdalor.mcshippers.mcsp.screens.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, the web page viewer, feedback and invite a friend, each from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackInviteTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    /** Signs in as the dispatcher, taps the drawer item with this name and starts the screen it opens. */
    private <T extends AppCompatActivity> T fromDrawer(int name, Class<T> type) throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        ListView drawer = main.findViewById(R.id.nav_view_list);
        // Drains the queue of started activities, including any the main screen started itself, so
        // the next intent taken is the one the drawer click starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Drawer items are matched by their id against the string resource passed in, and the
        // click goes to the list with a null view.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItemId(i) == name) {
                drawer.performItemClick(null, i, name);
            }
        }
        // The screen is built from the started intent so it receives the extras the drawer passed.
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Idling after the click runs posted work, such as dialogs or started activities, before the
     * caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinksInTheWebViewer() throws Exception {
        AboutAppActivity about = fromDrawer(R.string.about, AboutAppActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
        click(about.findViewById(R.id.termsTextView));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(Constants.WebTermsAndAgreementUrl(), link.getStringExtra("url"));

        // The viewer is built from the link's intent; the test expects it to load the url extra
        // and to show the terms title.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals(Constants.WebTermsAndAgreementUrl(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Terms and conditions", page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theWebViewerFallsBackToTheWebsite() {
        // With no url extra the viewer loads the website's base url and takes the app name as its
        // title.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)).setup().get();
        assertEquals(Constants.WebBaseUrl(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.app_name), page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void feedbackIsSentToTheDatabase() throws Exception {
        FeedbackActivity feedback = fromDrawer(R.string.feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.subjectACTV)).setText("Loads");
        ((EditText) feedback.findViewById(R.id.messageEditText)).setText("More loads near Omaha, please.");
        click(feedback.findViewById(R.id.send_message_button));
        // Sending is asynchronous, so the test waits for the confirmation alert before reading the
        // database.
        AppHost.waitFor(() -> ShellHost.alert() != null);
        assertEquals("Thank you. Your message has been sent successfully.", ShellHost.alertMessage());
        Map<?, ?> sent = (Map<?, ?>) read("feedbacks/101");
        assertEquals("Dana Dispatcher", sent.get("name"));
        Map<?, ?> messages = (Map<?, ?>) read("feedbacks/101/apps/mcsp/messages");
        // Messages sit under generated keys, so the test checks there is exactly one and takes it
        // by value instead of by key.
        assertEquals(1, messages.size());
        Map<?, ?> message = (Map<?, ?>) messages.values().iterator().next();
        assertEquals("Loads", message.get("subject"));
        assertEquals("More loads near Omaha, please.", message.get("message"));
        // Confirming the alert closes the feedback screen.
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsASubjectAndAMessage() throws Exception {
        FeedbackActivity feedback = fromDrawer(R.string.feedback, FeedbackActivity.class);
        EditText subject = feedback.findViewById(R.id.subjectACTV);
        EditText message = feedback.findViewById(R.id.messageEditText);
        message.setText("Hello");
        // With an empty subject, only the subject field gets the required error and nothing is
        // written under the feedback node.
        click(feedback.findViewById(R.id.send_message_button));
        assertEquals(app.getString(R.string.error_field_required), subject.getError().toString());
        assertNull(message.getError());
        assertNull(read("feedbacks/101"));
        // The clear button empties the form; the message field is the one checked because it held
        // text.
        click(feedback.findViewById(R.id.clearBtn));
        assertEquals("", message.getText().toString());
    }

    private static Object read(String path) {
        // One-element arrays let the anonymous listener hand results back, since captured locals
        // must be effectively final.
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FBHelper.Database().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The listener is called back on the main looper. If one pass does not deliver it, or the
        // read is cancelled, done stays false and the assertion fails rather than returning a null
        // that would look like an empty node.
        ShadowLooper.idleMainLooper();
        assertTrue(done[0]);
        return value[0];
    }

    @Test
    public void inviteShowsCopiesAndSharesThePromoCode() throws Exception {
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // first share fails and the screen shows its not-installed toast.
        shadowOf(app).checkActivities(true);
        InviteAFriendActivity invite = fromDrawer(R.string.invite_afriend, InviteAFriendActivity.class);
        TextView code = invite.findViewById(R.id.promocodeBtn);
        assertEquals("DANA10", code.getText().toString());
        click(code);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DANA10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());

        click(invite.findViewById(R.id.whatsappImageView));
        assertEquals("Whatsapp isn't installed.", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        // A fake share activity for the messaging app's package, with an ACTION_SEND text/plain
        // filter, lets the second tap resolve; the shared text ends with a space and the code.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        click(invite.findViewById(R.id.whatsappImageView));
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" DANA10"));


        // The Facebook share dialog (no Facebook app here: its web feed dialog). The host starts
        // the SDK as its init provider would on a device, and grants the network permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        // With no app installed, the share dialog starts the SDK's own activity, whose extras
        // carry the invitation message followed by a space and the code as the quote.
        com.facebook.FacebookSdk.sdkInitialize(app);
        click(invite.findViewById(R.id.facebookImageView));
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertTrue(facebook.getExtras().toString().contains("quote=" + app.getString(R.string.invitation_to_friend_message) + " DANA10"));
    }

    @Test
    public void aMissingPromoCodeIsFetchedFromTheBackend() throws Exception {
        // Signs in, then changes the backend's promo code and clears the one saved on the device,
        // so the invite screen has none and must ask for it.
        AppHost.startSignedIn("dispatcher@blueroad.test");
        ShellHost.setState("users/0", "promoCode", "DANA-2026");
        PrefData.authToken.setMyPromoCode(null);
        PrefData.saveAuthToken(app);
        // While the code can't be fetched, a share sends the message without one.
        ShellHost.setState("users/0", "accessToken", "expired");
        // An access token changed on the backend makes the fetch fail; the share then sends the
        // invitation followed by a space and no code.
        InviteAFriendActivity refused = Robolectric.buildActivity(InviteAFriendActivity.class).setup().get();
        click(refused.findViewById(R.id.whatsappImageView));
        assertEquals(app.getString(R.string.invitation_to_friend_message) + " ", shadowOf(refused).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Restoring the device's token lets the next invite screen fetch the code. The wait covers
        // the network round trip, and the fetched code is also kept in the saved session.
        ShellHost.setState("users/0", "accessToken", PrefData.authToken.getAccessToken());
        InviteAFriendActivity invite = Robolectric.buildActivity(InviteAFriendActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.promocodeBtn);
        AppHost.waitFor(() -> "DANA-2026".equals(code.getText().toString()));
        assertEquals("DANA-2026", PrefData.authToken.getMyPromoCode());
    }
}
