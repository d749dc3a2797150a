/*
 * Shows a carrier company's profile screen: business and legal names, the profile status, a logo,
 * and a menu of profile sections, each marked completed or not completed. The fragment-scoped view
 * model is asked for the summary and the logo in onViewCreated and again on pull-to-refresh, and
 * observers fill the views and update menu rows by their name resource. Row taps go to screens on
 * the hosting CompanyProfileActivity or to the subscription screen, and the submit callback leads
 * through a confirmation dialog to an approval request. Replacing the logo runs from a gallery or
 * camera choice through runtime permissions and a UCrop crop, then JPEG compression into a base64
 * data URI that the view model saves. currentPhotoPath carries the camera's target file from file
 * creation to the camera result.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.FileUtils;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info.CompanyLogo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.summary.CarrierProfileSummary;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.summary.CarrierProfileValidation;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.joooonho.SelectableRoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks. The host's swipe layout calls onRefresh, the menu adapter calls
 * onSubmitClick, and scrolling of the menu list decides whether the host's swipe-to-refresh is
 * enabled.
 */
public class CompanyProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ProfileMenuAdapter.ProfileMenuCallbacks, AbsListView.OnScrollListener {

    @BindView(R.id.companyProfileMenuList)
    ListView companyProfileMenuList;
    @BindView(R.id.businessNameTextview)
    TextView businessNameTextview;

    @BindView(R.id.legalNameTextview)
    TextView legalNameTextview;
    @BindView(R.id.statusTextview)
    TextView statusTextview;
    /**
     * Shows the decoded server logo, or the cropped image once the server confirms the save.
     */
    @BindView(R.id.companyLogoImageView)
    SelectableRoundedImageView companyLogoImageView;

    /**
     * Rows are found by their title string resource rather than by position, so the click switch
     * and the summary observer both keep working if initProfileMenu changes its order.
     */
    private ProfileMenuAdapter companyProfileMenuAdapter;
    private CompanyProfileViewModel viewModel;
    /**
     * Set by the summary observer on success. The contacts and legal-documents routes read the
     * hazmat flag and the DOT number from it.
     */
    private CarrierProfileSummary mSummary;
    /**
     * Holds the cropped bitmap from onActivityResult so that the save observer can put it on
     * screen after the server answers.
     */
    private Bitmap companyLogoBitmap;

    public CompanyProfileFragment() {
    }

    /**
     * Takes no arguments, so the fragment needs nothing in its Bundle.
     */
    public static CompanyProfileFragment newInstance() {
        CompanyProfileFragment fragment = new CompanyProfileFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any exception is logged and recorded, and the method then returns null, which leaves the
     * fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            View view = inflater.inflate(R.layout.fragment_company_profile, container, false);
            // The bound fields below are null until this bind runs, so every view access must
            // follow it.
            ButterKnife.bind(this, view);
            ((FullScreenActivity) getActivity()).setRefreshListener(this);

            companyProfileMenuAdapter = new ProfileMenuAdapter(getActivity());
            companyProfileMenuList.setAdapter(companyProfileMenuAdapter);
            companyProfileMenuList.setOnScrollListener(this);

            // Fills the rows with their initial texts. The summary observer later rewrites the
            // descriptions of the seven section rows.
            companyProfileMenuAdapter.update(initProfileMenu());
            companyProfileMenuAdapter.setProfileMenuCallbacks(this);

            // The click position becomes a title resource inside
            // setCompanyProfileItemClickListeners. Exceptions there are only printed, not
            // recorded.
            companyProfileMenuList.setOnItemClickListener((parent, view1, position, id) -> {
                try {
                    setCompanyProfileItemClickListeners(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // showImagePickerDialog calls checkSelfPermission, which needs API 23, so the logo is
            // only tappable from that level up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                companyLogoImageView.setOnClickListener(v ->
                        showImagePickerDialog(getActivity()));
            }
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }


    /**
     * Builds a round drawable with a white fill and bold, upper-cased text in the primary color,
     * drawn from the given label.
     */
    private TextDrawable getLogoPlaceholderDrawable(String labelCharacter) {
        return TextDrawable.builder().beginConfig()
                .textColor(getResources().getColor(R.color.colorPrimary))
                .useFont(Typeface.DEFAULT)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(labelCharacter, Color.WHITE);
    }

    /**
     * Chooses the destination by the tapped row's title resource. R.string.submit has no case, so
     * a plain row tap on the submit entry does nothing here.
     */
    private void setCompanyProfileItemClickListeners(int position) throws Exception {
        switch (companyProfileMenuAdapter.getNameRes(position)) {
            case R.string.company_basic_info_item_title:
                ((CompanyProfileActivity) getActivity()).showCompanyBasicInfoView();
                break;
            case R.string.company_business_addresses_item_title:
                ((CompanyProfileActivity) getActivity()).showAddressView();
                break;
            case R.string.company_business_contacts_item_title:
                ((CompanyProfileActivity) getActivity()).showContactsView(mSummary.isHazmet());
                break;
            case R.string.company_insurance_info_item_title:
                ((CompanyProfileActivity) getActivity()).showInsuranceInfoView();
                break;
            case R.string.company_equipment_item_title:
                ((CompanyProfileActivity) getActivity()).showTrucksView();
                break;
            case R.string.banking_info:
                ((CompanyProfileActivity) getActivity()).showBankingInfoView();
                break;
            case R.string.legal_documents:
                ((CompanyProfileActivity) getActivity()).showLegalDocumentsView(mSummary.getDotNumber());
                break;
            case R.string.subscription_title:
                // The subscription screen is a separate activity and not part of
                // CompanyProfileActivity, so it is started with a plain Intent.
                startActivity(new Intent(getActivity(), SubscriptionActivity.class));
                break;

        }
    }


    /**
     * The list order is the display order. The equipment, legal-documents and banking rows start
     * as not completed until the summary observer sets their real state.
     */
    private List<ProfileMenuItem> initProfileMenu() throws Exception {

        List<ProfileMenuItem> items = new ArrayList<>();
        items.add(new ProfileMenuItem(R.string.company_basic_info_item_title,
                getResources().getString(R.string.profile_basic_info_item_description), R.drawable.ic_user_black));
        items.add(new ProfileMenuItem(R.string.company_insurance_info_item_title,
                getResources().getString(R.string.company_insurance_item_description), R.drawable.ic_shield));
        items.add(new ProfileMenuItem(R.string.company_business_addresses_item_title,
                getResources().getString(R.string.company_business_addresses_item_description), R.drawable.ic_placeholder));
        items.add(new ProfileMenuItem(R.string.company_business_contacts_item_title,
                getResources().getString(R.string.company_business_contacts_item_description), R.drawable.ic_email));
        items.add(new ProfileMenuItem(R.string.company_equipment_item_title,
                getString(R.string.not_completed), R.drawable.ic_delivery_truck));
        items.add(new ProfileMenuItem(R.string.legal_documents,
                getString(R.string.not_completed), R.drawable.ic_file));
        items.add(new ProfileMenuItem(R.string.banking_info,
                getString(R.string.not_completed), R.drawable.ic_coin));
        items.add(new ProfileMenuItem(R.string.subscription_title,
                getString(R.string.your_company_subscription), R.drawable.ic_baseline_card_membership_24));

        // The submit row uses the same string for its title and its description. The summary
        // observer never rewrites it, and setReadyForSubmit controls it instead.
        items.add(new ProfileMenuItem(R.string.submit,
                getString(R.string.submit), R.drawable.ic_send_black_24dp));


        return items;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // ViewModelProviders.of(this) scopes the view model to the fragment, so onRefresh gets
            // back the same instance.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            // Each request is started by its set call before the matching observer attaches.
            viewModel.setCompanySummaryObservable();

            observeCompanyProfileInfoViewModel();
            viewModel.setGetCompanyLogoObservable();
            observeCompanyLogoViewModel();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * Shows progress before subscribing and hides it on the first result, whether that result is a
     * success or an error. Observing with the view's lifecycle owner stops delivery once the view
     * is destroyed.
     */
    private void observeCompanyProfileInfoViewModel() throws Exception {
        showProgress();
        viewModel.getCompanySummaryObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    mSummary = result.getServerParams();

                    businessNameTextview.setText(mSummary.getBusinessName());
                    legalNameTextview.setText(mSummary.getLegalName());

                    CarrierProfileValidation profileValidation = mSummary.getProfileValidation();

                    // Walks every adapter row and, for the seven section rows, writes "completed"
                    // with colour 0 (no override) or "not completed" in red. The subscription and
                    // submit rows match no case and stay untouched.
                    for (int i = 0; i < companyProfileMenuAdapter.getCount(); i++) {

                        switch (companyProfileMenuAdapter.getNameRes(i)) {
                            case R.string.company_basic_info_item_title:
                                boolean basicInfoValid = profileValidation.isBasicInfoValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (basicInfoValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (basicInfoValid ? 0 : R.color.red));
                                break;
                            case R.string.company_insurance_info_item_title:
                                boolean insurancInfoValid = profileValidation.isInsurancInfoValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (insurancInfoValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (insurancInfoValid ? 0 : R.color.red));
                                break;
                            case R.string.company_business_addresses_item_title:
                                boolean addressValid = profileValidation.isAddressValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (addressValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (addressValid ? 0 : R.color.red));
                                break;
                            case R.string.company_business_contacts_item_title:
                                boolean contactValid = profileValidation.isContactValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (contactValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (contactValid ? 0 : R.color.red));
                                break;
                            case R.string.company_equipment_item_title:
                                boolean equipmentInfoValid = profileValidation.isEquipmentInfoValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (equipmentInfoValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (equipmentInfoValid ? 0 : R.color.red));
                                break;
                            case R.string.legal_documents:
                                boolean legalDocumentsValid = profileValidation.isLegalDocumentsValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (legalDocumentsValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (legalDocumentsValid ? 0 : R.color.red));
                                break;
                            case R.string.banking_info:
                                boolean bankingInfoValid = profileValidation.isBankingInfoValid();
                                companyProfileMenuAdapter.updateItem(i,
                                        (bankingInfoValid ? getString(R.string.completed) : getString(R.string.not_completed)),
                                        (bankingInfoValid ? 0 : R.color.red));
                                break;

                        }
                    }


                    // Trimming first means the whitespace split never yields an empty leading
                    // element, so split[0] is always the first word.
                    String businessName = mSummary.getBusinessName().trim();

                    if (!TextUtils.isEmpty(businessName)) {
                        String[] split = businessName.split("\\s+");
                        String logoCharacter;
                        // Builds two initials from the name. "Acme" gives "Ac", and "Acme Freight
                        // Lines" gives "AF" from the first two words. A single one-letter word
                        // matches neither branch and leaves logoCharacter unassigned.
                        if (split.length == 1 && split[0].length() >= 2) {
                            logoCharacter = split[0].substring(0, 2);
                        } else if (split.length > 1) {
                            logoCharacter = split[0].substring(0, 1) + split[1].substring(0, 1);
                        }
                    }

                    // Inserts the server's status text into the localized profile_status format
                    // string.
                    statusTextview.setText(String.format(getString(R.string.profile_status), mSummary.getProfileStatusStr()));

                    // Only profile statuses 1, 4 and 6 enable submit. Any other status disables it.
                    if (mSummary.getProfileStatus() == 1 || mSummary.getProfileStatus() == 6 || mSummary.getProfileStatus() == 4) {
                        companyProfileMenuAdapter.setReadyForSubmit(true);
                    } else {
                        companyProfileMenuAdapter.setReadyForSubmit(false);
                    }

                } else {
                    // On error, shows the server message and passes the error code to
                    // Utils.startLoginActivityAtError.
                    Toast.makeText(getActivity(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                    Utils.startLoginActivityAtError(getActivity(), result.getErrorCode());
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

    /**
     * Opens a cancel/confirm dialog. Only the confirm action starts the approval request and
     * attaches its observer, and the cancel action is null.
     */
    private void askForApproval() throws Exception {
        try {
            ConfirmationDialog.getInstance(getActivity(),
                    R.string.confirmation_title, R.string.ask_for_approval, R.string.cancel, R.string.confirm, () -> {
                        try {
                            viewModel.setAskForApprovalObservable();
                            observeAskForApproval();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, null);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeCompanyLogoViewModel() {
        // Reads the logo from the view model's logo result. A null or empty logo leaves the image
        // view as it is.
        viewModel.getGetCompanyLogoObservable().observe(getViewLifecycleOwner(), result -> {
            try {

                if (!result.isError()) {
                    String logoBase64 = result.getServerParams().getLogo();
                    if (logoBase64 != null && !logoBase64.equalsIgnoreCase("")) {
                        // The prefix checks omit the trailing comma, but replace removes it. For
                        // example, "data:image/png;base64,<data>" becomes "<data>". A string with
                        // any other prefix is decoded unchanged.
                        if (logoBase64.startsWith("data:image/jpeg;base64")) {
                            logoBase64 = logoBase64.replace("data:image/jpeg;base64,", "");
                        } else if (logoBase64.startsWith("data:image/png;base64")) {
                            logoBase64 = logoBase64.replace("data:image/png;base64,", "");
                        }
                        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes it cannot read as an image, and
                        // passing null to setImageBitmap clears the view.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        companyLogoImageView.setImageBitmap(decodedByte);
                        companyLogoImageView.setVisibility(View.VISIBLE);

                    }
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

    /**
     * Observes with the fragment itself as lifecycle owner rather than the view's lifecycle owner.
     */
    private void observeSaveProfilePhotoViewModel() {
        viewModel.getSaveCompanyLogoObservable().observe(this, result -> {
            try {
                ((CompanyProfileActivity) getActivity()).hideProgress();

                if (!result.isError()) {

                    // The new logo appears only after the server reports success. On error, the
                    // previous image stays.
                    if (companyLogoBitmap != null) {
                        companyLogoImageView.setImageBitmap(companyLogoBitmap);
                    }
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * On success, shows the server's message. Its OK action finishes the host activity, which
     * closes the whole profile flow.
     */
    private void observeAskForApproval() {
        showProgress();
        viewModel.getAskForApprovalObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    MessageDialog.getInstance(getActivity(), getString(R.string.confirmation_title), result.getServerParams().getMessage(), getString(R.string.ok), () -> {
                        try {
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });

                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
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

    /**
     * Picker index 0 opens the gallery and index 1 the camera. Each branch first asks for its
     * permission with request code 101 or 610, and onRequestPermissionsResult resumes the same
     * action once the permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showImagePickerDialog(@NonNull Context context) {
        new MaterialAlertDialogBuilder(context, R.style.AppAlertDialogStyle)
                .setCancelable(true)
                .setSingleChoiceItems(R.array.imagePicker, -1, (dialog, which) -> {
                    try {
                        if (which == 0) {
                            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                            } else {
                                openImagesDocument();
                            }
                        } else if (which == 1) {
                            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 610);
                            } else {
                                startCameraIntent();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The dialog is dismissed after any choice, even when the branch threw.
                    dialog.dismiss();
                }).show();
    }

    /**
     * Request codes match those used in showImagePickerDialog and openCamera. Only the first grant
     * result is read, because each request asks for one permission. An empty result array throws
     * into the catch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 610) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // user granted permissions, we can perform the relevant tasks.
                    startCameraIntent();
                } else {
                    Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 101) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // user granted permissions, we can perform the relevant tasks.
                    openImagesDocument();
                } else {
                    Toast.makeText(getActivity(), "Read storage permission denied", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 10) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Location access permission is granted, please select your action.?", Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Written by getImageFile with a "file:" prefix and read when the camera result arrives. It
     * stays empty until a file has been created.
     */
    private String currentPhotoPath = "";

    /**
     * Handles three results. Code 610 is the camera, which is cropped in place. Code 609 is the
     * gallery, which is cropped into a new file. UCrop.REQUEST_CROP is the finished crop, which is
     * encoded and uploaded. Code 610 also serves as a permission request code, but permission
     * results and activity results arrive through separate callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 610 && resultCode == Activity.RESULT_OK) {
                Uri uri = Uri.parse(currentPhotoPath);
                // The same URI is used as source and destination, so the crop overwrites the photo
                // the camera wrote.
                openCropActivity(uri, uri);
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    // UCrop's output is a file URI, so its path names the cropped file directly.
                    File temp = new File(resultUri.getPath());
                    companyLogoBitmap = BitmapFactory.decodeFile(temp.getPath());
                    if (companyLogoBitmap == null) {
                        Toast.makeText(getActivity(), "Fail to parse selected image. Please select another one.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 keeps JPEG loss low. The crop is capped at 100x100 pixels, which
                    // keeps the payload small.
                    companyLogoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    // Base64.DEFAULT inserts line breaks into the encoding. The jpeg data-URI
                    // prefix matches one of the two prefixes the logo observer strips on load.
                    String encoded = "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                    CompanyLogo companyLogo = new CompanyLogo();
                    companyLogo.setDocBase64(encoded);

                    // The save request starts before its observer attaches, as with the other
                    // requests.
                    viewModel.setSaveCompanyLogoObservable(companyLogo);
                    observeSaveProfilePhotoViewModel();
                }
            } else if (requestCode == 609 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        Uri resultUri = data.getData();
                        // getImageFile also overwrites currentPhotoPath, although only the camera
                        // branch reads it.
                        Uri destinationUri = Uri.fromFile(getImageFile());
                        openCropActivity(resultUri, destinationUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for an openable image through a chooser. On KitKat and later, the extra MIME types
     * narrow the pick to JPEG and PNG. The result returns under code 609.
     */
    private void openImagesDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 609);
    }

    /**
     * Resolves the URI to a file through FileUtils on KitKat and later, and falls back to
     * currentPhotoPath otherwise. It then decodes the stream straight into the logo view, and any
     * failure is only logged and recorded.
     */
    private void showImage(Uri uri) {
        try {
            File sourceFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                sourceFile = FileUtils.getFile(getActivity(), uri);
            } else {
                sourceFile = new File(currentPhotoPath);
            }

            FileInputStream fis = new FileInputStream(sourceFile);
            Bitmap image = BitmapFactory.decodeStream(fis);
            companyLogoImageView.setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs the same camera permission check as the picker dialog. Below API 23 it does nothing.
     */
    private void openCamera() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 610);
                } else {
                    startCameraIntent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates the target file before launching, so the camera has a place to write the full-size
     * image. If that fails, the user sees a toast and no camera starts.
     */
    private void startCameraIntent() throws Exception {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile;
        try {
            photoFile = getImageFile();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Please take another image", Toast.LENGTH_LONG).show();
            return;
        }

        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(getActivity(),
                    "com.obdalor.mcshippers.mcsp" + ".provider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // With EXTRA_OUTPUT set, the image is read from currentPhotoPath on return, not from the
        // result Intent.
        startActivityForResult(cameraIntent, 610);
    }

    private File getImageFile() throws IOException {
        // createTempFile appends its own random digits and the ".jpg" suffix to this prefix. It
        // throws IOException if the file cannot be created in storageDir, which startCameraIntent
        // turns into a toast. The app's own pictures folder needs no storage permission, is
        // created on demand, and is shared through the FileProvider's "pictures" path.
        String timeStamp = "JPEG_" + System.currentTimeMillis() + '_';
        // Files here belong to the app and are removed when it is uninstalled.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // These prints only write to standard output. Their result does not affect the file
        // creation that follows.
        System.out.println(storageDir.getAbsolutePath());
        if (storageDir.exists())
            System.out.println("File exists");
        else
            System.out.println("File not exists");

        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The "file:" prefix makes Uri.parse in onActivityResult yield a file-scheme URI rather
        // than a bare path. For example, ".../Pictures/JPEG_<millis>_<random>.jpg" is stored as
        // "file:.../Pictures/JPEG_<millis>_<random>.jpg".
        currentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Options give a titled toolbar in the primary color, a circular dim overlay, and an
     * accent-coloured crop frame.
     */
    private void openCropActivity(Uri sourceUri, Uri destinationUri) throws Exception {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("Edit Profile Photo");
        options.setToolbarColor(getActivity().getResources().getColor(R.color.colorPrimary));
        options.setCircleDimmedLayer(true);
        options.setCropFrameColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        // An aspect ratio of 5:5 is a square, and the result is capped at 100x100 pixels. Starting
        // with the fragment makes the crop result arrive in this fragment's onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withMaxResultSize(100, 100)
                .withAspectRatio(5, 5)
                .start(getActivity(), this);
    }


    /**
     * Repeats the onViewCreated sequence, so a pull-to-refresh reloads both the summary and the
     * logo. Each refresh attaches the observers again.
     */
    @Override
    public void onRefresh() {
        try {
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            viewModel.setCompanySummaryObservable();

            observeCompanyProfileInfoViewModel();
            viewModel.setGetCompanyLogoObservable();
            observeCompanyLogoViewModel();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Called for the adapter's submit action, and only opens the confirmation. The actual request
     * runs after the user confirms.
     */
    @Override
    public void onSubmitClick() {
        try {
            askForApproval();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Enables the host's swipe-to-refresh only when the list is at its very top. For example, with
     * first row 0 at top 0 the result is true, but with the first row's top at -12 (partly
     * scrolled) it is false. An empty list counts as top 0.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            int topRowVerticalPosition = (companyProfileMenuList == null || companyProfileMenuList.getChildCount() == 0) ?
                    0 : companyProfileMenuList.getChildAt(0).getTop();
            ((FullScreenActivity) getActivity()).setswipeLayout(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
