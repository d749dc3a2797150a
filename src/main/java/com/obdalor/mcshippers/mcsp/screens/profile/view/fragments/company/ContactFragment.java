/*
 * Edits a single company contact taken from the fragment's argument bundle under the key contact.
 * The form shows the contact's name, title, phone and email, and the heading is chosen from the
 * contact's type. The save button copies the inputs back into that same object, checks that all
 * four are filled and hands the object to CompanyProfileViewModel. The host activity displays the
 * save result, and the screen goes back on success. Each entry point prints its exceptions and
 * reports them to Crashlytics.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;

public class ContactFragment extends BaseFragment {
    private CompanyProfileViewModel viewModel;

    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";

    @BindView(R.id.contactName)
    TextInputEditText contactNameACTextView;

    @BindView(R.id.contactFormTitle)
    TextView contactFormTitleTextView;

    @BindView(R.id.contactTitle)
    TextInputEditText contactTitleACTextView;

    @BindView(R.id.contactEmail)
    TextInputEditText contactEmailACTextView;

    @BindView(R.id.contactPhoneNumber)
    TextInputEditText contactPhoneNumberACTextView;


    private CompanyProfileActivity mActivity;
    /**
     * The contact being edited; attemptUpdate writes into this object directly rather than into a
     * copy.
     */
    private Contact mContact;

    public ContactFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches no arguments, so mContact stays null unless the caller supplies a bundle holding a
     * contact.
     */
    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once here; later edits in the form go into this same deserialized object.
            mContact = (Contact)getArguments().getSerializable("contact");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View rootView = inflater.inflate(R.layout.fragment_company_contact, container, false);
            ButterKnife.bind(this,rootView);
            // updateUI runs inside the same try block, so a failure there returns a null view.
            updateUI();
            return rootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    private void updateUI() throws Exception {
        if (mContact != null) {
            contactNameACTextView.setText(mContact.getName());
            contactTitleACTextView.setText(mContact.getTitle());
            contactPhoneNumberACTextView.setText(mContact.getTelephone());
            contactEmailACTextView.setText(mContact.getEmail());

            // Types 1001, 1003 and 1005 select the main, hazmat and safety headings; any other
            // type leaves the heading from the layout.
            switch (mContact.getType()) {
                case 1001:
                    contactFormTitleTextView.setText(R.string.main_contact);
                    break;
                case 1003:
                    contactFormTitleTextView.setText(R.string.hazmat_contact);
                    break;
                case 1005:
                    contactFormTitleTextView.setText(R.string.safety_contact);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is created here but used only when saving.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Shows progress and subscribes to the save result, tied to the view's lifecycle; each save
     * adds another subscription.
     */
    private void observeSaveContact() {
        showProgress();
        viewModel.getSaveContactObservable().observe(getViewLifecycleOwner(), new Observer<AjaxResult>() {
            @Override
            public void onChanged(final AjaxResult result) {
                ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);
                // Only success closes the screen; on error the form stays open with the user's
                // input.
                if (!result.isError()) {
                    back();
                }
            }
        });
    }

    /**
     * If mContact is null, the first setter throws and the outer catch records it, so nothing is
     * validated or saved.
     */
    private void attemptUpdate() {
        try {
            // Reset errors displayed in the form.
            contactNameACTextView.setError(null);
            contactTitleACTextView.setError(null);
            contactPhoneNumberACTextView.setError(null);
            contactEmailACTextView.setError(null);

            // Inputs are copied before validation, so the object keeps the typed values even when
            // a field is empty. The contact's type is not touched.
            mContact.setName(contactNameACTextView.getText().toString());
            mContact.setTitle(contactTitleACTextView.getText().toString());
            mContact.setEmail(contactEmailACTextView.getText().toString());
            mContact.setTelephone(contactPhoneNumberACTextView.getText().toString());

            boolean cancel = false;

            // Every field is checked so that all empty ones are flagged together.
            if (TextUtils.isEmpty(mContact.getName())) {
                contactNameACTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(mContact.getTitle())) {
                contactTitleACTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(mContact.getEmail())) {
                contactEmailACTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(mContact.getTelephone())) {
                contactPhoneNumberACTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            // The save is requested only when all four fields are filled.
            if (!cancel) {
                try {
                    viewModel.setSaveContactObservable(mContact);
                    observeSaveContact();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Only the save button is bound here; the switch leaves room for more ids.
     */
    @OnClick(R.id.save_button)
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.save_button:
                    attemptUpdate();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
