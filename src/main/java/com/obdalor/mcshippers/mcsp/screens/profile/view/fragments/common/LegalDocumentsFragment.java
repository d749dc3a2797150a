/*
 * Shows the legal documents a user must provide and lets them open one, for an MCSP account or a
 * company account depending on PrefData.authToken.isMcsp(). After the view exists, onViewCreated
 * asks the matching view model for the documents list and observes it. getDocumentsResponse puts
 * the required documents into the adapter, keeps the uploaded documents and copies each upload's
 * status onto its menu row. Tapping a row pairs the required document with its upload and hands
 * both to the host activity. That host must be McspProfileActivity for MCSP users and
 * CompanyProfileActivity otherwise.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.DocumentsListData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.DocumentMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

import java.util.List;

public class LegalDocumentsFragment extends BaseFragment {
    /**
     * Document ids compared against RequiredDocument.getId(). A tap on a signature id opens the
     * digital signature view instead of the plain document view: CARRIER_SIGNATURE for company
     * users, MCSP_SIGNATURE for MCSP users.
     */
    public static final int CARRIER_SIGNATURE = 1005;
    public static final int MCSP_SIGNATURE = 1023;
    /**
     * For these two ids the document's reference number is filled with the DOT number before it is
     * shown.
     */
    private static final int OPERATING_AUTHORITY_DOT = 1007;
    private static final int DOT_PHYSICAL_FORM = 1018;


    private CompanyProfileViewModel companyViewModel;
    private McspViewModel mcspViewModel;

    @BindView(R.id.documentsList)
    ListView documentsListView;

    private DocumentMenuAdapter legalDocumentsMenuAdapter;
    /**
     * Uploaded documents from the last successful response, matched to menu rows and taps by doc
     * type.
     */
    List<Document> documents;
    /**
     * DOT number written as the reference number of the operating-authority and physical-form
     * documents; it stays empty unless one is supplied.
     */
    String mDOTNumber ="";

    public LegalDocumentsFragment(){}
    public LegalDocumentsFragment(String dotNumber){
          this.mDOTNumber = dotNumber;
    }
    /**
     * Stores the DOT number in the arguments bundle as well as the field. After recreation the
     * framework uses the no-argument constructor, and onCreate restores the value from
     * "dotNumber".
     */
    public static LegalDocumentsFragment newInstance(String dotNumber) {

        LegalDocumentsFragment fragment = new LegalDocumentsFragment(dotNumber);
        Bundle args = new Bundle();
        args.putString("dotNumber", dotNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             mDOTNumber = getArguments().getString("dotNumber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try{
            View view = inflater.inflate(R.layout.fragment_user_legal_documents, container, false);
            ButterKnife.bind(this, view);
            initializeViewModels();
            legalDocumentsMenuAdapter = new DocumentMenuAdapter(getActivity());
            documentsListView.setAdapter(legalDocumentsMenuAdapter);

            // Pairs the tapped required document with the upload whose doc type equals its id,
            // creating an empty Document when there is none, then routes by role and id. Example:
            // an MCSP user tapping id 1023 gets issuedBy set to their full name and the signature
            // view. Tapping 1007 sets the DOT number as the reference and opens the document view.
            documentsListView.setOnItemClickListener(((parent, view1, position, id) -> {
                try{
                    RequiredDocument item = (RequiredDocument)legalDocumentsMenuAdapter.getItem(position);
                    Document doc = getDocument(item.getId());
                    if (doc == null){
                        doc = new Document();
                    }
                    if (item.getId() == DOT_PHYSICAL_FORM || item.getId() == OPERATING_AUTHORITY_DOT){
                        doc.setReferenceNo(mDOTNumber);
                    }
                    // The activity cast must match the role; any exception raised in this listener
                    // is caught below and only printed.
                    if (PrefData.authToken.isMcsp()){
                        if (item.getId() == MCSP_SIGNATURE){
                            doc.setIssuedBy(PrefData.authToken.getFullName());
                            ((McspProfileActivity)getActivity()).showDigitalSignatureView(doc, item);
                        }else {
                            ((McspProfileActivity) getActivity()).showDocumentView(doc, item);
                        }
                    }else{
                        if (item.getId() == CARRIER_SIGNATURE){
                            doc.setIssuedBy(PrefData.authToken.getFullName());
                            ((CompanyProfileActivity)getActivity()).showDigitalSignatureView(doc, item);
                        }else {
                            ((CompanyProfileActivity) getActivity()).showDocumentView(doc, item);
                        }
                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }));

            return view;
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only after an exception, leaving the fragment without a view.
        return null;
    }

    /**
     * Both view models are created and scoped to this fragment regardless of role, though only the
     * one matching the role is used afterwards.
     */
    private void initializeViewModels() {
        mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);
        companyViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
    }

    /**
     * Linear search returning the first document whose doc type equals docId, or null when none
     * matches.
     */
    private Document getDocument(int docId) throws Exception{
        for (Document doc:documents) {
            if (doc.getDocType() == docId){
                return doc;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is set up on the view model before its observable is fetched and observed;
        // the observe helpers show progress, which getDocumentsResponse hides.
        try {
            if (PrefData.authToken.isMcsp()){
                mcspViewModel.setDocumentsListObservable();
                observeMcspDocumentsList();
            }else{
                companyViewModel.setDocumentsListObservable();
                observeCompanyDocumentsList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void observeMcspDocumentsList() {
        showProgress();
        mcspViewModel.getDocumentsListObservable().observe(getViewLifecycleOwner(), result -> {
            getDocumentsResponse(result);
        });
    }

    private void observeCompanyDocumentsList() {
        showProgress();
        companyViewModel.getDocumentsListObservable().observe(getViewLifecycleOwner(), result -> {
            getDocumentsResponse(result);
        });
    }
    /**
     * Required documents become the menu rows. For each row, the first uploaded document with a
     * matching doc type copies its status and status text onto that row; rows without an upload
     * stay as updateItems set them. Example: rows with ids 1005 and 1007 and one upload of type
     * 1007 update only row 1. On error the server message and code are shown and the list is left
     * unchanged.
     */
    private void getDocumentsResponse(AjaxResult<DocumentsListData> result) {
        hideProgress();
        if (!result.isError()) {
            legalDocumentsMenuAdapter.updateItems(result.getServerParams().getRequiredDocuments());
            documents = result.getServerParams().getDocuments();
            for (int i = 0; i<legalDocumentsMenuAdapter.getCount(); i++){
                for (Document doc: documents) {
                    RequiredDocument requiredDocument = (RequiredDocument)legalDocumentsMenuAdapter.getItem(i);
                    if (doc.getDocType() == requiredDocument.getId()){
                        legalDocumentsMenuAdapter.updateItem(i, doc.getDocStatus(),doc.getDocStatusStr());
                        break;
                    }
                }
            }
        } else {
            showErrorMessage(result.getErrorMessage(), result.getErrorCode());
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
}
