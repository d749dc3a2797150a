/*
 * Shows a shipment on a Google map: its leg addresses as markers, the stored driver route as a
 * polyline, and the driver's live position as a truck marker that moves as new route points reach
 * the Firebase database. Two independent events must both happen before the legs are drawn: the
 * view model delivers the shipment details, and the map becomes ready; whichever comes second
 * calls updateUI. Once the map is ready, getRoute reads the saved route once and only then
 * subscribes to added points, which drawRoute appends to the same polyline and bounds builder. A
 * trackingInterval read from the database sets both the age filter for live points and the
 * marker's animation length.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShipmentMapTrackingFragment extends Fragment implements OnMapReadyCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key for the view model and the database paths; 0 means no shipment, and onViewCreated then
     * requests nothing.
     */
    private long mShipmentId;
    private ShipmentDetails mShipment;
    private ShipmentViewModel viewModel;
    private LatLng prevLoc = null;
    /**
     * Milliseconds between driver location reports; the 10000 default applies until
     * getTrackingInterval's read returns.
     */
    private long trackingInterval = 10000;
     /**
      * Set in onMapReady so the details observer knows whether mMap can be drawn on yet.
      */
     private boolean isMapReady = false;
     /**
      * Makes getRoute's callback render the saved route and subscribe at most once per fragment
      * instance.
      */
     private boolean isSavedRouteRendered = false;

     /**
      * Bounds of the route points; created in getRoute and extended by drawRoute, so drawRoute
      * relies on getRoute having run first.
      */
     private LatLngBounds.Builder builder;

    private GoogleMap mMap;
    private Marker mCurrLocationMarker, mPickupMarker;
    private static final String TAG = ShipmentMapTrackingFragment.class.getSimpleName();
    private Polyline routePolyline;
    /**
     * Route points, first filled from the saved route, then replaced in drawRoute by the
     * polyline's own point list.
     */
    List<LatLng> latLngs = new ArrayList<>();

    private PolylineOptions polylineOptions;
  private Circle routeHeadCircle;
    /**
     * Kept together with routeListener so onDestroy can detach the live listener.
     */
    private DatabaseReference routeReference;
    private ChildEventListener routeListener;

    /**
     * Has effect only if called before onViewCreated; onCreate overwrites it whenever an arguments
     * bundle is present.
     */
    public void setShipmentDetails(long id){
        mShipmentId = id;
    }

    public static ShipmentMapTrackingFragment newInstance(ShipmentDetails shipment) {
        ShipmentMapTrackingFragment fragment = new ShipmentMapTrackingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without the "shipmentId" key yields 0, which later skips all loading.
        if (getArguments() != null) {
            mShipmentId = getArguments().getLong("shipmentId", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any failure here is printed and null is returned, leaving the fragment without a view.
        try {
            // Inflate the layout for this fragment
            View view =  inflater.inflate(R.layout.fragment_shipment_map_tracking, container, false);
            ButterKnife.bind(this, view);
            ((FullScreenActivity)getActivity()).setswipeLayout(false);

            //Bind to GoogleMap
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // The map arrives later through this fragment's onMapReady.
            mapFragment.getMapAsync(this);
            // mShipment is set only by the observer registered in onViewCreated, so on first
            // creation this call finds it null and draws nothing.
            updateUI();
             return view;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Draws one marker per shipment leg and fits the camera around all of them. mMap must already
     * be set, which is why the details observer checks isMapReady before calling.
     */
    public void updateUI() throws Exception {
        if (mShipment != null) {

           LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (ShipmentLeg shipmentLeg: mShipment.getShipmentLegList()){
                 // An addressType of "pickup" in any case gives a red pickup marker; every other
                 // type gives a green delivery marker.
                 boolean isPickup = shipmentLeg.getAddressType().equalsIgnoreCase("pickup");
                // Coordinates arrive as strings; a non-numeric value throws NumberFormatException
                // out to the caller's catch.
                double lat = Double.parseDouble(shipmentLeg.getLatitude());
                double lng = Double.parseDouble(shipmentLeg.getLongitude());
                 LatLng markLocation = new LatLng(lat,lng);
                mMap.addMarker(new MarkerOptions()
                        .position(markLocation)
                        .icon(BitmapDescriptorFactory.defaultMarker(isPickup? BitmapDescriptorFactory.HUE_RED : BitmapDescriptorFactory.HUE_GREEN))
                        .title(isPickup ? getString(R.string.pickup_address): getString(R.string.delivery_address))
                );

                builder.include(markLocation);

            }
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so an empty leg list also ends in the caller's catch.
            LatLngBounds bounds = builder.build();
            // 150 pixels of padding keep the outermost markers away from the map edge.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            mMap.moveCamera(cameraUpdate);
            mMap.animateCamera(cameraUpdate);

            //Prevent auto scrolling on map since we will scroll ourself.
            mMap.getUiSettings().setScrollGesturesEnabled(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // View model scoped to this fragment, so it survives configuration changes of the
            // fragment.
            viewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
            // Without an id, neither the details nor the tracking interval are requested.
            if (mShipmentId > 0) {
                viewModel.setShipmentsDetailsObservable(mShipmentId);
                observeShipmentDetails();
                // This read runs independently; drawRoute uses whatever interval is current when
                // each point arrives.
                getTrackingInterval();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the shipment details and renders them once the map is ready
    private void observeShipmentDetails() throws Exception {
        showProgress();
        // Tied to the view lifecycle, so results stop being delivered once the view is destroyed;
        // errors go to the host cast as MainActivity.
        viewModel.getShipmentsDetailsObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    mShipment = result.getServerParams().getOrderDetails();
                    // If the map is not ready yet, the details are only stored, and onMapReady
                    // draws them later.
                    if (isMapReady){
                        updateUI();
                    }
                } else {
                    ((MainActivity) getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void hideProgress() {
        ((FullScreenActivity)getActivity()).hideProgress();
    }

    private void showProgress() {
        ((FullScreenActivity)getActivity()).showProgress();
    }

    /**
     * Styles the map once available, renders the shipment legs and loads the saved route.
     *
     * @param googleMap
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // A style that fails to parse or is missing is only logged; the map keeps its default
            // look.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            getActivity(), R.raw.style_map_json));
            if (!success) {
                Log.e("MCS", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MCS", "Can't find style. Error: ", e);
        }

        try {
            // mMap and isMapReady must be set before updateUI and getRoute, since both draw on
            // mMap.
            mMap = googleMap;
            isMapReady = true;
            // Every marker's popup, legs and truck alike, is now built by MCInfoWindowGoogleMap.
            mMap.setInfoWindowAdapter(new MCInfoWindowGoogleMap(getActivity()));
            updateUI();
            // Route loading starts only once the map exists, because its callback adds the
            // polyline to mMap.
            getRoute();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void getTrackingInterval() throws Exception {
        String path = "appConfiguration/mcsd/trackingInterval";
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The stored value is in seconds, e.g. 15 gives 15000 ms; a missing node keeps
                    // the default, and a non-numeric value throws inside this callback.
                    trackingInterval = Long.parseLong(snapshot.getValue().toString()) * 1000;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private void getRoute() {
        try {

            // %s renders the long id, e.g. 42 gives "shipments/42/location/route".
            String path = String.format("shipments/%s/location/route", mShipmentId);
            FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    try {
                        if (isSavedRouteRendered) {
                            return;
                        }

                        // With no stored route nothing is drawn and subscribeToUpdates is never
                        // called, so no live points are followed for that shipment.
                        if (snapshot.exists()) {
                            for (DataSnapshot childSnapshot : snapshot.getChildren()){
                                // Each child must be a map holding latitude and longitude;
                                // children come in key order, each becoming one polyline vertex.
                                HashMap<String, Object> locationData = (HashMap<String, Object>) childSnapshot.getValue();
                                double latitude = Double.parseDouble(locationData.get("latitude").toString());
                                double longitude = Double.parseDouble(locationData.get("longitude").toString());
                                latLngs.add(new LatLng(latitude, longitude));
                            }
                            polylineOptions = new PolylineOptions();
                            // Context.getColor exists only from API 23 (M); older devices go
                            // through Resources.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                polylineOptions.color(getActivity().getColor(R.color.blue_semi_transparent_pressed));
                            } else {
                                polylineOptions.color(getActivity().getResources().getColor(R.color.blue_semi_transparent_pressed));
                            }
                            polylineOptions.width(20);
                            polylineOptions.addAll(latLngs);
                            routePolyline = mMap.addPolyline(polylineOptions);

                            // The builder field restarts from the saved points alone; drawRoute
                            // later extends this same instance.
                            builder = new LatLngBounds.Builder();
                            for (LatLng point : latLngs) {
                                builder.include(point);
                            }
                            // The camera fits the whole saved route with 300 pixels of padding.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));

                            isSavedRouteRendered = true;

                            // Subscribing only after routePolyline and builder exist matters,
                            // since drawRoute writes to both.
                            subscribeToUpdates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void subscribeToUpdates() {
        try {
            String path = String.format("shipments/%s/location/route", mShipmentId);
            routeReference = FirebaseDatabase.getInstance().getReference(path);
            // Firebase calls onChildAdded for every child already stored and then for each new
            // one, so saved points reach drawRoute again, where the age filter drops those older
            // than five intervals.
            routeListener = routeReference.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    try {
                        if (dataSnapshot.exists()) {
                            HashMap<String, Object> locationData = (HashMap<String, Object>) dataSnapshot.getValue();
                            drawRoute(locationData, true);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    System.out.println("onChildRemoved");
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    System.out.println("onChildMoved");
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Appends one live point to the route polyline, moves the truck marker there and centres the
     * camera on it.
     */
    private void drawRoute(HashMap<String, Object> locationData, boolean isLiveRoute) throws Exception {
        try {
            double latitude = Double.parseDouble(locationData.get("latitude").toString());
            double longitude = Double.parseDouble(locationData.get("longitude").toString());
            float bearing = Float.parseFloat(locationData.get("bearing").toString());
            // Time in epoch milliseconds, possibly stored as a floating number, which the cast
            // truncates.
            long timestamp = (long) Double.parseDouble(locationData.get("time").toString());

            // With the default 10000 ms interval, a point more than 50000 ms old is skipped
            // entirely and does not extend the polyline.
            if (Calendar.getInstance().getTimeInMillis() - timestamp > (5 * trackingInterval)){
                //Ignore points older than five tracking intervals
                return;
            }

            LatLng currentLocation = new LatLng(latitude, longitude);

            // The polyline's points are read, the new point appended, and the list written back,
            // so the line grows by one vertex per accepted point.
            latLngs = routePolyline.getPoints();
            latLngs.add(currentLocation);
            routePolyline.setPoints(latLngs);
            builder.include(currentLocation);
            // E.g. with a 10000 ms interval, a point 4000 ms old is glided to over one interval,
            // while one 20000 ms old makes the marker jump straight there.
            boolean isNearby = (Calendar.getInstance().getTimeInMillis() - timestamp) <= trackingInterval;
            String locationTitle = String.format("%s here now", "Driver");
            // The driver's name replaces "Driver" unless it equals "not specified" in any case, or
            // the details are not loaded yet.
            if (mShipment != null && !mShipment.getDriverName().equalsIgnoreCase("not specified")){
                locationTitle = String.format("%s here now", mShipment.getDriverName());
            }

            // The truck marker is created once, at the first accepted point, and reused for later
            // points; its title is fixed at creation.
            if (mCurrLocationMarker == null) {
                mCurrLocationMarker = mMap.addMarker(new MarkerOptions()
                        .position(currentLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_marker_top))
                        .rotation(bearing)
                        .title(locationTitle));
            }
            // Set the tag
            mCurrLocationMarker.setTag(locationData);

            if (isNearby) {
                // Only a recent point animates, so the marker never slowly crosses the map toward
                // an outdated position.
                animateMarker(mCurrLocationMarker, currentLocation, false);
            } else {
                mCurrLocationMarker.setPosition(currentLocation);
            }
            mCurrLocationMarker.setRotation(bearing);
            // center view on current position
            mMap.animateCamera(CameraUpdateFactory.newLatLng(currentLocation));
            prevLoc = currentLocation;
        }catch (Exception e){
             e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    //for animating marker
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        // The Handler uses the calling thread's looper, here the main thread on which Firebase
        // delivers callbacks.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // Converting to screen pixels and back takes the start position at the current
        // projection's pixel precision.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        // The glide lasts one tracking interval, so it ends about when the next report is due.
        final long duration = trackingInterval;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // E.g. with duration 10000 and elapsed 2500, t is 0.25 and the marker sits a
                // quarter of the way from start to target.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Frames repeat every 16 ms, about 60 per second, until t reaches 1.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // drawRoute passes false, so at the end of its animation the marker is left
                    // visible.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Builds the popup for a tapped marker from its title, a reverse-geocoded address and the
     * location map stored as its tag.
     */
    public class MCInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

        private Context context;

        public MCInfoWindowGoogleMap(Context ctx){
            context = ctx;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            try {
                // On failure null is returned; Maps then asks getInfoContents, which also returns
                // null, so the default title-only window shows.
                return renderWindowInfo(marker);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private View renderWindowInfo(Marker marker) throws Exception {
            // Inflated without a parent because Maps renders the returned view itself.
            View view = ((Activity)context).getLayoutInflater()
                    .inflate(R.layout.window_map_info, null);

            TextView titleTextView = view.findViewById(R.id.windowTitleTextiview);
            TextView locationTextView = view.findViewById(R.id.windowLocationTextiview);
            TextView timeTextView = view.findViewById(R.id.windowTimeTextiview);
            TextView speedTextView = view.findViewById(R.id.windowSpeedTextiview);

            //Get location from lat/long
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            //Get location, time and speed
            List<Address> addresses = geocoder.getFromLocation(marker.getPosition().latitude, marker.getPosition().longitude,1);
            // The tag is the raw location map set by drawRoute; leg markers have none, so the
            // reads below throw and the default window appears.
            HashMap<String, Object> tagData = (HashMap<String, Object>) marker.getTag();
            // The geocoder lookup runs synchronously; an empty address list makes get(0) throw,
            // ending in getInfoWindow's fallback.
            String locationString = addresses.get(0).getAddressLine(0);
            float speed  = Float.parseFloat(tagData.get("speed").toString());
            // The stored epoch time is shown with weekday, month, day, 12-hour time and time zone.
            String time = String.format("Since: %s", DateTimeUtils.formatLongDate((long) Double.parseDouble(tagData.get("time").toString()), "EEE, MMM dd - hh:mm a z"));

            //Set data on Ui
            titleTextView.setText(marker.getTitle());
            locationTextView.setText(locationString);
            timeTextView.setText(time);

            if (marker.getTag() != null) {
                // One decimal place, e.g. a speed of 12.34 shows "Speed: 12.3 mi/hr".
                speedTextView.setText(String.format("Speed: %2.1f mi/hr", speed));
            }

            return  view;
        }

        @Override
        public View getInfoContents(@NonNull Marker marker) {
            try {
                renderWindowInfo(marker);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
             }

            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Both checks cover the case where subscribeToUpdates never ran, e.g. when no saved route
        // existed.
        if (routeReference != null && routeListener != null) {
            routeReference.removeEventListener(routeListener);
            routeListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the progress indicator; no data is reloaded.
        hideProgress();

    }
}
