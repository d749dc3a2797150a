/*
 * Shows a form to create or edit one deposit request, pre-filled when the request passed under the
 * "depositRequest" argument has a positive ID. The deposit date comes from a date-time dialog
 * whose confirm callback writes a formatted date string into the DTO. Saving copies the fields
 * into the same DTO and flags every empty required field. It then asks SettlementsViewModel to
 * create the request (ID 0) or update it, observes the result and goes back on success. The host
 * activity must be a FullScreenActivity for the result to be shown.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.viewModel.SettlementsViewModel;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DepositRequestEntryFragment extends BaseFragment implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    @BindView(R.id.referenceNoACTV)
    TextInputEditText referenceNoACTV;
    @BindView(R.id.bankNameACTV)
    TextInputEditText bankNameACTV;
    @BindView(R.id.depositAmountACTV)
    TextInputEditText depositAmountACTV;
    @BindView(R.id.depositDateButton)
    Button depositDateButton;

    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";

    /**
     * The dialog is created once and kept across view recreation, because the null check in
     * onCreateView stops a second dialog from being made.
     */
    private SwitchDateTimeDialogFragment dateTimeFragment;
    private Calendar calendar;
    /**
     * Holds the last date chosen in the dialog, starting at the time the view was created. The DTO
     * holds the saved string form.
     */
    private Date depositDate;

    private SettlementsViewModel viewModel;
    /**
     * This default is replaced by the argument in onCreate and is never left null after it.
     */
    private DepositRequestDto mDepositRequestDto = new DepositRequestDto();

    public static DepositRequestEntryFragment newInstance() {
        return new DepositRequestEntryFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)  {
            // A missing key makes getSerializable return null, which the line below turns back
            // into an empty DTO.
            mDepositRequestDto = (DepositRequestDto)getArguments().getSerializable("depositRequest");

        }

        if (mDepositRequestDto == null) mDepositRequestDto = new DepositRequestDto();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View rootView = inflater.inflate(R.layout.fragment_deposit_request_entry, container, false);
            ButterKnife.bind(this, rootView);
            // updateUI runs right after binding, so the fields already exist. For a new request
            // (ID 0 or less) it leaves the form empty.
            updateUI();

            calendar = Calendar.getInstance();
            depositDate = calendar.getTime();
            if (dateTimeFragment == null) {
                dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );

            }
            dateTimeFragment.setTimeZone(TimeZone.getDefault());
            final SimpleDateFormat myDateFormat = new SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault());
            dateTimeFragment.set24HoursMode(false);
            dateTimeFragment.setHighlightAMPMSelection(false);
            // For a current year Y, the earliest selectable moment is 31 December of year Y - 20.
            dateTimeFragment.setMinimumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) - 20,Calendar.DECEMBER, 31).getTime());

            // The format setter declares a checked exception. A failure only prints the trace, and
            // setup goes on.
            try {
                dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
            } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                e.printStackTrace();
            }

            // This fragment receives the dialog's confirm and cancel clicks.
            dateTimeFragment.setOnButtonClickListener(this);
            return rootView;
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // On any setup failure, no view is returned.
            return null;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment, so it is not the instance held by
            // DepositRequestsFragment.
            viewModel = ViewModelProviders.of(this).get(SettlementsViewModel.class);
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void updateUI() throws Exception {
        if (mDepositRequestDto == null || mDepositRequestDto.getDepositRequestID() <= 0) return;
        referenceNoACTV.setText(mDepositRequestDto.getReferenceNumber());
        bankNameACTV.setText(mDepositRequestDto.getBankName());
        // Concatenation turns a double such as 150 into the text "150.0".
        depositAmountACTV.setText("" + mDepositRequestDto.getAmount());
        depositDateButton.setText(DateTimeUtils.formatStringDate(mDepositRequestDto.getDepositDate(), "d MMM, yyyy"));
    }

    @OnClick({ R.id.depositDateButton, R.id.save_button })
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.depositDateButton:
                    // The calendar is re-read at each click, so the minimum date and the dialog's
                    // starting date follow the current time rather than the time the view was
                    // built.
                    calendar = Calendar.getInstance();
                    dateTimeFragment.setMinimumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) - 20,Calendar.DECEMBER, 31).getTime());
                    dateTimeFragment.startAtCalendarView();
                    dateTimeFragment.setDefaultDateTime(calendar.getTime());

                    // The dialog is shown only if it is not already added, since adding the same
                    // fragment twice to the manager throws.
                    if (!dateTimeFragment.isAdded()) dateTimeFragment.show(getActivity().getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                    break;
                case R.id.save_button:
                    // This is the last case, so no break is needed.
                    attemptSaveDocument();

            }
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);

        }
    }

    /**
     * Copies the form into mDepositRequestDto and runs all four checks, so every missing field is
     * marked in one pass. Only if all checks pass is the DTO handed to the view model.
     */
    private void attemptSaveDocument() throws Exception {
        // Reset errors.
        referenceNoACTV.setError(null);
        bankNameACTV.setError(null);
        depositAmountACTV.setError(null);
        depositDateButton.setError(null);

        mDepositRequestDto.setReferenceNumber(referenceNoACTV.getText().toString());
        mDepositRequestDto.setBankName(bankNameACTV.getText().toString());
        String amountText = depositAmountACTV.getText().toString();
        // An empty or non-numeric amount becomes 0, so the amount field is marked below.
        try {
            // For example, "12.5" gives 12.5, while "abc" throws and lands in the catch.
            mDepositRequestDto.setAmount(TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText));
        } catch (NumberFormatException e) {
            mDepositRequestDto.setAmount(0);
        }

        boolean cancel = false;


        // Check the required fields.
        if (TextUtils.isEmpty(mDepositRequestDto.getReferenceNumber())) {
            referenceNoACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(mDepositRequestDto.getBankName())) {
            bankNameACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // Only exactly 0 is rejected; a negative amount such as -5 passes.
        if (mDepositRequestDto.getAmount() == 0) {
            depositAmountACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // In this class the DTO's date string is written only in onPositiveButtonClick, so it
        // stays as received until a date is confirmed in the dialog.
        if (TextUtils.isEmpty(mDepositRequestDto.getDepositDate())) {
            depositDateButton.setError(getString(R.string.error_field_required));
            cancel = true;
        }


        if (cancel) {
            // A required field is missing.
            return;
        } else {
            // Create a new request or update the existing one.
            try {
                // ID 0 creates a request; any other ID, negative ones included, updates.
                if (mDepositRequestDto.getDepositRequestID() == 0)  {
                    viewModel.setCreateDepositRequestObservable(mDepositRequestDto);
                    observeCreateDepositRequest();
                } else  {
                    viewModel.setUpdateDepositRequestObservable(mDepositRequestDto);
                    observeUpdateDepositRequest();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Shows progress, then passes each emitted result to the activity's message handler and goes
     * back when the result is not an error. Observation ends with this fragment's lifecycle.
     */
    private void observeCreateDepositRequest() throws Exception  {
        showProgress();
        viewModel.getCreateDepositRequestObservable().observe(this, result -> {
            ((FullScreenActivity)getActivity()).getSingleMessageResponse(result);
            if (!result.isError())
                back();
        });
    }

    /**
     * Follows the same flow as observeCreateDepositRequest, but on the update observable.
     */
    private void observeUpdateDepositRequest() throws Exception  {
        showProgress();
        viewModel.getUpdateDepositRequestObservable().observe(this, result -> {
            ((FullScreenActivity)getActivity()).getSingleMessageResponse(result);
            if (!result.isError())
                back();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onPositiveButtonClick(Date date) {
        try {
            if (mDepositRequestDto == null) mDepositRequestDto = new DepositRequestDto();

            depositDate = date;
            // The DTO stores the date as a "dd MMM, yyyy" string. The button shows that string as
            // is, and the save check tests it for emptiness.
            mDepositRequestDto.setDepositDate(DateTimeUtils.formatDate(depositDate, "dd MMM, yyyy"));

            depositDateButton.setText(mDepositRequestDto.getDepositDate());
            // Clears the required-field error that a failed save may have left on the button.
            depositDateButton.setError(null);
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Cancelling keeps the previously chosen date.
     */
    @Override
    public void onNegativeButtonClick(Date date) {

    }
}
