/*
 * Shows the call types with their shipment counts and sends the user on to the host activity's
 * shipment list or details screens. Fragment arguments can skip this screen at creation by asking
 * MainActivity to open a shipment's details or a call type's list. onCreateView binds the list and
 * attaches a CallTypesAdapter. onViewCreated then creates the view model and observes its counts,
 * which fill the adapter, and onRefresh repeats that request. One field holds the chosen call
 * type: arguments, intent, saved state and list taps all write it, and onSaveInstanceState stores
 * it.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.ui.CallTypesAdapter;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.viewModel.ShipmentManagerViewModel;

public class ShipmentManagerFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ShipmentManagerViewModel viewModel;

    private CallTypesAdapter listAdapter;

    /**
     * Current call type; onSaveInstanceState stores it and the navigation calls pass it to
     * MainActivity.
     */
    private int callType;

    @BindView(R.id.calltype_List)
    ListView calltypeList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Any failure here, such as a host that is not MainActivity, is only printed, and the
            // fragment stays on this screen.
            try {
                callType = getArguments().getInt("callType");
                long shipmentId = getArguments().getLong("shipmentId");

                // getInt and getLong return 0 for a missing key, so an absent shipmentId never
                // opens details. A positive shipmentId wins over callType: shipmentId 15 with
                // callType 2 opens that shipment's details for type 2, while shipmentId 0 with
                // callType 2 opens the list for type 2.
                if (shipmentId > 0) {
                    ((MainActivity) getActivity()).showShipmentDetailsView(shipmentId, callType);
                } else if (callType > 0) {
                    ((MainActivity) getActivity()).showShipmentsListView(callType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_shipment_manager, container, false);
            // Binding must come before calltypeList is used below, and registering with
            // MainActivity lets its swipe refresh reach onRefresh.
            ButterKnife.bind(this, view);
            ((MainActivity) getActivity()).setRefreshListener(this);

            listAdapter = new CallTypesAdapter(getActivity());
            calltypeList.setAdapter(listAdapter);
            calltypeList.setOnItemClickListener(this);

            // callType is resolved in order: fragment arguments in onCreate, then the activity
            // intent extra (if set), then saved state. A later source overrides an earlier one.
            if (getActivity().getIntent() != null) {
                callType = getActivity().getIntent().getIntExtra("callType", callType);
            }

            if (savedInstanceState != null) {
                callType = savedInstanceState.getInt("callType");
            }
            return view;
        } catch (Exception e) {
            // Failures are printed and reported to Crashlytics, and null is returned, so no view
            // is shown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try{
        super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment, and its counts observable is prepared
            // before observeShipmentsCount subscribes to it, the same order onRefresh uses.
            viewModel = ViewModelProviders.of(this).get(ShipmentManagerViewModel.class);
            viewModel.setShipmentsCountObservable();

            observeShipmentsCount();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, then observes the counts with the view's lifecycle, so updates stop once the
     * view is destroyed. Every result hides progress; a success hands the server data to the
     * adapter, which replaces its call types and counts, and an error shows the server's message
     * and code.
     */
    private void observeShipmentsCount() throws Exception {
        showProgress();
        viewModel.getShipmentsCountObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();

                if (!result.isError()) {
                    ShipmentsCountData data = result.getServerParams();
                    listAdapter.update(data);
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before super so the key is in the bundle that onCreateView later reads as
        // savedInstanceState.
        savedInstanceState.putInt("callType", callType);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent.getId() == R.id.calltype_List) {
                // The adapter's item id for the tapped row, narrowed from long to int, becomes the
                // call type, and the activity opens the shipment list for it.
                callType = (int) parent.getItemIdAtPosition(position);
                ((MainActivity) getActivity()).showShipmentsListView(callType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRefresh() {
        try {
            viewModel.setShipmentsCountObservable();

            observeShipmentsCount();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
