// Stand-in for the kunzisoft SwitchDateTimePicker library, written for this project because that
// library is not available here. Only the members the app calls are present.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A dialog that lets the user pick a date and a time. Two header buttons show the chosen date and
 * time and switch between a calendar (DatePicker) and a clock (TimePicker). The positive and
 * negative buttons hand the chosen date to the OnButtonClickListener; the optional neutral button
 * only closes the dialog. The choice is kept within the minimum and maximum date-times.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String ARG_LABEL = "LABEL";
    private static final String ARG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String ARG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";
    private static final String ARG_NEUTRAL_BUTTON = "NEUTRAL_BUTTON";

    private OnButtonClickListener onButtonClickListener;
    private TimeZone timeZone = TimeZone.getDefault();
    private Date defaultDateTime;
    private Date minimumDateTime;
    private Date maximumDateTime;
    private boolean is24HoursMode;
    private boolean highlightAMPMSelection;
    private boolean startAtTimeView;
    private SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());

    /** The date-time being edited while the dialog is shown. */
    private Calendar selected;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button dateButton;
    private Button timeButton;

    public SwitchDateTimeDialogFragment() {
    }

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton,
                                                           String negativeButton) {
        return newInstance(label, positiveButton, negativeButton, null);
    }

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton,
                                                           String negativeButton,
                                                           @Nullable String neutralButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putString(ARG_POSITIVE_BUTTON, positiveButton);
        args.putString(ARG_NEGATIVE_BUTTON, negativeButton);
        args.putString(ARG_NEUTRAL_BUTTON, neutralButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(@Nullable OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setTimeZone(@NonNull TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setDefaultDateTime(@Nullable Date date) {
        this.defaultDateTime = date;
    }

    public void setMinimumDateTime(@Nullable Date date) {
        this.minimumDateTime = date;
    }

    public void setMaximumDateTime(@Nullable Date date) {
        this.maximumDateTime = date;
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    /** Kept for the API; the stand-in's clock shows AM/PM the same way either way. */
    public void setHighlightAMPMSelection(boolean highlightAMPMSelection) {
        this.highlightAMPMSelection = highlightAMPMSelection;
    }

    /** The dialog opens on the calendar. */
    public void startAtCalendarView() {
        this.startAtTimeView = false;
    }

    /** The dialog opens on the clock. */
    public void startAtTimeView() {
        this.startAtTimeView = true;
    }

    /**
     * Sets the format of the month and day in the date header.
     *
     * @throws SimpleDateMonthAndDayFormatException if the pattern has fields other than month (M)
     *                                              and day of month (d)
     */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format)
            throws SimpleDateMonthAndDayFormatException {
        String pattern = format.toPattern().replaceAll("'[^']*'", "");
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (Character.isLetter(c) && c != 'M' && c != 'd') {
                throw new SimpleDateMonthAndDayFormatException(
                        "Only month (M) and day (d) fields are allowed: " + format.toPattern());
            }
        }
        this.monthAndDayFormat = format;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        selected = Calendar.getInstance(timeZone);
        selected.setTime(defaultDateTime != null ? defaultDateTime : new Date());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clampSelected();

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        dateButton = new Button(requireContext());
        timeButton = new Button(requireContext());
        header.addView(dateButton, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(timeButton, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(header);

        datePicker = new DatePicker(requireContext());
        if (minimumDateTime != null) {
            datePicker.setMinDate(startOfDay(minimumDateTime));
        }
        if (maximumDateTime != null) {
            datePicker.setMaxDate(maximumDateTime.getTime());
        }
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH), (view, year, month, dayOfMonth) -> {
                    selected.set(year, month, dayOfMonth);
                    updateHeader();
                });
        content.addView(datePicker);

        timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(is24HoursMode);
        setPickerTime(selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selected.set(Calendar.MINUTE, minute);
            updateHeader();
        });
        content.addView(timePicker);

        dateButton.setOnClickListener(v -> showTimeView(false));
        timeButton.setOnClickListener(v -> showTimeView(true));
        showTimeView(startAtTimeView);
        updateHeader();

        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_LABEL))
                .setView(scrollView)
                .setPositiveButton(args.getString(ARG_POSITIVE_BUTTON), (dialog, which) -> {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPositiveButtonClick(chosenDate());
                    }
                })
                .setNegativeButton(args.getString(ARG_NEGATIVE_BUTTON), (dialog, which) -> {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onNegativeButtonClick(chosenDate());
                    }
                });
        String neutral = args.getString(ARG_NEUTRAL_BUTTON);
        if (!TextUtils.isEmpty(neutral)) {
            // The real library reports this button to an OnButtonWithNeutralClickListener through
            // onNeutralButtonClick, but this stub has no such listener type and sets no handler
            // here.
            builder.setNeutralButton(neutral, null);
        }
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        datePicker = null;
        timePicker = null;
        dateButton = null;
        timeButton = null;
        super.onDestroyView();
    }

    /** The selected date-time, moved into the allowed range. */
    private Date chosenDate() {
        clampSelected();
        return selected.getTime();
    }

    private void clampSelected() {
        if (minimumDateTime != null && selected.getTime().before(minimumDateTime)) {
            selected.setTime(minimumDateTime);
        }
        if (maximumDateTime != null && selected.getTime().after(maximumDateTime)) {
            selected.setTime(maximumDateTime);
        }
    }

    /** Midnight of the given day, so the calendar still offers the minimum's own day. */
    private long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @SuppressWarnings("deprecation")
    private void setPickerTime(int hourOfDay, int minute) {
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
    }

    private void showTimeView(boolean timeView) {
        datePicker.setVisibility(timeView ? View.GONE : View.VISIBLE);
        timePicker.setVisibility(timeView ? View.VISIBLE : View.GONE);
        dateButton.setEnabled(timeView);
        timeButton.setEnabled(!timeView);
    }

    private void updateHeader() {
        if (dateButton == null || timeButton == null) {
            return;
        }
        SimpleDateFormat dayFormat = (SimpleDateFormat) monthAndDayFormat.clone();
        dayFormat.setTimeZone(timeZone);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        yearFormat.setTimeZone(timeZone);
        SimpleDateFormat timeFormat = new SimpleDateFormat(is24HoursMode ? "HH:mm" : "hh:mm a",
                Locale.getDefault());
        timeFormat.setTimeZone(timeZone);
        Date date = selected.getTime();
        dateButton.setText(dayFormat.format(date) + ", " + yearFormat.format(date));
        timeButton.setText(timeFormat.format(date));
    }

    /** Receives the chosen date when the positive or negative button is pressed. */
    public interface OnButtonClickListener {

        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    /** Thrown when a month-and-day format has fields other than month and day. */
    public static class SimpleDateMonthAndDayFormatException extends Exception {

        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}
