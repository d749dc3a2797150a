/*
 * Shows a fixed menu of company contact roles, all marked "Not completed", then fills in the rows
 * from contacts loaded through CompanyProfileViewModel. Tapping a row opens the contact editor in
 * CompanyProfileActivity. onCreateView builds the adapter and the menu, and onViewCreated starts
 * the contacts request and observes it. The observer stores the loaded list in mContacts, which
 * the tap handler searches by type. A row tapped before the data arrives, or one with no matching
 * contact, opens a new Contact that carries that row's type.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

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
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public class ContactsListFragment extends BaseFragment {

    @BindView(R.id.contactsList)
    ListView contactsList;

    private CompanyProfileViewModel viewModel;
    /**
     * Stays null until the first successful result arrives; getContact treats null as having no
     * contacts.
     */
    private List<Contact> mContacts;
    private ProfileMenuAdapter contactsMenuAdapter;


    /**
     * Read from the "IsHazmet" argument in onCreate; when true, the menu gets a third, hazmat row.
     * With no arguments it stays false.
     */
    boolean isHazmet = false;


    public static ContactsListFragment newInstance() {
        ContactsListFragment fragment = new ContactsListFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isHazmet = getArguments().getBoolean("IsHazmet");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // If inflating, binding or building the menu throws, the catch reports the exception
            // to Crashlytics and the method returns null.
            View view = inflater.inflate(R.layout.fragment_company_contacts, container, false);
            ButterKnife.bind(this, view);
            // The adapter is created here, before onViewCreated registers the observer, so the
            // observer always has rows to update.
            contactsMenuAdapter = new ProfileMenuAdapter(getActivity());
            contactsList.setAdapter(contactsMenuAdapter);
            contactsMenuAdapter.update(initContactsMenu());

            contactsList.setOnItemClickListener((adapterView, view1, i, l) -> {
                try {

                    Contact contact = null;
                    // Rows are matched by their title resource rather than by position, so the
                    // switch works whether or not the hazmat row exists. For example, tapping row
                    // 1 gives safety_contact. That looks up type 1005 and, if no such contact is
                    // loaded, builds an empty Contact with type 1005.
                    switch (contactsMenuAdapter.getNameRes(i)) {
                        case R.string.main_contact:
                            contact = getContact(1001);
                            if (contact == null) {
                                contact = new Contact();
                                contact.setType(1001);
                            }
                            break;
                        case R.string.safety_contact:
                            contact = getContact(1005);
                            if (contact == null) {
                                contact = new Contact();
                                contact.setType(1005);
                            }
                            break;
                        case R.string.hazmat_contact:
                            contact = getContact(1003);
                            if (contact == null) {
                                contact = new Contact();
                                contact.setType(1003);
                            }
                            break;
                    }
                    // contact is still null only when the row title matches none of the three
                    // cases; then nothing opens.
                    if (contact != null) {
                        ((CompanyProfileActivity) getActivity()).showContactView(contact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            });
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Every row starts as "Not completed" in red. Index 0 is always main and index 1 is always
     * safety; index 2 exists only when isHazmet is true.
     */
    private List<ProfileMenuItem> initContactsMenu() throws Exception {
        List<ProfileMenuItem> data = new ArrayList<>();
        data.add(new ProfileMenuItem(R.string.main_contact, "Not completed", R.drawable.ic_email));
        data.get(0).setDescriptionColorRes(R.color.red);
        data.add(new ProfileMenuItem(R.string.safety_contact, "Not completed", R.drawable.ic_email));
        data.get(1).setDescriptionColorRes(R.color.red);
        if (isHazmet) {
            data.add(new ProfileMenuItem(R.string.hazmat_contact, "Not completed", R.drawable.ic_email));
            data.get(2).setDescriptionColorRes(R.color.red);
        }

        return data;
    }

    /**
     * Linear search that returns the first contact of the given type, or null when the list is not
     * loaded or holds no contact of that type.
     */
    private Contact getContact(int type) throws Exception {
        if (mContacts == null) {
            return null;
        }
        for (Contact contact : mContacts) {
            if (contact.getType() == type) {
                return contact;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The ViewModel is scoped to this fragment. setContactsListObservable must run before
            // getContactsListObservable is observed.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            viewModel.setContactsListObservable();
            observeContactsListViewModel();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    private void observeContactsListViewModel() {
        // The progress indicator shown here is hidden on the first result, whether it is a success
        // or an error.
        showProgress();
        viewModel.getContactsListObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {

                    mContacts = result.getServerParams().getContactsList();

                    // Each row is checked against every contact. When a contact's type matches the
                    // row's title, the row's description becomes "name - telephone". With two
                    // type-1001 contacts in the list, updateItem runs twice for the main row, in
                    // list order.
                    for (int i = 0; i < contactsMenuAdapter.getCount(); i++) {
                        for (Contact contact : mContacts) {
                            switch (contactsMenuAdapter.getNameRes(i)) {
                                case R.string.main_contact:
                                    if (contact.getType() == 1001) {
                                        contactsMenuAdapter.updateItem(i, contact.getName() + " - " + contact.getTelephone(), 0);
                                    }
                                    break;
                                case R.string.safety_contact:
                                    if (contact.getType() == 1005) {
                                        contactsMenuAdapter.updateItem(i, contact.getName() + " - " + contact.getTelephone(), 0);
                                    }
                                    break;
                                case R.string.hazmat_contact:
                                    if (contact.getType() == 1003) {
                                        contactsMenuAdapter.updateItem(i, contact.getName() + " - " + contact.getTelephone(), 0);
                                    }
                                    break;
                            }
                        }
                    }


                } else {
                    // An error result leaves mContacts and the rows unchanged.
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
}
