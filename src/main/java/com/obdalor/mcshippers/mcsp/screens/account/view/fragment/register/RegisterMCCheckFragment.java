/*
 * Registration step that asks whether the user has an MC number. onCreateView binds the views and
 * runs initView, which fills the number field from the shared register request and shows or hides
 * the field and the next button according to hasMC. Checking the yes or no radio button shows the
 * field, or hides and empties it. The next button validates and stores the number in the request,
 * then goes to the company step or skips to the info step, moving the activity's stepper to match.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;

public class RegisterMCCheckFragment extends BaseRegisterFragment {
    @BindView(R.id.noButton)
    RadioButton noButton;
    @BindView(R.id.yesButton)
    RadioButton yesButton;
    @BindView(R.id.MCNumberTextView)
    TextInputEditText mcNumberAutoCompleteTextView;
    @BindView(R.id.mcNumberTextInputLayout)
    TextInputLayout mcNumberTextInputLayout;
    /**
     * Starts true; initView can only raise it from false to true, never lower it.
     */
    protected  boolean hasMC = true;
    public RegisterMCCheckFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view  = inflater.inflate(R.layout.fragment_register_mccheck, container, false);
        // A binding or setup failure is printed, and the inflated view is still returned, so the
        // screen can appear without initView having run.
        try {
            ButterKnife.bind(this, view);
            initView();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Example: hasMC false with the request's flag true sets hasMC to true; any other pair
        // leaves it unchanged.
        if(!hasMC && mRegisterRequest.isHasMC())
            hasMC = mRegisterRequest.isHasMC();
        mcNumberAutoCompleteTextView.setText(mRegisterRequest.getMCNumber());
        mcNumberTextInputLayout.setVisibility(!hasMC ?View.GONE:View.VISIBLE);
        nextButton.setVisibility(hasMC ? View.VISIBLE :View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
        if(yesButton.isChecked()){
            // Clears the earlier error so a corrected entry does not keep the old message.
            mcNumberAutoCompleteTextView.setError(null);
            mRegisterRequest.setMCNumber(mcNumberAutoCompleteTextView.getText().toString());
            if (TextUtils.isEmpty(mRegisterRequest.getMCNumber())) {
                mcNumberAutoCompleteTextView.setError(getString(R.string.error_field_required));
                // An empty number stops here: the request holds the empty value, but
                // updateRegisterRequest is not called and no navigation happens.
                return;
            }
            updateRegisterRequest();
            ((RegisterActivity) getActivity()).updateStepper(2);
            navigate(view, R.id.registerCompanyFragment);
        }else{
            // Choosing no drops any earlier number before saving, and the stepper jumps to 3, past
            // the step 2 that the company screen uses.
            mRegisterRequest.setMCNumber("");
            updateRegisterRequest();
            ((RegisterActivity) getActivity()).updateStepper(3);
            navigate(view, R.id.registerInfo1Fragment);
        }

    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
        // Pushes the current request before leaving, and resets the activity's stepper to 0.
        updateRegisterRequest();
        ((RegisterActivity)getActivity()).updateStepper(0);
    }

    @OnCheckedChanged({R.id.yesButton, R.id.noButton})
    public void OnCheckedChanged(CompoundButton button, boolean isChecked){
        // The listener also fires when a button becomes unchecked; only the newly checked button
        // is acted on.
        if(isChecked) {
            try {
                switch (button.getId()) {
                    case R.id.yesButton:
                        mcNumberTextInputLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.noButton:
                        mcNumberTextInputLayout.setVisibility(View.GONE);
                        // Empties the field when no is chosen, so a hidden number is not read back
                        // later.
                        mcNumberAutoCompleteTextView.setText("");
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
