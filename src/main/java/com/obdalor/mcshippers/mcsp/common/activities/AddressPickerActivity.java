/*
 * Lets the user pick an address on a map and returns it to the caller as a GenericAddress in the
 * "address" extra. The map centre is the candidate point. Moving the camera shows a floating pin,
 * and when the camera stops a marker is dropped there. A Places autocomplete choice or a device
 * location fix moves the camera. On confirmation, the address comes from the chosen Place's
 * components, or from reverse geocoding the point with Geocoder when there is no choice or the
 * Place data is incomplete. The first location fix also sets currentCountry, which then governs
 * the country restriction and whether a zip code is required.
 */
package com.obdalor.mcshippers.mcsp.common.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.Utils;

import java.util.Arrays;
import java.util.List;

public class AddressPickerActivity extends AppCompatActivity implements OnMapReadyCallback,
            GoogleMap.OnCameraIdleListener, LocationListener, GoogleMap.OnCameraMoveListener, PlaceSelectionListener {

        private GoogleMap mMap;

        private LocationManager mLocationManager;
        /**
         * Zoom level used for every camera move, whether from onMapReady, a location fix or an
         * autocomplete selection.
         */
        private static final float ZOOM = 18;

        /**
         * Address being built for the caller; the parse methods replace it wholesale, and
         * selectAddress returns it once it passes the checks.
         */
        private GenericAddress userAddress;
        @BindView(R.id.selectLocationButton) Button selectLocationButton;
        @BindView(R.id.currnetLocation)
        FloatingActionButton currnetLocationButton;
        @BindView(R.id.imgLocationPinUp) ImageView imgLocationPinUp;
        private ProgressDialog progressDialog;

        /**
         * Result code passed to setResult, taken from the caller's OK_RESULT extra, so the caller
         * decides which code marks a chosen address.
         */
        private int OK_RESULT = 0;
        private boolean completeAddressRequired = true;
        private boolean currentCountryRestrict = false;
        /**
         * Country of the last location fix, used by the restriction check and isValid; it stays
         * "US" until onLocationChanged finds a non-empty country code.
         */
        private String currentCountry="US";
        private AutocompleteSupportFragment autocompleteFragment;

        private static final String TAG = AddressPickerActivity.class.getSimpleName();

        /**
         * Autocomplete result awaiting confirmation. It is cleared after use and whenever the
         * camera goes idle, after which the map centre is used instead.
         */
        private Place selectedPlace;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
        	try {
        		super.onCreate(savedInstanceState);
        		Utils.updateLanguage(this);
        		setContentView(R.layout.activity_address_picker);
        		if (getIntent() != null) {
        			// The extras configure the picker: COMPLETE_ADDRESS (default true) refuses
        			// addresses failing isValid, and CUR_COUNTRY_RESTRICT (default false) turns on
        			// the country check in selectAddress.
        			OK_RESULT = getIntent().getIntExtra("OK_RESULT", 0);
        			completeAddressRequired = getIntent().getBooleanExtra("COMPLETE_ADDRESS", true);
        			currentCountryRestrict = getIntent().getBooleanExtra("CUR_COUNTRY_RESTRICT", false);
        		}
        		ButterKnife.bind(this);
        		Toolbar toolbar = findViewById(R.id.toolbar);
        		setSupportActionBar(toolbar);

        		// Places must be initialised before the autocomplete fragment issues requests; the
        		// check avoids initialising again on each launch.
        		if (!Places.isInitialized()) {
        			Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        		}

        		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
        				.findFragmentById(R.id.map);
        		// The map arrives asynchronously in onMapReady. Until then mMap is null, and
        		// handlers that use it throw into their catch blocks.
        		supportMapFragment.getMapAsync(this);

        		autocompleteFragment = (AutocompleteSupportFragment)
        				getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        		autocompleteFragment.setHint(getString(R.string.find_address));
        		// parsePlaceInfo reads the ID, address, components and coordinates, so each of
        		// these fields must stay requested or its getter returns null.
        		autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
        				Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG));

        		autocompleteFragment.setOnPlaceSelectedListener(this);
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
        	try {
        		mMap = googleMap;
        		mMap.setOnCameraIdleListener(this);
        		mMap.setOnCameraMoveListener(this);
        		mMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM));
        		// Location updates start only once the map exists, because onLocationChanged moves
        		// its camera.
        		enableLocationUpdates();
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @OnClick(R.id.selectLocationButton)
        public void selectAddress(View view) {
        	try {
        		// A pending autocomplete choice is parsed from its components. Otherwise the
        		// address is rebuilt by reverse geocoding the map centre; if Geocoder finds
        		// nothing, userAddress stays null and the tap does nothing.
        		if (selectedPlace != null) {
        			parsePlaceInfo(selectedPlace);
        			selectedPlace = null;
        		} else {
        			userAddress = null;
        			parsePlaceFromLatLng(mMap.getCameraPosition().target);
        		}
        		if (userAddress != null) {
        			// With the restriction on, the address must match currentCountry unless both
        			// countries are US or CA. Example: current US, address CA passes; current US,
        			// address MX fails; current GB, address FR fails and address GB passes.
        			if(currentCountryRestrict && (!(userAddress.getCountryIso().equalsIgnoreCase("US") || userAddress.getCountryIso().equalsIgnoreCase("CA"))
        					|| (!currentCountry.equalsIgnoreCase("US") && !currentCountry.equalsIgnoreCase("CA"))) 
        					&& !userAddress.getCountryIso().equalsIgnoreCase(currentCountry)) {
        				Toast.makeText(getBaseContext(), R.string.country_address_message, Toast.LENGTH_LONG).show();
        				return;
        			}
        			// An incomplete address is refused only when the caller requires completeness;
        			// otherwise it is returned as it is.
        			if(!isValid() && completeAddressRequired) {
        				Toast.makeText(getBaseContext(), R.string.invalid_complete_address_message, Toast.LENGTH_LONG).show();
        			}else {
        				Toast.makeText(getBaseContext(), userAddress.getFormattedAddress(), Toast.LENGTH_LONG).show();
        				Intent intent = new Intent();
        				intent.putExtra("address", userAddress);
        				// The caller receives the address under the "address" key with the result
        				// code it chose.
        				setResult(OK_RESULT, intent);
        				finish();
        			}
        		}
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        private void parsePlaceInfo(Place place) throws Exception{
        	// Components are matched by their Places type; a component with several types is taken
        	// by the first branch that matches.
        	List<AddressComponent> addressComponentList = place.getAddressComponents().asList();
        	userAddress = new GenericAddress();
        	userAddress.setFormattedAddress(place.getAddress());
        	for(AddressComponent addressComponent: addressComponentList) {
        		// A street_number followed by a route builds "123", then "123 Main St"; the trim
        		// removes the gap when one part is blank.
        		if(addressComponent.getTypes().contains("street_number")) {
        			userAddress.setStreetAddress(addressComponent.getName());
        		}else if(addressComponent.getTypes().contains("route")) {
        			String streetName = userAddress.getStreetAddress() + " " + addressComponent.getName();
        			userAddress.setStreetAddress(streetName.trim());
        		}else if(addressComponent.getTypes().contains("locality")) {
        			userAddress.setCityName(addressComponent.getName());
        		}else if(addressComponent.getTypes().contains("administrative_area_level_1")) {
        			userAddress.setStateName(addressComponent.getName());
        			userAddress.setStateSymble(addressComponent.getShortName());
        		}else if(addressComponent.getTypes().contains("postal_code")) {
        			userAddress.setZipCode(addressComponent.getName());
        		}else if(addressComponent.getTypes().contains("country")) {
        			userAddress.setCountryIso(addressComponent.getShortName());
        		}
        	}
        	// Where the region has no short name, the full state name stands in as the symbol.
        	if(TextUtils.isEmpty(userAddress.getStateSymble())) {
        		userAddress.setStateSymble(userAddress.getStateName());
        	}
        	userAddress.setLatitude(""+place.getLatLng().latitude);
        	userAddress.setLongitude(""+place.getLatLng().longitude);
        	userAddress.setPlaceID(place.getId());
        	// Incomplete Places data is replaced by a reverse geocode of the same point. If
        	// Geocoder returns nothing, the Places-based address is kept; the geocoded one carries
        	// no place ID.
        	if(!isValid() && completeAddressRequired) {
        		parsePlaceFromLatLng(place.getLatLng());
        	}
        }

        private void parsePlaceFromLatLng(LatLng latLng) throws Exception{
        	Geocoder geoCoder = new Geocoder(this);
        	// Only the closest match is requested; a null or empty list leaves userAddress
        	// unchanged.
        	List<Address> matches = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        	if(matches != null && matches.size() >0) {
        		Address address = matches.get(0);
        		String formattedAddress = matches.get(0).getAddressLine(0);
        		String isoCountryCode = matches.get(0).getCountryCode();
        		// The feature name serves as the street unless the house number and street name
        		// are both present; for example "12" and "High St" give "12 High St".
        		String streetName = address.getFeatureName();
        		if (address.getSubThoroughfare() != null && address.getThoroughfare() != null ) {
        			streetName = address.getSubThoroughfare() + " " + address.getThoroughfare();
        			streetName = streetName.trim();
        		}
        		// City falls back from locality to sub-admin area to admin area, so a rural point
        		// may report its county or state as the city.
        		String cityName = address.getLocality();
        		if ( cityName == null && address.getSubAdminArea() != null ){
        			cityName = address.getSubAdminArea();
        		}
        		if ( cityName == null && address.getAdminArea() != null ){
        			cityName = address.getAdminArea();
        		}
        		// The state code comes from a name lookup in Constants. A name missing from the
        		// map yields null, and the full name is used below instead.
        		String stateSymble = Constants.stateNameToCodeMap.get(address.getAdminArea());
        		String zipCode = address.getPostalCode();

        		userAddress = new GenericAddress();
        		userAddress.setFormattedAddress(formattedAddress);
        		userAddress.setStreetAddress(streetName);
        		userAddress.setCityName(cityName);
        		userAddress.setStateName(address.getAdminArea());
        		userAddress.setStateSymble(stateSymble);
        		userAddress.setZipCode(zipCode);
        		userAddress.setCountryIso(isoCountryCode);
        		userAddress.setLatitude(""+ latLng.latitude);
        		userAddress.setLongitude(""+ latLng.longitude);
        		if(TextUtils.isEmpty(userAddress.getStateSymble())) {
        		    userAddress.setStateSymble(userAddress.getStateName());
        		}
        	}
        }

        @OnClick(R.id.currnetLocation)
        public void setCurrentLocation(View view) {
            enableLocationUpdates();
        }

        public void enableLocationUpdates() {
        	try {
        		// Updates need at least one location permission. If neither is held, fine location
        		// is requested under code 101, and onRequestPermissionsResult calls back in here
        		// once it is granted.
        		if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        			return;
        		}
        		// Both providers report with no time or distance threshold, GPS only when fine
        		// location is granted. The first fix from either is used, and onLocationChanged then
        		// removes both.
        		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        		mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        		// Network updates are already registered when GPS is off, so a fix can still
        		// arrive while the user is in settings. The settings screen opens under request
        		// code 0, and onActivityResult retries on return.
        		if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        			Toast.makeText(this, R.string.enable_gps_message, Toast.LENGTH_LONG).show();
        			startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
        			return;
        		}
        		// ProgressDialog.show already displays the dialog. It is dismissed in
        		// onLocationChanged, so it stays up until a fix arrives, or at onDestroy.
        		progressDialog = ProgressDialog.show(this, getString(R.string.progress_title), getString(R.string.progress_message_location), true);
        		progressDialog.show();
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 101) {
            	try {
            		// Only the first result is checked, matching the single permission requested;
            		// an empty array, as from an interrupted request, throws and is recorded.
            		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            			enableLocationUpdates();
            		}
            	}catch(Exception e) {
            		e.printStackTrace();
            		FirebaseCrashlytics.getInstance().recordException(e);
            	}
            }
        }

        private boolean arePermissionsGranted() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onLocationChanged(Location location) {
        	try {
        		// Each fix recentres the map and stops further updates, so the map jumps to the
        		// device once per request.
        		LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLocation, ZOOM);
                mMap.animateCamera(update);
                mLocationManager.removeUpdates(this);

                // The fix is reverse geocoded straight away, so the search box shows its address
                // and currentCountry follows the device.
                parsePlaceFromLatLng(currentLocation);
                if (userAddress != null) {
                    if(autocompleteFragment != null){
                        autocompleteFragment.setText(userAddress.getFormattedAddress());
                    }
                    if (!TextUtils.isEmpty(userAddress.getCountryIso())) {
                        currentCountry = userAddress.getCountryIso();
                    }
                }
                // The dialog is not created when GPS is disabled
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // Provider status callbacks only log the provider name.
            Log.i(TAG, s);
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.i(TAG, s);
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.i(TAG, s);
        }

        @Override
        public void onPlaceSelected(@NonNull Place place) {
            try {
            	// The place is kept for selectAddress and the camera is moved to it.
            	selectedPlace = place;
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), ZOOM);
                mMap.animateCamera(update);
            }catch(Exception e) {
            	e.printStackTrace();
            	FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public void onError(@NonNull Status status) {
            Log.i("", "error " + status);
        }

        @Override
        protected void onPause() {
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            // Unregistering stops fixes arriving after destruction, and dismissing keeps the
            // dialog from outliving its window.
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
            if (progressDialog != null)
                progressDialog.dismiss();
            super.onDestroy();
        }

        @Override
        public void onBackPressed() {
            finish();
            super.onBackPressed();
        }

        private boolean isValid() throws Exception{
        	boolean inValid = false;
        	// Street, city, state and country must all be non-empty, and a null userAddress counts
        	// as invalid.
        	if(userAddress == null 
					|| userAddress.getStreetAddress() == null || userAddress.getStreetAddress().equalsIgnoreCase("")
					|| userAddress.getCityName() == null || userAddress.getCityName().equalsIgnoreCase("")
					|| userAddress.getStateName() == null || userAddress.getStateName().equalsIgnoreCase("")
					|| userAddress.getCountryIso() == null || userAddress.getCountryIso().equalsIgnoreCase("")) {
        		inValid = true;
        	}
        	// The zip rule follows currentCountry, the device's country, not the address's. With
        	// currentCountry "us", any address also needs a zip code.
        	if (currentCountry.equalsIgnoreCase("us") || currentCountry.equalsIgnoreCase("ca")) {
        		if(inValid || userAddress.getZipCode() == null || userAddress.getZipCode().equalsIgnoreCase("")) {
        			inValid = true;
        		}
        	}
        	return !inValid;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	try {
        		// Under request code 357, a cancelled result retries updates when GPS is on and
        		// otherwise tells the user that location service is disabled.
        		if (requestCode == 357 ) {
        			if (resultCode == Activity.RESULT_CANCELED) {
        				if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        					enableLocationUpdates();
        				} else {
        					Toast.makeText(getBaseContext(), R.string.location_service_disabled_message, Toast.LENGTH_LONG).show();
        				}
        			}
        		}
        		// Return from the location settings screen started under code 0. Retries only
        		// once GPS has been enabled.
        		if(requestCode == 0 && resultCode == 0 && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        			enableLocationUpdates();
        		}
        		super.onActivityResult(requestCode, resultCode, data);
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public void onCameraMove() {
        	try {
        		// Clearing removes the previous pin marker while the floating pin image stands in
        		// during the drag.
        		mMap.clear();
        		imgLocationPinUp.setVisibility(View.VISIBLE);
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public void onCameraIdle() {
        	try {
        		// Any camera stop drops a pending autocomplete choice, so the confirmed address
        		// then comes from the new centre.
        		selectedPlace = null;
        		imgLocationPinUp.setVisibility(View.GONE);
        		// A marker at the centre replaces the floating pin until the next camera move
        		// clears it.
        		MarkerOptions markerOptions  = new MarkerOptions().position(mMap.getCameraPosition().target)
        				.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
        		mMap.addMarker(markerOptions);
        	}catch(Exception e) {
        		e.printStackTrace();
        		FirebaseCrashlytics.getInstance().recordException(e);
        	}
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The toolbar's up button closes the picker without setting a result.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
            }

            return super.onOptionsItemSelected(item);
        }
    }
