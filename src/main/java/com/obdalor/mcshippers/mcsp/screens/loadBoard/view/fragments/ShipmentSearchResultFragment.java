/*
 * Shows the results of a load-board shipment search as markers on a Google map and keeps them
 * current. onCreate reads the search filter from the "searchFilter" JSON argument. onViewCreated
 * and onRefresh start the search through LoadboardViewModel, and observeFindShipment draws the
 * returned shipments and subscribes the search ID over a SignalR hub. onResume opens that hub,
 * whose UpdateSearchResults and RemoveShipment pushes add or remove markers. After the map loads,
 * drawCenterWithCircle draws a radius around the start point and redraws only pickups inside it.
 * shipmentResults, filteredShipments, mMarkers and the two counters are shared by all these paths
 * and feed the summary child fragment; a successful bid removes its shipment.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.arsy.maps_library.MapRadar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.LoadBoardRemoveShipmentsDto;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.LoadBoardSubscriptionRequestDto;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.LoadboardHubSearchResult;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.viewModel.LoadboardViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.BidDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShipmentSearchResultFragment extends BaseFragment
        implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, SwipeRefreshLayout.OnRefreshListener, ShipmentSearchResultSummaryFragment.OnResultFilter, ShipmentDetailsOnMapDialog.ShipmentDetailsOnMapCallbacks, BidDialog.BidDialogCallbacks, GoogleMap.OnMapLoadedCallback {
    private static final int PICKUP_OK_RESULT = 1007;
    private static final int DELIVERY_OK_RESULT = 1008;
    private static final float ZOOM = 10;

    /**
     * Search filter parsed in onCreate; its start point is the circle center and its DHO the first
     * radius drawn in onMapLoaded.
     */
    ShipmentSearchFilter mSearchShipment;
    /**
     * Full result list of the current search plus shipments pushed by the hub; null until the
     * first successful search or push.
     */
    private List<SearchShipmentResult> shipmentResults;
    /**
     * Subset of shipmentResults whose pickup lies within the drawn radius, rebuilt by
     * filterShipments; null until a circle has been drawn with results present.
     */
    private List<SearchShipmentResult> filteredShipments;

    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private MapRadar mapRadar;
    private ShipmentSearchResultSummaryFragment shipmentSearchResultSummaryFragment;
    private ShipmentDetailsOnMapDialog detailsOnMapDialog;
    private ShipmentViewModel shipmentViewModel;
    private BidDialog bidDialog;
    /**
     * Shipment being bid on, kept because the place-bid observer only receives the server response
     * and needs this ID to remove the shipment.
     */
    private long mSelectedShipmentId;
    /**
     * Circle center set by drawCenterWithCircle; filterShipments returns early while it is null.
     */
    private LatLng center;
    private View rootView;
    private HubConnection hubConnection;
    /** Completes once hubConnection is up; sends wait on it. */
    private Completable hubStart;
    //counters
    private int singelShipmentsCount = 0, multiShipmentsCount = 0;

    /**
     * Meters per statute mile; for example 25 miles times this gives a radius of 40233.5 m.
     */
    private double METER_IN_MILE = 1609.34;

    /*#############################
     *  ---- SignalR ---------
     *#############################*/
    private LoadboardViewModel loadBoardViewModel;
    /**
     * Markers on the map keyed by shipment ID, so removeShipment can find one marker;
     * drawShipments empties it and updateUI fills it, each marker tagged with its
     * SearchShipmentResult.
     */
    private final Map<Long, Marker> mMarkers = new ConcurrentHashMap<>();
    /**
     * ID of the search whose hub updates are accepted; 0 means no search yet, so
     * observeFindShipment skips the unsubscribe.
     */
    private long currentSearchId = 0;

    /**
     * Sets no arguments, so mSearchShipment stays null unless the caller adds a "searchFilter"
     * argument before the fragment is created.
     */
    public static ShipmentSearchResultFragment newInstance() {
        ShipmentSearchResultFragment fragment = new ShipmentSearchResultFragment();

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // A malformed JSON string throws inside Gson, is printed, and leaves
                // mSearchShipment null.
                mSearchShipment = new Gson().fromJson(getArguments().getString("searchFilter"), ShipmentSearchFilter.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_load_board_result, container, false);
            ButterKnife.bind(this, rootView);

            //Map fragment
            mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);

            // The map arrives later in onMapReady; until then mMap is null and
            // drawCenterWithCircle and updateUI skip drawing.
            mapFragment.getMapAsync(this);

            ((MainActivity) getActivity()).setRefreshListener(this);

            // The summary fragment gets the filter and this fragment as its OnResultFilter target,
            // which is how dhoChanged, dhdChanged and onViewListClick reach this class.
            shipmentSearchResultSummaryFragment = ShipmentSearchResultSummaryFragment.newInstance(mSearchShipment, this);

            // Placed in R.id.bottomFragment, the container that drawShipments, updateUI and
            // removeShipment look up when refreshing counts.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottomFragment, shipmentSearchResultSummaryFragment, ShipmentSearchResultSummaryFragment.class.getSimpleName())
                    .commit();

            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A new connection is built only when none exists or the old one is disconnected; a
            // connecting or connected hub is reused, so handlers are not registered twice.
            if (hubConnection == null || hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
                // The hub URL is the server base URL plus "loadboardHub", with the access token
                // and user ID as query parameters.
                hubConnection = HubConnectionBuilder.create(
                        String.format("%sloadboardHub?token=%s&user=%d", Constants.ServerBaseUrl(), PrefData.authToken.getAccessToken(), PrefData.authToken.getUID()))
                        .build();
                // Handlers are registered before start so pushes arriving right after connecting
                // are not missed.
                hubConnection.on("UpdateSearchResults", updateSearchResultsCallback, LoadboardHubSearchResult.class);
                hubConnection.on("RemoveShipment", removeShipmentCallback, LoadBoardRemoveShipmentsDto.class);
                // Starts the connection without blocking the calling thread. A failure is only
                // printed, and the hub stays unusable until the next resume.
                hubStart = hubConnection.start().cache();
                // This first subscription is what actually triggers the start.
                hubStart.subscribe(() -> {
                }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            // The camera and info-window handlers are empty; only marker clicks and map loading do
            // work.
            mMap.setOnCameraIdleListener(this);
            mMap.setOnCameraMoveListener(this);
            mMap.setOnInfoWindowClickListener(this);
            mMap.setOnMarkerClickListener(this);
            // onMapLoaded fires once the map has rendered and draws the first circle.
            mMap.setOnMapLoadedCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // ViewModelProviders.of(this) scopes both view models to this fragment, so they
            // survive configuration changes with it.
            shipmentViewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
            loadBoardViewModel = ViewModelProviders.of(this).get(LoadboardViewModel.class);

            // The filter is set before observing, so the observer registered in
            // observeFindShipment sees the result of this search.
            loadBoardViewModel.setFindShipmentsV2(mSearchShipment);
            observeFindShipment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dhoChanged(int miles) {
        try {
            // Both dead-head values redraw the same circle around the start point with the new
            // radius in miles.
            if (mMap != null) drawCenterWithCircle((double) miles);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void dhdChanged(int miles) {
        try {
            if (mMap != null) drawCenterWithCircle((double) miles);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onViewListClick() {
        try {
            ((MainActivity) getActivity()).showLoadboardResultAsList(shipmentResults);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBackButtonClick() {
        try {
            // take the frame layout to a weight of 0.7
            ((LinearLayout.LayoutParams) mapFragment.getView().getLayoutParams()).weight = 0.7f;
            // take the frame layout to a weight of 0.3
            ((LinearLayout.LayoutParams) rootView.findViewById(R.id.bottomFragmentContainer).getLayoutParams()).weight = 0.3f;
            // The delayed transition animates the weight change with a Slide on the next layout
            // pass.
            TransitionManager.beginDelayedTransition(rootView.findViewById(R.id.bottomFragmentContainer), new Slide());
            //change the fragment
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottomFragment, shipmentSearchResultSummaryFragment, ShipmentSearchResultSummaryFragment.class.getSimpleName())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onViewDetailsClick(long shipmentID) {
        try {
            ((MainActivity) getActivity()).showShipmentDetailsView(shipmentID, 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBidNowClick(SearchShipmentResult selectedShipment) {
        try {
            // Kept because observePlaceBid only receives the server response and needs this ID to
            // remove the shipment.
            mSelectedShipmentId = selectedShipment.getShipmentID();
            // create bid
            Bid bid = new Bid();
            bid.setRequestID(selectedShipment.getShipmentID());
            // The new bid is prefilled with the shipment ID as request ID and its pickup date;
            // BidDialog completes it.
            bid.setPickupDate(selectedShipment.getPickupPoint().getPickupDate());
            //show bid dialog
            bidDialog = BidDialog.newInstance(bid, selectedShipment.getCheckLoadType(), this);
            bidDialog.show(getChildFragmentManager(), BidDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBidConfirmClick(Bid newBid, FrameLayout bidProgressContainer) {
        try {
            // The bid is set on the view model first, then observed, so the observer receives this
            // bid's response.
            shipmentViewModel.setPlaceBidObservable(newBid);
            observePlaceBid(bidProgressContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the list when the users place bit and remove the shipment from the list
     * after successful response
     */
    private void observePlaceBid(FrameLayout bidProgressContainer) throws Exception {
        showProgress();
        // Observed with the view lifecycle owner, so the callback stops once the view is
        // destroyed.
        shipmentViewModel.getPlaceBidObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                // The progress container is hidden whether or not the bid failed; the dialog is
                // dismissed only on success, leaving it open for another try after an error.
                bidProgressContainer.setVisibility(View.GONE);
                hideProgress();
                ((MainActivity) getActivity()).getSingleMessageResponse(result);
                if (!result.isError()) {
                    //remove the shipment from the current list
                    removeShipment(mSelectedShipmentId);
                    //dismiss dialog
                    bidDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Remove shipment from the list
     *
     * @param selectedShipmentId shipment id
     */
    private void removeShipment(long selectedShipmentId) {
        // A shipment missing from the full list is ignored entirely, so the filtered list and
        // markers are left as they are.
        int index = getShipmentIndex(selectedShipmentId, shipmentResults);
        if (index > -1) {
            // Removal is by index; the ID is looked up again in filteredShipments because its
            // positions differ.
            shipmentResults.remove(index);

            if (filteredShipments != null) {
                int filteredIndex = getShipmentIndex(selectedShipmentId, filteredShipments);
                if (filteredIndex > -1) {
                    filteredShipments.remove(filteredIndex);
                }
            }

            // shipments outside the drawn radius have no marker
            Marker marker = mMarkers.remove(selectedShipmentId);
            if (marker != null) {
                marker.remove();
                // The counter to lower is chosen by the tag's multi-shipment flag, matching how
                // updateUI raised it, and the summary then shows the new counts.
                if (((SearchShipmentResult) marker.getTag()).isMultiShipment()) multiShipmentsCount--;
                else singelShipmentsCount--;
                try {
                    ShipmentSearchResultSummaryFragment fragment = (ShipmentSearchResultSummaryFragment) getChildFragmentManager().findFragmentById(R.id.bottomFragment);
                    fragment.updateSummary(multiShipmentsCount, singelShipmentsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Linear scan returning the first position whose shipment ID matches, or -1 when none does.
     */
    private int getShipmentIndex(long shipmentId, List<SearchShipmentResult> shipmentResults) {
        for (int i = 0; i < shipmentResults.size(); i++) {
            if (shipmentResults.get(i).getShipmentID() == shipmentId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Draw center with circle.
     *
     * @param miles distance in miles
     *
     * @throws Exception the exception
     */
    public void drawCenterWithCircle(double miles) throws Exception {
        // Called from summary callbacks that may run before onMapReady.
        if (mMap == null) return;
        // Clears the previous circle, start marker and shipment markers from the map before
        // everything is redrawn.
        mMap.clear();
        //get the start point lat lng
        double lat = Double.parseDouble(mSearchShipment.getStartPoint().getLatitude());
        double lng = Double.parseDouble(mSearchShipment.getStartPoint().getLongitude());
        // For example, 10 miles gives 16093.4 m, used as both the circle radius and the filter
        // distance.
        double meters = miles * METER_IN_MILE;

        //draw the center
        center = new LatLng(lat, lng);

        CircleOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(meters)
                .strokeWidth(0f)
                .fillColor(Color.parseColor("#50a0c3ff"));
        mMap.addCircle(circleOptions);


        //center icon
        MarkerOptions marker = new MarkerOptions().position(center)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dot)).title(getString(R.string.your_start_location));
        mMap.addMarker(marker);

        // corners of the square around the circle to get the bounds
        LatLng lBound = SphericalUtil.computeOffset(center, meters * Math.sqrt(2.0), 225);
        LatLng rBound = SphericalUtil.computeOffset(center, meters * Math.sqrt(2.0), 45);

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(rBound)
                .include(lBound)
                .build();

        // Stops the running radar before a new one replaces it, so two animations do not overlap.
        if (mapRadar != null && mapRadar.isAnimationRunning()) mapRadar.stopRadarAnimation();
        mapRadar = new MapRadar(mMap, center, getActivity());
        // The cast applies before the multiply, so 80467.0 m becomes 80467 and the radar distance
        // is 160934.
        mapRadar.withDistance((int) meters * 2);
        mapRadar.withClockwiseAnticlockwiseDuration(2);
        mapRadar.withOuterCircleFillColor(getResources().getColor(R.color.colorPrimary));
        mapRadar.withRadarColors(Color.parseColor("#00a0c3ff"), Color.parseColor("#AAa0c3ff")); //fromColor, toColor
        mapRadar.withRadarSpeed(5);
        mapRadar.withOuterCircleTransparency(0.5f);
        mapRadar.withRadarTransparency(0.5f);
        mapRadar.startRadarAnimation();

        //Filter shipments to show ONLY shipments within distance
        filterShipments(meters);
        drawShipments(filteredShipments);

        //move the camera
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
    }

    @Override
    public void onMapLoaded() {
        try {
            //draw the circle first time only with default distance
            drawCenterWithCircle(mSearchShipment.getDHO());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onCameraMove() {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {

            // Compares the tag's text with the start-location title to leave the start marker to
            // the map's default handling.
            if (marker.getTag().toString().equalsIgnoreCase(getString(R.string.your_start_location))) {
                return false;
            }

            // The dialog gets the tagged shipment and this fragment as its callback for list,
            // details and bid actions.
            detailsOnMapDialog = new ShipmentDetailsOnMapDialog((SearchShipmentResult) marker.getTag(), this);
            detailsOnMapDialog.show(getChildFragmentManager(), ShipmentDetailsOnMapDialog.class.getSimpleName());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returning false keeps the map's default behavior, such as centering on the marker,
        // besides showing the dialog.
        return false;
    }

    /**
     * An inner class, so each received shipment is appended to this fragment's shipmentResults and
     * drawn immediately.
     */
    class NewShipmentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The shipment arrives as a Serializable extra under "HUB.NEW_SHIPMENT".
                SearchShipmentResult shipment = (SearchShipmentResult) intent.getSerializableExtra("HUB.NEW_SHIPMENT");

                if (shipmentResults == null) shipmentResults = new ArrayList<>();

                shipmentResults.add(shipment);

                updateUI(shipment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends over the hub once its connection is up; a send that fails is only logged. */
    private void sendWhenConnected(String method, Object dto) {
        // If the cached start has already completed, the send runs at once; if it failed, the
        // error is printed and nothing is sent.
        hubStart.subscribe(() -> {
            try {
                // send does not wait for a hub response; only an exception raised by the call
                // itself is caught.
                hubConnection.send(method, dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
    }

    private void observeFindShipment() {
        // Drops the hub subscription for the previous search before a new one is observed; skipped
        // while no search has succeeded.
        if (currentSearchId > 0)
            sendWhenConnected("UnsubscribeSearchFilter", new LoadBoardSubscriptionRequestDto(PrefData.authToken.getUID(), currentSearchId));

        showProgress();
        // Each success subscribes its search ID, which becomes currentSearchId, so later hub
        // pushes for older IDs are rejected in updateSearchResultsCallback.
        loadBoardViewModel.getFindShipmentsObservable().observe(getViewLifecycleOwner(), responseResult -> {
            try {
                hideProgress();
                if (!responseResult.isError()) {
                    sendWhenConnected("SubscribeSearchFilter", new LoadBoardSubscriptionRequestDto(PrefData.authToken.getUID(), responseResult.getServerParams().getSearchID()));
                    currentSearchId = responseResult.getServerParams().getSearchID();
                    shipmentResults = responseResult.getServerParams().getSearchShipmentResult();
                    Toast.makeText(getActivity(), responseResult.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    // Draws every result; the radius filter applies only when drawCenterWithCircle
                    // runs.
                    drawShipments(shipmentResults);
                } else {
                    ((FullScreenActivity) getActivity()).showErrorMessage(responseResult.getErrorMessage(), responseResult.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Draw shipments on map
     *
     * @param shipments shipments to draw
     */
    private void drawShipments(List<SearchShipmentResult> shipments) throws Exception {
        // A null list returns before anything is cleared, so existing markers stay.
        if (shipments == null) return;
        // Removes each old marker from the map before the map entries are dropped.
        for (Long id : mMarkers.keySet()) mMarkers.get(id).remove();
        mMarkers.clear();

        // Counters reset to zero and the summary shows that before updateUI counts each shipment
        // again.
        singelShipmentsCount = multiShipmentsCount = 0;
        ShipmentSearchResultSummaryFragment fragment = (ShipmentSearchResultSummaryFragment) getChildFragmentManager().findFragmentById(R.id.bottomFragment);
        fragment.updateSummary(multiShipmentsCount, singelShipmentsCount);
        // add the shipment to the map
        for (SearchShipmentResult ss : shipments) {
            updateUI(ss);
        }
    }

    private void updateUI(SearchShipmentResult ss) throws Exception {
        // Pickup coordinates are strings; a bad value throws before any marker is queued.
        double pickupLat = Double.parseDouble(ss.getPickupPoint().getLatitude());
        double pickupLng = Double.parseDouble(ss.getPickupPoint().getLongitude());
        LatLng latLng = new LatLng(pickupLat, pickupLng);
        MarkerOptions mp = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(ss.isMultiShipment() ? R.drawable.bluebox : R.drawable.box));


        // runOnUiThread runs at once on the UI thread and posts otherwise, so counting and marker
        // creation always happen on the UI thread.
        getActivity().runOnUiThread(() -> {
            if (mMap == null) return;
            Marker m = mMap.addMarker(mp);
            m.setTag(ss);
            // A shipment ID already present is overwritten in the map entry.
            mMarkers.put(ss.getShipmentID(), m);

            if (ss.isMultiShipment()) multiShipmentsCount++;
            else singelShipmentsCount++;

            ShipmentSearchResultSummaryFragment fragment = null;
            try {
                fragment = (ShipmentSearchResultSummaryFragment) getChildFragmentManager().findFragmentById(R.id.bottomFragment);
                fragment.updateSummary(multiShipmentsCount, singelShipmentsCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void filterShipments(double distance) throws Exception {
        // Returning here leaves filteredShipments as it was, possibly null, so the following
        // drawShipments call may draw nothing.
        if (shipmentResults == null) return;

        if (center == null) return;

        // The provider name is empty; only the coordinates are used by distanceTo.
        Location start = new Location("");
        start.setLatitude(center.latitude);
        start.setLongitude(center.longitude);

        filteredShipments = new ArrayList<>();


        for (SearchShipmentResult shipment : shipmentResults) {
            double pickupLat = Double.parseDouble(shipment.getPickupPoint().getLatitude());
            double pickupLng = Double.parseDouble(shipment.getPickupPoint().getLongitude());

            Location shipmentLocat = new Location("");
            shipmentLocat.setLatitude(pickupLat);
            shipmentLocat.setLongitude(pickupLng);

            // distanceTo gives meters, the same unit as distance; a pickup exactly on the boundary
            // is kept.
            if (start.distanceTo(shipmentLocat) <= distance) {
                //add to the list
                filteredShipments.add(shipment);
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Reruns the same filter; observeFindShipment first drops the old search's hub
            // subscription.
            loadBoardViewModel.setFindShipmentsV2(mSearchShipment);
            observeFindShipment();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the hub when the fragment is destroyed; onResume builds a fresh connection once
        // the old one is disconnected.
        if (hubConnection != null) hubConnection.stop();
    }

    /**
     * Handles one shipment pushed for a subscribed search; list and map changes are moved onto the
     * UI thread through runOnUiThread.
     */
    private Action1<LoadboardHubSearchResult> updateSearchResultsCallback = result -> {
        try {
            if (shipmentResults == null) shipmentResults = new ArrayList<>();

            //Result of an outdated search -> unsubscribe from it
            if (result.getSearchID() != currentSearchId) {
                // Unsubscribes the stale ID taken from the message itself, not currentSearchId.
                sendWhenConnected("UnsubscribeSearchFilter", new LoadBoardSubscriptionRequestDto(PrefData.authToken.getUID(), result.getSearchID()));
                return;
            }

            getActivity().runOnUiThread(() -> {
                try {
                    // The pushed shipment is added to the full list and drawn without a check
                    // against the drawn radius.
                    shipmentResults.add(result.getShipment());
                    updateUI(result.getShipment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Handles a push listing shipment IDs to drop; each is removed on the UI thread, and IDs not
     * in the list are ignored by removeShipment.
     */
    private Action1<LoadBoardRemoveShipmentsDto> removeShipmentCallback = result -> {
        try {
            getActivity().runOnUiThread(() -> {
                for (Long _id : result.getIds()) {
                    removeShipment(_id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

}
