package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.view.adapter.SearchResultsListAdapter;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.BidDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The load-board search results as a list (nav destination searchShipmentListFragment, opened
 * from the results map's list button). The results come in the "searchResult" argument, so the
 * list is the map's snapshot and is not reloaded. The search box filters it locally; a row opens
 * the shipment details, and its Bid Now button places a bid, after which the shipment leaves the
 * list.
 */
public class SearchShipmentListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, TextWatcher,
        SearchResultsListAdapter.BidNowActionListener, BidDialog.BidDialogCallbacks {

    private List<SearchShipmentResult> mShipments = new ArrayList<>();
    private SearchResultsListAdapter adapter;
    private ShipmentViewModel shipmentViewModel;
    private BidDialog bidDialog;
    /**
     * The shipment the open bid dialog is for; removed from the list once the bid is placed.
     */
    private long mSelectedShipmentId;

    private EditText etSearch;
    private ListView searchResultsList;
    private TextView noResultsLabel;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The list arrives whole (an ArrayList of Serializable results) under "searchResult".
            if (getArguments() != null && getArguments().getSerializable("searchResult") != null) {
                mShipments = new ArrayList<>((List<SearchShipmentResult>) getArguments().getSerializable("searchResult"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View root = inflater.inflate(R.layout.fragment_search_shipment_list, container, false);
            etSearch = root.findViewById(R.id.etSearch);
            searchResultsList = root.findViewById(R.id.searchResults_listView);
            noResultsLabel = root.findViewById(R.id.noResults_label);

            // Nothing to reload here, so pull-to-refresh is switched off.
            ((FullScreenActivity) getActivity()).setswipeLayout(false);

            adapter = new SearchResultsListAdapter(getActivity(), this);
            searchResultsList.setAdapter(adapter);
            searchResultsList.setOnItemClickListener(this);
            etSearch.addTextChangedListener(this);
            return root;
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
            shipmentViewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
            adapter.update(mShipments);
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * An empty list shows the "no results" label and hides the search box.
     */
    private void updateEmptyState() {
        boolean empty = mShipments.isEmpty();
        noResultsLabel.setVisibility(empty ? View.VISIBLE : View.GONE);
        etSearch.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The adapter's item id is the shipment id.
            ((MainActivity) getActivity()).showShipmentDetailsView(id, 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBidNowClick(View view, SearchShipmentResult sr) {
        try {
            mSelectedShipmentId = sr.getShipmentID();
            // A new bid on this shipment, for its pickup date.
            Bid bid = new Bid();
            bid.setRequestID(sr.getShipmentID());
            bid.setPickupDate(sr.getPickupPoint().getPickupDate());
            bidDialog = BidDialog.newInstance(bid, sr.getCheckLoadType(), this);
            bidDialog.show(getChildFragmentManager(), BidDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBidConfirmClick(Bid newBid, FrameLayout bidProgressContainer) {
        try {
            shipmentViewModel.setPlaceBidObservable(newBid);
            observePlaceBid(bidProgressContainer);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On success the shipment is removed from the list and the dialog closes; on error the dialog
     * stays open. Either way the server's message is shown.
     */
    private void observePlaceBid(FrameLayout bidProgressContainer) throws Exception {
        showProgress();
        shipmentViewModel.getPlaceBidObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                bidProgressContainer.setVisibility(View.GONE);
                hideProgress();
                ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);
                if (!result.isError()) {
                    removeShipment(mSelectedShipmentId);
                    bidDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Removes the shipment from this list and from the adapter, then applies the current search
     * text again so the shown rows follow.
     */
    private void removeShipment(long shipmentId) {
        for (int i = 0; i < mShipments.size(); i++) {
            Long id = mShipments.get(i).getShipmentID();
            if (id != null && id == shipmentId) {
                mShipments.remove(i);
                break;
            }
        }
        adapter.removeItem(shipmentId);
        adapter.getFilter().filter(etSearch.getText());
        updateEmptyState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
