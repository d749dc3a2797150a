/*
 * Shows a shipment's legs as an expandable list above a map with one marker per leg, and runs the
 * actions a carrier takes on each leg. The shipment comes from newInstance or, after the system
 * rebuilds the fragment, from the JSON in its arguments, and feeds both the adapter and the
 * markers; a marker's tag equals its group position, so list and map select each other. Arrival at
 * a point goes through arrivalShipmentLeg and enableLocationUpdates; the first location fix is
 * then sent through the view model and its result observed. Pickup and delivery first open the
 * image picker; onActivityResult stores the photo uri in handleCaptureImage, opens the matching
 * dialog, and that dialog calls back into confirmPickup or confirmDelivery, which encode the photo
 * and submit it. viewModel is assigned in onViewCreated, so the submit and observe methods need
 * the view to exist.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.CameraUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.TrackingUtils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.claim.ShipmentClaim;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ConfirmLocationArrival;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentDeliveryConfirm;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentPickupConfirm;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.ConfirmDeliveryDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.ConfirmPickupDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.FillClaimDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.ui.ShipmentLegsAdapter;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShipmentLegsFragment extends BaseFragment implements OnMapReadyCallback, LocationListener,
        OnGroupCollapseListener, OnGroupExpandListener, AbsListView.OnScrollListener, ShipmentLegsAdapter.ShipmentLegCallbacks,
        ConfirmDeliveryDialog.ConfirmDeliveryCallbacks
        , ConfirmPickupDialog.ConfirmPickupCallbacks, FillClaimDialog.FillClaimCallbacks, GoogleMap.OnMarkerClickListener, OnGroupClickListener {
    /**
     * Passed as the first argument to MainActivity.showShipmentManagerView once a claim has been
     * created without error.
     */
    private static final int HAVE_CLAIM_CALL_TYPE = 6;
    /**
     * Request codes given to the image picker; handleCaptureImage compares the result's code with
     * these to choose between the pickup dialog and the delivery confirmation.
     */
    private static final int CAMERA_ACTION_PICK_UP_REQUEST_CODE = 1001;
    private static final int CAMERA_ACTION_DELIVERY_REQUEST_CODE = 1003;
    @BindView(R.id.shipmentLegsExpandableList)
    ExpandableListView shipmentLegsExpandableList;
    private ShipmentLegsAdapter adapter;
    private ConfirmPickupDialog confirmPickupDialog;
    private ConfirmDeliveryDialog confirmReceiptDialog;
    private ShipmentViewModel viewModel;
    private ProgressDialog progressDialog;
    /**
     * Leg waiting for a location fix. The arrival callbacks set it, onLocationChanged reads and
     * clears it, and onRequestPermissionsResult uses it to choose between resuming location
     * updates and the pickup flow.
     */
    private ShipmentLeg arrivalShipmentLeg;
    private ShipmentDetails mShipment;
    /**
     * Group position currently open in the list, or -1 for none; kept so that at most one group is
     * expanded at a time.
     */
    private int currentExpandedGroup = -1;
    private FillClaimDialog fillClaimDialog;
    /**
     * Obtained in onCreateView; used by the location methods and released in onDestroy.
     */
    LocationManager mLocationManager;
    private GoogleMap mMap;
    /**
     * The dashed line drawn by onGroupExpand; at most one exists, because the old one is removed
     * before a new one is added.
     */
    private Polyline route;
    /**
     * Photo location set by handleCaptureImage on each activity result and read when the pickup or
     * delivery request is built.
     */
    private Uri uri;
    /**
     * Filled in leg order by onMapReady, so markers.get(i) belongs to list group i.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Sets only the field, not the arguments, so on its own it does not survive the fragment being
     * rebuilt.
     */
    public void setShipmentDetails(ShipmentDetails details) {
        mShipment = details;
    }

    /**
     * The details are stored in a field, and as JSON in the fragment arguments, so a fragment
     * rebuilt by the system reads them back in onCreate.
     */
    public static ShipmentLegsFragment newInstance(ShipmentDetails details) {
        ShipmentLegsFragment shipmentLegsFragment = new ShipmentLegsFragment();
        shipmentLegsFragment.setShipmentDetails(details);
        Bundle args = new Bundle();
        args.putString("shipmentDetails", new Gson().toJson(details));
        shipmentLegsFragment.setArguments(args);
        return shipmentLegsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is empty only when the fragment was created without newInstance, for example
        // when the system restores it, so the JSON saved in the arguments is parsed back.
        if (mShipment == null && getArguments() != null)
            mShipment = new Gson().fromJson(getArguments().getString("shipmentDetails"), ShipmentDetails.class);
    }

    @Override
    public void onDestroy() {
        // Stops location callbacks so the manager no longer holds this fragment once it is
        // destroyed.
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any failure while building the view is only printed, and the method then returns null,
        // leaving the fragment with no view.
        try {
            View view = inflater.inflate(R.layout.fragment_shipment_legs, container, false);
            ButterKnife.bind(this, view);
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The adapter receives this fragment as its ShipmentLegCallbacks, so button taps
            // inside a leg land in the onConfirm..., onDirectionClicked and onPhoneCallClicked
            // methods below.
            adapter = new ShipmentLegsAdapter(getActivity(), mShipment, this);
            shipmentLegsExpandableList.setAdapter(adapter);
            shipmentLegsExpandableList.setOnGroupExpandListener(this);
            shipmentLegsExpandableList.setOnGroupCollapseListener(this);
            shipmentLegsExpandableList.setOnScrollListener(this);
            shipmentLegsExpandableList.setOnGroupClickListener(this);
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            // Runs before the map is ready; the expansion it triggers updates the list state, and
            // onMapReady later replays it on the map.
            updateUI();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            viewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens the first leg that has any of the four shortcut buttons, i.e. the next leg that needs
     * action. Example: leg 0 shows no buttons and leg 1 shows the confirm-pickup button, so group
     * 1 opens and the loop stops; when no leg has a button, nothing is opened.
     */
    public void updateUI() throws Exception {
        if (mShipment != null) {
            adapter.update(mShipment.getShipmentLegList());
            for (int i = 0; i < mShipment.getShipmentLegList().size(); i++) {
                ShipmentLeg item = mShipment.getShipmentLegList().get(i);
                if (item.getShortcutActionButtons().isArrivedPickupPointButton()
                        || item.getShortcutActionButtons().isConfirmPickupButton()
                        || item.getShortcutActionButtons().isArrivedDeliveryPointButton()
                        || item.getShortcutActionButtons().isDeliveredByCarrierButton()) {
                    currentExpandedGroup = i;
                    // Expanding the group calls onGroupExpand through the registered listener; at
                    // this point mMap is usually still null, so only the list state is recorded.
                    shipmentLegsExpandableList.expandGroup(currentExpandedGroup);
                    break;
                }
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // A style that fails to load is only logged; markers and camera are still set up with
            // the default style.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_map_json));

            if (!success) {
                Log.e("MCS", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MCS", "Can't find style. Error: ", e);
        }
        try {
            mMap = googleMap;
            UiSettings settings = mMap.getUiSettings();
            settings.setMapToolbarEnabled(true);
            mMap.setOnMarkerClickListener(this);
            if (mShipment != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int index = 0;
                for (ShipmentLeg shipmentLeg : mShipment.getShipmentLegList()) {
                    // Address type "pickup", compared without case, gives a red marker; every
                    // other type gives a green one.
                    boolean isPickup = shipmentLeg.getAddressType().equalsIgnoreCase("pickup") ? true : false;
                    // Coordinates are stored as strings; a value that fails to parse ends the loop
                    // in the catch below, so later legs get no marker and the camera is not moved.
                    double lat = Double.parseDouble(shipmentLeg.getLatitude());
                    double lng = Double.parseDouble(shipmentLeg.getLongitude());
                    LatLng currentLatLng = new LatLng(lat, lng);

                    Marker marker = mMap.addMarker(new MarkerOptions()
                            .position(currentLatLng)
                            .icon(BitmapDescriptorFactory.defaultMarker(isPickup ? BitmapDescriptorFactory.HUE_RED : BitmapDescriptorFactory.HUE_GREEN))
                            .title(String.format(getString(R.string.point_index), shipmentLeg.getIndex())));
                    // The tag stores the list position, which onMarkerClick reads back to open the
                    // matching group.
                    marker.setTag(index);
                    markers.add(marker);
                    builder.include(currentLatLng);
                    index++;
                }
                // Builds the smallest box around all leg points. With an empty leg list,
                // LatLngBounds.Builder.build throws IllegalStateException, which the catch below
                // records.
                LatLngBounds bounds = builder.build();
                // For example, with padding 150, no marker comes closer than 150 pixels to any map
                // edge after the camera fits the bounds.
                int padding = 150; // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mMap.moveCamera(cu);
                mMap.animateCamera(cu);
                // Panning by hand is turned off; the camera moves only through group expansion and
                // marker selection.
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                // Repeats the expansion that updateUI made before the map existed, so the selected
                // leg's marker and route are shown now.
                if (currentExpandedGroup != -1)
                    onGroupExpand(currentExpandedGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        try {
            // Keeps one group open: opening group 2 while group 0 is open collapses group 0 first;
            // its collapse callback leaves the value for the next line to overwrite.
            if (currentExpandedGroup != groupPosition && currentExpandedGroup != -1)
                shipmentLegsExpandableList.collapseGroup(currentExpandedGroup);
            currentExpandedGroup = groupPosition;
            // The list state above is kept even when the map is not ready; onMapReady replays the
            // map part later.
            if (mMap == null)
                return;
            //start first marker
            if (markers.get(groupPosition) != null) {
                markers.get(groupPosition).showInfoWindow();
                mMap.animateCamera(CameraUpdateFactory.newLatLng(markers.get(groupPosition).getPosition()), 250, null);

            }
            //end first marker

            //start route
            if (groupPosition <= mShipment.getShipmentLegList().size() - 2) {
                double lat1 = Double.parseDouble(mShipment.getShipmentLegList().get(groupPosition).getLatitude());
                double lng1 = Double.parseDouble(mShipment.getShipmentLegList().get(groupPosition).getLongitude());
                LatLng currentLatLng = new LatLng(lat1, lng1);
                double lat2 = Double.parseDouble(mShipment.getShipmentLegList().get(groupPosition + 1).getLatitude());
                double lng2 = Double.parseDouble(mShipment.getShipmentLegList().get(groupPosition + 1).getLongitude());
                LatLng nextLatLng = new LatLng(lat2, lng2);
                // Dashes of 30 pixels and gaps of 20 pixels; geodesic makes the line follow the
                // earth's curve between the two points.
                List<PatternItem> pattern = Arrays.asList(new Dash(30), new Gap(20));
                PolylineOptions polylineOptions = new PolylineOptions()
                        .add(currentLatLng)
                        .add(nextLatLng)
                        .width(10)
                        .color(getResources().getColor(R.color.colorPrimary))
                        .pattern(pattern)
                        .geodesic(true);
                // Removing the old line first means only the route of the open group is shown.
                if (route != null)
                    route.remove();
                route = mMap.addPolyline(polylineOptions);
            }
            //End route
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only forgets the tracked group when that same group closes; a collapse caused by another
        // group opening is overwritten in onGroupExpand.
        if (currentExpandedGroup == groupPosition)
            currentExpandedGroup = -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // Top edge of the first visible row, or 0 when the list has no rows. The activity's
            // swipe layout is enabled only at the very top: first visible item 0 with top 0
            // enables it, while a top of -12 (row partly scrolled off) disables it.
            int topRowVerticalPosition =
                    (shipmentLegsExpandableList == null || shipmentLegsExpandableList.getChildCount() == 0) ?
                            0 : shipmentLegsExpandableList.getChildAt(0).getTop();
            ((FullScreenActivity) getActivity()).setswipeLayout(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each show... method looks up the leg by position in the shipment's leg list and passes this
     * fragment as the dialog's callback; an invalid index throws to the caller.
     */
    public void showConfirmPickupView(int shipmentLegIndex) throws Exception {
        confirmPickupDialog = ConfirmPickupDialog.newInstance(mShipment.getID(), mShipment.getShipmentLegList().get(shipmentLegIndex), this);
        confirmPickupDialog.show(getParentFragmentManager(), ConfirmPickupDialog.class.getSimpleName());
    }

    public void showFillClaimView(int shipmentLegIndex) throws Exception {
        fillClaimDialog = FillClaimDialog.newInstance(mShipment.getID(), mShipment.getShipmentLegList().get(shipmentLegIndex), this);
        fillClaimDialog.show(getParentFragmentManager(), FillClaimDialog.class.getSimpleName());
    }

    public void showConfirmDeliveryView(int shipmentLegIndex) throws Exception {
        confirmReceiptDialog = new ConfirmDeliveryDialog(mShipment.getID(), mShipment.getShipmentLegList().get(shipmentLegIndex), this);
        confirmReceiptDialog.show(getParentFragmentManager(), ConfirmDeliveryDialog.class.getSimpleName());
    }

    /**
     * Asks for both location permissions with code 357 when neither is granted;
     * onRequestPermissionsResult then calls this method again. When GPS is on, a progress dialog
     * stays up until onLocationChanged receives the first fix and dismisses it.
     */
    public void enableLocationUpdates() {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        357);
                return;
            }
            // Both providers report to the same listener with 0 ms and 0 m limits, GPS only when
            // fine location is granted, so whichever fix comes first is used. Updates are
            // requested before the GPS check, so the network provider can still deliver a fix
            // while the settings screen is open.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            boolean isGPSEnabled = mLocationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGPSEnabled) {
                // Without GPS, the user is sent to the location settings screen, and
                // onActivityResult decides on return whether to retry.
                Toast.makeText(getActivity(), R.string.enable_gps_message, Toast.LENGTH_LONG).show();
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is started with request code 0, and onActivityResult re-runs
                // this method when it returns with result code 0 (Activity.RESULT_CANCELED) and GPS
                // is then enabled.
                startActivityForResult(settingsIntent, 0);
            } else {
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.progress_title), getString(R.string.progress_message_location), true);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onConfirmArrivalPickupPoint(ShipmentLeg shipmentLeg) {
        try {
            // The leg is stored before updates start, because the fix arrives later in
            // onLocationChanged, which needs to know which arrival to confirm.
            arrivalShipmentLeg = shipmentLeg;
            enableLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmPickup(ShipmentLeg shipmentLeg) {
        try {
            // Tracking and the photo step start only when initGPSTracker returns true; otherwise
            // nothing else happens here.
            if (TrackingUtils.initGPSTracker(getActivity())) {
                TrackingUtils.startTrackingService(getActivity(), mShipment.getID(), mShipment.getLoadNumber());
                CameraUtils.showImagePickerDialog(this, CAMERA_ACTION_PICK_UP_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onConfirmArrivalDeliveryPoint(ShipmentLeg shipmentLeg) {
        try {
            arrivalShipmentLeg = shipmentLeg;
            enableLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmDelivery(ShipmentLeg shipmentLeg) {
        try {
            // Tracking stops only when the leg being delivered is the last one. Example: with 4
            // legs, a delivery leg index of 3 stops it, while index 1 leaves it running for the
            // remaining legs.
            if (mShipment.getConfirmDeliveryShipmentLegIndex() == (mShipment.getShipmentLegList().size() - 1)) {
                if (TrackingUtils.isTrackingServiceRunning(getActivity()))
                    TrackingUtils.stopTrackingService(getActivity(), mShipment.getID());
            }
            // The photo taken here returns through onActivityResult with the delivery request
            // code.
            CameraUtils.showImagePickerDialog(this, CAMERA_ACTION_DELIVERY_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onDirectionClicked(ShipmentLeg shipmentLeg) {
        try {
            // Builds a directions URL whose destination is the leg's latitude and longitude,
            // inserted exactly as the strings stored on the leg.
            String map = String.format("http://maps.google.com/maps?daddr=%s,%s", shipmentLeg.getLatitude(), shipmentLeg.getLongitude());
            Intent directionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
            getActivity().startActivity(directionIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialer or calling app with a tel: URI built from the number as given.
     */
    private void makeCall(String phoneNumber) throws Exception {
        String uri = String.format("tel:%s", phoneNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(intent);

    }

    @Override
    public void onPhoneCallClicked(ShipmentLeg shipmentLeg) {
        try {
            // Without CALL_PHONE, the permission is requested through the activity with code 360
            // and this tap places no call; the user taps again after granting.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 360);
                return;
            }
            makeCall(shipmentLeg.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame is hidden and progress shown before observing. On success the server message is
     * shown, the claim dialog closes and MainActivity opens its shipment manager view; on error
     * Utils.startLoginActivityAtError receives the error code.
     */
    private void observeFillClaim(FrameLayout frameLayout) throws Exception {
        frameLayout.setVisibility(View.GONE);
        showProgress();
        // The fragment is the lifecycle owner, so the observer stops when the fragment is
        // destroyed.
        viewModel.getCreateClaimObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    fillClaimDialog.dismiss();
                    ((MainActivity) getActivity()).showShipmentManagerView(HAVE_CLAIM_CALL_TYPE, 0L);
                } else {
                    Toast.makeText(getActivity(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                    Utils.startLoginActivityAtError(getActivity(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void confirmDelivery(ShipmentDeliveryConfirm shipmentDeliveryConfirm, FrameLayout frameLayout) {
        try {
            // Encodes the photo at uri, set when the camera result arrived, passing 25 and this
            // fragment to CameraUtils.UriToBase64; the delivery request needs the picture before
            // it is sent.
            shipmentDeliveryConfirm.setCargoBase64(CameraUtils.UriToBase64(uri, 25, this));
            // The request is handed to the view model first; only then is its observable observed
            // for the result.
            viewModel.setConfirmDeliveryObservable(shipmentDeliveryConfirm);
            observeConfirmReceipt(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeConfirmReceipt(FrameLayout frameLayout) throws Exception {
        showProgress();
        viewModel.getConfirmDeliveryObservable().observe(this, result -> {
            try {
                // Unlike pickup, the frame is hidden only when the result arrives, so it stays
                // visible while the request runs.
                frameLayout.setVisibility(View.GONE);
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    confirmReceiptDialog.dismiss();
                    ((MainActivity) getActivity()).getNavController().popBackStack();
                    ((MainActivity) getActivity()).showShipmentDetailsView(mShipment.getID(), 0);
                } else {
                    Toast.makeText(getActivity(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                    Utils.startLoginActivityAtError(getActivity(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void fillClaim() {
        try {
            // Opens the claim dialog for the leg whose index the shipment reports as the claim
            // leg.
            showFillClaimView(mShipment.getFillClaimShipmentLegIndex());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void confirmPickup(ShipmentPickupConfirm shipmentPickupConfirm, FrameLayout frameLayout) {
        try {
            // Pickup stores the encoded photo directly in the public DocBase64 field, from the
            // same uri as the delivery flow.
            shipmentPickupConfirm.DocBase64 = CameraUtils.UriToBase64(uri, 25, this);
            viewModel.setConfirmPickupObservable(shipmentPickupConfirm);
            observeConfirmPickup(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same steps as the delivery path, but the frame is hidden before the request result arrives;
     * a successful result reopens the shipment details.
     */
    private void observeConfirmPickup(FrameLayout frameLayout) throws Exception {
        frameLayout.setVisibility(View.GONE);
        showProgress();
        viewModel.getConfirmPickupObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    confirmPickupDialog.dismiss();
                    ((MainActivity) getActivity()).getNavController().popBackStack();
                    ((MainActivity) getActivity()).showShipmentDetailsView(mShipment.getID(), 0);
                } else {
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
     * Uses MainActivity's progress indicator instead of the fragment's. On error only a toast is
     * shown; unlike the claim, pickup and delivery paths, there is no call to
     * Utils.startLoginActivityAtError.
     */
    private void observeConfirmArrival() throws Exception {
        ((MainActivity) getActivity()).showProgress();
        viewModel.getConfirmArrivedPickupPointObservable().observe(this, result -> {
            try {
                ((MainActivity) getActivity()).hideProgress();
                if (!result.isError()) {
                    ((MainActivity) getActivity()).getSingleMessageResponse(result);
                    ((MainActivity) getActivity()).getNavController().popBackStack();
                    ((MainActivity) getActivity()).showShipmentDetailsView(mShipment.getID(), 0);
                } else {
                    Toast.makeText(getContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Delivery-point counterpart of observeConfirmArrival, observing the delivery-arrival
     * observable with the same success and error handling.
     */
    private void observeConfirmDeliveryArrival() throws Exception {
        ((MainActivity) getActivity()).showProgress();
        viewModel.getConfirmArrivedDeliveryPointObservable().observe(this, result -> {
            try {
                ((MainActivity) getActivity()).hideProgress();
                if (!result.isError()) {
                    ((MainActivity) getActivity()).getSingleMessageResponse(result);
                    ((MainActivity) getActivity()).getNavController().popBackStack();
                    ((MainActivity) getActivity()).showShipmentDetailsView(mShipment.getID(), 0);
                } else {
                    Toast.makeText(getContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only grantResults[0] is checked in each branch; an empty result array, as when the
            // request is cancelled, throws into the catch below.
            if (requestCode == 100) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.startCameraIntent(getActivity());
                } else {
                    Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 101) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.chooseFileIntent(getActivity());
                } else {
                    Toast.makeText(getActivity(), "Read storage permission denied", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 357) {
                // For code 357 the first entry is fine location, the first permission requested in
                // enableLocationUpdates; if it is denied, nothing further happens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Location access permission is granted, please select your action.?", Toast.LENGTH_LONG).show();
                    // A pending arrival leg resumes the location flow; otherwise tracking starts
                    // and the pickup dialog opens for the shipment's pickup leg index, again only
                    // if initGPSTracker returns true.
                    if (arrivalShipmentLeg != null) {
                        enableLocationUpdates();
                    } else if (TrackingUtils.initGPSTracker(getActivity())) {
                        TrackingUtils.startTrackingService(getActivity(), mShipment.getID(), mShipment.getLoadNumber());
                        showConfirmPickupView(mShipment.getPickupShipmentLegIndex());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates from both providers stop at the first non-null fix, so each arrival is confirmed
        // with a single location.
        if (location != null) {
            try {
                mLocationManager.removeUpdates(this);
                // A fix that arrives with no pending leg only stops updates.
                if (arrivalShipmentLeg == null)
                    return;
                if (arrivalShipmentLeg.getShortcutActionButtons().isArrivedPickupPointButton()) {
                    ConfirmLocationArrival confirmLocationArrival = new ConfirmLocationArrival();
                    confirmLocationArrival.setShipmentID(mShipment.getID());
                    confirmLocationArrival.setShipmentLegID(arrivalShipmentLeg.getID());
                    // Coordinates are sent as decimal strings made by string concatenation.
                    confirmLocationArrival.setLat("" + location.getLatitude());
                    confirmLocationArrival.setLng("" + location.getLongitude());
                    viewModel.setConfirmArrivedPickupPointObservable(confirmLocationArrival);
                    observeConfirmArrival();
                } else if (arrivalShipmentLeg.getShortcutActionButtons().isArrivedDeliveryPointButton()) {
                    ConfirmLocationArrival confirmLocationArrival = new ConfirmLocationArrival();
                    confirmLocationArrival.setShipmentID(mShipment.getID());
                    confirmLocationArrival.setShipmentLegID(arrivalShipmentLeg.getID());
                    confirmLocationArrival.setLat("" + location.getLatitude());
                    confirmLocationArrival.setLng("" + location.getLongitude());
                    viewModel.setConfirmArrivedDeliveryPointObservable(confirmLocationArrival);
                    observeConfirmDeliveryArrival();
                }
                // Cleared so that no later fix can submit the same arrival again; a leg with
                // neither arrival button is also cleared without a request.
                arrivalShipmentLeg = null;
                if (progressDialog != null)
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        try {

            // The tag is the Integer set in onMapReady; it is read back through its string form.
            int index = Integer.parseInt(marker.getTag().toString());
            if (index >= 0)
                shipmentLegsExpandableList.expandGroup(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false keeps the map's default marker handling, which shows the info window and
        // centers the marker.
        return false;
    }

    @Override
    public void confirmCreateClaim(ShipmentClaim shipmentClaim, FrameLayout frameLayout) {
        try {
            viewModel.setCreateClaimObservable(shipmentClaim);
            observeFillClaim(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning false lets the list expand and collapse groups on its own, which then triggers
        // the expand and collapse listeners.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Both branches retry enableLocationUpdates only when GPS has been switched on;
            // otherwise a message tells the user that location is disabled.
            if (requestCode == 357 && resultCode == 0) {
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    enableLocationUpdates();
                } else
                    Toast.makeText(getActivity(), R.string.location_service_disabled_message, Toast.LENGTH_LONG).show();
            }
            if (requestCode == 0 && resultCode == 0) {
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    enableLocationUpdates();
                } else
                    Toast.makeText(getActivity(), R.string.location_service_disabled_message, Toast.LENGTH_LONG).show();
            }
            // Runs for every result, after the location checks, so the photo path is refreshed
            // even for unrelated request codes.
            handleCaptureImage(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void handleCaptureImage(int requestCode, int resultCode, @Nullable Intent data) throws Exception {
        // The path comes from CameraUtils.getPhotoPath rather than from the returned intent;
        // confirmPickup and confirmDelivery later read this uri.
        uri = Uri.parse(CameraUtils.getPhotoPath());
        if (requestCode == CAMERA_ACTION_PICK_UP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showConfirmPickupView(mShipment.getPickupShipmentLegIndex());
        } else if (requestCode == CAMERA_ACTION_DELIVERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // For delivery, a yes/no confirmation comes before the delivery dialog; yes opens it
            // for the shipment's delivery leg index, and no (a null action) closes without further
            // steps.
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.check_accessorial_message, R.string.no_title, R.string.yes_title
                    , () -> {
                        try {
                            showConfirmDeliveryView(mShipment.getConfirmDeliveryShipmentLegIndex());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, null);
        }
    }

}
