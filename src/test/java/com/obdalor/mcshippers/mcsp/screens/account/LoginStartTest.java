/*
 * Tests what the launcher LoginActivity does with an authToken saved as JSON in the "private"
 * shared preferences. With no saved token it shows the login form and starts nothing; a token with
 * EmailConfirmed "True" starts MainActivity and finishes the login screen; a token with both flags
 * "False" is removed and nothing starts. Each test writes the token before launching, so the
 * screen reads it during setup.
 */
package com.obdalor.mcshippers.mcsp.screens.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens, and a saved session goes on or is dropped. */
@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    private void saveToken(String json) {
        // commit writes synchronously, so the token is stored before launch reads it.
        app.getSharedPreferences("private", Context.MODE_PRIVATE).edit().putString("authToken", json).commit();
    }

    private LoginActivity launch() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Returns without waiting: the redirect checks below rely on it having happened during
        // setup.
        return controller.get();
    }

    @Test
    public void showsTheLoginFormWithoutASession() throws Exception {
        LoginActivity activity = launch();
        // The form views are waited for because they may appear after setup returns.
        AppHost.waitFor(() -> activity.findViewById(R.id.email) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_button).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aConfirmedSessionGoesStraightToTheMainScreen() {
        // Email confirmed as the string "True" with phone still "False" is enough to skip the
        // login form.
        saveToken("{\"AccessToken\":\"t\",\"Email\":\"a@b.c\",\"EmailConfirmed\":\"True\",\"PhoneConfirmed\":\"False\"}");
        LoginActivity activity = launch();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnconfirmedSessionIsRemoved() {
        // Both flags "False": nothing starts and the saved key is deleted, so the next launch
        // starts without a session.
        saveToken("{\"AccessToken\":\"t\",\"Email\":\"a@b.c\",\"EmailConfirmed\":\"False\",\"PhoneConfirmed\":\"False\"}");
        launch();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(app.getSharedPreferences("private", Context.MODE_PRIVATE).getString("authToken", null));
    }
}
