/*
 * Hosts the main signed-in screen: a toolbar, a side drawer and a bottom bar bound to a navigation
 * graph, plus the online/offline toggle, location reporting, chat notifications and several server
 * checks. onStart signs in to Firebase when no user is signed in, then loads status, stored
 * location and en-route shipments. onResume checks profile status, country and app version and
 * connects the chat hub. Server work goes through MainViewModel or AccountViewModel: a
 * set...Observable call sends the request and the paired observe... method registers a callback
 * that updates shared fields such as isOnline, lastLocation and the menu icon. Location fixes flow
 * from LocationManager into onLocationChanged, which sends status and position back through the
 * view model, and the public show... methods let hosted screens navigate with Bundle arguments.
 */
package com.obdalor.mcshippers.mcsp.screens.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.PermissionUtils;
import com.obdalor.mcshippers.mcsp.screens.about.AboutAppActivity;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatNotificationDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;
import com.obdalor.mcshippers.mcsp.screens.chat.view.activity.ChatMessagingActivity;
import com.obdalor.mcshippers.mcsp.screens.feedback.view.FeedbackActivity;
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.view.InviteAFriendActivity;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;
import com.obdalor.mcshippers.mcsp.screens.main.ui.NavigationDrawerListViewAdapter;
import com.obdalor.mcshippers.mcsp.screens.main.viewModel.MainViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserAvailability;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserSettingsActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities.ShipmentAlertActivity;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;
import com.obdalor.mcshippers.mcsp.receivers.NetworkChangeReceiver;
import com.obdalor.mcshippers.mcsp.services.TrackerService;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the drawer list's click listener and the LocationListener registered with
 * the GPS and network providers, so removeUpdates(this) stops every location subscription at once.
 */
public class MainActivity
    extends FullScreenActivity
    implements AdapterView.OnItemClickListener, LocationListener {
    private static final String TAG = "MCS";
    /**
     * 1000 * 60 * 15 = 900000 milliseconds, passed to requestLocationUpdates as the minimum time
     * between updates.
     */
    private static final int MIN_LOCATION_TIME_UPDATE = 1000 * 60 * 15; // need to listen for location updates every 15 miniutes
    /**
     * Serves both as the providers' minimum distance and as the threshold in onLocationChanged; a
     * fix exactly 100 m from the last one fails the strict greater-than test there.
     */
    private static final int MIN_LOCATION_DISTANCE_UPDATE = 100; // need to listen for location updates every 100 meters

    private MediaPlayer mediaPlayer;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private BadgeDrawable messagesNotificationsbadge;
    private Menu menu;
    private long shipmentId;
    /**
     * Mirrors the online state last reported by the server; it picks the toolbar icon and decides
     * whether the toggle goes offline or online in onOptionsItemSelected.
     */
    private boolean isOnline = false;
    /**
     * Shared by the offline action and onLocationChanged; the latter fills in coordinates and
     * sends this same object as the new status.
     */
    private UserAvailability userAvailability = new UserAvailability();
    private LocationManager mLocationManager;
    /**
     * Starts as the server's stored position from observeGetCurrentLocation, then is replaced by
     * every fix, whether sent or not, so distance is always measured from the most recent fix.
     */
    private Location lastLocation;
    private BottomNavigationView bottomNavigationView;
    /**
     * Built in onResume when missing or disconnected and stopped in onDestroy; the two hub
     * callbacks below reach it through this field.
     */
    private HubConnection hubConnection;
    /**
     * Written by the hub's count handler and shown on the chat tab badge; resetNotificationCounter
     * sets it back to zero.
     */
    private int totalMessageNotifications = 0;
    private MainViewModel viewModel;
    private AccountViewModel accountViewModel;
    private String androidID;
    /**
     * Read in onCreate and sent with the update check in onResume; it stays 0 if onCreate fails
     * before reading it.
     */
    private long currentVersionCode = 0;
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy, so the two
     * calls pair up over the activity's life.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup runs in one try: an exception stops the remaining steps and is only printed
        // and reported to Crashlytics, leaving later fields such as the location manager unset.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // Both view models are scoped to this activity, so they outlive configuration changes
            // and the observers registered below attach to the same instances.
            viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
            accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
            this.swipeLayout = findViewById(R.id.pullToRefresh);
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // navController is the inherited field used by getNavController and every show...
            // method; if the nav host fragment is absent from the layout, this call throws and
            // setup stops here.
            navController = navHostFragment.getNavController();
            // PackageInfoCompat gives the long version code on every API level; this is the value
            // the update check sends to the server.
            currentVersionCode = PackageInfoCompat.getLongVersionCode(getPackageManager().
                getPackageInfo(getPackageName(), 0));

            //Load device id
            androidID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

            // Prepared once and played for each incoming chat notification; onDestroy releases it.
            this.mediaPlayer = MediaPlayer.create(this, R.raw.new_message);

            //Setup Toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            //Setup Navigation Drawer
            drawer = findViewById(R.id.drawer_layout);
            // The toggle ties the toolbar's drawer button to the drawer, and syncState sets the
            // icon to match the drawer's current open or closed state.
            toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            ListView navigationList = findViewById(R.id.nav_view_list);
            navigationList.setAdapter(new NavigationDrawerListViewAdapter(this));
            // Clicks on drawer rows are handled by onItemClick.
            navigationList.setOnItemClickListener(this);

            // Save the user's language if one is set
            PrefData.loadPref(this);
            // An empty code means no language was chosen, so nothing is sent to the server.
            if (!PrefData.languageCode.equalsIgnoreCase(""))
                this.viewModel.setSaveUserLanguageObservable(PrefData.languageCode);

            //Set Navigation Drawer Direction
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationList.getLayoutParams();
            // Only the part before the first hyphen is compared, so a value such as "ar-EG" gives
            // "ar" and opens the drawer from the right; any other language keeps the layout's own
            // gravity.
            if (PrefData.language.split( "-" )[0].equalsIgnoreCase("ar")) {
                params.gravity = Gravity.RIGHT;
                navigationList.setLayoutParams(params);
            }

            //Init Firebase
            FirebaseApp.initializeApp(this);

            //Setup Bottom Navigation Bar
            bottomNavigationView = findViewById(R.id.navigation);
            // Binds the bottom bar to the nav graph, so selecting an item navigates to the
            // destination with the same id.
            NavigationUI.setupWithNavController(bottomNavigationView, navController);
            // The badge sits on the chat list tab and stays hidden until the hub reports a
            // positive unread count.
            messagesNotificationsbadge = bottomNavigationView.getOrCreateBadge(R.id.chatListFragment);
            //TODO - Get total Unread Messages
            messagesNotificationsbadge.setVisible(false);

            this.mLocationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // Registered at runtime for the connectivity change broadcast; what happens on a
            // change is up to NetworkChangeReceiver.
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the controller bound in onCreate, or null if onCreate failed before binding it.
     */
    @Override
    public NavController getNavController() {
        return this.navController;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            //Authenticate user with Firebase using token generated from MCSP Server
            if (FBHelper.Auth().getCurrentUser() == null) {
                viewModel.setSignInWithCustomTokenObservable(PrefData.authToken.getFbToken());
                observeSignFirebase();
            }
            else {
                // Save Token
                this.viewModel.setSaveTokenObservable(this.androidID);

                // Get Current Status
                viewModel.setCurrentLocationObservable();
                observeGetCurrentLocation();
                viewModel.setCurrentStatusObservable();
                observeGetCurrentStatus();

                // Save McspFlag
                boolean isMcspProfile = PrefData.authToken.isMcsp() || PrefData.authToken.isSelfDriver();
                viewModel.setSaveMCSPFlagObservable(isMcspProfile);
                observeSaveIsMCSPFlage();

                // Get Enroute shipments
                viewModel.setEnRoutShipmentsObservable();
                observeEnRouteShipment();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            //Check for profile status
            viewModel.setProfileStatusObservable();
            observeProfileStatus();

            // Update user country
            accountViewModel.setUserCountryObservable();
            observeUserCountry();

            //Check for update availability
            viewModel.setCheckUpdateObservable(this.currentVersionCode);
            observeVersion();

            //Connect to the notification hub for chat message notifications
            if (hubConnection == null || hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
                // The URL is the server base followed by notifyHub, with the access token and
                // numeric user id as query values; %d requires getUID to return an integer type.
                hubConnection =
                    HubConnectionBuilder.create(
                        String.format("%snotifyHub?token=%s&user=%d", Constants.ServerBaseUrl(),
                            PrefData.authToken.getAccessToken(), PrefData.authToken.getUID()))
                        .build();
                // Each handler is bound to a server method name and to the type its argument is
                // parsed into; the names must match what the server invokes.
                hubConnection.on("NotifyMessage", receiveNotificationCallback, ChatNotificationDto.class);
                hubConnection.on("NotificationsCount", notificationCountCallback, Integer.class);
                // Once connected, asks the server for the unread count. The reply comes back
                // through the "NotificationsCount" handler, which updates the badge.
                hubConnection.start().subscribe(() ->
                hubConnection.send("GetMissedMessagesNoticationsCount", PrefData.authToken.getUID(), 0), Throwable::printStackTrace);
            }
        }
        catch (Exception ex) {
            // Failures here are only printed, unlike most other handlers, which also report to
            // Crashlytics.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Stops the hub and location updates and frees the player before the activity goes
            // away; the receiver is unregistered last.
            if (hubConnection != null)
                hubConnection.stop();
            disableLocationUpdates();
            if (mediaPlayer != null)
                mediaPlayer.release();
            super.onDestroy();
            unregisterReceiver(networkChangeReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Kept so the status observers can change the toggle icon later; they check it for
            // null because a status result can arrive before the menu is built.
            this.menu = menu;
            // Inflate the main menu; adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, this.menu);
            // The icon reflects isOnline at creation time; later changes are applied by
            // observeUpdateCurrentStatus and observeGetCurrentStatus.
            this.menu.findItem(R.id.action_beOnline).setIcon(
                isOnline ? R.drawable.ic_notifications_active_black_24dp : R.drawable.ic_notifications_off_black_24dp);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle action bar item clicks here. The action bar will
            // automatically handle clicks on the Home/Up button, so long
            // as you specify a parent activity in AndroidManifest.xml.
            int id = item.getItemId();
            // The scan action may request the camera permission instead of opening the scanner, in
            // which case onRequestPermissionsResult retries it.
            if (id == R.id.action_scan)
                this.showShipmentQrcodeScannerView();
            else if (id == R.id.action_beOnline) {
                // Going offline asks for confirmation first; going online does not.
                if (isOnline) {
                    // Display Confirmation dialog
                    ConfirmationDialog.getInstance(this, R.string.confirmation_title, R.string.be_offline_confirm_message, R.string.no_title, R.string.yes_title,
                        () -> {
                            try {
                                // A fresh UserAvailability marked offline replaces the shared one,
                                // so coordinates from earlier fixes are not reused by
                                // onLocationChanged.
                                userAvailability = new UserAvailability();
                                userAvailability.setOnline(false);
                                viewModel.setUpdateCurrentStatusObservable(false);
                                observeUpdateCurrentStatus();
                                // Location updates stop before the offline status object is sent.
                                disableLocationUpdates();
                                viewModel.setUpdateCurrentStatusObservable(this.userAvailability);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                Toast.makeText(
                                    getBaseContext(),
                                    "Fail to change status.",
                                    Toast.LENGTH_LONG)
                                    .show();
                            }
                        }, () -> {
                        });
                }
                else {
                    try {
                        // The online request is sent before permissions are checked; if tracking
                        // permissions are missing they are requested with code 1201, and location
                        // updates then start from onRequestPermissionsResult.
                        viewModel.setUpdateCurrentStatusObservable(true);
                        observeUpdateCurrentStatus();
                        if (!PermissionUtils.hasPermissions(this, PermissionUtils.TRACKING_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
                            // Returning true marks the click as handled without reaching the
                            // superclass call at the end.
                            return true;
                        }
                        this.enableLocationUpdates();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        Toast.makeText(
                            getBaseContext(),
                            "Fail to change status.",
                            Toast.LENGTH_LONG)
                            .show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // Every other path, including the scan action and the confirmation branch, ends with the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the online toggle, the status observer and the permission callback. With neither
     * location permission, it asks for fine location with code 101 and returns, and a grant
     * re-enters this method through onRequestPermissionsResult.
     */
    public void enableLocationUpdates() {
        try {
           if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                  && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                  ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                return;
            }

            // The same listener is registered with the network provider and, when fine location
            // is granted, the GPS provider, each limited to one update per 15 minutes and 100 m.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_LOCATION_TIME_UPDATE,
                        MIN_LOCATION_DISTANCE_UPDATE, this);
            // The network provider is registered even with only coarse permission; for example,
            // fine denied but coarse granted gives network updates only, without GPS.
            this.mLocationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                MIN_LOCATION_TIME_UPDATE,
                MIN_LOCATION_DISTANCE_UPDATE,  this);

           // Check GPS is enabled
            if (!this.mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(this, R.string.enable_gps_message, Toast.LENGTH_LONG).show();

                // Open GPS setting
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void disableLocationUpdates() {
        try {
            // Removes this listener from every provider it was registered with, which onDestroy
            // and the offline path rely on; if the location manager is null, the exception is
            // caught and reported.
            this.mLocationManager.removeUpdates((LocationListener) this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    /**
     * Returns the installed versionName string, or null when the package lookup fails.
     */
    public String getVersionInstalled() {
        try {
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Only the confirm action signs out: the Firebase session and stored token are cleared before
     * the login screen opens and this activity finishes, while the cancel action does nothing.
     */
    private void logout() {
        try {
            ConfirmationDialog.getInstance(this, R.string.confirmation_title, R.string.logout_confirm_message, R.string.no_title, R.string.yes_title,
                () -> {
                    try {
                        FirebaseAuth.getInstance().signOut();
                        PrefData.removeAuthToken(getBaseContext());
                        startActivity(new Intent(getBaseContext(), LoginActivity.class));
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        Toast.makeText(
                            getBaseContext(),
                            "Fail to logout.",
                            Toast.LENGTH_LONG)
                            .show();
                    }
                }, () -> {
                });
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Starts TrackerService once per checkpoint, and each intent carries a new CheckPoint holding
     * only id and number, serialized to JSON under "shipment"; two en-route shipments give two
     * start intents. Starting a service that is already running hands it the new intent instead of
     * creating another instance.
     */
    private void startTrackingService(List<TrackerService.CheckPoint> checkPoints) throws Exception {
        for (TrackerService.CheckPoint checkPoint : checkPoints) {
            Intent trackingIntent = new Intent(this.getBaseContext(), TrackerService.class);
            TrackerService.CheckPoint currentShipment = new TrackerService.CheckPoint();
            currentShipment.id = checkPoint.id;
            currentShipment.number = checkPoint.number;
            trackingIntent.putExtra("shipment", new Gson().toJson(currentShipment));
            startService(trackingIntent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Open the screen for the selected drawer item
            Object item = parent.getItemAtPosition(position);
            // Only rows whose item is a NavigationDrawerItem are handled. The switch keys on the
            // item's string resource id, and an id with no case opens nothing but still closes the
            // drawer.
            if (item instanceof NavigationDrawerListViewAdapter.NavigationDrawerItem) {
                switch (((NavigationDrawerListViewAdapter.NavigationDrawerItem) item).getName()) {
                    case R.string.action_logout:
                        logout();
                        break;
                    case R.string.news:
                        navController.navigate(R.id.SocialMedialNewsFragment);
                        break;
                    case R.string.invite_afriend:
                        startActivity(new Intent(this, InviteAFriendActivity.class));
                        break;
                    case R.string.feedback:
                        startActivity(new Intent(this, FeedbackActivity.class));
                        break;
                    case R.string.account_setting:
                        startActivity(new Intent(this, UserSettingsActivity.class));
                        break;
                    case R.string.shipments_alerts:
                        startActivity(new Intent(this, ShipmentAlertActivity.class));
                        break;
                    case R.string.accounting:
                        startActivity(new Intent(this, AccountingActivity.class));
                        break;
                    case R.string.my_account:
                        // MCSP accounts get McspProfileActivity and all others
                        // UserProfileActivity, whereas showProfileView sends non-MCSP accounts to
                        // CompanyProfileActivity.
                        startActivity(PrefData.authToken.isMcsp() ? new Intent(this, McspProfileActivity.class)
                                : new Intent(this, UserProfileActivity.class));
                        break;
                    case R.string.about:
                        startActivity(new Intent(this, AboutAppActivity.class));
                        break;
                }
                this.drawer.closeDrawers();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Used by the profile status prompt: MCSP accounts go to McspProfileActivity and all others to
     * CompanyProfileActivity.
     */
    public void showProfileView() throws Exception {
        startActivity(PrefData.authToken.isMcsp() ? new Intent(this, McspProfileActivity.class)
                : new Intent(this, CompanyProfileActivity.class));
    }

    /**
     * The shipment manager destination receives the action as "callType" and the shipment id as
     * "shipmentId".
     */
    public void showShipmentManagerView(int action, long sId) throws Exception {
        Bundle args = new Bundle();
        args.putInt("callType", action);
        args.putLong("shipmentId", sId);
        this.navController.navigate(R.id.ShipmentManagerFragment, args);
    }

    /**
     * The list destination receives only the "callType" value.
     */
    public void showShipmentsListView(int callType) throws Exception {
        Bundle args = new Bundle();
        args.putInt("callType", callType);
        this.navController.navigate(R.id.ShipmentListFragment, args);
    }

    /**
     * The SocialNeeds object is stored as a Serializable and the name string under "postID".
     */
    public void showSocialMediaPostView(SocialNeeds generator, String generatorName) {
        Bundle args = new Bundle();
        args.putSerializable("SocialNeeds", generator);
        args.putString("postID", generatorName);
        this.navController.navigate(R.id.SocialMedialPostFragment, args);
    }


    /**
     * Passes "shipmentId" and "shipmentAction" to the details destination.
     */
    public void showShipmentDetailsView(long sId, int viewAction) throws Exception {
        Bundle args = new Bundle();
        args.putLong("shipmentId", sId);
        args.putInt("shipmentAction", viewAction);
        this.navController.navigate(R.id.ShipmentDetailsFragment, args);
    }

    /**
     * This overload sends no "searchFilter" entry, so the filter screen opens without a preset
     * filter.
     */
    public void showLoadboardSearchView() throws Exception {
        this.navController.navigate(R.id.ShipmentSearchFilterFragment);
    }

    /**
     * The filter travels as a Gson JSON string under "searchFilter", so the receiving screen gets
     * a rebuilt copy rather than this object.
     */
    public void showLoadboardSearchView(ShipmentSearchFilter searchFilter) throws Exception {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("searchFilter", gson.toJson(searchFilter));
        this.navController.navigate(R.id.ShipmentSearchFilterFragment, args);
    }

    public void showLoadboardResultView(ShipmentSearchFilter searchFilter) throws Exception {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("searchFilter", gson.toJson(searchFilter));
        this.navController.navigate(R.id.ShipmentSearchResultFragment, args);
    }

    /**
     * The cast needs a Serializable list such as ArrayList; any other list type throws
     * ClassCastException, which reaches the caller through the throws clause.
     */
    public void showLoadboardResultAsList(List<SearchShipmentResult> searchResult) throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("searchResult", (Serializable) searchResult);
        this.navController.navigate(R.id.searchShipmentListFragment, args);
    }

    /**
     * The map tracking destination receives the shipment id under "shipmentId".
     */
    public void showShipmentMapTrackingView(long shipmentId) throws Exception {
        Bundle args = new Bundle();
        args.putLong("shipmentId", shipmentId);
        this.navController.navigate(R.id.ShipmentMapTrackingFragment, args);
    }

    public void showShipmentQrcodeScannerView() throws Exception {
        // Below API 23 this method does nothing, since the permission check and the navigation are
        // both inside the version test. With the camera permission missing, it asks with code 100
        // and returns, and onRequestPermissionsResult calls this method again after a grant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return;
            }
            this.navController.navigate(R.id.ShipmentQrcodeScannerFragment);
        }
    }

    /**
     * Opens chat in its own activity with request code 0, then hides the inherited progress
     * indicator.
     */
    public void showChatMessagingView(ChatUser chatPartner) {
        try {
            Intent startIntent = new Intent(this, ChatMessagingActivity.class );
            startIntent.putExtra("chatPartner", chatPartner );
            startActivityForResult( startIntent, 0 );
            hideProgress();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Clears the unread count locally and hides the badge; the next count message from the hub can
     * show it again.
     */
    public void resetNotificationCounter() {
        this.totalMessageNotifications = 0;
        messagesNotificationsbadge.setNumber(this.totalMessageNotifications);
        messagesNotificationsbadge.setVisible(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes handled are 100 for the camera and 101 and 1201 for location. Only the
        // first grant result is checked, and an empty array, as when a request is interrupted,
        // passes the check and reaches the dispatch, where the called method checks its permission
        // again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
           //If the permission was denied, do nothing further.
           if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
               return;
          }

          if (requestCode == 100) {
              this.showShipmentQrcodeScannerView();
              return;
          }
          else if (requestCode == 1201 || requestCode == 101) {
              try {
                  this.enableLocationUpdates();
              }
              catch (Exception ex) {
                  ex.printStackTrace();
              }
              return;
          }
             // for more permission can be added here
            ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Example: with a previous fix and stored nonzero coordinates, a fix 80 m away is not sent,
     * since 80 is not above 100, but it still becomes lastLocation; a fix 150 m away marks the
     * user online and sends both status and position. With no previous fix, or with either stored
     * coordinate zero, every fix is sent.
     */
    @Override
    public void onLocationChanged(Location otherLocation) {
        try {
            boolean distanceChangeIsValid = false;
            if (this.lastLocation != null && userAvailability.getLatitude() != 0 && userAvailability.getLongitude() != 0) {
                float distanceFromPrev = otherLocation.distanceTo(this.lastLocation);
                distanceChangeIsValid = (distanceFromPrev > MIN_LOCATION_DISTANCE_UPDATE);
            }
            else
                distanceChangeIsValid = true;

            this.lastLocation = otherLocation;
            if (distanceChangeIsValid) {
                this.userAvailability.setOnline(true);
                userAvailability.setLatitude(otherLocation.getLatitude());
                userAvailability.setLongitude(otherLocation.getLongitude());
                // Status and position go out as separate requests, and only the position save gets
                // an observer.
                viewModel.setUpdateCurrentStatusObservable(this.userAvailability);
                viewModel.setSaveCurrentLocationObservable(otherLocation);
                observeUpdateCurrentLocation();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }



    /**
     * These provider callbacks are required by LocationListener and left empty, so turning GPS on
     * or off does not change the registrations.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Runs for each "NotifyMessage" from the hub: it posts a system notification, asks the server
     * for the new unread count, whose reply arrives through notificationCountCallback, and plays
     * the message sound.
     */
    private Action1<ChatNotificationDto> receiveNotificationCallback = item -> {
        try {
            this.buildMessageNotification(item);
            hubConnection.send("GetMissedMessagesNoticationsCount", PrefData.authToken.getUID(), 0);
            this.mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Runs for each "NotificationsCount" reply. The badge is changed only inside runOnUiThread, so
     * the view is updated on the main thread whichever thread calls the hub handler, and a count
     * of 0 hides it.
     */
    private Action1<Integer> notificationCountCallback = results -> {
        try {
            totalMessageNotifications = results;
            runOnUiThread(() -> {
                try {
                    messagesNotificationsbadge.setNumber(totalMessageNotifications);
                    messagesNotificationsbadge.setVisible(totalMessageNotifications > 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Tapping the notification opens MainActivity through a deep link to the chat list destination
     * of the main navigation graph.
     */
    private void buildMessageNotification(ChatNotificationDto item) throws Exception {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent mPendingIntent = new NavDeepLinkBuilder(this)
            .setComponentName(MainActivity.class)
            .setGraph(R.navigation.main_navigation)
            .setDestination(R.id.chatListFragment)
            .createPendingIntent();

        NotificationManager notificationManager =
            (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = this.getString(R.string.app_name);
        String description = item.getMessage();

        // Channels exist only from API 26 on; creating a channel again with the same id updates
        // its name and description instead of adding a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannel(notificationManager, name.toString(), description);
        }

        // Must equal the id used in createChannel; otherwise, on API 26 and later, the
        // notification is sent to a channel that does not exist and is not shown.
        String channelId = "1200";

        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, channelId);
        notificationBuilder
            .setSmallIcon(R.drawable.ic_conversation)
            .setContentTitle(item.getSenderName())
            .setContentText(item.getMessage())
            .setStyle(new NotificationCompat.BigTextStyle().bigText(item.getSenderName()))
            .setStyle(new NotificationCompat.BigTextStyle().bigText(item.getMessage()))
            .setShowWhen(true)
            .setAutoCancel(true)
            .setContentIntent(mPendingIntent);

        // The long message id is cast to int, keeping its low 32 bits; a later message with the
        // same id replaces the earlier notification instead of adding one.
        notificationManager.notify((int) item.getId(), notificationBuilder.build());
    }

    @TargetApi(26)
    private void createChannel(NotificationManager notificationManager, String name, String description) throws Exception {
        try {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "1200";

            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(mChannel);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Shows progress until the sign-in result arrives. On success it runs the same startup
     * sequence as the signed-in branch of onStart; on failure it shows the server's error.
     */
    private void observeSignFirebase() throws Exception {
        showProgress();
        this.viewModel.getSignInWithCustomTokenObservable().observe(this, serviceResult -> {
            try {
                 hideProgress();
                 if (!serviceResult.isError()) {
                      // Save Token
                     this.viewModel.setSaveTokenObservable(this.androidID);

                     // Get Current Status
                     viewModel.setCurrentLocationObservable();
                     observeGetCurrentLocation();
                     viewModel.setCurrentStatusObservable();
                     observeGetCurrentStatus();

                     // Save McspFlag
                     boolean isMcspProfile = PrefData.authToken.isMcsp() || PrefData.authToken.isSelfDriver();
                     viewModel.setSaveMCSPFlagObservable(isMcspProfile);
                     observeSaveIsMCSPFlage();

                     // Get Enroute shipments
                     viewModel.setEnRoutShipmentsObservable();
                     observeEnRouteShipment();
                     return;
                 }
                 showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
            }
            catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Only errors are acted on; a successful save just hides the progress indicator.
     */
    private void observeUpdateCurrentLocation() throws Exception {
        showProgress();
        this.viewModel.getSaveCurrentLocationObservable().observe(this, serviceResult -> {
            try {
                hideProgress();
                if (serviceResult.isError()) {
                    showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
                    return;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * The toggle icon follows the server's returned value even when the result is an error, and
     * the error message is shown after the icon changes.
     */
    private void observeUpdateCurrentStatus() throws Exception {
        showProgress();
        this.viewModel.getUpdateCurrentStatusObservable().observe(this, serviceResult -> {
            try {
                hideProgress();
                isOnline = serviceResult.getServerParams();
                if (menu != null) {
                     menu.findItem(R.id.action_beOnline).setIcon(
                          isOnline ? R.drawable.ic_notifications_active_black_24dp : R.drawable.ic_notifications_off_black_24dp);
                }
                if (serviceResult.isError()) {
                    showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * A null status counts as offline. When online, location updates start, after tracking
     * permissions are requested if needed; when offline, updates are removed.
     */
    private void observeGetCurrentStatus() throws Exception {
        showProgress();
        this.viewModel.getCurrentStatusObservable().observe(this, serviceResult -> {
            try {
                hideProgress();
                if (!serviceResult.isError()) {
                     this.isOnline = (serviceResult.getServerParams() != null) ? serviceResult.getServerParams() : false;
                    if (menu != null) {
                        menu.findItem(R.id.action_beOnline).setIcon(
                            isOnline ? R.drawable.ic_notifications_active_black_24dp : R.drawable.ic_notifications_off_black_24dp);
                    }
                    if (this.isOnline) {
                        if (!PermissionUtils.hasPermissions(this, PermissionUtils.TRACKING_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(this, PermissionUtils.TRACKING_PERMISSIONS, 1201);
                            return;
                        }
                        this.enableLocationUpdates();
                    }
                    else
                        this.disableLocationUpdates();
                    return;
                }
                showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Seeds lastLocation with the server's stored position so the first device fix can be compared
     * with it; a null position leaves lastLocation unchanged.
     */
    private void observeGetCurrentLocation() throws Exception {
        this.viewModel.getCurrentLocationObservable().observe(this, serviceResult -> {
            try {
                if (!serviceResult.isError()) {
                    if (serviceResult.getServerParams() != null)
                         this.lastLocation = serviceResult.getServerParams().mapToLocation();
                    return;
                }
                showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Shows the server error if saving the flag fails; a success does nothing.
     */
    private void observeSaveIsMCSPFlage() throws Exception {
        this.viewModel.getSaveMCSPFlagObservable().observe(this, serviceResult -> {
            try {
                if (!serviceResult.isError()) {
                    return;
                }
                showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
            }
            catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Tracking starts only for a non-empty list and an MCSP or self-driver account; otherwise a
     * success does nothing.
     */
    private void observeEnRouteShipment() throws Exception {
        this.viewModel.getEnRoutShipmentsObservable().observe(this, serviceResult -> {
            try {
                if (!serviceResult.isError()) {
                    List<TrackerService.CheckPoint> routShipments = serviceResult.getServerParams();
                    if ((routShipments != null) && (routShipments.size() > 0) && (PrefData.authToken.isMcsp() || PrefData.authToken.isSelfDriver()))  {
                        // Start tracking service
                        this.startTrackingService(routShipments);
                    }
                    return;
                }
                showErrorMessage(serviceResult.getErrorMessage(), serviceResult.getErrorCode());
            }
            catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Maps the server's profile status code to a message resource: 7 to
     * waiting_book_drug_test_time_message, 5 to refused_profile_message, 12 to
     * temporary_suspended_message, 6 to out_of_date_profile_message, 13 to
     * complete_suspended_message, 0 to incomplete_profile_message, 1 to
     * not_approved_profile_message and 4 to pending_profile_message. Any other code, or an error
     * result, shows nothing.
     */
    private void observeProfileStatus() throws Exception {
        this.viewModel.getProfileStatusObservable().observe(this, serviceResult -> {
            try {
                // Statuses that offer to complete the profile
                List<Integer> showOnceStatus = new ArrayList<>();
                showOnceStatus.add(0);
                showOnceStatus.add(1);
                showOnceStatus.add(4);
                showOnceStatus.add(6);

                if (serviceResult.isError())
                    return;

                int msgResID = 0;
                switch (serviceResult.getServerParams().getCurrentStatus().getStatus()) {
                    case 7:
                        msgResID = R.string.waiting_book_drug_test_time_message;
                        break;
                    case 5:
                        msgResID = R.string.refused_profile_message;
                        break;
                    case 12:
                        msgResID = R.string.temporary_suspended_message;
                        break;
                    case 6:
                        msgResID = R.string.out_of_date_profile_message;
                        break;
                    case 13:
                        msgResID = R.string.complete_suspended_message;
                        break;
                    case 0:
                        msgResID = R.string.incomplete_profile_message;
                        break;
                    case 1:
                        msgResID = R.string.not_approved_profile_message;
                        break;
                    case 4:
                        msgResID = R.string.pending_profile_message;
                        break;
                }

                if (msgResID == 0)
                    return;

                if (showOnceStatus.contains(serviceResult.getServerParams().getCurrentStatus().getStatus())) {
                    // Example: status 4 maps to pending_profile_message, is in the list, and
                    // choosing complete_profile opens showProfileView; the cancel action is null.
                    ConfirmationDialog.getInstance(this, R.string.confirmation_title, msgResID, R.string.cancel, R.string.complete_profile, () -> {
                        try {
                            switch (serviceResult.getServerParams().getCurrentStatus().getStatus()) {
                                case 5:
                                    this.finish();
                                    break;
                                case 12:
                                case 13:
                                    this.finish();
                                    break;
                                case 0:
                                case 6:
                                case 4:
                                case 1:
                                    this.showProfileView();
                                    break;
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }, null);
                } else {
                    // Example: status 12 maps to temporary_suspended_message, and pressing OK
                    // finishes this activity; the same happens for 5 and 13, while 7 only shows
                    // its message.
                    MessageDialog.getInstance(MainActivity.this, R.string.confirmation_title, msgResID, R.string.ok, () -> {
                        try {
                            switch (serviceResult.getServerParams().getCurrentStatus().getStatus()) {
                                case 5:
                                case 12:
                                case 13:
                                    this.finish();
                                    break;
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Stores the logged country on success; a failed lookup leaves the stored country unchanged
     * and shows nothing.
     */
    private void observeUserCountry() throws Exception {
        accountViewModel.getUserCountryObservable().observe(this, result -> {
            try {
                if (!result.isError()) {
                    PrefData.setLoggedCountry(result.getServerParams().getLoggedCountry());
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }


    /**
     * When the server reports that an update is available, update_now opens this package's page in
     * the store app, falling back to the web store page if no app handles the market link; cancel
     * finishes this activity.
     */
    private void observeVersion() throws Exception {
        this.viewModel.getCheckUpdateObservable().observe(this, serviceResult -> {
            try {
                if (!serviceResult.isError()) {
                    if (serviceResult.getServerParams()) {
                        ConfirmationDialog.getInstance(this, R.string.update_available, R.string.check_last_update_message, R.string.cancel,
                            R.string.update_now, () -> {
                                final String appPackageName = this.getPackageName();
                                try {
                                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }, () -> {
                                this.finish();
                            });
                    }
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }
}
