/*
 * Bottom-sheet form for entering or editing a bid: amount, pickup date and, depending on the load
 * type, an assigned truck and a notification interval. onCreateView fills the form from the passed
 * Bid; onViewCreated asks the ShipmentViewModel for truck and interval lists on load types 1 and
 * 3, and the observer uses them to label the truck and timer buttons. The pickers write the chosen
 * ids into the same Bid, and submit parses the amount and date into it, validates it and hands it
 * to BidDialogCallbacks. The Bid is shared with the caller and changed in place.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseBottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.myBid.BidNeedsData;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentTruck;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class BidDialog extends BaseBottomSheetDialogFragment {
	@BindView(R.id.progress_bar)
	FrameLayout progressBar;
	@BindView(R.id.pickupDatePicker)
	DatePicker pickupDatePicker;
	@BindView(R.id.bidEditACTV)
	TextInputEditText bidEditACTV;
	@BindView(R.id.truckLayout)
	View truckLayout;
	@BindView(R.id.truckButton)
	Button truckButton;
	@BindView(R.id.timerButton)
	Button timerButton;
	@BindView(R.id.timerLayout)
	View timerLayout;
	private ShipmentViewModel viewModel;
	private Bid mBid;
	private BidDialogCallbacks mCallbacks;
	/**
	 * Compared only with 1 and 3: 3 shows the truck row for carriers and requires a truck, while 1
	 * and 3 show the timer row and fetch bid needs.
	 */
	private int mLoadType;
	/**
	 * Filled by the first successful bid-needs response; the truck and timer pickers read it, and
	 * their lookups throw, caught, while it is still null.
	 */
	private BidNeedsData bidNeedsData;

	public BidDialog() {
	}

	/**
	 * The argument constructor is private, so use newInstance. The bid and callbacks live only in
	 * fields, and mBid is edited in place.
	 */
	private BidDialog(Bid bid, int loadType, BidDialogCallbacks callbacks) {
		mBid = bid;
		mLoadType = loadType;
		mCallbacks = callbacks;
	}

	public static BidDialog newInstance(Bid bid, int loadType, BidDialogCallbacks callbacks) {
		return new BidDialog(bid, loadType, callbacks);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_bid, container, false);
		try {
			ButterKnife.bind(this, view);
			int year, month, day;
			// The calendar starts at the current moment, so the picker cannot go before today; the
			// same calendar is then reused for the saved pickup date.
			Calendar calendar = new GregorianCalendar();
			long todayInMillis = calendar.getTimeInMillis();
			pickupDatePicker.setMinDate(todayInMillis);
			// Only a positive cost is prefilled, so a zero cost leaves the field empty.
			if (mBid.getShippingCost() > 0f) {
				bidEditACTV.setText(mBid.getShippingCost() + "");
			}

			if (mBid.getPickupDate() != null) {
				// Calendar.MONTH is zero-based, which is also what DatePicker.updateDate expects,
				// so the month passes through unchanged.
				calendar.setTime(DateTimeUtils.toDate(mBid.getPickupDate()));
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
				pickupDatePicker.updateDate(year, month, day);
			}
			truckLayout.setVisibility((PrefData.authToken.isCarrier() && mLoadType == 3) ? View.VISIBLE : View.GONE);
			timerLayout.setVisibility(mLoadType == 3 || mLoadType == 1 ? View.VISIBLE : View.GONE);

		} catch (Exception ex) {
			ex.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		try {
			super.onViewCreated(view, savedInstanceState);
			// Scoped to this fragment, so the view model lives as long as the dialog.
			viewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);

			// Trucks and intervals are requested on load types 3 and 1, where the timer shows for
			// every role. Otherwise bidNeedsData stays null.
			if (mLoadType == 3 || mLoadType == 1) {
				viewModel.setBidNeedsObservable();
				observerBidNeeds();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void confirmClick() {
		// The trimmed check decides alone: text made only of spaces counts as empty and gets the
		// toast instead of a parse.
		if (!(bidEditACTV.getText().toString().isEmpty()) && !(bidEditACTV.getText().toString().trim().isEmpty())) {
			try {
				// The bar goes up before parsing; each early exit below hides it again, while the
				// success path leaves it visible.
				progressBar.setVisibility(View.VISIBLE);
				// Non-numeric text throws NumberFormatException, which the first catch below turns
				// into the field's error.
				double bidValue = Double.parseDouble(bidEditACTV.getText().toString());
				// For the text " 250.5 " parseDouble ignores the surrounding spaces and 250.5 is
				// stored.
				mBid.setShippingCost(bidValue);
				int day = pickupDatePicker.getDayOfMonth();
				int month = pickupDatePicker.getMonth();
				int year = pickupDatePicker.getYear();
				Calendar calendar = Calendar.getInstance();
				// Only year, month and day are set, so the hour, minute, second and millisecond of
				// the current time remain in the formatted string after the T.
				calendar.set(year, month, day);
				// Locale.ENGLISH keeps the digits Western whatever the device locale.
				SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
				mBid.setPickupDate(dateFormatter.format(calendar.getTime()));
				// isDataValid also sets the field errors or shows a toast, so the user sees why
				// the submit stopped.
				if (!isDataValid(mBid)) {
					progressBar.setVisibility(View.GONE);
					return;
				}
				// The progress bar is passed still visible; this method does not hide it after the
				// callback.
				mCallbacks.onBidConfirmClick(mBid, progressBar);
			} catch (NumberFormatException e) {
				progressBar.setVisibility(View.GONE);
				bidEditACTV.setError(getActivity().getString(R.string.error_bidOffer_require));
			} catch (Exception e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		} else {
			Toast.makeText(getActivity(), getString(R.string.please_add_bid), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows progress, then observes the bid-needs data for the view's lifetime; each emission
	 * hides progress and, on success, stores the data and labels the buttons with the bid's
	 * current truck and interval.
	 */
	private void observerBidNeeds() {
		try {
			showProgress();
			viewModel.getBidNeedsObservable().observe(getViewLifecycleOwner(), result -> {
				hideProgress();
				if (!result.isError()) {
					bidNeedsData = result.getServerParams();
					CustomEnum timerInterval = null;
					ShipmentTruck selectedTruck = null;

					// Both branches find the first interval whose id equals notifyMe and the first
					// truck whose ID equals truckID; the loop serves devices below API 24, where
					// streams are missing.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
						for (int i = 0; i < bidNeedsData.getBidInterval().size(); i++) {
							if (bidNeedsData.getBidInterval().get(i).getId() == mBid.getNotifyMe()) {
								timerInterval = bidNeedsData.getBidInterval().get(i);
								break;
							}
						}
						for (int i = 0; i < bidNeedsData.getTrucks().size(); i++) {
							if (bidNeedsData.getTrucks().get(i).getID() == mBid.getTruckID()) {
								selectedTruck = bidNeedsData.getTrucks().get(i);
								break;
							}
						}
					} else {
						timerInterval = bidNeedsData.getBidInterval().stream().filter(i -> i.getId() == mBid.getNotifyMe()).findFirst().orElse(null);
						selectedTruck = bidNeedsData.getTrucks().stream().filter(i -> i.getID() == mBid.getTruckID()).findFirst().orElse(null);
					}
					// With no match the button keeps its layout text.
					if (selectedTruck != null) {
						truckButton.setText(String.format(getString(R.string.assigned_truck_num), selectedTruck.getTruckNumber()));
					}
					if (timerInterval != null) {
						// A positive id gets the "remains" wording with the lowercased label; an
						// id of zero or below shows the label as it is.
						if (timerInterval.getId() > 0) {
							timerButton.setText(String.format(getString(R.string.Notify_bidding_remains), timerInterval.getDisplayText().toLowerCase()));
						} else {
							timerButton.setText(timerInterval.getDisplayText());
						}
					}

				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
	}

	/**
	 * Clears old errors first, then checks every rule without stopping at the first failure so all
	 * problems show at once; the truck rule applies only to carriers on load type 3, where a truck
	 * id of 0 counts as missing.
	 */
	private boolean isDataValid(Bid bid) throws Exception {
		boolean isDataValid = true;

		bidEditACTV.setError(null);
		truckButton.setError(null);
		if (bid.getShippingCost() <= 0f) {
			bidEditACTV.setError(getActivity().getString(R.string.error_bidOffer_require));

			isDataValid = false;
		}
		if (TextUtils.isEmpty(bid.getPickupDate())) {
			Toast.makeText(getActivity(), getActivity().getString(R.string.error_pickingDate_require), Toast.LENGTH_LONG).show();

			isDataValid = false;
		}

		if (PrefData.authToken.isCarrier() && mLoadType == 3 && bid.getTruckID() == 0L) {
			truckButton.setError(getString(R.string.enter_truck_number));
			isDataValid = false;
		}


		return isDataValid;
	}

	/**
	 * Ids not in the switch are ignored, and exceptions are only printed, so a failed click leaves
	 * the dialog unchanged.
	 */
	@OnClick({R.id.submit_button, R.id.cancel_button, R.id.truckButton, R.id.timerButton})
	public void OnClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.truckButton:
					showTrucks();
					break;
				case R.id.timerButton:
					showTimerOptions();
					break;
				case R.id.submit_button:
					confirmClick();
					break;
				case R.id.cancel_button:
					dismiss();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both lists follow the same truck order, so the tapped index i picks both the id and the
	 * label; without bid-needs data the lookup throws and no list appears.
	 */
	private void showTrucks() {
		try {
			List<Long> truckIDs = new ArrayList<>();
			List<CharSequence> truckNumbers = new ArrayList<>();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				truckIDs = bidNeedsData.getTrucks().stream().map(truck -> truck.getID()).collect(Collectors.toList());
				truckNumbers = bidNeedsData.getTrucks().stream().map(truck -> truck.getTruckNumber()).collect(Collectors.toList());
			} else {
				for (int i = 0; i < bidNeedsData.getTrucks().size(); i++) {
					truckIDs.add(bidNeedsData.getTrucks().get(i).getID());
					truckNumbers.add(bidNeedsData.getTrucks().get(i).getTruckNumber());
				}
			}
			final List<Long> ids = truckIDs;
			final List<CharSequence> numbers = truckNumbers;
			new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
					.setCancelable(true)
					.setTitle(R.string.ava_trucks)
					.setSingleChoiceItems(truckNumbers.toArray(new String[0]), -1, (dialogInterface, i) -> {
						try {
							if (mBid == null) {
								mBid = new Bid();
							}
							mBid.setTruckID(ids.get(i));
							truckButton.setText(String.format(getString(R.string.assigned_truck_num), numbers.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					})
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as showTrucks for intervals: the chosen id goes to notifyMe and the timer
	 * button is labeled the same way the observer does it.
	 */
	private void showTimerOptions() {
		try {
			List<Integer> intervalIDs = new ArrayList<>();
			List<String> intervalTexts = new ArrayList<>();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intervalIDs = bidNeedsData.getBidInterval().stream().map(i -> i.getId()).collect(Collectors.toList());
				intervalTexts = bidNeedsData.getBidInterval().stream().map(i -> i.getDisplayText()).collect(Collectors.toList());
			} else {
				for (int i = 0; i < bidNeedsData.getBidInterval().size(); i++) {
					intervalIDs.add(bidNeedsData.getBidInterval().get(i).getId());
					intervalTexts.add(bidNeedsData.getBidInterval().get(i).getDisplayText());
				}
			}
			final List<Integer> ids = intervalIDs;
			final List<String> texts = intervalTexts;
			new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
					.setCancelable(true)
					.setTitle(R.string.timer_bidding_notify)
					.setSingleChoiceItems(intervalTexts.toArray(new String[0]), -1, (dialogInterface, i) -> {
						try {
							if (mBid == null) {
								mBid = new Bid();
							}
							mBid.setNotifyMe(ids.get(i));
							if (mBid.getNotifyMe() > 0) {
								timerButton.setText(String.format(getString(R.string.Notify_bidding_remains), texts.get(i).toLowerCase()));
							} else {
								timerButton.setText(texts.get(i));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					})
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Receives the edited Bid, which is the object given to newInstance, and the progress bar
	 * still shown.
	 */
	public interface BidDialogCallbacks {

		void onBidConfirmClick(Bid mBid, FrameLayout progressBar);
	}
}
