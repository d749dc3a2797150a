/*
 * Shows the user's shipment alerts in a list and lets them update, activate, deactivate or remove
 * an alert, add a new one, or edit the alert settings, all through ShipmentAlertViewModel. Each
 * action works the same way: a viewModel set...Observable call starts a request, then the matching
 * observe... method shows progress and subscribes to the resulting LiveData. When a response
 * arrives it hides progress and either updates the list or hands the error to the host
 * FullScreenActivity. The fetched alerts are kept in mShipmentSearchFilters, which feeds the
 * adapter and is edited in place by list position after activation changes. The host activity is
 * cast to both FullScreenActivity and ShipmentAlertActivity.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities.ShipmentAlertActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.adapter.ShipmentAlertsAdapter;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.viewModel.ShipmentAlertViewModel;

import java.util.Calendar;
import java.util.List;

/**
 * The fragment registers itself as the list's click and scroll listener, the activity's refresh
 * listener, the floating buttons' click listener and the settings dialog's save callback.
 */
public class ShipmentAlertsListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ShipmentAlertSettingDialog.AlertSettingDialogCallbacks {


    /**
     * Obtained in onViewCreated and null before then; every user action below calls into it.
     */
    private ShipmentAlertViewModel viewModel;
    /**
     * Created in onCreateView and filled only through setShipmentAlerts with
     * mShipmentSearchFilters.
     */
    private ShipmentAlertsAdapter shipmentAlertsAdapter;

    /**
     * Both buttons are built in code rather than inflated, and onClick tells them apart by the
     * tags set in initAlertActionButtons.
     */
    private FloatingActionButton addAlertButton;
    private FloatingActionButton settingButton;

    /**
     * Assigned by ButterKnife.bind in onCreateView through the generated binding class.
     */
    @BindView(R.id.alerts_listView)
    ListView alertsListView;

    /**
     * Menu that holds the two generated buttons; it is collapsed after any button click.
     */
    @BindView(R.id.right_labels)
    FloatingActionsMenu fab;

    /**
     * Made visible only when a successful fetch returns an empty alert list.
     */
    @BindView(R.id.noAlert_label)
    TextView noAlertLabel;
    /**
     * Kept so that observeSaveAlertSetting can dismiss the same dialog after a successful save.
     */
    private ShipmentAlertSettingDialog shipmentAlertSettingDialog;
    /**
     * Last alert list from the server, null until the first successful fetch; activate and
     * deactivate index into it by the tapped list position, so it must stay in the adapter's
     * order.
     */
    List<ShipmentAlertDto> mShipmentSearchFilters;

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ShipmentAlertsListFragment.
     */
    public static ShipmentAlertsListFragment newInstance() {
        // No arguments bundle is set; the fragment needs no input to start.
        ShipmentAlertsListFragment fragment = new ShipmentAlertsListFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A failure in super.onCreate is only printed, not rethrown.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            View view = inflater.inflate(R.layout.fragment_shipment_alerts_list, container, false);
            // Must run before any bound field (list, menu, label) is used below.
            ButterKnife.bind(this, view);

            shipmentAlertsAdapter = new ShipmentAlertsAdapter(getActivity());
            alertsListView.setAdapter(shipmentAlertsAdapter);
            alertsListView.setOnItemClickListener(this);
            alertsListView.setOnScrollListener(this);
            ((FullScreenActivity) getActivity()).setRefreshListener(this);
            initAlertActionButtons();
            // On the first creation the list is still null and nothing happens; if the fragment
            // instance outlives its view, this refills the new adapter with the list it already
            // holds.
            updateUI();

            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reported to Crashlytics as a non-fatal exception besides being printed.
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    private void initAlertActionButtons() throws Exception {
        addAlertButton = new FloatingActionButton(getActivity());
        // onClick matches this tag case-insensitively.
        addAlertButton.setTag("addAlertButton");
        addAlertButton.setTitle(getString(R.string.action_add_alert));
        addAlertButton.setIcon(R.drawable.ic_baseline_add_24);
        addAlertButton.setOnClickListener(this);
        fab.addButton(addAlertButton);

        settingButton = new FloatingActionButton(getActivity());
        settingButton.setTag("settingButton");
        settingButton.setTitle(getString(R.string.alert_setting));
        settingButton.setIcon(R.drawable.ic_settings_black_24dp);
        settingButton.setOnClickListener(this);
        fab.addButton(settingButton);
    }

    private void updateUI() throws Exception {
        if (mShipmentSearchFilters != null)
            shipmentAlertsAdapter.setShipmentAlerts(mShipmentSearchFilters);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Scoped to this fragment, so the same view model is returned for later calls with
            // this fragment.
            viewModel = ViewModelProviders.of(this).get(ShipmentAlertViewModel.class);
            // The request is set up before observing; every action repeats this set-then-observe
            // order.
            viewModel.setReturnAlertsObservable();
            observeGetAlerts();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Left empty; only onScroll is needed, to toggle pull-to-refresh.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        try {
            final ShipmentAlertDto shipmentAlertDto = (ShipmentAlertDto) parent.getItemAtPosition(position);
            // The three labels map to cases 0, 1 and 2 of the switch below; the middle one reads
            // deactivate or activate depending on the alert's current state.
            String[] choices = {getString(R.string.update), getString(shipmentAlertDto.isActive() ? R.string.deactivate : R.string.activate), getString(R.string.remove)};

            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.actions)
                    .setCancelable(true)
                    .setSingleChoiceItems(choices, -1, (dialogInterface, i) -> {
                        try {
                            switch (i) {
                                case 0:
                                    ((ShipmentAlertActivity) getActivity()).showShipmentAlertView(shipmentAlertDto);
                                    break;
                                case 1:
                                    // Deactivation first asks for confirmation; the request runs
                                    // only from the OK callback.
                                    if (shipmentAlertDto.isActive()) {
                                        ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.deactivate_alert_message, R.string.cancel, R.string.ok, () -> {
                                            try {
                                                viewModel.setDeactivateAlertObservable(shipmentAlertDto.getID());
                                                observeDeactivateAlert(position);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }, null);
                                    } else {
                                        Calendar c1 = Calendar.getInstance();
                                        c1.setTime(DateTimeUtils.toDate(shipmentAlertDto.getAlertDate()));

                                        Calendar currentDate = Calendar.getInstance();
                                        c1.setTime(DateTimeUtils.toDate(shipmentAlertDto.getAlertDate()));
                                        // The confirmation text depends on the alert date: a date
                                        // after now gives the ordinary activation message,
                                        // otherwise the "today" message. Example: an alert dated
                                        // tomorrow compares greater than now and uses
                                        // activate_alert_message.
                                        int mess = c1.getTime().compareTo(currentDate.getTime()) > 0 ? R.string.activate_alert_message : R.string.activate_alert_today_message;

                                        ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, mess, R.string.cancel, R.string.ok, () -> {
                                            try {
                                                viewModel.setActivateAlertObservable(shipmentAlertDto.getID());
                                                observeActivateAlert(position);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }, null);
                                    }
                                    break;
                                case 2:
                                    ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.remove_alert_message, R.string.cancel, R.string.ok, () -> {
                                        try {
                                            viewModel.setRemoveAlertObservable(shipmentAlertDto.getID());
                                            // On success the whole list is fetched again rather
                                            // than edited locally.
                                            observeRemoveAlert();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }, null);
                                    break;
                            }

                            // The choice list closes after any choice; the confirmation dialogs
                            // are separate and stay up.
                            dialogInterface.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void observeGetAlerts() throws Exception {
        try {
            showProgress();
            // Observing with the view lifecycle owner stops delivery once the fragment's view is
            // destroyed.
            viewModel.getReturnAlertsObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    // Stored as well as shown, because activate and deactivate later edit this
                    // list by position.
                    mShipmentSearchFilters = response.getServerParams().getShipmentAlerts();
                    shipmentAlertsAdapter.setShipmentAlerts(mShipmentSearchFilters);
                    // Example: zero alerts returned shows the "no alert" label; one or more hide
                    // it.
                    noAlertLabel.setVisibility(response.getServerParams().getShipmentAlerts().size() > 0 ? View.GONE : View.VISIBLE);
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void observeRemoveAlert() throws Exception {
        try {
            showProgress();
            viewModel.getRemoveAlertObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    try {
                        // A successful removal triggers a full re-fetch, which also refreshes the
                        // empty-list label.
                        viewModel.setReturnAlertsObservable();
                        observeGetAlerts();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * position is the list index captured when the item was tapped.
     */
    private void observeActivateAlert(int position) throws Exception {
        try {
            showProgress();
            viewModel.getActivateAlertObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    try {
                        // Only the local flag is flipped, with no re-fetch; this relies on the
                        // list still matching the tapped position.
                        mShipmentSearchFilters.get(position).setActive(true);
                        shipmentAlertsAdapter.setShipmentAlerts(mShipmentSearchFilters);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void observeDeactivateAlert(int position) throws Exception {
        try {
            showProgress();
            viewModel.getDeactivateAlertObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    try {
                        // Mirror of activation: the local entry is marked inactive and the adapter
                        // is refilled.
                        mShipmentSearchFilters.get(position).setActive(false);
                        shipmentAlertsAdapter.setShipmentAlerts(mShipmentSearchFilters);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the current settings from the server and only then opens the settings dialog with
     * them.
     */
    private void observeAlertSetting() throws Exception {
        try {
            showProgress();
            viewModel.getReturnAlertSettingObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    // Passing this fragment as the callback routes the dialog's save to
                    // onSaveAlertClick.
                    shipmentAlertSettingDialog = ShipmentAlertSettingDialog.newInstance(response.getServerParams(), ShipmentAlertsListFragment.this);
                    shipmentAlertSettingDialog.show(getChildFragmentManager(), ShipmentAlertSettingDialog.class.getSimpleName());
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void observeSaveAlertSetting() throws Exception {
        try {
            showProgress();
            viewModel.getSaveAlertSettingObservable().observe(getViewLifecycleOwner(), response -> {
                hideProgress();

                if (!response.isError()) {
                    // The dialog is dismissed only on success, so after an error it stays open for
                    // another try.
                    shipmentAlertSettingDialog.dismiss();
                    // Shows the server's confirmation message.
                    Toast.makeText(getActivity(), response.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                } else
                    ((FullScreenActivity) getActivity()).showErrorMessage(response.getErrorMessage(), response.getErrorCode());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first visible row's top is 0 when it sits flush with the list's top and negative
        // when partly scrolled out; a null or empty list counts as 0. Example: firstVisibleItem 0
        // with top -12 disables the swipe.
        try {
            // Pull-to-refresh is enabled only while the list is scrolled to its very top
            int topRowVerticalPosition = (alertsListView == null || alertsListView.getChildCount() == 0) ? 0 : alertsListView.getChildAt(0).getTop();

            ((FullScreenActivity) getActivity()).setswipeLayout(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Pull-to-refresh repeats the same fetch as the first load.
            viewModel.setReturnAlertsObservable();
            observeGetAlerts();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // Buttons are told apart by the tags from initAlertActionButtons; a tag that matches
            // neither does nothing but collapse the menu.
            if (v.getTag().toString().equalsIgnoreCase("addAlertButton")) {
                ((ShipmentAlertActivity) getActivity()).showShipmentAlertView();
            } else if (v.getTag().toString().equalsIgnoreCase("settingButton")) {
                // Settings are requested from the server before the dialog can open, in
                // observeAlertSetting.
                viewModel.setReturnAlertSettingObservable();
                observeAlertSetting();
            }

            // Runs after either button, so the menu closes on every click.
            fab.collapse();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveAlertClick(AlertSettingDto alertSetting) {
        // Called by the settings dialog; the dialog stays open until the save response arrives.
        try {
            viewModel.setSaveAlertSettingObservable(alertSetting);
            observeSaveAlertSetting();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
