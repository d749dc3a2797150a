/*
 * Shows and edits one required document for the signed-in account, then saves it through one of
 * two view models, chosen by whether the auth token reports isMcsp. onCreate reads the document
 * description and any existing document from the arguments. onCreateView binds the views, shows or
 * hides fields per the description and fills them from the document. onViewCreated picks the view
 * model and, for a nonzero document id, fetches the stored copy and refreshes the form. The text
 * fields, date dialogs and image encoding all write into the shared mDocument, which
 * attemptSaveDocument checks against the description before sending; a save response without error
 * closes the screen.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.DateDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseDocumentFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.DocumentResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

import java.util.Calendar;
import java.util.Date;

public class DocumentFragment extends BaseDocumentFragment {

    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    public static final int PROFILE_IMAGE = 1024;
    /**
     * Document type id for which initDocView may show the certificate-holder notes.
     */
    public static final int LIABILITY_INSURANCE_CERTIFICATE = 1017;

    /**
     * ISSUED and EXPIRE are the two values onClick stores in SELECTED_TYPE, matching the date
     * button tapped.
     */
    private static final int ISSUED = 1;
    private static final int EXPIRE = 2;
    @BindView(R.id.referenceNoLayout)
    TextInputLayout referenceNoLayout;
    @BindView(R.id.referenceNoACTV)
    TextInputEditText referenceNoACTV;
    @BindView(R.id.issuedByACTV)
    TextInputEditText issuedByACTV;
    @BindView(R.id.issuedDatetButton)
    Button issuedDatetButton;
    @BindView(R.id.expireDatetButton)
    Button expireDatetButton;
    @BindView(R.id.documentTitle)
    TextView documentTitle;
    @BindView(R.id.notesTextView)
    TextView notesTextView;
    private int SELECTED_TYPE = ISSUED;
    /**
     * Says which fields this document type needs; when the arguments lack it, initDocView leaves
     * field visibility as the layout defines it.
     */
    private RequiredDocument mRequiredDocumentInfo;
    /**
     * The record the form reads from and writes into; a successful fetch replaces it with the
     * server copy.
     */
    private Document mDocument;
    private McspViewModel mcspViewModel;
    private CompanyProfileViewModel companyViewModel;
    private MaterialDatePicker.Builder<Long> materialDateBuilder;

    private String currentPhotoPath = "";
    private CalendarConstraints calendarIssueDateConstraints;
    private CalendarConstraints calendarExpireDateConstraints;
    /**
     * standardDateFormat formats the date button labels; DateFormat is the day-first pattern used
     * to parse the text date that DateDialog returns.
     */
    private final String standardDateFormat = "MMM dd, yyyy";
    private final String DateFormat = "dd-MM-yyyy";
    final Calendar cldr = Calendar.getInstance();
    /**
     * One-element arrays hold the last picked day, month and year for the issued dialog
     * (day/month/year) and the expiry dialog (day2/month2/year2), seeded with today, so reopening
     * a dialog starts on the previous choice; the month is Calendar's zero-based value.
     */
    final int day[] = {cldr.get(Calendar.DAY_OF_MONTH)};
    final int month[] = {cldr.get(Calendar.MONTH)};
    final int year[] = {cldr.get(Calendar.YEAR)};
    final int day2[] = {cldr.get(Calendar.DAY_OF_MONTH)};
    final int month2[] = {cldr.get(Calendar.MONTH)};
    final int year2[] = {cldr.get(Calendar.YEAR)};
    private Date issuedDate, expireDate;


    public DocumentFragment() {
        // Starting with an empty Document lets the form and the UriToBase64 override run before
        // arguments are read.
        mDocument = new Document();
        // Required empty public constructor
    }


    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            mRequiredDocumentInfo = (RequiredDocument) getArguments().getSerializable("documentRequiredItem");
            mDocument = (Document) getArguments().getSerializable("document");


        }
        // Without a "document" argument a fresh Document is used, and onViewCreated fetches
        // nothing when its id is 0.
        if (mDocument == null)
            mDocument = new Document();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // If binding or filling the form throws, the exception is printed and reported to
            // Crashlytics, and null is returned, so the fragment has no view.
            View view = inflater.inflate(R.layout.fragment_user_document, container, false);
            ButterKnife.bind(this, view);
            initDocView(view);
            updateUI();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }


    /**
     * Each of the four input layouts is visible only when the description flags it; the title and
     * the reference field hint also come from the description.
     */
    private void initDocView(View view) throws Exception {
        if (mRequiredDocumentInfo != null) {
            view.findViewById(R.id.referenceNoLayout).setVisibility(mRequiredDocumentInfo.isHasReference() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.issuedByLayout).setVisibility(mRequiredDocumentInfo.isHasIssuedBy() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.issuedDateLayout).setVisibility(mRequiredDocumentInfo.isHasIssuedDate() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.expireDateLayout).setVisibility(mRequiredDocumentInfo.isHasExpiration() ? View.VISIBLE : View.GONE);
            documentTitle.setText(mRequiredDocumentInfo.getName());
            referenceNoLayout.setHint(mRequiredDocumentInfo.getReferenceName());
            // Certificate holder notes are shown for every account country except "eg"
            if ((mRequiredDocumentInfo.getId() == LIABILITY_INSURANCE_CERTIFICATE)) {
                if (PrefData.authToken.getAccountCountry() == null
                        || !PrefData.authToken.getAccountCountry().equalsIgnoreCase("eg")) {
                    notesTextView.setVisibility(View.VISIBLE);
                    Spanned text = Html.fromHtml("<b>Notes</b><br />Insurance certificate must have EXAMPLE FREIGHT as certificate holder:<br />" +
                            "EXAMPLE FREIGHT INC<br />" +
                            "100 Sample Road<br />" +
                            "Springfield, XX 00000");
                    notesTextView.setText(text);
                }
            }
        }


    }

    /**
     * Copies only non-empty values into the inputs, so a field whose stored value is empty keeps
     * whatever it already shows. Stored dates are parsed and relabelled with standardDateFormat. A
     * non-empty docBase64 relabels the upload button and shows the view-document button; otherwise
     * that button is hidden.
     */
    private void updateUI() throws Exception {
        if (mDocument != null) {
            if (!TextUtils.isEmpty(mDocument.getReferenceNo()))
                referenceNoACTV.setText(mDocument.getReferenceNo());

            if (!TextUtils.isEmpty(mDocument.getIssuedBy()))
                issuedByACTV.setText(mDocument.getIssuedBy());

            if (!TextUtils.isEmpty(mDocument.getIssuedAt())){
                issuedDate = DateTimeUtils.toDate(mDocument.getIssuedAt());
                issuedDatetButton.setText(DateTimeUtils.formatShowingDate(issuedDate,standardDateFormat));
            }
            if (!TextUtils.isEmpty(mDocument.getExpireAt())){
                expireDate = DateTimeUtils.toDate(mDocument.getExpireAt());
                expireDatetButton.setText(DateTimeUtils.formatShowingDate(expireDate,standardDateFormat));
            }

            if (!TextUtils.isEmpty(mDocument.getDocBase64())) {
                uploadDocButton.setText("File Selected");
                viewDocument.setVisibility(View.VISIBLE);
            } else {
                viewDocument.setVisibility(View.GONE);
            }

        }


    }

    @OnClick({R.id.issuedDatetButton, R.id.expireDatetButton, R.id.save_button, R.id.viewDocument})
    public void onClick(View view) {
        try {
            switch (view.getId()) {


                case R.id.expireDatetButton:
                    // When this document type has an issued date, the expiry dialog opens only
                    // after one is chosen; otherwise the error goes on the issued button.
                    if (mRequiredDocumentInfo.isHasIssuedDate() && TextUtils.isEmpty(mDocument.getIssuedAt())){
                        issuedDatetButton.setError(getString(R.string.select_issued_date));
                        return;
                    }
                    SELECTED_TYPE = EXPIRE;
                    handleExpiryDateDialog();
                    break;
                case R.id.issuedDatetButton:
                    SELECTED_TYPE = ISSUED;
                    handleIssuedDateDialog();
                    break;

                case R.id.save_button:
                    attemptSaveDocument();
                    break;
                case R.id.viewDocument:
                    if (!TextUtils.isEmpty(mDocument.getDocBase64())) {
                        openDocument(documentTitle.getText().toString(), mDocument.getDocBase64());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Clears old errors, copies the two text inputs into mDocument, then checks each required
     * field plus the attachment, which is required for every type. All failures are marked before
     * returning, so the user sees every missing field at once. Only when nothing is missing is the
     * doc type set to the description id and the document handed to the matching view model.
     */
    private void attemptSaveDocument() throws Exception {
        // Reset errors.
        referenceNoACTV.setError(null);
        issuedByACTV.setError(null);
        issuedDatetButton.setError(null);
        expireDatetButton.setError(null);
        uploadDocButton.setError(null);

        mDocument.setReferenceNo(referenceNoACTV.getText().toString());
        mDocument.setIssuedBy(issuedByACTV.getText().toString());


        boolean cancel = false;
        if (mRequiredDocumentInfo.isHasReference() && TextUtils.isEmpty(mDocument.getReferenceNo())) {
            referenceNoACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (mRequiredDocumentInfo.isHasIssuedBy() && TextUtils.isEmpty(mDocument.getIssuedBy())) {
            issuedByACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (mRequiredDocumentInfo.isHasIssuedDate() && TextUtils.isEmpty(mDocument.getIssuedAt())) {
            issuedDatetButton.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (mRequiredDocumentInfo.isHasExpiration() && TextUtils.isEmpty(mDocument.getExpireAt())) {
            expireDatetButton.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(mDocument.getDocBase64())) {
            uploadDocButton.setError(getString(R.string.upload_document_required));
            cancel = true;
        }

        if (cancel)
            return;

        try {
            mDocument.setDocType(mRequiredDocumentInfo.getId());
            // This must take the same branch as onViewCreated, because only that view model field
            // was assigned and the other is still null.
            if (PrefData.authToken.isMcsp()) {
                mcspViewModel.setSaveDocumentObservable(mDocument);
                observeSaveMcspDocument();
            } else {
                companyViewModel.setSaveDocumentObservable(mDocument);
                observeSaveCompanyDocument();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows progress, passes the response to the host activity, which must be a FullScreenActivity
     * for the cast, and calls back() when the response has no error. The fragment itself is the
     * lifecycle owner here.
     */
    private void observeSaveMcspDocument() throws Exception {
        showProgress();
        mcspViewModel.getSaveDocumentObservable().observe(this, saveMcspDocumentResponse -> {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(saveMcspDocumentResponse);
            if (!saveMcspDocumentResponse.isError()) {
                back();
            }
        });
    }

    private void observeSaveCompanyDocument() throws Exception {
        showProgress();
        companyViewModel.getSaveDocumentObservable().observe(this, saveCompanyDocumentResponse -> {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(saveCompanyDocumentResponse);
            if (!saveCompanyDocumentResponse.isError()) {
                back();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Each view model is created before the id check, so a new document with id 0 can
            // still be saved later through it.
            if (PrefData.authToken.isMcsp()) {
                mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);
                if (mDocument.getId() == 0)
                    return;
                mcspViewModel.setGetDocumentObservable(mDocument.getId());
                observeGetMcspDocument();
            } else {

                companyViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
                if (mDocument.getId() == 0)
                    return;

                companyViewModel.setGetDocumentObservable(mDocument.getId());
                observeGetCompanyDocument();
            }


        } catch (
                Exception e) {
            // Failures here are only printed, not reported to Crashlytics.
            e.printStackTrace();
        }
    }

    private void observeGetMcspDocument() throws Exception {
        showProgress();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        mcspViewModel.getGetDocumentObservable().observe(getViewLifecycleOwner(), getDocumentResponse -> getDocumentResponse(getDocumentResponse));
    }

    private void observeGetCompanyDocument() throws Exception {
        showProgress();
        companyViewModel.getGetDocumentObservable().observe(getViewLifecycleOwner(), getDocumentResponse -> getDocumentResponse(getDocumentResponse));
    }

    /**
     * Hides progress, then shows the server error message and code, or replaces mDocument with the
     * returned document and refills the form.
     */
    private void getDocumentResponse(AjaxResult<DocumentResponseData> getDocumentResponse) {
        try {
            hideProgress();
            if (getDocumentResponse.isError()) {
                showErrorMessage(getDocumentResponse.getErrorMessage(), getDocumentResponse.getErrorCode());

            } else {
                mDocument = getDocumentResponse.getServerParams().getDocument();
                updateUI();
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
     * Returns "" and leaves mDocument untouched when the base encoding is empty. Otherwise it
     * stores the data with a JPEG data-URI prefix in mDocument, which save checks and
     * view-document opens, but returns the bare base64 to the caller.
     */
    @Override
    protected String UriToBase64(Bitmap imageBitmap, int size) throws Exception {
        String data = super.UriToBase64(imageBitmap, size);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String encodedDoc = "data:image/jpeg;base64," + data;
        mDocument.setDocBase64(encodedDoc);
        return data;
    }


    /**
     * Opens DateDialog on the last picked issued date. The callback stores the picked parts,
     * parses textDate with DateFormat, saves it in mDocument using R.string.date_format, labels
     * the button with standardDateFormat and clears its error. It returns null because the
     * callback must return a value.
     */
    private void handleIssuedDateDialog() {
        DateDialog.INSTANCE.show(requireActivity(), day[0], month[0], year[0], (day, month, year, textDate) -> {
            try {
                // DocumentFragment.this is needed because the callback parameters day, month and
                // year shadow the field arrays.
                DocumentFragment.this.day[0] = day;
                DocumentFragment.this.month[0] = month;
                DocumentFragment.this.year[0] = year;
                issuedDate = DateTimeUtils.toDate(textDate,DateFormat);
                mDocument.setIssuedAt(DateTimeUtils.formatDate(issuedDate, getString(R.string.date_format)));
                issuedDatetButton.setText(DateTimeUtils.formatShowingDate(issuedDate,standardDateFormat));
                issuedDatetButton.setError(null);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }, true);
    }

    /**
     * Same flow as the issued dialog, but it starts from day2/month2/year2 and writes expireAt and
     * the expiry button.
     */
    private void handleExpiryDateDialog() {
        DateDialog.INSTANCE.show(requireActivity(), day2[0], month2[0], year2[0], (day, month, year, textDate) -> {

            try {
                day2[0] = day;
                month2[0] = month;
                year2[0] = year;
                expireDate = DateTimeUtils.toDate(textDate,DateFormat);
                mDocument.setExpireAt(DateTimeUtils.formatDate(expireDate, getString(R.string.date_format)));
                expireDatetButton.setText(DateTimeUtils.formatShowingDate(expireDate,standardDateFormat));
                expireDatetButton.setError(null);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }, false);
    }
}
