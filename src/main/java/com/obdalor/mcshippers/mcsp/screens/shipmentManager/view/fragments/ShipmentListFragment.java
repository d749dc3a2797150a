/*
 * Shows the shipments of one call type in a searchable list, loading them through
 * ShipmentManagerViewModel and handling the action buttons of each row through ShipmentViewModel.
 * Each action follows the same order: set an observable in the view model, observe it with the
 * view lifecycle as owner, show progress, and on the result either show an error or open a dialog,
 * a PDF, or another screen, or reload the list. currentShipmentBasicInfo holds the row whose
 * action is in progress, so later dialog callbacks and observers can read its id, pickup date and
 * load type. The host is cast to FullScreenActivity for swipe-to-refresh and to MainActivity for
 * navigation and message display.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating.Rating;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response.documents.DocResponseData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadRequirementsData;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.BidDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.ConfirmLoadDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.RateDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentListData;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.ui.ShipmentListAdapter;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.viewModel.ShipmentManagerViewModel;

/**
 * this ShipmentListFragment is a Fragment which Used to handle view of ShipmentList listView and
 * it's functions
 *
 * implements AdapterView.OnItemSelectedListener, (used override method ==>
 * "onItemSelected(AdapterView<?> parent, View view, int position, long id)" (invoke when Item
 * is selected)
 *
 * AdapterView.OnItemClickListener (used override method ==> "onItemClick(AdapterView<?> parent,
 * View view, int pos, long id)" ("when User click on Item Invoke this method")
 *
 * SwipeRefreshLayout.OnRefreshListener (used override method ==> "public void onRefresh()" (
 * "when User Swipe ShipmentList page up or down") and Invoke this method for reFetching the
 * shipmentList data from the server
 *
 * ShipmentListAdapter.NextActionListener (handles the action buttons of each list item)
 *
 * AbsListView.OnScrollListener (used override method ==> "public void onScroll(AbsListView view,
 * int firstVisibleItem, int visibleItemCount, int totalItemCount)"
 *
 *  TextWatcher (used override method ==> "public void onTextChanged (CharSequence s,
 *  int start, int before, int count)")
 *
 *  RateDialog.RatingCallbacks (Using the "onRatingConfirm(Rating rating, FrameLayout fl)" method
 *  to Submit rating to the server
 *
 *  ConfirmLoadDialog.ConfirmLoadCallback (Using the "onConfirmLoadClick(ConfirmLoadDetails confirmLoadDetails)"
 *  method to Submit confirm load choices to the server and fetch respone data from server
 *
 *  this "BidDialog.BidDialogCallbacks" to Submit an updated Bid
 *
 *  The call type is read from the "callType" argument.
 */
public class ShipmentListFragment extends BaseFragment
        implements AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        ShipmentListAdapter.NextActionListener,
        AbsListView.OnScrollListener,
        TextWatcher,
        RateDialog.RatingCallbacks, ConfirmLoadDialog.ConfirmLoadCallback, BidDialog.BidDialogCallbacks {

    /**
     * Call type given to showShipmentManagerView, with 0L, after a load confirmation succeeds.
     */
    private static final int COMMITTED_CALL_TYPE = 3;
    /**
     * Separate view model for per-shipment actions such as bids, ratings, load confirmation and
     * its document; viewModel below serves only the list.
     */
    private ShipmentViewModel shipmentViewModel;
    /**
     * Kept so the observer can dismiss it on success; it stays null when the load is confirmed
     * through the plain confirmation dialog.
     */
    private ConfirmLoadDialog confirmLoadDialog;
    /**
     * Set only in observeGetShipperRate; observeRateShipper checks it for null before dismissing.
     */
    private RateDialog rateDialog;
    /**
     * Set in updateBidAction and dismissed in observeUpdateBid.
     */
    private BidDialog bidDialog;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Read from the arguments in onCreate and sent with every list request; it stays 0 when there
     * are no arguments or no "callType" key.
     */
    private int callType;
    private ShipmentManagerViewModel viewModel;
    private com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.ui.ShipmentListAdapter shipmentListAdapter;
    @BindView(R.id.shipments_listView)
    ListView shipmentsList;
    @BindView(R.id.noShipment_label)
    TextView noShipmentLabel;
    /**
     * The row of the latest bid, confirm-load or review action; observers that run later read it,
     * so a newer action on another row replaces what they see.
     */
    private ShipmentBasicInfo currentShipmentBasicInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the arguments are read; the value stored by onSaveInstanceState is not read back
        // here.
        if (getArguments() != null) {
            callType = getArguments().getInt("callType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            View root = inflater.inflate(R.layout.fragment_shipment_list, container, false);
            // Binding must come before the bound fields are used below. The cast requires a
            // FullScreenActivity host, which calls onRefresh on a swipe.
            ButterKnife.bind(this, root);
            ((FullScreenActivity) getActivity()).setRefreshListener(this);
            // The adapter gets this fragment as its NextActionListener, so each row button calls
            // one of the on...Click methods below.
            shipmentListAdapter = new ShipmentListAdapter(getActivity(), this);
            shipmentsList.setAdapter(shipmentListAdapter);
            shipmentsList.setOnItemClickListener(this);
            shipmentsList.setOnScrollListener(this);
            etSearch.addTextChangedListener(this);
            return root;
        } catch (Exception e) {
            // Any failure here returns null, so the fragment has no view and onViewCreated is not
            // reached.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Both view models are scoped to this fragment through ViewModelProviders.of(this), so
            // they outlive configuration changes of the fragment.
            viewModel = ViewModelProviders.of(this).get(ShipmentManagerViewModel.class);
            shipmentViewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
            // The list observable is set before observeShipmentsList, which observes what
            // getShipmentsObservable returns at that moment.
            viewModel.setShipmentsObservable(callType);
            observeShipmentsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeShipmentsList() throws Exception {

        // Progress shows before the result arrives and is hidden in the observer on success and on
        // error.
        showProgress();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed;
        // onRefresh calls this again for each reload.
        viewModel.getShipmentsObservable().observe(getViewLifecycleOwner(), aRes -> {
            try {
                hideProgress();
                if (!aRes.isError()) {
                    ShipmentListData shipmentsListData = aRes.getServerParams();
                    // The adapter gets the full list, and the search box filters inside the
                    // adapter, so typing does not trigger a new request.
                    shipmentListAdapter.update(shipmentsListData.getOrders());
                    // An empty list shows the no-shipment label and hides the search box; for
                    // example 0 orders gives label VISIBLE and search GONE, while 5 orders gives
                    // the reverse. A null order list throws at size() and is caught below.
                    if (shipmentsListData.getOrders().size() == 0) {
                        noShipmentLabel.setVisibility(View.VISIBLE);
                        etSearch.setVisibility(View.GONE);
                    } else {
                        noShipmentLabel.setVisibility(View.GONE);
                        etSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On error the list and visibility are left as they were and only the message
                    // and code are shown.
                    showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The call type goes into the saved state, while onCreate reads only the arguments.
        outState.putInt("callType", callType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int aReqCode, int aResCode, Intent aIntent) {
        try {
            super.onActivityResult(aReqCode, aResCode, aIntent);
            // Results for request codes 400 and 2010 reload the list; any other code is ignored
            // here.
            if (aReqCode == 400 || aReqCode == 2010)
                onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // The adapter's item id serves as the shipment id, narrowed from long to int.
            int shipmentId = (int) adapterView.getItemIdAtPosition(position);
            // The switch on the view id lets only clicks from the shipments list open details; the
            // second argument to showShipmentDetailsView is always 0 here.
            switch (adapterView.getId()) {
                case R.id.shipments_listView:
                    ((MainActivity) getActivity()).showShipmentDetailsView(shipmentId, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Each reload sets a new list request and observes again; swipe, activity results, a
            // submitted rating and an updated bid all come here.
            viewModel.setShipmentsObservable(callType);
            observeShipmentsList();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        try {
            // The top offset of the first visible row, or 0 when the list is missing or empty.
            // Swipe-to-refresh is enabled only when row 0 is visible and its top is at or below
            // the list's top edge. For example, firstVisibleItem 0 with top -12 gives false, so a
            // downward pull scrolls the list back instead of refreshing it.
            int topRowVerticalPosition =
                    (shipmentsList == null || shipmentsList.getChildCount() == 0) ?
                            0 : shipmentsList.getChildAt(0).getTop();
            ((FullScreenActivity) getActivity()).setswipeLayout(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Filters on each keystroke; the check covers text events before onCreateView has built
        // the adapter.
        if (shipmentListAdapter != null)
            shipmentListAdapter.getFilter().filter(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onUpdateBidClick(final ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            // Stored first because updateBidAction later reads this row's load type.
            this.currentShipmentBasicInfo = aShipmentBasicInfo;
            // The user's current bid is fetched first, and the dialog opens only when it arrives.
            shipmentViewModel.setMyBidObservable(aShipmentBasicInfo.getId());
            observeGetMyBid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmLoadClick(final ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            this.currentShipmentBasicInfo = aShipmentBasicInfo;
            // MCSP and self-driver accounts confirm with a plain yes/no dialog that sends only the
            // shipment id. Every other account first loads trucks, drivers and arrival times from
            // the server and picks them in ConfirmLoadDialog.
            if (PrefData.authToken.isMcsp() || PrefData.authToken.isSelfDriver()) {
                ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title,
                        R.string.confirm_load_confrimation_message, R.string.cancel, R.string.confirm,
                        () -> {
                            try {
                                ConfirmLoadDetails confirmLoadDetails = new ConfirmLoadDetails();
                                // Reads the field rather than the parameter, so it uses whichever
                                // row was stored last when the user confirms.
                                confirmLoadDetails.setShipmentID(currentShipmentBasicInfo.getId());
                                shipmentViewModel.setConfirmLoadObservable(confirmLoadDetails);
                                observeConfirmLoad();
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        },
                        null);
            } else {
                shipmentViewModel.setConfirmLoadRequirementObservable();
                observeLoadConfirmRequirement();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadLoadConfirmationClick(final ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            // Requests the load confirmation document for this shipment, which
            // observeLoadConfirmation opens as a PDF.
            shipmentViewModel.setLoadConfirmationObservable(aShipmentBasicInfo.getId());
            observeLoadConfirmation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackShipmentClick(ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            ((MainActivity) getActivity()).showShipmentMapTrackingView(aShipmentBasicInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReviewShipperClick(ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            this.currentShipmentBasicInfo = aShipmentBasicInfo;
            // The existing shipper rating is fetched first so RateDialog opens with it prefilled.
            shipmentViewModel.setGetShipperRateObservable(aShipmentBasicInfo.getId());
            observeGetShipperRate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetailsClick(ShipmentBasicInfo aShipmentBasicInfo) {
        try {
            ((MainActivity) getActivity()).showShipmentDetailsView(aShipmentBasicInfo.getId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfirmArrivalDeliveryPointClick(ShipmentBasicInfo aShipmentBasicInfo) {
        // The legs page of the details does this step.
        onDetailsClick(aShipmentBasicInfo);
    }

    @Override
    public void onConfirmArrivalPickupPointClick(ShipmentBasicInfo aShipmentBasicInfo) {
        // The legs page of the details does this step.
        onDetailsClick(aShipmentBasicInfo);
    }

    @Override
    public void onConfirmDeliveryClick(ShipmentBasicInfo aShipmentBasicInfo) {
        // The legs page of the details does this step.
        onDetailsClick(aShipmentBasicInfo);
    }

    @Override
    public void onConfirmPickupClick(ShipmentBasicInfo aShipmentBasicInfo) {
        // The legs page of the details does this step.
        onDetailsClick(aShipmentBasicInfo);
    }

    @Override
    public void onRatingConfirm(Rating rating, FrameLayout fl) {
        try {
            // The frame from the dialog is passed on so observeRateShipper can hide it while the
            // request runs.
            shipmentViewModel.setRateShipperObservable(rating);
            observeRateShipper(fl);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeGetShipperRate() throws Exception {
        showProgress();
        shipmentViewModel.getGetShipperRateObservable().observe(getViewLifecycleOwner(), aRes -> {
            hideProgress();
            if (!aRes.isError()) {
                // A shipment id of 0 in the returned rating is replaced with the current row's id,
                // so the submitted rating names the shipment.
                Rating mRating = aRes.getServerParams().getRating();
                if (mRating.getShipmentID() == 0)
                    mRating.setShipmentID(currentShipmentBasicInfo.getId());
                rateDialog = RateDialog.getInstance(mRating, this);
                rateDialog.show(getChildFragmentManager(), RateDialog.class.getSimpleName());
            } else
                showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
        });
    }

    private void observeRateShipper(FrameLayout fl) throws Exception {
        // The frame is hidden before the request and is not shown again on error.
        fl.setVisibility(View.GONE);
        showProgress();
        shipmentViewModel.getRateShipperObservable().observe(getViewLifecycleOwner(), aRes -> {
            try {
                hideProgress();
                if (!aRes.isError()) {
                    // On success the dialog closes, the server's message is shown, and the list
                    // reloads to reflect the new rating.
                    if (rateDialog != null)
                        rateDialog.dismiss();
                    Toast.makeText(getActivity(), aRes.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    onRefresh();
                } else
                    showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void observeLoadConfirmation() throws Exception {
        showProgress();
        // Progress is hidden and the response handled in getDocumentResponse.
        shipmentViewModel.getLoadConfirmationObservable().observe(getViewLifecycleOwner(), aRes -> getDocumentResponse(aRes));
    }

    private void getDocumentResponse(final AjaxResult<DocResponseData> aRes) {
        try {
            hideProgress();
            if (!aRes.isError()) {
                // Opens the returned document through Utils.openPDF; any exception is only
                // printed.
                Utils.openPDF(getActivity(), aRes.getServerParams().getDocument());
            } else
                showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeConfirmDelivery() throws Exception {
        showProgress();
        // On success shows the server's message and reloads the list; on error shows the message
        // and code.
        shipmentViewModel.getConfirmDeliveryObservable().observe(getViewLifecycleOwner(), aRes -> {
            try {
                hideProgress();
                if (!aRes.isError()) {
                    Toast.makeText(getActivity(), aRes.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    onRefresh();
                } else
                    showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void observeLoadConfirmRequirement() {
        showProgress();
        shipmentViewModel.getConfirmLoadRequirementObservable().observe(getViewLifecycleOwner(), aRes -> {
            try {
                hideProgress();
                if (!aRes.isError()) {
                    ConfirmLoadRequirementsData data = aRes.getServerParams();
                    // The row's pickup date is reformatted with the display format string before
                    // it is passed to the dialog.
                    String pickupDate = DateTimeUtils.formatStringDate(currentShipmentBasicInfo.getPickupPoint().getPickupDate(),
                            getString(R.string.display_datetime_format));
                    // The dialog gets the row id, the formatted date and the server's trucks,
                    // drivers and arrival times, and calls back
                    // onConfirmLoadClick(ConfirmLoadDetails) with the user's choices.
                    confirmLoadDialog = new ConfirmLoadDialog(getActivity(),
                            currentShipmentBasicInfo.getId(), pickupDate, data.getTrucks(),
                            data.getDrivers(), data.getEstimatedArrivalTimes(), this);
                    confirmLoadDialog.show();
                } else
                    showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onConfirmLoadClick(ConfirmLoadDetails confirmLoadDetails) throws Exception {
        try {
            shipmentViewModel.setConfirmLoadObservable(confirmLoadDetails);
            observeConfirmLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeConfirmLoad() throws Exception {
        showProgress();
        shipmentViewModel.getConfirmLoadObservable().observe(getViewLifecycleOwner(), aRes -> {
            ((MainActivity) getActivity()).getSingleMessageResponse(aRes);
            // Both outcomes go to MainActivity.getSingleMessageResponse first; only success
            // dismisses the dialog and opens the manager on COMMITTED_CALL_TYPE.
            if (!aRes.isError()) {
                // the dialog only exists when confirming through the load requirements flow
                if (confirmLoadDialog != null)
                    confirmLoadDialog.dismiss();
                try {
                    ((MainActivity) getActivity()).showShipmentManagerView(COMMITTED_CALL_TYPE, 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onBidConfirmClick(Bid aBid, FrameLayout fl) {
        try {
            // Sends the edited bid from BidDialog; the frame is hidden only after success.
            shipmentViewModel.setUpdateBidObservable(aBid);
            observeUpdateBid(fl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeGetMyBid() throws Exception {
        showProgress();
        shipmentViewModel.getMyBidObservable().observe(getViewLifecycleOwner(), aRes -> {
            try {
                hideProgress();
                if (!aRes.isError()) {
                    // Opens BidDialog with the bid returned by the server.
                    updateBidAction(aRes.getServerParams().getBid());
                } else
                    showErrorMessage(aRes.getErrorMessage(), aRes.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void updateBidAction(Bid aBid) throws Exception {
        // Needs currentShipmentBasicInfo, set in onUpdateBidClick, to pass the row's load type to
        // the dialog.
        bidDialog = BidDialog.newInstance(aBid, currentShipmentBasicInfo.getCheckLoadType(), this);
        bidDialog.show(getChildFragmentManager(), BidDialog.class.getSimpleName());
    }

    private void observeUpdateBid(FrameLayout fl) throws Exception {
        showProgress();
        shipmentViewModel.getUpdateBidObservable().observe(getViewLifecycleOwner(), aRes -> {
            ((MainActivity) getActivity()).getSingleMessageResponse(aRes);
            if (!aRes.isError()) {
                fl.setVisibility(View.GONE);
                bidDialog.dismiss();
                onRefresh();
            }
        });
    }
}
