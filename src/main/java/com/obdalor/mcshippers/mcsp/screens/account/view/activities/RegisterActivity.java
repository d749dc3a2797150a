/*
 * Registration screen hosting the register navigation graph, with a toolbar whose up arrow steps
 * back through it and a five-step progress bar. A "country" extra picks the first step: "eg"
 * starts at the first info form and any other value at the dot check. Without the extra, the
 * graph's own start destination is used. The RegisterRequest and the chosen country are held here
 * and exposed through getters.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.RegisterRequest;

public class RegisterActivity extends FullScreenActivity {

    /**
     * Float so updateStepper divides in floating point: step 1 shows 20, step 3 shows 60, step 5
     * shows 100.
     */
    private final static float MAX_STEPS = 5;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeLayout;
    protected RegisterRequest mRegisterRequest = new RegisterRequest();
    /**
     * Stays "us" unless the launching intent carries a "country" extra.
     */
    protected String loggedCountry = "us";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            // disabling SwipeRefreshLayout
            swipeLayout = (SwipeRefreshLayout) findViewById(
                    R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.register_nav_host_fragment);
            navController = host.getNavController();
            
            progressBar = (ProgressBar) findViewById(R.id.Stepper);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Shows the up arrow; pressing it goes through onSupportNavigateUp below.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.register_title);

            if (getIntent().hasExtra("country")) {
                loggedCountry = getIntent().getStringExtra("country");
                // The first step replaces the graph's start destination, so back from it closes the screen.
                NavOptions first = new NavOptions.Builder().setPopUpTo(R.id.registerDotCheckFragment, true).build();
                // The check ignores case, so "EG" also skips the dot check step.
                if (loggedCountry.equalsIgnoreCase("eg"))
                    navController.navigate(R.id.registerInfo1Fragment, null, first);
                else
                    navController.navigate(R.id.registerDotCheckFragment, null, first);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

 

    @Override
    public boolean onSupportNavigateUp() {
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.register_nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        // Pops one destination of the register graph before the default handling.
        navController.navigateUp();
        return super.onSupportNavigateUp();
    }

    public void updateStepper(int currentStep) {
        float percentage = currentStep / MAX_STEPS;
        progressBar.setProgress((int) (percentage * 100));
    }

    public RegisterRequest getRegisterRequest() {
        return mRegisterRequest;
    }

    /**
     * Replaces the request object; anything still holding the old instance keeps the old data.
     */
    public void setRegisterRequest(RegisterRequest registerRequest) {
        mRegisterRequest = registerRequest;
    }

    public String getLoggedCountry() {
        return loggedCountry;
    }

}
