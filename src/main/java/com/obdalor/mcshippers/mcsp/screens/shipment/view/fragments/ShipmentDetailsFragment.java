/*
 * Shows one shipment's details in a two-page tabbed pager and offers, through a floating action
 * menu, whichever shipment actions the server allows. The shipment ID and a start-up action code
 * are read from the fragment arguments. onViewCreated asks ShipmentViewModel for the details, and
 * each successful reply rebuilds the pager adapter and the action menu. Each menu tap starts a
 * view-model request and then observes its LiveData, usually through a dialog (bid, confirm load,
 * rating, confirmation), and a successful result reloads the details through onRefresh. The menu
 * buttons are created once in onCreateView, and buildActionMenu only switches their visibility.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.CameraUtils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.document.ShipmentDocument;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.chat.viewModel.UserChatViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating.Rating;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ConfirmLoadRequirementsData;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.BidDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.ConfirmLoadDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.RateDialog;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

/**
 * Acts as the swipe-refresh listener, the touch listener for the pager, the click listener for
 * every menu button, and the callback target of the bid, confirm-load and rating dialogs. The host
 * activity is cast to FullScreenActivity or MainActivity depending on the call, so it must be an
 * instance of the class each cast names.
 */
public class ShipmentDetailsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener,
        View.OnClickListener,
        BidDialog.BidDialogCallbacks,
        ConfirmLoadDialog.ConfirmLoadCallback,
        RateDialog.RatingCallbacks {
    /**
     * Public key names for callers. onCreate reads its own keys ("shipmentId", "shipmentAction",
     * "callType") directly from the arguments.
     */
    public static final String ID_EXTRA = "shipmentID";
    public static final String ACTION_EXTRA = "action";
    /**
     * Request code passed to the image picker; onActivityResult acts only on results that carry
     * this same code.
     */
    private static final int CARGO_IMAGE_REQUEST_CODE = 1005;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;
    /**
     * Shipment to load, taken from the "shipmentId" argument; it stays 0 when no arguments were
     * given.
     */
    private long mShipmentId;
    /**
     * Action code requested on opening. 201 opens the bid dialog once the details arrive, and the
     * field is then reset to 0 so that later reloads don't open it again.
     */
    private int action;
    @BindView(R.id.right_labels)
    FloatingActionsMenu fab;

    private FloatingActionButton placeBidButton;
    private FloatingActionButton updateBidButton;
    private FloatingActionButton removeBidButton;
    private FloatingActionButton confirmLoadButton;
    private FloatingActionButton printLoadConfirmationButton;
    private FloatingActionButton printBOLButton;
    private FloatingActionButton confirmArrivedPickupPointButton;
    private FloatingActionButton confirmArrivedDeliveryPointButton;
    private FloatingActionButton setPickedUpButton;
    private FloatingActionButton setDeliveredButton;
    private FloatingActionButton takeCargoImageButton;
    private FloatingActionButton rateShipperButton;
    private FloatingActionButton trackShipmentButton;

    private FloatingActionButton messageShipperButton;
    private FloatingActionButton messageDriverButton;

    private ShipmentViewModel viewModel;
    /**
     * Latest details from the server. Menu clicks, the pager pages and the dialogs all read it, so
     * it is null until the first successful load.
     */
    private ShipmentDetails mShipmentDetails;

    private BidDialog bidDialog;
    private ConfirmLoadDialog confirmLoadDialog;
    private RateDialog rateDialog;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private UserChatViewModel userChatViewModel;

    /**
     * Taken from the "callType" argument; it is 0 when that key is absent.
     */
    private int srcCallType;

    public ShipmentDetailsFragment () {
    }
    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ShipmentDetailsFragment.
     */
    public static ShipmentDetailsFragment newInstance() {
        // The shipment ID and action code still have to be supplied through setArguments, because
        // onCreate reads them from there.
        ShipmentDetailsFragment fragment = new ShipmentDetailsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the shipment ID and action both keep their default of 0.
        if (getArguments() != null) {
            mShipmentId = getArguments().getLong("shipmentId",0);
            action = getArguments().getInt("shipmentAction", 0);
            srcCallType = getArguments().getInt("callType");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any failure while inflating or binding is logged to Crashlytics, and null is returned as
        // the view.
        try {
            View view = inflater.inflate(R.layout.fragment_shipment_details, container, false);
            ButterKnife.bind(this, view);
            ((FullScreenActivity)getActivity()).setRefreshListener(this);
            // onTouch returns false, so the listener never consumes an event and the pager still
            // handles its own swipes.
            mViewPager.setOnTouchListener(this);
            // Must run after ButterKnife.bind, because the buttons are added to the bound fab menu
            // field.
            addAllButtons();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Both view models are scoped to this fragment, so they live as long as it does.
            viewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
            userChatViewModel = ViewModelProviders.of(this).get(UserChatViewModel.class);
            // The request is set up before the observer is attached, so the observer receives this
            // load's result.
            viewModel.setShipmentsDetailsObservable(mShipmentId);
            observeRetrieveShipmentDetails();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeRetrieveShipmentDetails () throws Exception {
        // The progress indicator shown here is hidden in the observer when the result arrives.
        showProgress();
        viewModel.getShipmentsDetailsObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    // The result carries the details under its order-details field; a successful
                    // reply without details leaves the screen as it was.
                    mShipmentDetails = result.getServerParams().getOrderDetails();
                    if (mShipmentDetails == null) return;
                    // A new adapter is built on each load, so both pages are created again from
                    // the new details rather than reusing fragments that hold an older copy.
                    mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
                    // Set up the ViewPager with the sections adapter.
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    // The menu is rebuilt from the new details, so a button that the server no
                    // longer allows is hidden again.
                    buildActionMenu();
                    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
                    // 201: open the bid dialog once the details are here (once only)
                    if (action > 0 && action == 201) {
                        // Reset before the dialog opens, so the refresh that follows a placed bid
                        // doesn't open the dialog a second time.
                        action = 0;
                        Bid b = new Bid();
                        b.setRequestID(mShipmentId);
                        placeUpdateBidAction(b);
                    }
                } else {
                    // An error result only shows the server's message; the pager and the menu keep
                    // their earlier state.
                    Toast.makeText(getContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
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

    private void observeSaveCargoPics () throws Exception {
        showProgress();
        // A saved photo changes the shipment, so success shows the server message and then loads
        // the details again.
        viewModel.getSavePicsForCargoObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getContext(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    // Same reload sequence as onRefresh: set up the details request, then observe
                    // it.
                    viewModel.setShipmentsDetailsObservable(mShipmentId);
                    observeRetrieveShipmentDetails();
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
    public void onRefresh() {
        try {
            // Called both by the swipe-refresh control and after every successful action below, so
            // it is the single path for reloading the details.
            viewModel.setShipmentsDetailsObservable(mShipmentId);
            observeRetrieveShipmentDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBidConfirmClick(Bid bid, FrameLayout bidFormContainer) {
        try {
            // A bid with ID 0 is sent as a new bid; any other ID updates that existing bid. The
            // place-bid path builds a new Bid and sets only its request ID, while the update path
            // passes the shipment's first bid.
            if (bid.getId() == 0L) {
                viewModel.setPlaceBidObservable(bid);
                observePlaceBid(bidFormContainer);
            } else {
                viewModel.setUpdateBidObservable(bid);
                observeUpdateBid(bidFormContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void removeBidAction() throws Exception {
        // The bid is removed only when the user confirms the dialog; cancel does nothing.
        ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.remove_bid_confirm_message, R.string.cancel, R.string.confirm, () -> {
            try {
                // The bid is removed by shipment ID, not by bid ID.
                viewModel.setRemoveBidObservable(mShipmentDetails.getID());
                observeRemoveBid();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, null);
    }
    private void observePlaceBid (FrameLayout bidFormContainer) throws Exception {
        showProgress();
        // Every result goes to the host's getSingleMessageResponse; only a success closes the bid
        // form and dialog and reloads the details.
        viewModel.getPlaceBidObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getSingleMessageResponse(result);
            if(!result.isError()) {
                // bidFormContainer is the view that BidDialog passed to onBidConfirmClick, so this
                // hides that dialog's form.
                bidFormContainer.setVisibility(View.GONE);
                bidDialog.dismiss();
                onRefresh();
            }
        });
    }

    private void observeUpdateBid (FrameLayout bidFormContainer) throws Exception {
        showProgress();
        viewModel.getUpdateBidObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getSingleMessageResponse(result);
            if(!result.isError()) {
                bidFormContainer.setVisibility(View.GONE);
                bidDialog.dismiss();
                onRefresh();
            }
        });
    }

    private void observeRemoveBid() throws Exception {
        showProgress();
        // Success reloads the details, so the menu drops the remove and update buttons if the
        // server no longer offers them.
        viewModel.getRemoveBidObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getSingleMessageResponse(result);
            if(!result.isError()) {
                onRefresh();
            }
        });
    }

    private void observeConfirmLoad () throws Exception {
        showProgress();
        // confirmLoadDialog exists only on the path that fetched the load requirements, and
        // success dismisses it here.
        viewModel.getConfirmLoadObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getSingleMessageResponse(result);
            if(!result.isError()) {
                confirmLoadDialog.dismiss();
                onRefresh();
            }
        });
    }

    private void observeLoadConfirmation () throws Exception {
        showProgress();
        // The document result is handed to the host's getDocumentResponse; this observer does
        // nothing more with it.
        viewModel.getLoadConfirmationObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getDocumentResponse(result);
        });
    }

    private void observeBol () throws Exception {
        showProgress();
        viewModel.getBolObservable().observe(getViewLifecycleOwner(), result -> {
            ((MainActivity)getActivity()).getDocumentResponse(result);
        });
    }

    private void observeLoadConfirmRequirement () {
        showProgress();
        // Runs only for users who are neither McSp nor self-drivers: the trucks, drivers and
        // estimated arrival times from the server fill the confirm-load dialog.
        viewModel.getConfirmLoadRequirementObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    ConfirmLoadRequirementsData confirmLoadRequirementsData = result.getServerParams();
                    String leg = null;
                    // The dialog shows the date of the first leg, formatted with the
                    // display_datetime_format string. This reads index 0 of the leg list, so the
                    // list must not be empty.
                    leg = DateTimeUtils.formatStringDate(((ShipmentLeg)mShipmentDetails.getShipmentLegList().get(0)).getLegDate(), getString(R.string.display_datetime_format));
                    // The fragment is passed as the callback, so the dialog's confirm button comes
                    // back to onConfirmLoadClick.
                    confirmLoadDialog = new ConfirmLoadDialog(getActivity(),
                            mShipmentDetails.getID(),
                            leg,
                            confirmLoadRequirementsData.getTrucks(),
                            confirmLoadRequirementsData.getDrivers(),
                            confirmLoadRequirementsData.getEstimatedArrivalTimes(),
                            this);
                    confirmLoadDialog.show();
                } else {
                    ((FullScreenActivity)getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void observeGetShipperRate () throws Exception {
        showProgress();
        viewModel.getGetShipperRateObservable().observe(getViewLifecycleOwner(), result -> {
            hideProgress();
            if (!result.isError()) {
                // A rating whose shipment ID is 0 gets this shipment's ID, so the rating sent from
                // the dialog always refers to this shipment. For example, a server rating with
                // shipment ID 0 on shipment 4521 is sent back with 4521.
                Rating rating = result.getServerParams().getRating();
                if (rating.getShipmentID() == 0L) {
                    rating.setShipmentID(mShipmentId);
                }
                rateDialog = RateDialog.getInstance(rating,this);
                rateDialog.show(getChildFragmentManager(), RateDialog.class.getSimpleName());
            } else
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
        });
    }

    private void observeRateShipper (FrameLayout ratingFormContainer) throws Exception {
        // The rating form is hidden before the request, so it stays hidden even when the request
        // fails.
        ratingFormContainer.setVisibility(View.GONE);
        showProgress();
        viewModel.getRateShipperObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    rateDialog.dismiss();
                    onRefresh();
                } else {
                    ((FullScreenActivity)getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void observeGetChatUser () throws Exception {
        showProgress();
        // The chat user is resolved by shipment and role (2 for shipper, 3 for driver, from
        // onClick), and a success opens the host's chat view for that user.
        userChatViewModel.getChatUserObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    ((MainActivity)getActivity()).showChatMessagingView(result.getServerParams().getChatUser());
                } else {
                    ((FullScreenActivity)getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onConfirmLoadClick(ConfirmLoadDetails cld) throws Exception {
        try {
            // Entry point from ConfirmLoadDialog and from the simple confirmation path in onClick;
            // both send a ConfirmLoadDetails and observe the same result.
            viewModel.setConfirmLoadObservable(cld);
            observeConfirmLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRatingConfirm(Rating rating, FrameLayout ratingFormContainer) {
        try {
            // Called by RateDialog; its form container is passed on so that it can be hidden while
            // the request runs.
            viewModel.setRateShipperObservable(rating);
            observeRateShipper(ratingFormContainer);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Pager adapter with exactly two pages: page 0 shows the legs and page 1 shows more
     * information, both built from mShipmentDetails. It adds and removes the page fragments
     * through its own FragmentManager transactions, and caches them in an array.
     */
    public class  SectionsPagerAdapter extends FragmentStatePagerAdapter {
        Fragment[] fragments;
        private final FragmentManager fragmentManager;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            // The array length is the page count, so resizing it changes getCount, and getItem
            // then needs a case for each new position.
            fragments = new Fragment[2];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A page belongs to a view when the fragment's own root view is that view.
            return ((Fragment) o).getView() == view;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // A page is created only when its slot is empty, so repeated calls return the same
                // fragment until destroyItem clears the slot. onClick depends on this to reach the
                // live legs page.
                if (fragments[position] == null) {
                    if (position == 0)
                        fragments[position] = ShipmentLegsFragment.newInstance(mShipmentDetails);
                    else
                        fragments[position] = MoreInfoFragment.newInstance(mShipmentDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return fragments[position];
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = getItem(position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The page is added with the tag "fragment:" plus its position, for example
            // "fragment:0" for the legs page, into the pager's container.
            ft.add(container.getId(), fragment, "fragment:"+position);
            ft.commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragments[position]);
            ft.commit();
            // Clearing the slot makes the next getItem create a fresh page from the current
            // details.
            fragments[position] = null;
        }

        @Override
        public int getCount() {
            // Always 2, the length of the fragments array.
            return fragments.length;
        }


    }

    private void initActionButtons () throws Exception {
        // Each button gets a distinct string tag, and onClick tells buttons apart by comparing
        // that tag with the button field's own tag. The same String object is compared in both
        // places, so the == comparison matches.
        placeBidButton = new FloatingActionButton(getActivity());
        placeBidButton.setTag("placeBid");
        placeBidButton.setTitle(getString(R.string.place_bid_btn));
        placeBidButton.setOnClickListener(this);
        placeBidButton.setSize(FloatingActionButton.SIZE_MINI);
        placeBidButton.setIcon(R.drawable.ic_add_circle_outline_white_24dp);

        updateBidButton = new FloatingActionButton(getActivity());
        updateBidButton.setTag("updateBid");
        updateBidButton.setTitle(getString(R.string.update_bid_btn));
        updateBidButton.setOnClickListener(this);
        updateBidButton.setSize(FloatingActionButton.SIZE_MINI);
        updateBidButton.setIcon(R.drawable.ic_edit_white);

        removeBidButton = new FloatingActionButton(getActivity());
        removeBidButton.setTag("removeBid");
        removeBidButton.setTitle(getString(R.string.remove_bid_btn));
        removeBidButton.setOnClickListener(this);
        removeBidButton.setSize(FloatingActionButton.SIZE_MINI);
        removeBidButton.setIcon(R.drawable.ic_remove_circle_white_24dp);

        confirmLoadButton = new FloatingActionButton(getActivity());
        confirmLoadButton.setTag("confirmLoad");
        confirmLoadButton.setTitle(getString(R.string.confirm_load_btn));
        confirmLoadButton.setOnClickListener(this);
        confirmLoadButton.setSize(FloatingActionButton.SIZE_MINI);
        confirmLoadButton.setIcon(R.drawable.ic_thumb_up_white_24dp);

        printLoadConfirmationButton = new FloatingActionButton(getActivity());
        printLoadConfirmationButton.setTag("printLoadConfirm");
        printLoadConfirmationButton.setTitle(getString(R.string.download_load_confirmation_btn));
        printLoadConfirmationButton.setOnClickListener(this);
        printLoadConfirmationButton.setSize(FloatingActionButton.SIZE_MINI);
        printLoadConfirmationButton.setIcon(R.drawable.ic_file_download_white_24dp);

        printBOLButton = new FloatingActionButton(getActivity());
        printBOLButton.setTag("printBOL");
        // For McSp users this same button is titled as a POD download, and for other users as a
        // BOL download; the click path is identical.
        printBOLButton.setTitle(PrefData.authToken.isMcsp() ? getString(R.string.download_pod_btn) : getString(R.string.download_bol_btn));
        printBOLButton.setOnClickListener(this);
        printBOLButton.setSize(FloatingActionButton.SIZE_MINI);
        printBOLButton.setIcon(R.drawable.ic_file_download_white_24dp);

        confirmArrivedPickupPointButton = new FloatingActionButton(getActivity());
        confirmArrivedPickupPointButton.setTag("arrivedPickupPoint");
        confirmArrivedPickupPointButton.setTitle(getString(R.string.confirm_arrive_btn));
        confirmArrivedPickupPointButton.setOnClickListener(this);
        confirmArrivedPickupPointButton.setSize(FloatingActionButton.SIZE_MINI);
        confirmArrivedPickupPointButton.setIcon(R.drawable.ic_location_on_white_24dp);

        confirmArrivedDeliveryPointButton = new FloatingActionButton(getActivity());
        confirmArrivedDeliveryPointButton.setTag("arrivedDeliveryPoint");
        confirmArrivedDeliveryPointButton.setTitle(getString(R.string.confirm_arrive_delivery_btn));
        confirmArrivedDeliveryPointButton.setOnClickListener(this);
        confirmArrivedDeliveryPointButton.setSize(FloatingActionButton.SIZE_MINI);
        confirmArrivedDeliveryPointButton.setIcon(R.drawable.ic_location_on_white_24dp);

        takeCargoImageButton = new FloatingActionButton(getActivity());
        takeCargoImageButton.setTag("takeCargoImage");
        takeCargoImageButton.setTitle(getString(R.string.cargo_capture_btn));
        takeCargoImageButton.setOnClickListener(this);
        takeCargoImageButton.setSize(FloatingActionButton.SIZE_MINI);
        takeCargoImageButton.setIcon(R.drawable.ic_camera_white_24dp);

        setPickedUpButton = new FloatingActionButton(getActivity());
        setPickedUpButton.setTag("setPickedUp");
        setPickedUpButton.setTitle(getString(R.string.confirm_pickup_btn));
        setPickedUpButton.setOnClickListener(this);
        setPickedUpButton.setSize(FloatingActionButton.SIZE_MINI);
        setPickedUpButton.setIcon(R.drawable.delivery_truck_silhouette);

        setDeliveredButton = new FloatingActionButton(getActivity());
        setDeliveredButton.setTag("setDelivered");
        setDeliveredButton.setTitle(getString(R.string.confirm_deliver_btn));
        setDeliveredButton.setOnClickListener(this);
        setDeliveredButton.setSize(FloatingActionButton.SIZE_MINI);
        setDeliveredButton.setIcon(R.drawable.check_mark);

        rateShipperButton = new FloatingActionButton(getActivity());
        rateShipperButton.setTag("rateShipper");
        rateShipperButton.setTitle(getString(R.string.rate_btn));
        rateShipperButton.setOnClickListener(this);
        rateShipperButton.setSize(FloatingActionButton.SIZE_MINI);
        rateShipperButton.setIcon(R.drawable.star);

        trackShipmentButton = new FloatingActionButton(getActivity());
        trackShipmentButton.setTag("trackShipment");
        trackShipmentButton.setTitle(getString(R.string.track_shipment_btn));
        trackShipmentButton.setOnClickListener(this);
        trackShipmentButton.setSize(FloatingActionButton.SIZE_MINI);
        trackShipmentButton.setIcon(R.drawable.ic_baseline_location_on_24);

        messageShipperButton = new FloatingActionButton(getActivity());
        messageShipperButton.setTag("messageShipper");
        messageShipperButton.setTitle(getString(R.string.message_shipper_btn));
        messageShipperButton.setOnClickListener(this);
        messageShipperButton.setSize(FloatingActionButton.SIZE_MINI);
        messageShipperButton.setIcon(R.drawable.ic_messenger);

        messageDriverButton = new FloatingActionButton(getActivity());
        messageDriverButton.setTag("messageDriver");
        messageDriverButton.setTitle(getString(R.string.message_driver_btn));
        messageDriverButton.setOnClickListener(this);
        messageDriverButton.setSize(FloatingActionButton.SIZE_MINI);
        messageDriverButton.setIcon(R.drawable.ic_messenger);
    }

    private void buildActionMenu() throws Exception {
        // Every button is hidden first, so only the flags in this response decide what is shown.
        clearFabButtons ();
        // The whole menu is hidden when the server sets no action-button flag and the status is
        // below 6. For example, status 5 without the flag hides it; status 7 without the flag goes
        // on, and the message buttons can still appear.
        if (!mShipmentDetails.getShortcutActionButtons().isActionButton() && mShipmentDetails.getStatus() < 6) {
            fab.setVisibility(View.GONE);
            return;
        }

        if (mShipmentDetails.getShortcutActionButtons().isPlaceBidButton())
            placeBidButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isUpdateBidButton())
            updateBidButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isRemoveBidButton())
            removeBidButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isConfirmLoadButton())
            confirmLoadButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isPrintLoadConfirmationButton())
            printLoadConfirmationButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isPrintBOLButton())
            printBOLButton.setVisibility(View.VISIBLE);

        if (mShipmentDetails.getShortcutActionButtons().isArrivedPickupPointButton())
            confirmArrivedPickupPointButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isConfirmPickupButton())
            setPickedUpButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isCargoPicsBtn())
            takeCargoImageButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isArrivedDeliveryPointButton())
            confirmArrivedDeliveryPointButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isDeliveredByCarrierButton())
            setDeliveredButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isRateShipperButton())
            rateShipperButton.setVisibility(View.VISIBLE);
        if (mShipmentDetails.getShortcutActionButtons().isMCTrackShipmentButton())
            trackShipmentButton.setVisibility(View.VISIBLE);
        // Status values from 6 to 9 inclusive always offer messaging the shipper, whatever the
        // server's flags say.
        if (mShipmentDetails.getStatus() >= 6 && mShipmentDetails.getStatus() <= 9) {
            messageShipperButton.setVisibility(View.VISIBLE);
            // Messaging the driver is offered only to users who are neither McSp nor self-drivers.
            if (!PrefData.authToken.isMcsp() && !PrefData.authToken.isSelfDriver()) {
                messageDriverButton.setVisibility(View.VISIBLE);
            }
        }

        // The menu itself is shown only when at least one button ended up visible, so a response
        // that enables nothing hides it.
        fab.setVisibility(isActionVisible () ? View.VISIBLE : View.GONE);
    }

    private void addAllButtons () throws Exception {
        // The buttons are created before they are added, because addButton needs the instances.
        initActionButtons();
        // The order of these addButton calls sets the order of the entries in the menu.
        fab.addButton(placeBidButton);
        fab.addButton(updateBidButton);
        fab.addButton(removeBidButton);
        fab.addButton(confirmLoadButton);
        fab.addButton(printLoadConfirmationButton);
        fab.addButton(printBOLButton);
        fab.addButton(setPickedUpButton);
        fab.addButton(setDeliveredButton);
        fab.addButton(rateShipperButton);
        fab.addButton(confirmArrivedPickupPointButton);
        fab.addButton(confirmArrivedDeliveryPointButton);
        fab.addButton(takeCargoImageButton);
        fab.addButton(trackShipmentButton);
        fab.addButton(messageDriverButton);
        fab.addButton(messageShipperButton);
        // The menu stays hidden until the first details response calls buildActionMenu.
        fab.setVisibility(View.GONE);
    }

    private void clearFabButtons () {
        // Resets all fifteen buttons; a new button must be added here, in addAllButtons and in
        // isActionVisible, or it would keep its state from an earlier response.
        placeBidButton.setVisibility(View.GONE);
        updateBidButton.setVisibility(View.GONE);
        removeBidButton.setVisibility(View.GONE);
        confirmLoadButton.setVisibility(View.GONE);
        printLoadConfirmationButton.setVisibility(View.GONE);
        printBOLButton.setVisibility(View.GONE);
        setPickedUpButton.setVisibility(View.GONE);
        setDeliveredButton.setVisibility(View.GONE);
        rateShipperButton.setVisibility(View.GONE);
        confirmArrivedPickupPointButton.setVisibility(View.GONE);
        confirmArrivedDeliveryPointButton.setVisibility(View.GONE);
        takeCargoImageButton.setVisibility(View.GONE);
        trackShipmentButton.setVisibility(View.GONE);
        messageDriverButton.setVisibility(View.GONE);
        messageShipperButton.setVisibility(View.GONE);
    }

    private boolean isActionVisible () {
        // True when any one of the fifteen buttons is visible.
        return  placeBidButton.getVisibility() == View.VISIBLE ||
                updateBidButton.getVisibility() == View.VISIBLE ||
                removeBidButton.getVisibility() == View.VISIBLE ||
                confirmLoadButton.getVisibility() == View.VISIBLE ||
                printLoadConfirmationButton.getVisibility() == View.VISIBLE ||
                printBOLButton.getVisibility() == View.VISIBLE ||
                setPickedUpButton.getVisibility() == View.VISIBLE ||
                setDeliveredButton.getVisibility() == View.VISIBLE ||
                rateShipperButton.getVisibility() == View.VISIBLE ||
                confirmArrivedPickupPointButton.getVisibility() == View.VISIBLE ||
                confirmArrivedDeliveryPointButton.getVisibility() == View.VISIBLE ||
                takeCargoImageButton.getVisibility() == View.VISIBLE ||
                trackShipmentButton.getVisibility() == View.VISIBLE ||
                messageDriverButton.getVisibility() == View.VISIBLE ||
                messageShipperButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the pager still scrolls normally.
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only views whose tag is a String may use this listener, because of this cast.
            String btnTag = (String) v.getTag();
            // The menu collapses before any action starts, so it is closed behind the dialog or
            // screen that follows.
            fab.collapse();
            // Place-bid starts from a new Bid with this shipment's ID, while update-bid edits the
            // first bid in the details' bid list, which therefore must not be empty. Both open the
            // same BidDialog.
            if (btnTag == placeBidButton.getTag()) {
                Bid b = new Bid();
                b.setRequestID(mShipmentDetails.getID());
                placeUpdateBidAction(b);
            }
            else if (btnTag == updateBidButton.getTag())
                placeUpdateBidAction(mShipmentDetails.getBids().get(0));
            else if (btnTag == removeBidButton.getTag())
                removeBidAction();
            else if (btnTag == confirmLoadButton.getTag()) {
                // Users who are neither McSp nor self-drivers must first fetch the trucks, drivers
                // and arrival times for the full dialog; everyone else only confirms, and only the
                // shipment ID is sent.
                if(!PrefData.authToken.isMcsp() && !PrefData.authToken.isSelfDriver()) {
                    viewModel.setConfirmLoadRequirementObservable();
                    observeLoadConfirmRequirement();
                } else {
                    ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.confirm_load_confrimation_message, R.string.cancel, R.string.confirm, () -> {
                        try {
                            String leg = null;
                            leg = DateTimeUtils.formatStringDate(((ShipmentLeg)mShipmentDetails.getShipmentLegList().get(0)).getLegDate(), "MMM dd, yyyy");
                            // The details sent on this path carry only the shipment ID.
                            ConfirmLoadDetails cld = new ConfirmLoadDetails();
                            cld.setShipmentID(mShipmentDetails.getID());
                            viewModel.setConfirmLoadObservable(cld);
                            observeConfirmLoad();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }, null);
                }
            } else if (btnTag == printLoadConfirmationButton.getTag()) {
                // On Android 6.0 and later, when storage write permission is missing, this tap
                // only asks for it and does not start the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    viewModel.setLoadConfirmationObservable(mShipmentDetails.getID());
                    observeLoadConfirmation();
                }
            } else if (btnTag == printBOLButton.getTag()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    // Unlike the load confirmation, the BOL request takes a second argument, here
                    // 0.
                    viewModel.setBolObservable(mShipmentDetails.getID(), 0);
                    observeBol();
                }
            } else if (btnTag == takeCargoImageButton.getTag()) {
                // The picture comes back to this fragment's onActivityResult, which sends it.
                CameraUtils.showImagePickerDialog(this, CARGO_IMAGE_REQUEST_CODE);
            } else if (btnTag == rateShipperButton.getTag()) {
                // The current rating is fetched first, and its result opens RateDialog prefilled
                // with it.
                viewModel.setGetShipperRateObservable(mShipmentId);
                observeGetShipperRate();
            } else if (btnTag == confirmArrivedPickupPointButton.getTag() || btnTag == setPickedUpButton.getTag()
                    || btnTag == confirmArrivedDeliveryPointButton.getTag() || btnTag == setDeliveredButton.getTag()) {
                // The legs page does these steps, for the leg that offers them.
                ShipmentLegsFragment legsPage = (ShipmentLegsFragment) mSectionsPagerAdapter.getItem(0);
                // The step is applied to every leg whose own flags offer it, so two legs offering
                // the same step each get it. The legs page comes from the adapter's cache, or is
                // created there if none exists yet.
                for (ShipmentLeg leg : mShipmentDetails.getShipmentLegList()) {
                    if (btnTag == confirmArrivedPickupPointButton.getTag() && leg.getShortcutActionButtons().isArrivedPickupPointButton())
                        legsPage.onConfirmArrivalPickupPoint(leg);
                    else if (btnTag == setPickedUpButton.getTag() && leg.getShortcutActionButtons().isConfirmPickupButton())
                        legsPage.onConfirmPickup(leg);
                    else if (btnTag == confirmArrivedDeliveryPointButton.getTag() && leg.getShortcutActionButtons().isArrivedDeliveryPointButton())
                        legsPage.onConfirmArrivalDeliveryPoint(leg);
                    else if (btnTag == setDeliveredButton.getTag() && leg.getShortcutActionButtons().isDeliveredByCarrierButton())
                        legsPage.onConfirmDelivery(leg);
                }
            } else if (btnTag == trackShipmentButton.getTag()) {
                ((MainActivity)getActivity()).showShipmentMapTrackingView(mShipmentId);
            } else if (btnTag == messageShipperButton.getTag()) {
                // 2: chat with the shipper
                userChatViewModel.setChatUserObservable(mShipmentDetails.getID(), 2);
                observeGetChatUser();
            } else if (btnTag == messageDriverButton.getTag()) {
                // 3: chat with the driver
                userChatViewModel.setChatUserObservable(mShipmentDetails.getID(), 3);
                observeGetChatUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The cargo photo taken from the menu is sent as a document of this shipment.
            if (requestCode == CARGO_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                ShipmentDocument document = new ShipmentDocument();
                // The photo path is read from CameraUtils after the picker returns, and the image
                // is encoded as Base64 with the argument 25 for sending. A cancelled pick does not
                // match RESULT_OK and sends nothing.
                document.ShipmentID = mShipmentId;
                document.DocBase64 = CameraUtils.UriToBase64(Uri.parse(CameraUtils.getPhotoPath()), 25, this);
                viewModel.setSavePicsForCargoObservable(document);
                observeSaveCargoPics();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void placeUpdateBidAction(Bid b) throws Exception {
        // The dialog reports back through onBidConfirmClick, which decides between placing and
        // updating by the bid's ID.
        bidDialog = BidDialog.newInstance(b, mShipmentDetails.getCheckLoadType(), this);
        bidDialog.show(getChildFragmentManager(), BidDialog.class.getSimpleName());
    }
}
