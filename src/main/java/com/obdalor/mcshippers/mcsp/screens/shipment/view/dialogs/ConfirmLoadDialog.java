/*
 * Builds and runs the load confirmation dialog for one shipment, collecting the pickup number, ETA
 * window, truck, trailer and driver into a ConfirmLoadDetails. The constructor inflates the layout
 * and prepares the builder, and show creates the AlertDialog; only after that can the confirm
 * button get its own listener. The truck, driver and ETA buttons each open a single-choice picker
 * built from the lists passed in, writing the chosen entry into confirmLoadDetails and updating
 * the button text. confirmClick copies the text fields in, validates them and passes the details
 * to ConfirmLoadCallback, dismissing only when validation passes.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentDriver;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentTruck;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ConfirmLoadDialog {
    private Activity mActivity;
    private long mshipmentID;
    private List<ShipmentTruck> mTrucks;
    private List<ShipmentDriver> mDrivers;
    private List<CustomEnum> mTimes;
    private AlertDialog dialog;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * One instance per dialog, shared by the three pickers and confirmClick; picker choices stay
     * in it until confirm reads them.
     */
    private ConfirmLoadDetails confirmLoadDetails;
    private ConfirmLoadCallback mConfirmLoadCallback;
    /**
     * Shown exactly as given; the dialog does not parse or reformat it.
     */
    private String mPickupDate;

    @BindView(R.id.pickupDateTextView)
    TextView pickupDateTextView;

    @BindView(R.id.etaRangeButton)
    Button etaRangeButton;

    @BindView(R.id.pickupNumEditText)
    TextInputEditText pickupNumEditText;

    @BindView(R.id.truckNumberButton)
    Button truckNumberButton;

    @BindView(R.id.truckNumerEditText)
    TextInputEditText truckNumerEditText;

    @BindView(R.id.trailerNumberEditText)
    TextInputEditText trailerNumberEditText;

    @BindView(R.id.driverButton)
    Button driverButton;

    @BindView(R.id.driverInformationTextView)
    TextView driverInformationTextView;

    @BindView(R.id.truckNumber_layout)
    View truckNumberView;

    /**
     * Builds the view and the dialog builder at once, but nothing appears on screen until show is
     * called.
     */
    public ConfirmLoadDialog(Activity mActivity, long mshipmentID, String mPickupDate, List<ShipmentTruck> mTrucks, List<ShipmentDriver> mDrivers, List<CustomEnum> mTimes, ConfirmLoadCallback mConfirmLoadCallback) {
        this.mPickupDate = mPickupDate;
        this.mActivity = mActivity;
        this.mshipmentID = mshipmentID;
        this.mTrucks = mTrucks;
        this.mDrivers = mDrivers;
        this.mTimes = mTimes;
        this.mConfirmLoadCallback = mConfirmLoadCallback;

        init();
    }


    private void init() {
        try {
            confirmLoadDetails = new ConfirmLoadDetails();
            View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_confirm_shipment, null);
            // Binds the annotated fields and the picker click handler through
            // ConfirmLoadDialog_ViewBinding.
            ButterKnife.bind(this, view);

            this.pickupDateTextView.setText(mPickupDate);

            dialogBuilder = new MaterialAlertDialogBuilder(mActivity, R.style.AppAlertDialogStyle)
                    .setTitle(R.string.confim_load)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, null)
                    .setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialog.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void show() {
        dialog = dialogBuilder.create();
        dialog.show();
        // The button exists only after show, and replacing its listener here keeps the dialog open
        // when validation fails, where AlertDialog's own button handling would close it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> confirmClick());
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Activity getActivity() {
        return mActivity;
    }


    /**
     * Builds the ID and name lists in mTrucks order, so picker index i refers to the same truck in
     * all three lists.
     */
    private void showTrucksList() {
        try {
            List<Long> truckIds = new ArrayList<>();
            List<String> truckNames = new ArrayList<>();
            // Streams need API 24; older devices fill the same lists with an index loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                truckIds = mTrucks.stream().map(i -> i.getID()).collect(Collectors.toList());
                truckNames = mTrucks.stream().map(i -> i.getTruckNumber()).collect(Collectors.toList());
            } else {
                for (int i = 0; i < mTrucks.size(); ++i) {
                    truckIds.add(mTrucks.get(i).getID());
                    truckNames.add(mTrucks.get(i).getTruckNumber());
                }
            }

            // Effectively final copies, so the lambda below can capture them; the originals are
            // reassigned above.
            List<Long> finalTruckIds = truckIds;
            List<String> finalTruckNames = truckNames;

            // A checked item of -1 opens the picker with nothing preselected.
            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.select_truck)
                    .setCancelable(true)
                    .setSingleChoiceItems(truckNames.toArray(new String[]{}), -1, (dialogInterface, i) -> {
                        try {
                            // Example: trucks with IDs 7 and 9 and numbers "A12" and "B3";
                            // choosing index 1 stores truck ID 9, shows "Truck #: B3" and hides
                            // the manual field, because 9 is not 0.
                            confirmLoadDetails.setTruckID(finalTruckIds.get(i));
                            // confirmClick later replaces this value with the trailer field's
                            // text.
                            confirmLoadDetails.setTrailerNumber(mTrucks.get(i).getTruckNumber());
                            truckNumberButton.setText(String.format("Truck #: %s",finalTruckNames.get(i)));
                            // The manual truck number field is only needed when no listed truck is chosen
                            truckNumberView.setVisibility(confirmLoadDetails.getTruckID() != 0 ? View.GONE : View.VISIBLE);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDriversList() {
        try {

            List<Long> driverIds = new ArrayList<>();
            List<String> driverNames = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                driverIds = mDrivers.stream().map(i -> i.getID()).collect(Collectors.toList());
                driverNames = mDrivers.stream().map(i -> i.getName()).collect(Collectors.toList());
            } else {
                for (int i = 0; i < mDrivers.size(); ++i) {
                    driverIds.add(mDrivers.get(i).getID());
                    driverNames.add(mDrivers.get(i).getName());
                }
            }

            List<String> finalDriverNames = driverNames;

            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.select_driver)
                    .setCancelable(true)
                    .setSingleChoiceItems(driverNames.toArray(new String[]{}), -1, (dialogInterface, i) -> {
                        try {
                            // Stores the picked driver's ID, name and phone; isDataValid counts a
                            // driver as chosen when the name is non-empty or the ID is non-zero.
                            confirmLoadDetails.setDriverID(mDrivers.get(i).getID());
                            confirmLoadDetails.setDriverName(mDrivers.get(i).getName());
                            confirmLoadDetails.setDriverPhone(mDrivers.get(i).getPhone());
                            driverButton.setText(finalDriverNames.get(i));

                            // Name and phone are HTML-escaped before being placed into the
                            // formatted string, so characters such as < display as text rather
                            // than markup; String.valueOf turns a null value into the text "null".
                            Spanned info = Html.fromHtml(String.format(mActivity.getString(R.string.driver_info_spanned),
                                    TextUtils.htmlEncode(String.valueOf(mDrivers.get(i).getName())),
                                    TextUtils.htmlEncode(String.valueOf(mDrivers.get(i).getPhone()))));
                            driverInformationTextView.setText(info);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTimesList() {
        try {
            List<Integer> ids = new ArrayList<>();
            List<String> displayTexts = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // ETA option IDs and display texts are paired by index, in the same way as the
                // truck lists.
                ids = mTimes.stream().map(i -> i.getId()).collect(Collectors.toList());
                displayTexts = mTimes.stream().map(i -> i.getDisplayText()).collect(Collectors.toList());
            } else {
                for (int i = 0; i < mTimes.size(); ++i) {
                    ids.add(mTimes.get(i).getId());
                    displayTexts.add(mTimes.get(i).getDisplayText());
                }
            }

            List<Integer> finalIds = ids;
            List<String> finalDisplayTexts = displayTexts;

            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.eta_time)
                    .setCancelable(true)
                    .setSingleChoiceItems(displayTexts.toArray(new String[]{}), -1, (dialogInterface, i) -> {
                        try {
                            // Example: picking an option with ID 2 and text "2 hours" stores
                            // tolerance 2 and shows "ETA in 2 hours".
                            confirmLoadDetails.setPickupTimeTolerance(finalIds.get(i));
                            etaRangeButton.setText(String.format("ETA in %s",finalDisplayTexts.get(i)));
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all three picker buttons and dispatches by view ID; the binding routes
     * each button's clicks here.
     */
    @OnClick({R.id.truckNumberButton, R.id.driverButton, R.id.etaRangeButton})
    public void onButtonClick(View view) {
        try {
            if (view.getId() == R.id.truckNumberButton) {
                showTrucksList();
            } else if (view.getId() == R.id.driverButton) {
                showDriversList();
            } else if (view.getId() == R.id.etaRangeButton) {
                showTimesList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs from the confirm button once the dialog is showing. The typed pickup and trailer
     * numbers and the shipment ID replace any earlier values before validation decides whether the
     * callback runs.
     */
    public void confirmClick() {
        try {
            confirmLoadDetails.setPickupNumber(pickupNumEditText.getText().toString());
            confirmLoadDetails.setTrailerNumber(trailerNumberEditText.getText().toString());
            confirmLoadDetails.setShipmentID(mshipmentID);

            // A truck ID of 0 means no listed truck was picked, and only then is the typed truck
            // number used.
            if (confirmLoadDetails.getTruckID() == 0)
                confirmLoadDetails.setTruckNumer(truckNumerEditText.getText().toString());

            if (isDataValid()) {
                // The dialog is dismissed only if the callback returns normally; if it throws, the
                // dialog stays open and the exception is logged.
                mConfirmLoadCallback.onConfirmLoadClick(confirmLoadDetails);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Runs the field checks together so several errors show at once. The driver check is the
     * exception: it opens a message dialog and returns false by itself.
     */
    private boolean isDataValid() throws Exception {
        boolean isValid = true;

        // Clears earlier errors on these two fields, so a corrected value no longer shows its old
        // message.
        pickupNumEditText.setError(null);
        trailerNumberEditText.setError(null);

        if (TextUtils.isEmpty(confirmLoadDetails.getPickupNumber())) {
            pickupNumEditText.setError(mActivity.getString(R.string.error_pickupNumber_require));
            isValid = false;
        }

        // Example: truck ID 0 with an empty typed number fails, while truck ID 9 passes whatever
        // the typed field holds.
        if (TextUtils.isEmpty(confirmLoadDetails.getTruckNumer()) && confirmLoadDetails.getTruckID() == 0) {
            truckNumerEditText.setError(mActivity.getString(R.string.error_field_required));
            isValid = false;
        }

        // Example: with no driver picked, the name is empty and the ID is 0, so the check fails
        // and a message dialog is used instead of a field error.
        if (TextUtils.isEmpty(confirmLoadDetails.getDriverName()) && confirmLoadDetails.getDriverID() == 0) {
            MessageDialog.getInstance(mActivity, R.string.confirmation_title, R.string.select_driver_message, R.string.ok, null);
            return false;
        }


        return isValid;
    }


    /**
     * Implemented by the caller; if it throws, confirmClick catches and logs the exception and
     * leaves the dialog open.
     */
    public interface ConfirmLoadCallback {
        void onConfirmLoadClick(ConfirmLoadDetails confirmLoadDetails) throws Exception;
    }
}
