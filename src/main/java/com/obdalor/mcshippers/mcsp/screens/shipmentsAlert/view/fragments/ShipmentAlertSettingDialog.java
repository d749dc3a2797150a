/*
 * Shows a bottom sheet where the user picks how often to be notified about shipment alerts and
 * saves that choice through a callback. newInstance passes in the current setting and the list of
 * allowed intervals, and onCreateView binds the views and labels the timer button with the display
 * text of the entry matching the stored interval. Tapping the timer button opens a single-choice
 * dialog built from that list; picking an entry writes its id into the setting and relabels the
 * button. Submit checks that an interval is chosen before handing the setting to the callback, and
 * cancel only dismisses.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseBottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingData;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.AlertSettingDto;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ShipmentAlertSettingDialog extends BaseBottomSheetDialogFragment {

  @BindView(R.id.timerButton)
  Button timerButton;
  private AlertSettingDto mAlertSettingDto;
  private AlertSettingDialogCallbacks mCallbacks;
  /**
   * Each entry pairs an interval id with its display text; its order is the order shown in the
   * picker, and the picked index is read back from it.
   */
  private final List<CustomEnum> mNotificationIntervalEnum;

  public ShipmentAlertSettingDialog() {
    mNotificationIntervalEnum = null;
  }

  /**
   * The argument constructor is reachable only through newInstance. State is held in fields, not
   * in fragment arguments.
   */
  private ShipmentAlertSettingDialog(
      AlertSettingData alertSetting, AlertSettingDialogCallbacks callbacks) {
    mAlertSettingDto = alertSetting.getAlertSetting();
    mNotificationIntervalEnum = alertSetting.getNotificationIntervalEnum();
    mCallbacks = callbacks;
  }

  public static ShipmentAlertSettingDialog newInstance(
      AlertSettingData alertSetting, AlertSettingDialogCallbacks callbacks) {
    return new ShipmentAlertSettingDialog(alertSetting, callbacks);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_alert_setting, container, false);
    try {
      ButterKnife.bind(this, v);

      // Any exception from binding or this lookup is printed and reported to Crashlytics, and the
      // inflated view is still returned, so the sheet shows with the button's layout text.
      CustomEnum ce = CustomEnum.findCust(mNotificationIntervalEnum, mAlertSettingDto.getInterval());
      timerButton.setText(ce.getDisplayText());

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Validation runs first so the callback only receives a setting with an interval chosen; a
   * failure is reported to Crashlytics rather than thrown back to the click handler.
   */
  public void confirmClick() {
    try {
      if (isDataValid()) {
        mCallbacks.onSaveAlertClick(mAlertSettingDto);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private boolean isDataValid() throws Exception {
    // The error is cleared first so a valid retry removes the message left by an earlier failed
    // attempt.
    timerButton.setError(null);
    boolean isDataValid = true;
    // An interval of 0 counts as not chosen: 0 sets the error and returns false, while any other
    // value passes.
    if (mAlertSettingDto.getInterval() == 0) {
      timerButton.setError(getString(R.string.plz_select_noti_interval));
      isDataValid = false;
    }
    return isDataValid;
  }

  @OnClick({R.id.submit_button, R.id.cancel_button, R.id.timerButton})
  public void OnClick(View view) {
    try {
      switch (view.getId()) {
        case R.id.submit_button:
          confirmClick();
          break;
        case R.id.cancel_button:
          dismiss();
          break;
        case R.id.timerButton:
          showNotificationsIntervalsOptions();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressLint("StringFormatInvalid")
  private void showNotificationsIntervalsOptions() {
    try {
      List<Integer> idlIntegerList = new ArrayList<>();
      List<String> idlStringList = new ArrayList<>();

      // Streams need API 24 (N), so older devices build the same two lists with an index loop;
      // both paths keep ids and texts at matching positions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        idlIntegerList = mNotificationIntervalEnum.stream().map(ce -> ce.getId())
                .collect(Collectors.toList());

        idlStringList = mNotificationIntervalEnum.stream().map(ce -> ce.getDisplayText())
                .collect(Collectors.toList());

      } else { // For Older devices support
        for (int i = 0; i < mNotificationIntervalEnum.size(); i++) {
          idlIntegerList.add(mNotificationIntervalEnum.get(i).getId());
          idlStringList.add(mNotificationIntervalEnum.get(i).getDisplayText());
        }
      }

      // Effectively final copies let the click lambda below capture the lists.
      List<Integer> finalIdlIntegerList = idlIntegerList;
      List<String> finalIdlStringList = idlStringList;
      new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
          .setTitle(R.string.send_me_notification_title)
          .setCancelable(true)
          .setSingleChoiceItems((CharSequence[]) idlStringList.toArray(new String[0]), -1,
          (di, i) -> {
            try {
              // A setting is created when none exists, so a pick always has an object to store its
              // id in.
              if (mAlertSettingDto == null) {
                mAlertSettingDto = new AlertSettingDto();
              }
              // Position i indexes both lists, so picking the second row stores the id at index 1
              // and shows the text at index 1, lowercased, inside the send_notification_message
              // format.
              mAlertSettingDto.setInterval(finalIdlIntegerList.get(i));
              timerButton.setText(String.format(getString(R.string.send_notification_message),
                  finalIdlStringList.get(i).toLowerCase()));
            } catch (Exception e) {
              e.printStackTrace();
            }
            // The picker closes after every pick, including one whose update threw.
            di.dismiss();
          })
          .show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Implemented by whoever opens the sheet; it receives the dialog's own setting object, including
   * the interval picked here.
   */
  public interface AlertSettingDialogCallbacks {
    void onSaveAlertClick(AlertSettingDto mAlertSettingDto);
  }

}
