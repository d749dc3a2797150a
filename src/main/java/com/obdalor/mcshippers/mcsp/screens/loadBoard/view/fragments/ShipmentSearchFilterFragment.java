/*
 * Builds and validates a load-board search filter, then hands it either to the main screen's
 * result view or to the view model to be saved. A single ShipmentSearchFilter is the shared state.
 * It may be rebuilt from a JSON "searchFilter" argument in onCreate. The pickers, seek bars, radio
 * buttons and equipment popup each write into it, and updateUI copies a saved filter (id above
 * zero) back into the widgets. Lookup enums arrive through LiveData observed after the view is
 * created, and they must be loaded before the equipment popup can be built. Both search and save
 * go through validateData, which flags missing fields and fills defaults.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.AddressPickerActivity;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.common.model.ui.DropListItem;
import com.obdalor.mcshippers.mcsp.common.ui.DropDownListAdapter;
import com.obdalor.mcshippers.mcsp.common.ui.PopupWindowComponent;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds.LoadBoardEnums;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterAddress;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.viewModel.LoadboardViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fragment that handles its own button clicks, the DHO and DHD seek bar changes, the date-time
 * dialog's buttons and the host's pull-to-refresh, so all of these callbacks update the same
 * filter object.
 */
public class ShipmentSearchFilterFragment extends BaseFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        SwitchDateTimeDialogFragment.OnButtonClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached inflated layout, so onCreateView inflates, binds and configures the widgets only on
     * its first call and reuses the view afterwards.
     */
    View rootView = null;
    @BindView(R.id.more_button)
    TextView moreButton;
    @BindView(R.id.grossWeightLayout)
    TextInputLayout grossWeightLayout;
    @BindView(R.id.grossWeighEditText)
    TextInputEditText grossWeighEditText;



    @BindView(R.id.pickupDatetButton)
     Button pickupDatetButton;
    @BindView(R.id.startPointButton)
    Button startPointButton;
    @BindView(R.id.endPointButton)
    Button endPointButton;


    @BindView(R.id.dho_seekbar)
    SeekBar dhoSeekBar;
    @BindView(R.id.dhd_seekbar)
    SeekBar dhdSeekBar;

    @BindView(R.id.dho_value_textView)
    TextView dhoValueTextView;
    @BindView(R.id.dhd_value_textView)
    TextView dhdValueTextView;

    @BindView(R.id.equipTypeView)
    View equipTypeView;

    private FloatingActionButton searchButton;
    @BindView(R.id.searchNow)
    AppCompatButton searchNowButton;
    /**
     * Floating action button found by its "saveFilter" tag rather than bound by id; onClick
     * recognizes it by that same tag.
     */
    private FloatingActionButton saveFilterButton;

    /**
     * Used both as the request code for the start-point picker and as the "OK_RESULT" extra handed
     * to it; onActivityResult compares the result code against this value.
     */
    private static final int PICKUP_OK_RESULT = 1007;
    /**
     * Same pairing as PICKUP_OK_RESULT, used for the end-point picker.
     */
    private static final int DELIVERY_OK_RESULT = 1008;
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Created once in onCreateView and reused; each press of the pickup button resets its minimum
     * and default times before showing it.
     */
    private SwitchDateTimeDialogFragment dateTimeFragment;
    private Calendar calendar;
    private Date pickupDate;
    private LoadboardViewModel viewModel;
    /**
     * Lookup enums from the load-board needs response; null until that request succeeds, and the
     * source of the equipment list for the popup.
     */
    private LoadBoardEnums mLoadboardEnums;
    @BindView(R.id.equipmentButton)
    Button equipmentButton;
    @BindView(R.id.loadTypetoggle)
    RadioGroup loadTypetoggle;
    @BindView(R.id.deliveryWideTypetoggle)
    RadioGroup deliveryWideTypetoggle;
    @BindView(R.id.ltlRadioButton)
    RadioButton ltlRadioButton;
    @BindView(R.id.tlRadioButton)
    RadioButton tlRadioButton;
    @BindView(R.id.localRadioButton)
    RadioButton localRadioButton;

    @BindView(R.id.deliveryTypeInfo)
    TextView deliveryTypeInfo;

    /**
     * The filter being edited; widget callbacks write into it, and it is what search and save pass
     * on.
     */
    private ShipmentSearchFilter mSearchShipment = new ShipmentSearchFilter();



    /**
     * Starts with an empty filter whose start point is null, so validateData reports a missing
     * start point until the user picks one.
     */
    @SuppressLint("SimpleDateFormat")
    public ShipmentSearchFilterFragment() {

        mSearchShipment.setStartPoint(null);
    }

    /**
     * Factory method to create a new instance of this fragment.
     * @return A new instance of fragment ShipmentSearchFilterFragment.
     */
    public static ShipmentSearchFilterFragment newInstance() {
        return new ShipmentSearchFilterFragment();
    }

    /**
     * Codes written into the filter: LTL and TL go to the load type, NATIONWIDE and LOCAL_DELIVERY
     * go to the delivery-wide type, so LTL and LOCAL_DELIVERY share the value 1 without clashing.
     */
    private static final int LTL = 1;
    private static final int NATIONWIDE = 2;
    private static final int TL = 3;
    private static final int LOCAL_DELIVERY = 1;

    /**
     * When arguments are present, the default filter is replaced by one parsed with Gson from the
     * "searchFilter" JSON string, which is how a saved filter is loaded for editing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchShipment = new Gson().fromJson(getArguments().getString("searchFilter"), ShipmentSearchFilter.class);
        }

    }

    /**
     * The first call inflates, binds and configures the layout; every call then runs updateUI and
     * reattaches the search-now listener. Any exception is logged and sent to Crashlytics, and
     * null is returned, leaving the fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_load_board_search, container, false);

                // Binding must come before initView and the seek bar setup below, which use the
                // bound fields. The next line casts the host to FullScreenActivity to receive
                // refresh callbacks, so the fragment needs that kind of host.
                ButterKnife.bind(this, rootView);
                ((FullScreenActivity) getActivity()).setRefreshListener(this);

                // initView runs before the SDK check below, so on API 26 and later the DHO it sets
                // is overwritten by the role-specific value.
                initView();
                initSearchActionButtons();

                dhoSeekBar.setOnSeekBarChangeListener(this);
                dhdSeekBar.setOnSeekBarChangeListener(this);

                // SeekBar.setMin exists only from API 26 (Android O); on older versions the bars
                // keep a minimum of zero. Motor carriers get minimum 1 and DHO 25, matching the
                // 25-unit step in onProgressChanged; everyone else gets minimum 5 and DHO 5.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (PrefData.authToken.isMotorCarrier()) {
                        dhoSeekBar.setMin(1);
                        mSearchShipment.setDHO(25);
                        dhdSeekBar.setMin(1);
                    } else {
                        dhoSeekBar.setMin(5);
                        mSearchShipment.setDHO(5);
                        dhdSeekBar.setMin(5);
                    }
                }

                // Both labels start at the DHO and DHD the search starts with. They change
                // whenever onProgressChanged fires.
                dhoValueTextView.setText("(" + StringFormatter.ToMile((float) mSearchShipment.getDHO()) + ")");
                dhdValueTextView.setText("(" + StringFormatter.ToMile((float) mSearchShipment.getDHD()) + ")");

                // The gross weight hint is followed by the user's weight unit from PrefData in
                // parentheses.
                grossWeightLayout.setHint(String.format("%s (%s)", getString(R.string.gross_weight_lbs), PrefData.WeightUnit));


                // Both start at the current moment; they are reset again each time the pickup
                // button is pressed.
                calendar = Calendar.getInstance();
                pickupDate = calendar.getTime();

                if (dateTimeFragment == null) {
                    dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                            getString(R.string.label_datetime_dialog),
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel)
                    );
                }

                dateTimeFragment.setTimeZone(TimeZone.getDefault());
                // Init format
                @SuppressLint("SimpleDateFormat") final SimpleDateFormat myDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
                // Assign unmodifiable values
                dateTimeFragment.set24HoursMode(false);
                dateTimeFragment.setHighlightAMPMSelection(false);
                // Dates from now through December 31 of the following year are selectable; a
                // dialog opened in year Y ends at December 31 of Y+1.
                dateTimeFragment.setMinimumDateTime(GregorianCalendar.getInstance().getTime());
                dateTimeFragment.setMaximumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31).getTime());

                // Define new day and month format
                try {
                    dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
                } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                    e.printStackTrace();
                }

                // Set listener for date
                dateTimeFragment.setOnButtonClickListener(this);


                ((MainActivity)getActivity()).setswipeLayout(false);
                // Equipment selection is hidden for Mcsp users and shown for everyone else.
                equipTypeView.setVisibility(PrefData.authToken.isMcsp()?View.GONE : View.VISIBLE);

            }
            // Runs on every call, not just the first, so a reused view shows the filter's current
            // values.
            updateUI();
            // set event handler
            searchNowButton.setOnClickListener(v -> {
                try {
                    // The search goes ahead only when validateData passes. Validation also fills
                    // defaults into the filter, which is then handed to MainActivity's result
                    // view.
                    if (!validateData()) return;
                    ((MainActivity)getActivity()).showLoadboardResultView(mSearchShipment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * If no view carries the "saveFilter" tag, the lookup yields null and setOnClickListener
     * throws, which the catch in onCreateView absorbs.
     */
    private void initSearchActionButtons() throws Exception {
        saveFilterButton = rootView.findViewWithTag("saveFilter");
        saveFilterButton.setOnClickListener(this);
    }

    private void updateUI() throws Exception {

        // Only a filter with an id above zero, that is a saved one, is copied into the widgets; a
        // new filter leaves the layout defaults in place.
        if (null != mSearchShipment && mSearchShipment.getId() > 0) {
            pickupDatetButton.setText(DateTimeUtils.formatStringDate(mSearchShipment.getPickupDate(), "MMM dd, yyyy"));
            startPointButton.setText(mSearchShipment.getStartPoint().getFormattedAddress());
            grossWeighEditText.setText("" + mSearchShipment.getGrossWeight());

            // Follows the same role split as initView: Mcsp users have the local/nationwide
            // choice, and everyone else has the LTL/TL choice, with seek bars capped at 20.
            if (PrefData.authToken.isMcsp())
                localRadioButton.setChecked(mSearchShipment.getDeliveryWideType() == LOCAL_DELIVERY);
            else {
                ltlRadioButton.setChecked(mSearchShipment.getLoadType() == LTL);
                dhoSeekBar.setMax(20);
                dhdSeekBar.setMax(20);
            }

            // Progress is the stored value divided by the step. A motor carrier with DHD 100 gets
            // progress 100 / 25 = 4, while other users get progress equal to the value.
            int step = PrefData.authToken.isMotorCarrier() ? 25 : 1;
            dhdSeekBar.setProgress((int) mSearchShipment.getDHD() / step);
            dhoSeekBar.setProgress((int) mSearchShipment.getDHO() / step);

            // The end point text is shown only when an end point exists and its address is
            // non-empty; otherwise the button keeps its label.
            if (mSearchShipment.getEndPoint() != null)
            if (!TextUtils.isEmpty(mSearchShipment.getEndPoint().getFormattedAddress()) && null != mSearchShipment.getEndPoint().getFormattedAddress())
            endPointButton.setText(mSearchShipment.getEndPoint().getFormattedAddress());
            // The equipment button shows the filter's summary text only when at least one type is
            // stored.
            if (mSearchShipment.getEquipmentTypes() != null && mSearchShipment.getEquipmentTypes().size() > 0)
                equipmentButton.setText(mSearchShipment.getEquipTypeStr());

        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment, and the needs request is started before
            // its LiveData is observed.
            viewModel = ViewModelProviders.of(this).get(LoadboardViewModel.class);
            viewModel.setLoadBoardNeedsObservable();
            observeGetLoadbardNeeds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress indicator and observes the needs result with the view's lifecycle owner,
     * so the observer is removed along with the view. On success it keeps the enums; on error it
     * shows the server message and code.
     */
    private void observeGetLoadbardNeeds() throws Exception {
        showProgress();
        viewModel.getLoadBoardNeedsObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    mLoadboardEnums = result.getServerParams().getEnums();
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same pattern for the save request; on success it shows the server's message as a long toast
     * and calls back() on the FullScreenActivity host to leave the screen.
     */
    private void observeSaveSearchFilter() throws Exception {
        showProgress();
        viewModel.getSaveSearchFilterObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    ((FullScreenActivity) getActivity()).back();
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @BindView(R.id.deliveryTypLayout)
    LinearLayout deliveryTypLayout;
    @BindView(R.id.loadTypLayout)
    LinearLayout loadTypLayout;

    /**
     * Shows exactly one of the two type sections by role: Mcsp users get the delivery type,
     * everyone else gets the load type. For non-Mcsp users both seek bars top out at 20 and DHO
     * starts at 25.
     */
    private void initView() throws Exception {
        if (PrefData.authToken.isMcsp()) {
            deliveryTypLayout.setVisibility(View.VISIBLE);
            loadTypLayout.setVisibility(View.GONE);
        } else {
            deliveryTypLayout.setVisibility(View.GONE);
            loadTypLayout.setVisibility(View.VISIBLE);
            dhoSeekBar.setMax(20);
            mSearchShipment.setDHO(25);
            dhdSeekBar.setMax(20);
        }
     }

    /**
     * Handles clicks on the filter buttons and the info icons.
     *
     * @param v the clicked view
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.pickupDatetButton, R.id.startPointButton,  R.id.endPointButton, R.id.loadTypeInfo, R.id.deliveryTypeInfo, R.id.more_button})
    public void onButtonClick(View v) {
        try {
            // ButterKnife routes the listed ids here. The switch dispatches on view id, and any
            // exception is logged and recorded.
            switch (v.getId()) {

                // Each opening restarts from the present: the minimum becomes now and the default
                // one hour later, so a dialog opened at 14:20 proposes 15:20. The isAdded check
                // keeps a second tap from showing the dialog twice.
                case R.id.pickupDatetButton:
                    calendar = Calendar.getInstance();
                    pickupDate = calendar.getTime();
                    dateTimeFragment.startAtCalendarView();
                    dateTimeFragment.setMinimumDateTime(pickupDate);
                    calendar.add(Calendar.HOUR, 1);
                    dateTimeFragment.setDefaultDateTime(calendar.getTime());
                    if (!dateTimeFragment.isAdded())
                        dateTimeFragment.show(getActivity().getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                    break;
                // The start-point picker is told to accept partial addresses and to stay within
                // the current country; the chosen address comes back through onActivityResult.
                case R.id.startPointButton:
                    Intent serviceIntent = new Intent(getActivity(), AddressPickerActivity.class);
                    serviceIntent.putExtra("OK_RESULT", PICKUP_OK_RESULT);
                    serviceIntent.putExtra("COMPLETE_ADDRESS", false);
                    serviceIntent.putExtra("CUR_COUNTRY_RESTRICT", true);
                    startActivityForResult(serviceIntent, PICKUP_OK_RESULT);
                    break;
                // The end-point picker is not given the country-restriction extra; its result also
                // returns through onActivityResult.
                case R.id.endPointButton:
                    Intent deliveryUpdateIntent = new Intent(getActivity(), AddressPickerActivity.class);
                    deliveryUpdateIntent.putExtra("OK_RESULT", DELIVERY_OK_RESULT);
                    deliveryUpdateIntent.putExtra("COMPLETE_ADDRESS", false);
                    startActivityForResult(deliveryUpdateIntent, DELIVERY_OK_RESULT);
                    break;

                // Fixed explanation of the load types, rendered with Html.fromHtml so the bold and
                // size tags take effect.
                case R.id.loadTypeInfo:
                    new MaterialAlertDialogBuilder(getActivity())
                            .setTitle(R.string.information)
                            .setMessage(Html.fromHtml("<b><big>Less Truck Load (LTL):</big></b><br /><small>LTL is a shipment that doesn\u2019t exceed more than 20,000Lbs and 12skids, unless specified per shipper.</small>"
                             + "<br /><b><big>Truck Load (TL):</big></b><br /><small>TL is a shipment that exceeds either 20,000 or 12 skids, unless specified by the shipper.</small>"))
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    break;

                case R.id.deliveryTypeInfo:
                    new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                            .setTitle(R.string.information)
                            .setCancelable(true)
                            .setMessage(Html.fromHtml("<b><big>Local delivery:</big></b><br /><small>Local delivery shipment is less than 150 lbs and with trip mileage less than 50 miles.</small>"
                                    + "<br /><b><big>Nationwide:</big></b><br /><small>Nationwide shipment is less than 3000 (if you don't have DOT number) to any state.</small>"))
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    break;

               // The panel's state is read from the button text. If it reads the "more" string,
               // the extra layout is shown and the button switches to "less" with an up arrow;
               // otherwise the reverse happens.
               case R.id.more_button:

                   if (moreButton.getText().toString().equalsIgnoreCase(getString(R.string.more))) {
                       rootView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                       moreButton.setText(R.string.less);
                       moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_black_24dp, 0, 0, 0);
                   } else {
                       rootView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                       moreButton.setText(R.string.more);
                       moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_black_24dp, 0, 0, 0);
                   }

               break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The branch is chosen by the result code, which each picker was handed as its
            // "OK_RESULT" extra; the request code is not consulted. A null intent or a missing
            // "address" extra leaves the filter unchanged.
            super.onActivityResult((requestCode), resultCode, (data));
            if (resultCode == PICKUP_OK_RESULT) {
                if (data != null) {
                    GenericAddress pickupAddress = (GenericAddress) data.getSerializableExtra("address");
                    if (pickupAddress != null) {
                        // The picked address is wrapped in a SearchFilterAddress and shown on its
                        // button, and any error left by validateData is cleared.
                        mSearchShipment.setStartPoint(new SearchFilterAddress(pickupAddress));
                        startPointButton.setText(pickupAddress.getFormattedAddress());
                        startPointButton.setError(null);
                    }
                }
            } else if (resultCode == DELIVERY_OK_RESULT) {
                if (data != null) {
                    GenericAddress deliveryAddressAdress = (GenericAddress) data.getSerializableExtra("address");
                    if (deliveryAddressAdress != null) {
                        mSearchShipment.setEndPoint(new SearchFilterAddress(deliveryAddressAdress));
                        endPointButton.setText(deliveryAddressAdress.getFormattedAddress());
                        endPointButton.setError(null);
                    }
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the view tagged "saveFilter" acts here; a view without a tag makes toString
            // throw, and the exception is recorded.
            if (v.getTag().toString().equalsIgnoreCase("saveFilter")) {
                // Saving requires the same validation as searching. The filter is then sent to the
                // view model, and the save result is observed.
                if (!validateData()) return;
                viewModel.setSaveSearchFilterObservable(mSearchShipment);
                observeSaveSearchFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        try {
            // Converts progress into a distance value: motor carriers move in steps of 25, so
            // progress 4 gives 100, while other users take progress as is. The label and the
            // filter are updated together, including when updateUI calls setProgress in code.
            int value;
            switch (seekBar.getId()) {
                case R.id.dho_seekbar:
                    value = progress;
                    if (PrefData.authToken.isMotorCarrier())
                        value = progress*25;
                    dhoValueTextView.setText("(" + StringFormatter.ToMile(value) + ")");
                    mSearchShipment.setDHO(value);
                    break;
                case R.id.dhd_seekbar:
                    value = progress;
                    if (PrefData.authToken.isMotorCarrier())
                        value = progress*25;
                    dhdValueTextView.setText("(" + StringFormatter.ToMile(value) + ")");
                    mSearchShipment.setDHD(value);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Validates the filter and fills in defaults for the search.
     **/
    private boolean validateData() throws Exception {
        // Errors from an earlier attempt are cleared first, so only current problems show. The
        // method returns false when the start point or pickup date is missing, but it still fills
        // every default below.
        boolean isValid = true;
        pickupDatetButton.setError(null);
        startPointButton.setError(null);
        SearchFilterAddress addressStart = mSearchShipment.getStartPoint();
        if (addressStart == null) {
            startPointButton.setError("Please select start point.");
            isValid = false;
        }

        if (mSearchShipment.getPickupDate() == null || mSearchShipment.getPickupDate().equalsIgnoreCase("")) {
            pickupDatetButton.setError("Please select pickup date/time");
            isValid = false;
        }
        // Translates the radio choice into codes. For Mcsp users, an unchecked local button gives
        // NATIONWIDE (2) and a checked one gives LOCAL_DELIVERY (1); for others, anything but LTL
        // gives TL (3).
        if (PrefData.authToken.isMcsp())
            mSearchShipment.setDeliveryWideType(!localRadioButton.isChecked()? NATIONWIDE : LOCAL_DELIVERY);
        else
            mSearchShipment.setLoadType(!ltlRadioButton.isChecked() ? TL : LTL);

        // Empty weight text leaves the earlier weight. Non-numeric text makes parseDouble throw
        // NumberFormatException, which leaves this method, so neither search nor save proceeds.
        if (!TextUtils.isEmpty(grossWeighEditText.getText().toString())) {
            mSearchShipment.setGrossWeight(Double.parseDouble(grossWeighEditText.getText().toString()));
        }

        // An empty end point and an empty equipment list replace null, so the filter carries both
        // objects after validation.
        if (mSearchShipment.getEndPoint() == null) {
            mSearchShipment.setEndPoint(new SearchFilterAddress());
        }


        if (mSearchShipment.getEquipmentTypes() == null) {
            List<Integer> EquipmentTypes = new ArrayList<>();
            mSearchShipment.setEquipmentTypes(EquipmentTypes);
        }

        // A DHO of zero is replaced with 5 for Mcsp users and 25 for everyone else; DHD gets no
        // default.
        if (mSearchShipment.getDHO() == 0) {
            if (PrefData.authToken.isMcsp())
                mSearchShipment.setDHO(5);
            else
                mSearchShipment.setDHO(25);
        }




        return isValid;
    }

    /**
     * Methods for date time picker.
     **/
    @Override
    public void onPositiveButtonClick(Date date) {
        // Stores the chosen date in the filter as text in the R.string.date_format pattern, which
        // updateUI later reformats for display, and shows it on the button as "d MMM yyyy".
        try {
            pickupDate = date;
            mSearchShipment.setPickupDate(DateTimeUtils.formatDate(pickupDate, getString(R.string.date_format)));
            pickupDatetButton.setText(DateTimeUtils.formatDate(pickupDate, "d MMM yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }




    @Override
    public void onNegativeButtonClick(Date date) {
    }



    /**
     * Methods for Equipment.
     **/
    private PopupWindowComponent popupWindowComponent;
    /**
     * Adapter for the equipment popup, replaced on each opening and read by the dismiss listener
     * to collect the selections.
     */
    private DropDownListAdapter equipmentAdapter;

    /**
     * Builds a popup anchored on the activity's search_filter_layout view and fills it with the
     * adapter under the find-equipment title; selections take effect only when the popup is
     * dismissed.
     */
    public void setPopupEquipmentWindow(DropDownListAdapter dropDownListAdapter) throws Exception {
        popupWindowComponent = new PopupWindowComponent( getActivity(), (getActivity().findViewById(R.id.search_filter_layout)), R.id.search_filter_layout);
        popupWindowComponent.setPopListView(dropDownListAdapter, null, setEquipmentItemsSelectedClickListener(), R.string.find_equipment);
    }

    private PopupWindow.OnDismissListener setEquipmentItemsSelectedClickListener() {
        return () -> {
            // If nothing is checked on dismissal, the filter and button keep their previous
            // equipment.
            List<DropListItem> itemsSelected = new ArrayList<>();
            try {
                itemsSelected = equipmentAdapter.getSelectedItems();
                if (itemsSelected.size() > 0) {
                    String equipTypeStr = "";
                    String equipType = "";
                    List<Integer> equipmentIds = new ArrayList<>();
                    int index = 0;
                    // Every selected id is added. The label lists at most four abbreviations
                    // separated by commas, with an ellipsis when more are selected.
                    for (DropListItem equipmentType : itemsSelected) {
                        equipmentIds.add((int) equipmentType.getId());
                        // Trace with five picks A to E: indexes 0 to 2 append "A,", "B," and "C,";
                        // index 3 appends "D..." because there are more than four picks; E only
                        // reaches the id list.
                        if (index > 3)
                            continue;
                        equipTypeStr += equipmentType.getAbbr();
                        if (index >= 3) {
                            if (itemsSelected.size() > 4)
                                equipTypeStr += "...";
                            index++;
                        } else {
                            equipTypeStr += ",";
                            index++;
                        }
                    }
                     // A trailing comma is dropped. For two picks "A" and "B", the text "A,B,"
                     // becomes "A,B".
                     equipType = equipTypeStr.endsWith(",") ? equipTypeStr.substring(0, (equipTypeStr.length() - 1)) : equipTypeStr;
                    mSearchShipment.setEquipmentTypes(equipmentIds);
                    equipmentButton.setText(equipType);
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        };
    }

    @OnClick(R.id.equipmentButton)
    public void openEquipmentPopup() {
        try {
            // Builds the list from the loaded enums, passing along the filter's current ids.
            // Before the needs request succeeds mLoadboardEnums is null, so this throws and the
            // catch records it without opening a popup.
            equipmentAdapter = new DropDownListAdapter(getActivity(), CustomEnum.toDropListEx(mLoadboardEnums.getEquipmentTypes(), mSearchShipment.getEquipmentTypes()));
            setPopupEquipmentWindow(equipmentAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Pull-to-refresh from the host re-requests the needs and observes again, showing
            // progress until the result arrives.
            viewModel.setLoadBoardNeedsObservable();
            observeGetLoadbardNeeds();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
