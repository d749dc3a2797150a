/*
 * Asks whether the company has a USDOT number, using Yes and No radio buttons. Yes shows the
 * number field, Next then requires a value, saves it and moves to the MC check with the stepper at
 * 1. Any other choice clears the stored number and goes to personal info. The field's visibility
 * follows the radio buttons at run time and hasDot when the view is set up.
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

public class RegisterDotCheckFragment extends BaseRegisterFragment {
    @BindView(R.id.dotNumberTextInputLayout)
    TextInputLayout dotNumberTextInputLayout;
    @BindView(R.id.dotNumberTextView)
    TextInputEditText dotAutoCompleteTextView;
    @BindView(R.id.yesButton)
    RadioButton yesButton;
    @BindView(R.id.noButton)
    RadioButton noButton;
    /**
     * hasDot sets the starting visibility of the DOT field and the next button; it starts true.
     */
    protected boolean hasDot = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_dot_check, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // With the default true this branch is skipped, so the field and next button both start
        // visible.
        if (!hasDot && mRegisterRequest.isHasDOT()) {
            hasDot = mRegisterRequest.isHasDOT();
        }
        // The stored number is shown again when the user comes back to this step.
        dotAutoCompleteTextView.setText(mRegisterRequest.getUSDOTNumber());
        dotNumberTextInputLayout.setVisibility(hasDot ? View.VISIBLE : View.GONE);

        // The next button follows the same flag, hidden only when the DOT field is.
        nextButton.setVisibility(!hasDot ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnCheckedChanged({R.id.noButton, R.id.yesButton})
    public void OnCheckedChanged(CompoundButton button, boolean checked) {
        // Switching the selection fires this for both buttons; only the newly checked one is
        // handled, so the other's unchecked call has no effect.
        if (checked) {
            try {
                int id = button.getId();
                if (id == R.id.noButton) {
                    dotNumberTextInputLayout.setVisibility(View.GONE);
                    // Choosing No empties the field; the stored number stays until Next is
                    // pressed.
                    dotAutoCompleteTextView.setText("");
                } else if (id == R.id.yesButton) {
                    dotNumberTextInputLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
        // Only a checked Yes takes this path; if neither button is checked, the else branch treats
        // it as No.
        if (yesButton.isChecked()) {
            dotAutoCompleteTextView.setError(null);
            mRegisterRequest.setUSDOTNumber(dotAutoCompleteTextView.getText().toString());

            // An empty number stops here with an error, and nothing is saved to the activity.
            if (TextUtils.isEmpty(mRegisterRequest.getUSDOTNumber())) {
                dotAutoCompleteTextView.setError(getString(R.string.error_field_required));
                return;
            }

            // The stepper is set to 1 before navigating to the MC check.
            updateRegisterRequest();
            ((RegisterActivity) getActivity()).updateStepper(1);
            navigate(view, R.id.registerMCCheckFragment);

        } else {
            // Without a DOT the stored number is emptied, and the flow skips the MC check and the
            // company step and goes straight to the personal info, at stepper 3.
            mRegisterRequest.setUSDOTNumber("");
            updateRegisterRequest();
            ((RegisterActivity) getActivity()).updateStepper(3);
            navigate(view, R.id.registerInfo1Fragment);
        }

    }

    @Override
    protected void onBackButtonClick() {
        // The base handler saves the request and pops the step, or closes the activity if none is
        // left.
        super.onBackButtonClick();
    }
}
