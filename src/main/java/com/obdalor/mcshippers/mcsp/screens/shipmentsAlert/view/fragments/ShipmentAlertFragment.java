/*
 * Edits one shipment alert held in a single ShipmentAlertDto: the controls write into that object
 * as the user picks a date, addresses, seek bar distances and equipment, and validateData copies
 * the radio and weight fields into it before the view model saves it. The DTO arrives as JSON in
 * the "shipmentAlert" argument. onCreateView builds the views once and sets up the date picker,
 * and updateUI fills the controls when the DTO has an ID above zero. onViewCreated requests the
 * alert needs and keeps the returned enums, which the equipment popup lists, and pull-to-refresh
 * repeats that request. Whether the user is MCSP decides which radio group shows and whether seek
 * bar progress counts miles or steps of 25 miles.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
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
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds.ShipmentAlertEnums;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities.ShipmentAlertActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.viewModel.ShipmentAlertViewModel;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class ShipmentAlertFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, SwitchDateTimeDialogFragment.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes for the address picker. The same value is also sent as the "OK_RESULT" extra,
     * and onActivityResult compares it against the result code, not the request code, to tell
     * pickup from delivery.
     */
    private final static int PICKUP_OK_RESULT = 1007;
    private final static int DELIVERY_OK_RESULT = 1008;

    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * One date-time dialog is reused across clicks. It is created once in onCreateView and shown
     * from the pickup date button.
     */
    private SwitchDateTimeDialogFragment dateTimeFragment;


    private ShipmentAlertViewModel viewModel;
    private ShipmentAlertEnums mShipmentAlertEnums;

    @BindView(R.id.pickupDatetButton)
    Button pickupDatetButton;

    @BindView(R.id.equipmentButton)
    Button equipmentButton;

    @BindView(R.id.startPointButton)
    Button startPointButton;
    @BindView(R.id.endPointButton)
    Button endPointButton;

    @BindView(R.id.grossWeighEditText)
    TextInputEditText grossWeighEditText;

    @BindView(R.id.dhd_seekbar)
    SeekBar dhdSeekBar;
    @BindView(R.id.dho_seekbar)
    SeekBar dhoSeekBar;

    @BindView(R.id.dhd_value_textView)
    TextView dhdValueTextView;
    @BindView(R.id.dho_value_textView)
    TextView dhoValueTextView;

    @BindView(R.id.deliveryTypLayout)
    LinearLayout deliveryTypLayout;
    @BindView(R.id.loadTypLayout)
    LinearLayout loadTypLayout;

    @BindView(R.id.ltlRadioButton)
    RadioButton ltlRadioButton;
    @BindView(R.id.tlRadioButton)
    RadioButton tlRadioButton;

    @BindView(R.id.localRadioButton)
    RadioButton localRadioButton;

    @BindView(R.id.loadTypetoggle)
    RadioGroup loadTypetoggle;
    @BindView(R.id.deliveryWideTypetoggle)
    RadioGroup deliveryWideTypetoggle;

    @BindView(R.id.more_button)
    TextView moreButton;

    /**
     * Both pickupDate and calendar are reset to now on each pickup-date click, and pickupDate then
     * takes the confirmed date.
     */
    private Date pickupDate;
    private Calendar calendar;
    private PopupWindowComponent popupWindowComponent;
    private DropDownListAdapter equipmentAdapter;

    @BindView(R.id.deliveryTypeInfo)
    TextView deliveryTypeInfo;


    /**
     * Holds all form state that is saved. It is replaced in onCreate when arguments exist;
     * otherwise it is a new alert whose ID stays 0.
     */
    private ShipmentAlertDto mShipmentAlertDto = new ShipmentAlertDto();

    public ShipmentAlertFragment() {
        // Required empty public constructor
    }

    public static ShipmentAlertFragment newInstance() {
        return new ShipmentAlertFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Replaces the empty default with the DTO serialized under "shipmentAlert". An ID
            // above zero later marks it as an existing alert in updateUI and validateData.
            mShipmentAlertDto = new Gson().fromJson(getArguments().getString("shipmentAlert"), ShipmentAlertDto.class);

        }


    }


    /**
     * Caches the inflated layout, so a re-created view reuses the same bindings and listeners;
     * only updateUI runs again each time.
     */
    View rootView = null;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_shipment_alert, container, false);

                // Binding must come first, because initView and the listener setup below all use
                // the bound views.
                ButterKnife.bind(this, rootView);
                ((FullScreenActivity) getActivity()).setRefreshListener(this);
                initView();

                // Listeners are attached after initView sets the maximums. The setProgress calls
                // in updateUI then fire onProgressChanged, which writes the miles back into the
                // labels and the DTO.
                dhoSeekBar.setOnSeekBarChangeListener(this);
                dhdSeekBar.setOnSeekBarChangeListener(this);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mShipmentAlertDto.getID() == 0) {

                    // A new alert's bars start at the lowest step, 5 miles for MCSP and one
                    // 25-mile step otherwise, and the labels and the alert take that value; an
                    // existing alert keeps its own (updateUI). setMin exists only from API 26. On
                    // older devices the bar can reach 0, which validateData replaces.
                    dhoSeekBar.setMin(PrefData.authToken.isMcsp() ? 5 : 1);

                    dhdSeekBar.setMin(PrefData.authToken.isMcsp() ? 5 : 1);


                }
                calendar = Calendar.getInstance();
                pickupDate = calendar.getTime();

                // Construct SwitchDateTimePicker
                if (dateTimeFragment == null) {
                    dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                            getString(R.string.label_datetime_dialog),
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel)
                    );
                }

                // Init format
                final SimpleDateFormat myDateFormat = new SimpleDateFormat("d MMM yyyy HH:mm", java.util.Locale.getDefault());

                dateTimeFragment.setTimeZone(TimeZone.getDefault());
                dateTimeFragment.set24HoursMode(false);
                dateTimeFragment.setHighlightAMPMSelection(false);
                // The minimum is the moment the view is built; each click on the pickup button
                // moves it to the click time.
                dateTimeFragment.setMinimumDateTime(new GregorianCalendar().getTime());
                // If the calendar reads year Y, the last selectable day is 31 December of Y+1.
                dateTimeFragment.setMaximumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31).getTime());
                try {
                    dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", java.util.Locale.getDefault()));
                } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                    e.printStackTrace();
                }

                // Confirmations go to onPositiveButtonClick and cancels go to
                // onNegativeButtonClick.
                dateTimeFragment.setOnButtonClickListener(this);

                ((ShipmentAlertActivity) getActivity()).setswipeLayout(false);

            }
            // Runs on every onCreateView, also when the cached view is returned, so the controls
            // show the DTO again.
            updateUI();

            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Any exception during setup is printed and reported to Crashlytics, and the fragment then
        // gets no view.
        return null;
    }

    /**
     * Fills the controls only for saved alerts (ID > 0); new alerts keep the layout defaults. Seek
     * bar progress is the stored miles divided by the step, so a non-MCSP dho of 100 becomes
     * progress 4, which onProgressChanged turns back into 100. Integer division drops any
     * remainder: 110 becomes 4, then 100.
     */
    private void updateUI() throws Exception {
        if (mShipmentAlertDto != null && mShipmentAlertDto.getID() > 0) {

            pickupDatetButton.setText(DateTimeUtils.formatStringDate(mShipmentAlertDto.getAlertDate(), "d MMM yyyy"));

            if (!TextUtils.isEmpty(mShipmentAlertDto.getStartFormattedAddress()))
                startPointButton.setText(mShipmentAlertDto.getStartFormattedAddress());

            // Concatenating with "" turns the numeric weight into text for the field.
            grossWeighEditText.setText(mShipmentAlertDto.getGrossWeight() + "");


            // Only one button of each group is set from the DTO. Local is checked when
            // deliveryWideType is 1, and LTL when loadType is 1; any other value unchecks that
            // button.
            if (PrefData.authToken.isMcsp())
                localRadioButton.setChecked((mShipmentAlertDto.getDeliveryWideType()==1 ? true : false));
            else {
                ltlRadioButton.setChecked(mShipmentAlertDto.getLoadType()==1 ? true : false);
                dhdSeekBar.setMax(20);
            }

            // Non-MCSP bars count steps of 25 miles.
            int step = PrefData.authToken.isMcsp() ? 1 : 25;
            dhoSeekBar.setProgress((int) mShipmentAlertDto.getDho() / step);
            dhdSeekBar.setProgress((int) mShipmentAlertDto.getDhd() / step);


            if (!TextUtils.isEmpty(mShipmentAlertDto.getEndFormattedAddress()))
                endPointButton.setText(mShipmentAlertDto.getEndFormattedAddress());


            if (!TextUtils.isEmpty(mShipmentAlertDto.getEquipmentTypes()))
                equipmentButton.setText(mShipmentAlertDto.getEquipmentTypes());

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // The view model is scoped to this fragment. setAlertNeedsObservable starts the
            // request before observeGetNeeds attaches to its result.
            viewModel = ViewModelProviders.of(this).get(ShipmentAlertViewModel.class);
            viewModel.setAlertNeedsObservable();
            observeGetNeeds();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows progress until a result arrives. On success it stores the alert enums that
     * openEquipmentPopup needs; on failure it shows the server error and code.
     */
    private void observeGetNeeds() throws Exception {

        showProgress();
        viewModel.getAlertNeedsObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();

                if (!result.isError()) {

                    mShipmentAlertEnums = result.getServerParams().getShipmentAlertEnums();


                } else
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * After a successful save it shows the server message and leaves the screen through the host
     * activity's back(). An error keeps the user on the form.
     */
    private void observeSaveAlert() throws Exception {

        showProgress();
        viewModel.getSaveAlertObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();

                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    ((FullScreenActivity) getActivity()).back();
                } else
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Picks the visible radio group by user type. For non-MCSP users the maximum of 20 steps of 25
     * miles lets a bar reach 500 miles.
     */
    private void initView() throws Exception {


        if (PrefData.authToken.isMcsp()) {
            deliveryTypLayout.setVisibility(View.VISIBLE);
            loadTypLayout.setVisibility(View.GONE);

        } else {
            deliveryTypLayout.setVisibility(View.GONE);
            loadTypLayout.setVisibility(View.VISIBLE);

            // Non-MCSP seek bars run 0..20 in steps of 25 miles.
            dhoSeekBar.setMax(20);

            dhdSeekBar.setMax(20);
        }

    }

    /**
     * A single handler serves several views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.pickupDatetButton, R.id.startPointButton, R.id.endPointButton,
            R.id.deliveryTypeInfo, R.id.loadTypeInfo, R.id.more_button})
    public void onButtonClick(View view) {
        try {


            Intent intent;
            switch (view.getId()) {
                case R.id.deliveryTypeInfo:
                    new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                            .setTitle(R.string.information)
                            .setMessage(Html.fromHtml("<b><big>Local delivery:</big></b><br /><small>Local delivery shipment is less than 150 lbs and with trip mileage less than 50 miles.</small><br /><b><big>Nationwide:</big></b><br /><small>Nationwide shipment is less than 3000 (if you don't have DOT number) to any state.</small>"))
                            .setPositiveButton(R.string.ok, ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                            .show();
                    break;

                case R.id.loadTypeInfo:
                    new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                            .setTitle(R.string.information)
                            .setMessage(Html.fromHtml("<b><big>Less Truck Load (LTL):</big></b><br /><small>LTL is a shipment that doesn’t exceed more than 20,000Lbs and 12skids, unless specified per shipper.</small><br /><b><big>Truck Load (TL):</big></b><br /><small>TL is a shipment that exceeds either 20,000 or 12 skids, unless specified by the shipper.</small>"))
                            .setPositiveButton(R.string.ok, ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                            .show();
                    break;

                case R.id.more_button:
                    // The toggle depends on the current label text. "more" expands more_layout and
                    // switches to "less" with an up arrow; any other text collapses it again.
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

                case R.id.saveButton:
                    // validateData also writes the radio choice, weight and dho default into the
                    // DTO, so it must run before the DTO reaches setSaveAlertObservable. Saving
                    // stops when the start point or the date is missing.
                    if (!validateData())
                        return;

                    viewModel.setSaveAlertObservable(mShipmentAlertDto);
                    observeSaveAlert();
                    break;

                case R.id.pickupDatetButton:

                    // Each opening resets the earliest selectable time to now and preselects one
                    // hour later; a click at 14:20 preselects 15:20.
                    calendar = Calendar.getInstance();
                    pickupDate = calendar.getTime();
                    dateTimeFragment.startAtCalendarView();
                    dateTimeFragment.setMinimumDateTime(pickupDate);
                    calendar.add(Calendar.HOUR, 1);
                    dateTimeFragment.setDefaultDateTime(calendar.getTime());

                    // The isAdded check prevents showing the dialog a second time while it is
                    // already up.
                    if (!dateTimeFragment.isAdded())
                        dateTimeFragment.show(getActivity().getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                    break;

                case R.id.startPointButton:
                    intent = new Intent(getActivity(), AddressPickerActivity.class);
                    // The picker receives the code it should return as its result code. Only the
                    // start point request also sends CUR_COUNTRY_RESTRICT.
                    intent.putExtra("OK_RESULT", PICKUP_OK_RESULT);
                    intent.putExtra("COMPLETE_ADDRESS", false);
                    intent.putExtra("CUR_COUNTRY_RESTRICT", true);
                    startActivityForResult(intent, PICKUP_OK_RESULT);
                    break;


                case R.id.endPointButton:
                    intent = new Intent(getActivity(), AddressPickerActivity.class);
                    intent.putExtra("OK_RESULT", DELIVERY_OK_RESULT);
                    intent.putExtra("COMPLETE_ADDRESS", false);
                    startActivityForResult(intent, DELIVERY_OK_RESULT);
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
            super.onActivityResult(requestCode, resultCode, data);


            GenericAddress resultAddress;
            // Branches on resultCode, which carries PICKUP_OK_RESULT or DELIVERY_OK_RESULT. A
            // result code of any other value changes nothing.
            if (resultCode == PICKUP_OK_RESULT) {
                if (data != null) {
                    resultAddress = (GenericAddress) data.getSerializableExtra("address");

                    if (resultAddress != null) {
                        // Copies the city, state, state symbol, zip and formatted address into the
                        // start fields. Clearing the error removes the mark that validateData
                        // sets.
                        mShipmentAlertDto.setStartCity(resultAddress.getCityName());
                        mShipmentAlertDto.setStartState(resultAddress.getStateName());
                        mShipmentAlertDto.setStartStateSymbol(resultAddress.getStateSymble());
                        mShipmentAlertDto.setStartZipCode(resultAddress.getZipCode());
                        mShipmentAlertDto.setStartFormattedAddress(resultAddress.getFormattedAddress());

                        startPointButton.setText(resultAddress.getFormattedAddress());
                        startPointButton.setError(null);
                    }

                }

            } else if (resultCode == DELIVERY_OK_RESULT) {
                if (data != null) {
                    resultAddress = (GenericAddress) data.getSerializableExtra("address");

                    if (resultAddress != null) {
                        // Fills the end fields the same way. validateData does not check the end
                        // point, so it may stay empty when saving.
                        mShipmentAlertDto.setEndCity(resultAddress.getCityName());
                        mShipmentAlertDto.setEndState(resultAddress.getStateName());
                        mShipmentAlertDto.setEndStateSymbol(resultAddress.getStateSymble());
                        mShipmentAlertDto.setEndZipCode(resultAddress.getZipCode());
                        mShipmentAlertDto.setEndFormattedAddress(resultAddress.getFormattedAddress());

                        endPointButton.setText(resultAddress.getFormattedAddress());
                        endPointButton.setError(null);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Converts progress to miles. For MCSP users progress is miles; otherwise it is multiplied by
     * 25, so progress 3 gives 75 miles. The label and the DTO are updated on every change, whether
     * from the user or from setProgress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            switch (seekBar.getId()) {
                case R.id.dhd_seekbar:
                    if (!PrefData.authToken.isMcsp())
                        progress = progress * 25;
                    dhdValueTextView.setText("(" + StringFormatter.ToMile(progress) + ")");
                    mShipmentAlertDto.setDhd(progress);
                    break;

                case R.id.dho_seekbar:
                    if (!PrefData.authToken.isMcsp())
                        progress = progress * 25;
                    dhoValueTextView.setText("(" + StringFormatter.ToMile(progress) + ")");
                    mShipmentAlertDto.setDho(progress);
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
     * Returns false when the start address or the alert date is missing, and marks the matching
     * button with an error. Both checks always run, so both errors can show at once; the DTO
     * fields below are filled either way.
     */
    private boolean validateData() throws Exception {

        boolean isValid = true;

        pickupDatetButton.setError(null);
        startPointButton.setError(null);

        if (TextUtils.isEmpty(mShipmentAlertDto.getStartFormattedAddress())) {
            startPointButton.setError(getString(R.string.plz_select_start_point));
            isValid = false;
        }
        if (mShipmentAlertDto.getAlertDate() == null || mShipmentAlertDto.getAlertDate().equalsIgnoreCase("")) {
            pickupDatetButton.setError(getString(R.string.plz_select_pickup_date));
            isValid = false;
        }

        if (PrefData.authToken.isMcsp())
            mShipmentAlertDto.setDeliveryWideType(localRadioButton.isChecked() ? 1 : 2);
        else
            mShipmentAlertDto.setLoadType(ltlRadioButton.isChecked() ? 1 : 3);


        // An empty field keeps the previous weight. Non-numeric text makes Long.parseLong throw,
        // and the exception reaches the catch in onButtonClick.
        if (!TextUtils.isEmpty(grossWeighEditText.getText().toString()))
            mShipmentAlertDto.setGrossWeight(Long.parseLong(grossWeighEditText.getText().toString()));


        // A dho of 0 becomes the lowest step: 5 for MCSP users and 25 otherwise. dhd is not
        // changed here.
        if (mShipmentAlertDto.getDho() == 0) {
            if (PrefData.authToken.isMcsp())
                mShipmentAlertDto.setDho(5);
            else
                mShipmentAlertDto.setDho(25);


        }

        // Saving an existing alert marks it active.
        if (mShipmentAlertDto.getID() > 0)
            mShipmentAlertDto.setActive(true);


        return isValid;
    }


    @Override
    public void onPositiveButtonClick(Date date) {
        try {
            // Stores the date in the DTO in the app's date_format resource and shows the shorter
            // "d MMM yyyy" form on the button.
            pickupDate = date;

            mShipmentAlertDto.setAlertDate(DateTimeUtils.formatDate(pickupDate, getString(R.string.date_format)));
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
     * Anchors a popup on the host activity's search_filter_layout and lists the adapter's items.
     * Its dismiss listener reads the selection when the popup closes.
     */
    public void setPopupEquipmentWindow(DropDownListAdapter filterAdapter) throws Exception {

        popupWindowComponent = new PopupWindowComponent(getActivity(),
                getActivity().findViewById(R.id.search_filter_layout),
                R.id.search_filter_layout);

        popupWindowComponent.setPopListView(filterAdapter, null,
                setEquipmentItemsSelectedClickListener(), R.string.find_equipment);
    }

    /**
     * On dismiss, all selected IDs go into the DTO, while the label shows at most four
     * abbreviations. With five items A to E the loop builds "A,B,C,D...," and skips E, and
     * trimming the last comma gives "A,B,C,D..."; exactly four gives "A,B,C,D". An empty selection
     * leaves the DTO and the label unchanged.
     */
    private PopupWindow.OnDismissListener setEquipmentItemsSelectedClickListener() {

        return () -> {
            try {

                List<DropListItem> selectedItems = equipmentAdapter.getSelectedItems();
                if (selectedItems.size() > 0) {

                    String selectedEquipment = "";
                    List<Integer> selectedEquipmentList = new ArrayList<>();

                    // Show at most four abbreviations, then an ellipsis
                    int count = 0;
                    for (DropListItem d : selectedItems) {
                        selectedEquipmentList.add((int) d.getId());
                        if (count > 3)
                            continue;
                        selectedEquipment += d.getAbbr();
                        if (count >= 3 && selectedItems.size() > 4) {
                            selectedEquipment += "...,";
                        } else
                            selectedEquipment += ",";
                        count++;
                    }

                    selectedEquipment = selectedEquipment.substring(0, selectedEquipment.length() - 1);
                    mShipmentAlertDto.setEquipmentTypesObj(selectedEquipmentList);


                    equipmentButton.setText(selectedEquipment);


                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        };
    }


    @OnClick(R.id.equipmentButton)
    public void openEquipmentPopup() {
        try {
            // Depends on the enums stored by observeGetNeeds. The DTO's current equipment
            // selection is passed along with the equipment types.
            equipmentAdapter = new DropDownListAdapter(getActivity(), CustomEnum.toDropListEx(mShipmentAlertEnums.getEquipmentTypes(),
                    mShipmentAlertDto.getEquipmentTypesObj()));

            setPopupEquipmentWindow(equipmentAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            viewModel.setAlertNeedsObservable();
            observeGetNeeds();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
