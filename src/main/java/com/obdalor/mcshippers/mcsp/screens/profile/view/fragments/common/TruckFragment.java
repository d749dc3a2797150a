/*
 * Edit screen for one truck: shows its fields, lets the user pick year and type from dialogs,
 * attach a photo and save. onCreate takes a truck or truck id from the arguments. onViewCreated
 * asks the view model matching the user's role (MCSP or carrier) to load that truck with the list
 * of truck types, and getTruckResponse stores both and redraws through updateUI. Saving copies the
 * text fields into mTruck, validates the required ones, disables the save button and observes the
 * matching view model's save result, leaving the screen on success. mTruck is the shared state
 * edited by the dialogs, the photo encoder and the save path.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseDocumentFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.common.ui.CustomEnumAdapter;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.TruckResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class TruckFragment extends BaseDocumentFragment {

    /**
     * Only one of these two is created, in onViewCreated, by role; the save path picks the same
     * one by the same isMcsp test, so both places must keep using it.
     */
    private CompanyProfileViewModel carrierViewModel;
    private McspViewModel mcspViewModel;

    @BindView(R.id.modelACTV)
    TextInputEditText modelACTV;

    @BindView(R.id.makeACTV)
    TextInputEditText makeACTV;

    @BindView(R.id.yearModelButton)
    Button yearModelButton;

    @BindView(R.id.colorACTV)
    TextInputEditText colorACTV;

    @BindView(R.id.vinNumberACTV)
    TextInputEditText vinNumberACTV;

    @BindView(R.id.platesNumberACTV)
    TextInputEditText platesNumberACTV;

    @BindView(R.id.typeButton)
    Button typeButton;

    @BindView(R.id.save_button)
    Button saveButton;

    /**
     * Truck being edited; never null after onCreate, replaced or updated by the load response, the
     * dialogs and the photo encoder, and sent as it stands on save.
     */
    private Truck mTruck;
    /**
     * Fallback id from the arguments, used only when no truck object was passed.
     */
    private long mTruckId;
    /**
     * Truck types from the load response; the type dialog reads this list, which is set only once
     * a successful load has arrived.
     */
    private List<CustomEnum> mTruckTypes;


    private CustomEnumAdapter truckTypesAdapter;
    private String currentPhotoPath = "";


    private Calendar calendar;
    View rootView;
    /**
     * Passes no arguments, so the truck starts empty with no id unless the caller adds "truck" or
     * "truckId" arguments.
     */
    public static TruckFragment newInstance() {
        TruckFragment fragment = new TruckFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             // A passed truck object takes precedence. The id is applied only when no truck came
             // in and it is positive: truckId 42 gives a new Truck with ID 42, which onViewCreated
             // then loads.
             mTruck = (Truck) getArguments().get("truck");
            mTruckId = getArguments().getLong("truckId");
        }
        if (mTruck == null){
            mTruck = new Truck();
            if (mTruckId > 0) {
                mTruck.setID(mTruckId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try{
            rootView = inflater.inflate(R.layout.fragment_user_truck, container, false);
            ButterKnife.bind(this, rootView);
            updateUI();
            return rootView;
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Writes mTruck into the views. The year shows only when positive and the type only when its
     * text is non-empty; otherwise those buttons keep their layout labels. The view link is
     * visible only when a base64 photo is present, and the upload button then reads as a selected
     * file.
     */
    private void updateUI() throws Exception {

        if (mTruck != null){
            platesNumberACTV.setText(mTruck.getTruckNumber());
            makeACTV.setText(mTruck.getMake());
            modelACTV.setText(mTruck.getModel());
            if (mTruck.getYearModel() > 0){
                yearModelButton.setText(""+mTruck.getYearModel());
            }
            vinNumberACTV.setText(mTruck.getVIN());
            colorACTV.setText(mTruck.getColor());
            if (!TextUtils.isEmpty(mTruck.getTruckTypeStr()))
                typeButton.setText(mTruck.getTruckTypeStr());
            if (!TextUtils.isEmpty(mTruck.getTruckPicBase64())) {
                uploadDocButton.setText(R.string.file_selected);
                viewDocument.setVisibility(View.VISIBLE);
            }else{
                viewDocument.setVisibility(View.GONE);
            }
        }

    }

    /**
     * One handler for four buttons; any exception from them is logged and reported to Crashlytics
     * rather than crashing the screen.
     */
    @OnClick({R.id.save_button, R.id.viewDocument, R.id.typeButton, R.id.yearModelButton})
    public void onClick(View view){
        try {
            switch (view.getId()) {

                case R.id.save_button:
                    attemptSaveTruck();
                    break;
                case R.id.typeButton:
                    showTruckTypesList();
                    break;
                case R.id.viewDocument:
                    // Opens the stored photo, passing the plate number with it, only when a photo
                    // exists.
                    if (!TextUtils.isEmpty(mTruck.getTruckPicBase64())) {
                        openDocument(mTruck.getTruckNumber(), mTruck.getTruckPicBase64());
                    }
                    break;
                case R.id.yearModelButton:
                    showYearsList();
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void attemptSaveTruck() throws Exception{

        calendar = Calendar.getInstance();

        // Clears errors left from a previous attempt so only fields failing this time are marked.
        platesNumberACTV.setError(null);
        makeACTV.setError(null);
        modelACTV.setError(null);
        yearModelButton.setError(null);
        vinNumberACTV.setError(null);
        colorACTV.setError(null);
        typeButton.setError(null);
        uploadDocButton.setError(null);

        // Text inputs are copied into mTruck before validation so the checks see the current
        // input; year and type are already on mTruck from their dialogs.
        mTruck.setTruckNumber(platesNumberACTV.getText().toString());
        mTruck.setMake(makeACTV.getText().toString());
        mTruck.setModel(modelACTV.getText().toString());
        mTruck.setVIN(vinNumberACTV.getText().toString());
        mTruck.setColor(colorACTV.getText().toString());

        // Every check runs before deciding, so all missing fields are marked at once. Plate, make,
        // model, color and photo are required; VIN, year and type are not checked here.
        boolean cancel = false;

        if (TextUtils.isEmpty(mTruck.getTruckNumber())) {
            platesNumberACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(mTruck.getMake())) {
            makeACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(mTruck.getModel())) {
            modelACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(mTruck.getColor())) {
            colorACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(mTruck.getTruckPicBase64())) {
            uploadDocButton.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (cancel){
            // A required field is missing; don't attempt to save.
            return;
        }
        try {
            // Disabled until a result arrives; it is re-enabled only on error, since success
            // leaves the screen.
            saveButton.setEnabled(false);
            if (PrefData.authToken.isMcsp()){
                mcspViewModel.setSaveTruckObservable(mTruck);
                observeMcspSaveTruckViewModel();
            }else {
                carrierViewModel.setSaveTruckObservable(mTruck);
                observeCarrierSaveTruckViewModel();
            }
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * On success returns to the previous screen and toasts the server's message. On error it shows
     * the server's message and code and re-enables saving for a retry. The carrier variant below
     * does the same on the other view model.
     */
    private void observeMcspSaveTruckViewModel() throws Exception{
        showProgress();
        mcspViewModel.getSaveTruckObservable().observe(getViewLifecycleOwner(), result -> {
            try{
                hideProgress();
                if (!result.isError()) {
                    back();
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                }
                else{
                    this.showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                    saveButton.setEnabled(true);
                }
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeCarrierSaveTruckViewModel() throws Exception{
        showProgress();
        carrierViewModel.getSaveTruckObservable().observe(getViewLifecycleOwner(), result -> {
            try{
                hideProgress();
                if (!result.isError()) {
                    back();
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                }
                else{
                    this.showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                    saveButton.setEnabled(true);
                }
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
     });
    }

    /**
     * Load observers for the two roles; both pass results to getTruckResponse, which hides the
     * progress shown here.
     */
    private void observeMcspGetTruckViewModel() throws Exception {
        showProgress();
        mcspViewModel.getGetTruckObservable().observe(getViewLifecycleOwner(), result -> {
            getTruckResponse(result);
        });
    }

    private void observeCarrierGetTruckViewModel() throws Exception {
        showProgress();
        carrierViewModel.getGetTruckObservable().observe(getViewLifecycleOwner(), result -> {
            getTruckResponse(result);
        });
    }
    /**
     * Replaces mTruck only when the server returns a truck, so a new truck keeps its local state,
     * but always takes the truck types, then redraws. Errors are shown through the host activity,
     * which must be a FullScreenActivity.
     */
    private void getTruckResponse(AjaxResult<TruckResponseData> result){
        try{
            hideProgress();
            if (!result.isError()) {
                if (result.getServerParams().getTruck() != null)
                    mTruck = result.getServerParams().getTruck();
                mTruckTypes = result.getServerParams().getTruckTypes();
                updateUI();
            }
            else{
                ((FullScreenActivity)getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            }
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (PrefData.authToken.isMcsp()){
                mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);
                // Loads by the truck's id: the passed truck's id, the truckId argument, or Truck's
                // default for a new one.
                mcspViewModel.setGetTruckObservable(mTruck.getID());
                observeMcspGetTruckViewModel();
            }else {
                carrierViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
                carrierViewModel.setGetTruckObservable(mTruck.getID());
                observeCarrierGetTruckViewModel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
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
     * Override of the base class's encoder. It stores the encoding on mTruck as a JPEG data URI,
     * so "abc" becomes "data:image/jpeg;base64,abc", and shows the view link. The caller gets back
     * the bare encoding. An empty encoding returns "" and leaves mTruck untouched.
     */
    @Override
    protected String UriToBase64(Bitmap bitmap, int photo_size) throws Exception {
        String picBase64 = super.UriToBase64(bitmap, photo_size);
        if (TextUtils.isEmpty(picBase64)){
            return "";
        }else {
            mTruck.setTruckPicBase64("data:image/jpeg;base64," + picBase64);
            viewDocument.setVisibility(View.VISIBLE);
        }
        return picBase64;
    }

    private void showYearsList() {
        try {

            List<String> yearsList = new ArrayList<>();
            // Years run from 2005 through the current year inclusive. When the current year is
            // 2005+n the dialog has n+1 entries, and year 2007 sits at index 2.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int year = 2005; year <= currentYear; year++) {
                yearsList.add(""+year);
            }

            // -1 tells the dialog to preselect nothing; indexOf also yields -1 when the stored
            // year is outside the list.
            int checkedItem = -1;
            if (mTruck.getYearModel() > 0){
                checkedItem = yearsList.indexOf(""+mTruck.getYearModel());
            }
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.truck_type)
                    .setCancelable(true)
                    .setSingleChoiceItems(yearsList.toArray(new CharSequence[0]), checkedItem, (dialog, which) -> {
                        try {
                            if (mTruck == null) {
                                mTruck = new Truck();
                            }
                            // which indexes yearsList, so the parsed value is one of the listed
                            // years.
                            mTruck.setYearModel(Integer.parseInt(yearsList.get(which)));
                            yearModelButton.setText("" + mTruck.getYearModel());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    });

            dialogBuilder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTruckTypesList() {
        try {
            List<Integer> truckTypesValue = new ArrayList<>();
            List<String> truckTypesText = new ArrayList<>();
            // Builds parallel lists of ids and labels in the same order, so an index picked in the
            // dialog maps to both. On API 24 and later the labels read "display text
            // (abbreviation)"; earlier versions use the plain name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                truckTypesValue = mTruckTypes.stream().map(ce -> ce.getId()).collect(Collectors.toList());
                truckTypesText = mTruckTypes.stream().map(ce -> String.format("%s (%s)",ce.getDisplayText(),ce.getAbbreviation())).collect(Collectors.toList());
            }else {
                for (int i =0; i< mTruckTypes.size(); i++){
                    truckTypesValue.add(mTruckTypes.get(i).getId());
                    truckTypesText.add(mTruckTypes.get(i).getName());
                }
            }
            int checkedItem = -1;
            // Preselects the current type by looking up its id in the id list; a type absent from
            // the list yields -1 and nothing is preselected.
            if (mTruck.getType() > 0){
                checkedItem = truckTypesValue.indexOf(mTruck.getType());
            }
            // Effectively final copies for use in the click listener
            List<Integer> selectableValues = truckTypesValue;
            List<String> selectableTexts = truckTypesText;
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.truck_type)
                    .setCancelable(true)
                    .setSingleChoiceItems(selectableTexts.toArray(new CharSequence[0]), checkedItem, (dialog, which) -> {
                        try {
                            if (mTruck == null) {
                                mTruck = new Truck();
                            }
                            // Stores both id and label, so updateUI and the button show the same
                            // text the dialog listed.
                            mTruck.setType(selectableValues.get(which));
                            mTruck.setTruckTypeStr(selectableTexts.get(which));
                            typeButton.setText(mTruck.getTruckTypeStr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    });

            dialogBuilder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
