/*
 * Lets the user view and edit the carrier's insurance record: insurer name, agency contact name,
 * title, email, phone and policy expiration date. onCreateView binds the form, sets up the date
 * dialog and renders any record passed to newInstance. onViewCreated then asks
 * CompanyProfileViewModel to load the record and observes the result, replacing the shown data on
 * success. Picking a date in the dialog writes it into the record. The save button copies the form
 * into the same record, checks the required fields and hands the record to the view model, going
 * back once the save succeeds. Each entry point catches its exceptions, prints them and reports
 * them to Crashlytics.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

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
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance.CarrierInsuranceInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance.CarrierInsuranceInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance.InsuranceInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Listens to its own date dialog's OK and cancel buttons through
 * SwitchDateTimeDialogFragment.OnButtonClickListener.
 */
public class CompanyInsuranceInfoFragment extends BaseFragment implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    private CompanyProfileViewModel viewModel;

    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Created only while null, so one dialog instance is kept and reused if the view is rebuilt on
     * the same fragment.
     */
    private SwitchDateTimeDialogFragment dateTimeFragment;
    private Calendar calendar;
    /**
     * Expiration date behind the button text. It starts one month from when the view was created
     * and is replaced by a loaded or picked date.
     */
    private Date expireDate;

    @BindView(R.id.insuranceName)
    TextInputEditText insuranceNameTextView;

    @BindView(R.id.insuranceAgencyName)
    TextInputEditText insuranceAgencyNameTextView;

    @BindView(R.id.insuranceTitle)
    TextInputEditText insuranceTitleTextView;

    @BindView(R.id.insuranceEmail)
    TextInputEditText insuranceEmailTextView;

    @BindView(R.id.insurancePhoneNumber)
    TextInputEditText insurancePhoneNumberTextView;

    @BindView(R.id.insuranceExpireDatetButton)
    Button insuranceExpireDatetButton;

    private CompanyProfileActivity mActivity;
    /**
     * Record being edited. It is set by newInstance and replaced on load, and attemptUpdate and
     * onPositiveButtonClick create it on demand so both can write into it.
     */
    private CarrierInsuranceInfo carrierInsuranceInfo;

    public CompanyInsuranceInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the given record directly on the new instance. A null record leaves the form showing
     * only the default expiration date until the load returns.
     */
    public static CompanyInsuranceInfoFragment newInstance(CarrierInsuranceInfo carrierInsuranceInfo) {
        CompanyInsuranceInfoFragment fragment = new CompanyInsuranceInfoFragment();
        fragment.carrierInsuranceInfo = carrierInsuranceInfo;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View rootView = inflater.inflate(R.layout.fragment_company_insurance_info, container, false);
            ButterKnife.bind(this,rootView);
            // The default expiration is today plus one calendar month. Calendar clamps the day
            // when needed, so the 31st rolls back to the 30th in a 30-day month.
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            expireDate = calendar.getTime();
            if (dateTimeFragment == null) {
                dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );
            }
            // Assign values
            dateTimeFragment.setTimeZone(TimeZone.getDefault());
            dateTimeFragment.set24HoursMode(false);
            dateTimeFragment.setHighlightAMPMSelection(false);
            // The earliest selectable date is 31 December twenty years before the year of the
            // one-month-ahead date, so a year Y gives a floor of 31 December of Y−20.
            dateTimeFragment.setMinimumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) - 20, Calendar.DECEMBER, 31).getTime());

            dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
            // Routes OK and cancel to onPositiveButtonClick and onNegativeButtonClick below.
            dateTimeFragment.setOnButtonClickListener(this);
            // Render errors are caught separately here, so the inflated view is still returned
            // even when the record is missing parts.
            try {
                updateUI();
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            return rootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // A null view leaves the fragment without UI; the failure is only printed and
            // recorded.
            return null;
        }
    }

    /**
     * Copies the record into the form. getInfo() and getContact() are not null-checked, so a
     * record missing either throws to the caller's catch, leaving filled only the fields set
     * before the throw.
     */
    private void updateUI() throws Exception {
        if (carrierInsuranceInfo != null) {
            insuranceNameTextView.setText(carrierInsuranceInfo.getInfo().getInsuranceName());
            insuranceAgencyNameTextView.setText(carrierInsuranceInfo.getContact().getName());
            insuranceTitleTextView.setText(carrierInsuranceInfo.getContact().getTitle());
            insuranceEmailTextView.setText(carrierInsuranceInfo.getContact().getEmail());
            insurancePhoneNumberTextView.setText(carrierInsuranceInfo.getContact().getTelephone());

            // An empty value or the all-zero timestamp string counts as no date and leaves the
            // button text untouched. Any other value is parsed and shown as d MMM yyyy.
            if (!TextUtils.isEmpty(carrierInsuranceInfo.getInfo().getPolicyExpirationDate()) && !carrierInsuranceInfo.getInfo().getPolicyExpirationDate().equalsIgnoreCase("0001-01-01T00:00:00")) {
                expireDate = DateTimeUtils.toDate(carrierInsuranceInfo.getInfo().getPolicyExpirationDate());
                insuranceExpireDatetButton.setText(DateTimeUtils.formatDate(expireDate, "d MMM yyyy"));
            }
        } else {
            // With no record, the button shows the one-month-ahead default.
            insuranceExpireDatetButton.setText(DateTimeUtils.formatDate(expireDate, "d MMM yyyy"));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment, so it is not shared with the activity or
            // sibling fragments.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            // Prepares the load in the view model before observeInsuranceInfo subscribes to
            // getInsuranceInfoObservable().
            viewModel.setInsuranceInfoObservable();

            observeInsuranceInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Progress is shown before observing and hidden on the first result. On success, the loaded
     * insurance is kept and updateUI renders it.
     */
    private void observeInsuranceInfo() {
        showProgress();
        // Observing with the view lifecycle owner ties the subscription to the view, so it ends
        // when the view is destroyed.
        viewModel.getInsuranceInfoObservable().observe(getViewLifecycleOwner(), new Observer<AjaxResult<CarrierInsuranceInfoData>>() {
            @Override
            public void onChanged(AjaxResult<CarrierInsuranceInfoData> ajaxResult) {
                try {
                    hideProgress();
                    // Each result hides the progress first. An error goes to showErrorMessage with
                    // its message and code, and the current record and form are left as they were.
                    if (!ajaxResult.isError()) {
                        // The server's message is toasted on success as well.
                        Toast.makeText(getActivity(), ajaxResult.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                        carrierInsuranceInfo = ajaxResult.getServerParams().getInsuranceInfo();
                        updateUI();
                    } else {
                        showErrorMessage(ajaxResult.getErrorMessage(),ajaxResult.getErrorCode());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
    }

    private void observeSaveInsuranceInfo() {
        showProgress();
        // Every save registers another observer on whatever getSaveInsuranceInfoObservable()
        // returns.
        viewModel.getSaveInsuranceInfoObservable().observe(getViewLifecycleOwner(), new Observer<AjaxResult>() {
            @Override
            public void onChanged(final AjaxResult result) {
                ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);
                // The activity displays the response; only a successful save closes the screen via
                // back().
                if (!result.isError()) {
                    back();
                }
            }
        });
    }

    /**
     * Validates and saves the form. Field text is copied into the record before checking, so the
     * record keeps the typed values even when validation fails.
     */
    private void attemptUpdate() {
        try {
            // Reset errors displayed in the form.
            insuranceAgencyNameTextView.setError(null);
            insuranceNameTextView.setError(null);
            insuranceTitleTextView.setError(null);
            insuranceEmailTextView.setError(null);
            insurancePhoneNumberTextView.setError(null);

            // Missing record, contact or info objects are created here, so the setters below
            // always have an object to write into.
            if (carrierInsuranceInfo == null) {
                carrierInsuranceInfo = new CarrierInsuranceInfo();
            }
            if (carrierInsuranceInfo.getContact() == null) {
                carrierInsuranceInfo.setContact(new Contact());
            }
            if (carrierInsuranceInfo.getInfo() == null) {
                carrierInsuranceInfo.setInfo(new InsuranceInfo());
            }
            carrierInsuranceInfo.getInfo().setInsuranceName(insuranceNameTextView.getText().toString());
            carrierInsuranceInfo.getContact().setName(insuranceAgencyNameTextView.getText().toString());
            carrierInsuranceInfo.getContact().setTitle(insuranceTitleTextView.getText().toString());
            carrierInsuranceInfo.getContact().setEmail(insuranceEmailTextView.getText().toString());
            carrierInsuranceInfo.getContact().setTelephone(insurancePhoneNumberTextView.getText().toString());
            // The contact type is always set to 1005, the value that ContactFragment titles as the
            // safety contact.
            carrierInsuranceInfo.getContact().setType(1005);
            boolean cancel = false;

            // All five fields are checked without stopping early, so every empty field shows its
            // error at once. For example, an empty email marks only that field but still blocks
            // the save.
            if (TextUtils.isEmpty(carrierInsuranceInfo.getInfo().getInsuranceName())) {
                insuranceNameTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(carrierInsuranceInfo.getContact().getName())) {
                insuranceAgencyNameTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(carrierInsuranceInfo.getContact().getTitle())) {
                insuranceTitleTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(carrierInsuranceInfo.getContact().getEmail())) {
                insuranceEmailTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(carrierInsuranceInfo.getContact().getTelephone())) {
                insurancePhoneNumberTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            // The expiration date is not validated; whatever the record's info holds is sent.
            if (!cancel) {
                try {
                    viewModel.setSaveInsuranceInfoObservable(carrierInsuranceInfo);
                    observeSaveInsuranceInfo();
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
     * Both buttons reach this method through the generated binding.
     */
    @OnClick({R.id.insuranceExpireDatetButton, R.id.save_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.insuranceExpireDatetButton:
                    // Recomputed on each click, so the dialog defaults to one month from the click
                    // rather than from when the view was built.
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 1);
                    dateTimeFragment.setMinimumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) - 20, Calendar.DECEMBER, 31).getTime());
                    // Opens the dialog on its calendar page.
                    dateTimeFragment.startAtCalendarView();
                    // Set default date
                    dateTimeFragment.setDefaultDateTime(calendar.getTime());

                    // To prevent multiple bottom sheet
                    if (!dateTimeFragment.isAdded()) {
                        dateTimeFragment.show(getActivity().getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                    }
                    break;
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

    /**
     * Handles OK in the date dialog. It stores the date, writes it into the record as MMM dd yyyy,
     * and the button then shows that stored string.
     */
    @Override
    public void onPositiveButtonClick(Date date) {
        try {
            this.expireDate = date;
            // Creates the record and its info only as needed; the contact is left for
            // attemptUpdate to create.
            if (carrierInsuranceInfo == null) {
                carrierInsuranceInfo = new CarrierInsuranceInfo();
            }
            if (carrierInsuranceInfo.getInfo() == null) {
                carrierInsuranceInfo.setInfo(new InsuranceInfo());
            }
            carrierInsuranceInfo.getInfo().setPolicyExpirationDate(DateTimeUtils.formatDate(expireDate, "MMM dd yyyy"));
            insuranceExpireDatetButton.setText(carrierInsuranceInfo.getInfo().getPolicyExpirationDate());
            insuranceExpireDatetButton.setError(null);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Cancel keeps the previous date.
     */
    @Override
    public void onNegativeButtonClick(Date date) {
    }

}
