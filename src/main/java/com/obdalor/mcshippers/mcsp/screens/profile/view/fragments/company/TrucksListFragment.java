/*
 * Lists a company's trucks from CompanyProfileViewModel and lets the user open, add or remove one.
 * onViewCreated starts the equipment request, and its observer builds a TrucksListAdapter with
 * this fragment as both the row click listener and the delete listener. Tapping a row opens that
 * truck in CompanyProfileActivity, and the add button opens a new Truck there. Deleting asks for
 * confirmation, sends the removal request, and then drops the truck from the adapter.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.TrucksListAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;

public class TrucksListFragment extends BaseFragment implements AdapterView.OnItemClickListener, TrucksListAdapter.OnDeleteClickListener {

    @BindView(R.id.trucksList)
    ListView trucksList;
    @BindView(R.id.addTruckFab)
    FloatingActionButton addTruckFab;

    private CompanyProfileViewModel viewModel;
    /**
     * Stays null until a successful equipment result with non-null info arrives. The delete path
     * uses it, and delete is reached only from rows of this adapter.
     */
    private TrucksListAdapter trucksMenuAdapter;


    public static TrucksListFragment newInstance() {
        TrucksListFragment fragment = new TrucksListFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On failure the exception is reported to Crashlytics and null is returned instead of a
        // view.
        try {
            View view = inflater.inflate(R.layout.fragment_company_trucks, container, false);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return null;
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The ViewModel is scoped to this fragment. The set call prepares the request before
            // observeEquipmentInfo subscribes to it.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            viewModel.setEquipmentInfoObservable();
            observeEquipmentInfo();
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The item at the tapped position comes from the adapter and is cast to Truck before
            // being handed to the activity.
            Truck truck = (Truck) adapterView.getItemAtPosition(i);
            ((CompanyProfileActivity) getActivity()).showTruckView(truck);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called by the adapter's delete control. Nothing is sent until the user confirms in the
     * dialog.
     */
    @Override
    public void onClick(View view, final Truck truck) {
        try {
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.remove_truck_confirm_message, R.string.cancel, R.string.confirm, new Runnable() {
                @Override
                public void run() {
                    try {
                        // The removal request uses the truck's ID. The observer keeps the Truck
                        // object so that the same instance can be removed from the adapter.
                        viewModel.setRemoveTruckObservable(truck.getID());
                        observeRemoveTruckViewModel(truck);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @OnClick(R.id.addTruckFab)
    public void addTruckClick(View view) {
        try {

            // The same showTruckView used for existing rows receives a new, empty Truck.
            Truck truck = new Truck();
            ((CompanyProfileActivity) getActivity()).showTruckView(truck);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void observeEquipmentInfo() {
        // Progress is shown before subscribing and hidden on the first emission, whether it is a
        // success or an error.
        showProgress();
        viewModel.getEquipmentInfoObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {

                    // With no equipment info, the callback returns before any adapter or item
                    // listener is set, so the list stays empty and has no rows to tap.
                    if (result.getServerParams().getEquipmentInfo() == null) {
                        return;
                    }
                    // Each successful result builds a new adapter that replaces the previous one.
                    trucksMenuAdapter = new TrucksListAdapter(getActivity(), result.getServerParams().getEquipmentInfo().getTrucks(), this);
                    trucksList.setAdapter(trucksMenuAdapter);
                    trucksList.setOnItemClickListener(this);
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeRemoveTruckViewModel(final Truck truck) {
        showProgress();
        viewModel.getRemoveTruckObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {

                    // The same Truck instance that was passed to the dialog is removed from the
                    // adapter, so the list updates without reloading. The toast shows the server's
                    // message.
                    trucksMenuAdapter.removeItem(truck);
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


}
