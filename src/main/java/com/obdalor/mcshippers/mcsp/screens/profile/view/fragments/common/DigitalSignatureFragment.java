/*
 * Captures a hand-drawn signature with an issuer name and saves it as a document of a required
 * type. onCreate reads the document and its required-document info from the arguments, falling
 * back to a new Document. onViewCreated picks a view model by isMcsp() and fetches the stored
 * document when it has an id. The SignaturePad callbacks keep the document's base64 image in step
 * with the pad: onSigned stores it and onClear clears it. Save validates the issuer and image,
 * sets the document type, sends the document, and goes back on success.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.DocumentResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

public class DigitalSignatureFragment extends BaseFragment implements SignaturePad.OnSignedListener {
    // Constants for image size
    private static final int IMAGE_WIDTH = 300;
    private static final int IMAGE_HEIGHT = 150;

    @BindView(R.id.issuedByACTV)
    TextInputEditText issuedByACTV;

    /**
     * Found by id in onCreateView rather than bound, and needed there before updateUI draws into
     * it.
     */
    private SignaturePad signatureView;
    private McspViewModel mcspViewModel;
    private CompanyProfileViewModel companyViewModel;
    /**
     * Never null after onCreate, which means the null check in updateUI passes whenever the
     * fragment is created normally.
     */
    private Document mDocument;
    private RequiredDocument mRequiredDocumentInfo;

    public DigitalSignatureFragment() {
        // Required empty public constructor
    }

    public static DigitalSignatureFragment newInstance() {
        return new DigitalSignatureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both argument keys are optional. A missing "documentRequiredItem" leaves
            // mRequiredDocumentInfo null, and the save then fails inside its inner catch.
            mRequiredDocumentInfo = (RequiredDocument) getArguments().getSerializable("documentRequiredItem");
            mDocument = (Document) getArguments().getSerializable("document");
        }

        // A new Document stands for an unsaved signature; onViewCreated treats its id of 0 as
        // "nothing to fetch".
        if(mDocument == null)
        {
            mDocument = new Document();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_user_digital_signature, container, false);

            ButterKnife.bind(this, view);

            signatureView = view.findViewById(R.id.signature_view);
            signatureView.setOnSignedListener(this);

            // Runs before any fetch, so it shows whatever came in the arguments.
            updateUI();

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // The view model is obtained before the id check so that a later save still has it
            // when no fetch happens.
            if(PrefData.authToken.isMcsp())
            {
                mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);

                if(mDocument.getId() == 0) return;

                mcspViewModel.setGetDocumentObservable(mDocument.getId());
                observeGetMcspSignature();
            }
            else {
                companyViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);

                if(mDocument.getId() == 0) return;

                companyViewModel.setGetDocumentObservable(mDocument.getId());
                observeGetCarrierSignature();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the issuer and the stored signature image; the issuer field is set disabled whenever a
     * document is present.
     */
    private void updateUI() throws Exception {
        if(mDocument != null)
        {
            issuedByACTV.setEnabled(false);

            if(!TextUtils.isEmpty(mDocument.getIssuedBy()))
            {
                issuedByACTV.setText(mDocument.getIssuedBy());
            }

            if(!TextUtils.isEmpty(mDocument.getDocBase64()))
            {
                // Removes the JPEG data-URI prefix when present, so both plain base64 and data-URI
                // strings decode.
                String base64 = mDocument.getDocBase64().replace("data:image/jpeg;base64,", "");
                byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, and the pad then
                // receives that null.
                Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                signatureView.setSignatureBitmap(bm);
            }
        }
    }

    @OnClick({R.id.clearBtn, R.id.save_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Clearing the pad also fires onClear, which drops the stored image, so a later
                // save asks for a signature again.
                case R.id.clearBtn:
                    signatureView.clear();
                    break;
                case R.id.save_button:
                    attemptSaveDocument();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Checks the issuer text, then the signature image taken from onSigned. Only when both are
     * present does it tag the document with the required type's id and send it.
     */
    private void attemptSaveDocument() throws Exception
    {
        issuedByACTV.setError(null);
        mDocument.setIssuedBy(issuedByACTV.getText().toString());

        if(TextUtils.isEmpty(mDocument.getIssuedBy())) {
            issuedByACTV.setError(getString(R.string.error_field_required));
            return;
        }

        // A missing issuer or a missing signature returns early. An empty issuer also marks the
        // field.
        if(TextUtils.isEmpty(mDocument.getDocBase64()))
        {
            MessageDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.type_signature_message,
                    R.string.ok, null);
            return;
        }

        try {
            // Throws when no required-document info was passed; the inner catch then records it
            // and nothing is sent.
            mDocument.setDocType(mRequiredDocumentInfo.getId());

            if (PrefData.authToken.isMcsp()) {
                mcspViewModel.setSaveDocumentObservable(mDocument);
                observeSaveMcspSignature();
            } else {
                companyViewModel.setSaveDocumentObservable(mDocument);
                observeSaveCarrierSignatureViewModel();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void observeSaveMcspSignature() throws Exception {
        showProgress();

        // Save results are observed with the fragment as owner, while the fetch observers use the
        // view lifecycle.
        mcspViewModel.getSaveDocumentObservable().observe(this, result ->
        {
            getSaveResponse(result);

        });
    }

    private void observeSaveCarrierSignatureViewModel() throws Exception {
        showProgress();

        companyViewModel.getSaveDocumentObservable().observe(this, result ->
        {
            getSaveResponse(result);

        });
    }

    /**
     * Passes the server message to the host activity, which must be a FullScreenActivity, and
     * leaves the screen only on success.
     */
    private void getSaveResponse(AjaxResult<SingleMessage> result)
    {
        ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);

        if (!result.isError()) {
            back();
        }
    }

    private void observeGetMcspSignature() throws Exception {
        showProgress();

        mcspViewModel.getGetDocumentObservable().observe(getViewLifecycleOwner(), result ->
        {
            getGetResponse(result);
        });
    }

    private void observeGetCarrierSignature() throws Exception {
        showProgress();

        companyViewModel.getGetDocumentObservable().observe(getViewLifecycleOwner(), result ->
        {
            getGetResponse(result);

        });
    }

    /**
     * On success it replaces mDocument with the server copy and redraws the issuer and signature;
     * on error it shows the server message and code.
     */
    private void getGetResponse(AjaxResult<DocumentResponseData> result)
    {
        try {
            hideProgress();

            if (!result.isError()) {

                mDocument = result.getServerParams().getDocument();
                updateUI();

            } else {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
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

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        // Store the signature on the document as base64
        try {
            // Each completed stroke re-encodes the whole pad, so mDocument always holds the latest
            // drawing.
            String resizedImageBase64 = Utils.bitmapToBase64(signatureView.getSignatureBitmap(), 100);
            mDocument.setDocBase64(resizedImageBase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClear() {
        // Resets the image so that attemptSaveDocument rejects an empty pad.
        mDocument.setDocBase64(null);
    }
}
