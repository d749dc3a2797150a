/*
 * Collects the company's DBA name. The field is filled from the shared request, Next requires a
 * non-empty value, then saves it and moves to the first personal-info step with the stepper at 3.
 * Going back saves the request and sets the stepper to 1.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;

public class RegisterCompanyFragment extends BaseRegisterFragment {
    @BindView(R.id.companyNameTextView)
    TextInputEditText companyNameAutoCompleteTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_company, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Filling the field from the shared request keeps the value when the user comes back to
        // this step.
        companyNameAutoCompleteTextView.setText(mRegisterRequest.getCompanyDBA());
    }

    @Override
    protected void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
        companyNameAutoCompleteTextView.setError(null);
        // The value is written into mRegisterRequest before validation; an empty one is kept in
        // the local copy but not saved, since the return below comes before updateRegisterRequest.
        mRegisterRequest.setCompanyDBA(companyNameAutoCompleteTextView.getText().toString());

        if (TextUtils.isEmpty(mRegisterRequest.getCompanyDBA())) {
            companyNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
            return;
        }

        updateRegisterRequest();
        // The stepper is updated after navigating, from this step straight to 3.
        navigate(view, R.id.registerInfo1Fragment);
        ((RegisterActivity) getActivity()).updateStepper(3);
    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
        // The save is repeated after the base handler, which has already saved and popped.
        updateRegisterRequest();
        ((RegisterActivity) getActivity()).updateStepper(1);
    }
}
