/*
 * Builds a three-entry country list and shows it in a title-less dialog whose rows report the
 * tapped country back to the caller. getCountriesArray rewrites one shared array so that the
 * country stored in PrefData.LoggedCountry comes first, and show passes that array to
 * CountriesAdapter. A row tap runs the caller's callback, then dismisses the dialog. Because the
 * array is a single field of this object, every call returns the same instance, and a later call
 * rewrites entries an earlier list still holds.
 */
package com.obdalor.mcshippers.mcsp.common.dailogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ListView
import com.obdalor.mcshippers.mcsp.R
import com.obdalor.mcshippers.mcsp.helpers.PrefData
import com.obdalor.mcshippers.mcsp.screens.account.service.models.CountryModel
import com.obdalor.mcshippers.mcsp.screens.account.view.fragment.CountriesAdapter

object CountryDialog {

    private const val US = "United States"
    private const val CANADA = "Canada"
    private const val EGYPT = "Egypt (مصر)"
    private const val CANADA_COUNTRY_CODE = "+1"
    private const val EGYPT_COUNTRY_CODE = "+20"
    /**
     * One slot per Countries value, shared by every call, and null until some branch of
     * getCountriesArray matches.
     */
    private val countries = arrayOfNulls<CountryModel>(3)
    private val loggedCountry get() = PrefData.LoggedCountry

    // Fills the shared array with the logged-in country first
    fun getCountriesArray() : Array<CountryModel?> {
        // loggedCountry is read on each call. If it matches none of ca, eg or us, the slots keep
        // their earlier values, or stay null on the first call.
        when {
            loggedCountry == Countries.ca.name -> {
                countries[0] = CountryModel(R.drawable.ic_canada_flag, CANADA, CANADA_COUNTRY_CODE)
                countries[1] = CountryModel(R.drawable.ic_egypt_flag, EGYPT, EGYPT_COUNTRY_CODE)
                // The United States row reuses the "+1" constant, as that dialling code is shared
                // with Canada.
                countries[2] = CountryModel(R.drawable.ic_united_states_of_america_flag, US, CANADA_COUNTRY_CODE)
            }
            loggedCountry == Countries.eg.name -> {
                countries[0] = CountryModel(R.drawable.ic_egypt_flag, EGYPT, EGYPT_COUNTRY_CODE)
                countries[1] = CountryModel(R.drawable.ic_canada_flag, CANADA, CANADA_COUNTRY_CODE)
                countries[2] = CountryModel(R.drawable.ic_united_states_of_america_flag, US, CANADA_COUNTRY_CODE)
            }
            loggedCountry == Countries.us.name -> {
                countries[0] = CountryModel(R.drawable.ic_united_states_of_america_flag, US, CANADA_COUNTRY_CODE)
                countries[1] = CountryModel(R.drawable.ic_egypt_flag, EGYPT, EGYPT_COUNTRY_CODE)
                countries[2] = CountryModel(R.drawable.ic_canada_flag, CANADA, CANADA_COUNTRY_CODE)
            }
        }
        return countries
    }

    fun show(context: Context, itemClickedCallBack: (countryModel : CountryModel) -> Unit) {
        val countries = getCountriesArray()
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.country_items_dialog_layout)
        val listView = dialog.findViewById<ListView>(R.id.countriesList)
        // The adapter calls this lambda on a row tap, so the caller receives the item before the
        // dialog is dismissed.
        listView.adapter = CountriesAdapter(context, countries) { item ->
            itemClickedCallBack(item)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Constant names are compared with loggedCountry, so the stored value must be exactly "ca",
     * "eg" or "us" to pick an order.
     */
    enum class Countries {
        ca,
        eg,
        us
    }

}
