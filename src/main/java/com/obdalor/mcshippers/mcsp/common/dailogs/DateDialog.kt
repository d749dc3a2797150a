/*
 * Opens a holo-light date picker preset to the given day, month and year, and hands the chosen
 * date to a callback as numbers plus a "day-month-year" string; issued dates cannot be later than
 * now.
 */
package com.obdalor.mcshippers.mcsp.common.dailogs

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import java.util.Calendar

object DateDialog {

    fun show(activity : Activity , currentDay :Int , currentMonth : Int , currentYear: Int, dateSelectedCallBack : (day: Int, month: Int, year: Int, date: String) -> Unit , isIssuedDate: Boolean) {
        val picker = DatePickerDialog(activity,
            AlertDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { _, year, month, date ->
                val selectedDate = "$date-${month + 1}-$year"
                dateSelectedCallBack(date, month, year, selectedDate)
            }, currentYear, currentMonth, currentDay)

        if (isIssuedDate)
            // Caps selection at the current moment, so future dates are disabled.
            picker.datePicker.maxDate = Calendar.getInstance().timeInMillis

        picker.show()

    }
}
