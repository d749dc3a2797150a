/*
 * Entry screen for the login flow. It hosts the auth navigation graph and asks for the tracking
 * permissions. Once they are granted, it checks the stored auth token and either jumps to
 * MainActivity or stays on the login steps. Fragments in the graph call its show methods to move
 * between the email verification, phone verification and reset password destinations. The
 * verification moves also advance a three-step progress bar. It also holds a LoginRequestDto,
 * reached through a getter and setter.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.PermissionUtils;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginRequestDto;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

public class LoginActivity extends FullScreenActivity {

    /**
     * Float so that currentStep / MAX_STEPS in updateStepper divides in floating point; an int
     * here would turn steps 1 and 2 into 0.
     */
    private final static float MAX_STEPS = 3;
    /**
     * Created with the activity, so the getter returns a non-null object until the setter is given
     * null. Replacing it leaves anyone holding the old object with stale data.
     */
    private LoginRequestDto mLoginRequestDto = new LoginRequestDto();
    private ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.auth_nav_host_fragment);
            // Assigned before any show method can run; those methods navigate with this
            // controller.
            navController = host.getNavController();
            // disabling SwipeRefreshLayout
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            progressBar = (ProgressBar) findViewById(R.id.Stepper);

            // Request code 1201 is what onRequestPermissionsResult matches on. configure() runs
            // here only when every tracking permission is already held, so without them the stored
            // token is not checked yet.
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.TRACKING_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
            } else {
                configure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {

            // Only the first result is checked. If it is denied, the permissions are asked for
            // again only while the system still shows the request, and configure() is skipped.
            // An empty result array falls through to the request-code check.
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
                }
                return;
            }

            // A result under any other code leads to a fresh request under 1201, so the outcome
            // comes back here.
            if (requestCode == 1201) {
                try {
                    configure();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * With no stored token nothing happens and the login screens stay. A token whose phone and
     * email are both unconfirmed is removed, so the user logs in again. Any other token tags crash
     * reports with the user's email and opens MainActivity.
     */
    private void configure() throws Exception {
        if (PrefData.authToken != null) {

            if (!PrefData.authToken.isPhoneConfirmed() && !PrefData.authToken.isEmailConfirmed()) {
                PrefData.removeAuthToken(this);
            } else {
                FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getEmail());
                startMainActivity();
            }
        }
    }

    public void startMainActivity() throws Exception {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing drops the login screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.auth_nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        // Moves back one destination inside the auth graph before the default up handling runs.
        navController.navigateUp();
        return super.onSupportNavigateUp();
    }

    public void updateStepper(int currentStep) {
        // Step 1 gives 1/3 = 0.333, shown as 33; step 2 gives 66 because the cast truncates 66.67;
        // step 3 gives 100.
        float percentage = currentStep / MAX_STEPS;
        try {
            progressBar.setProgress((int) (percentage * 100));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public LoginRequestDto getLoginRequestDto() {
        return mLoginRequestDto;
    }

    public void setLoginRequestDto(LoginRequestDto loginRequestDto) {
        mLoginRequestDto = loginRequestDto;
    }

    public void showEmailVerificationView() {
        navController.navigate(R.id.authEmailVerifiyFragment);
        updateStepper(1);
    }

    public void showPhoneVerificationView() {
        navController.navigate(R.id.authPhoneVerifiyFragment);
        updateStepper(2);
    }

    public void showResetPasswordView(String email) {
        Bundle bundle = new Bundle();
        // The address travels as the "EMAIL" argument of the destination; unlike the verification
        // views, this one leaves the stepper as it is.
        bundle.putString("EMAIL", email);
        navController.navigate(R.id.resetPasswordFragment, bundle);
    }
}
