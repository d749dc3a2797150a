/*
 * Shows the About screen: the app's version plus links to the website, terms and social pages.
 * onCreate inflates the layout, binds views with ButterKnife, sets up the toolbar with an up arrow
 * and the About title, then reads the version name from the package manager into versionTextView.
 * The five clickable views all go to onButtonClick, which picks a URL and a title resource by view
 * id and passes both to the inherited openLink. Errors in either method go to Crashlytics and are
 * not rethrown.
 */
package com.obdalor.mcshippers.mcsp.screens.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.helpers.Constants;

public class AboutAppActivity extends FullScreenActivity {

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate sits inside the try, so a failure at any step leaves the screen
            // partly set up instead of crashing.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_about_app);
            // Binding must come after setContentView so the required views can be found in the
            // inflated layout.
            ButterKnife.bind(this);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here only because setSupportActionBar ran just
            // before it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.about);

            // The lookup uses the app's own package name; if it throws, the catch below leaves the
            // version text unset.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // version_s is used as a format string, with the version name put in its placeholder.
            versionTextView.setText(String.format(getString(R.string.version_s), version));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @OnClick({R.id.facebookImageView, R.id.instagramImageView, R.id.linkedInImageView, R.id.termsTextView, R.id.websiteTextView})
    public void onButtonClick(View view) {
        try {
            // An id outside the five bound views falls to default and opens nothing.
            switch (view.getId()) {
                case R.id.websiteTextView:
                    // The website link reuses the About string as its title.
                    openLink(Constants.WebBaseUrl(), R.string.about);
                    break;
                case R.id.termsTextView:
                    openLink(Constants.WebTermsAndAgreementUrl(), R.string.terms_conditions);
                    break;
                case R.id.instagramImageView:
                    openLink(Constants.InstagramUrl(), R.string.instagram);
                    break;
                case R.id.linkedInImageView:
                    openLink(Constants.LinkedInUrl(), R.string.linkedIn);
                    break;
                case R.id.facebookImageView:
                    openLink(Constants.FacebookUrl(), R.string.facebook);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
