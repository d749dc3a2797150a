/*
 * Binds each entry of a country array to a row showing its flag, name and dialling code, and
 * forwards row taps to a callback. getView reuses convertView when one is given and otherwise
 * inflates the row layout. It then looks the three views up again on every call and stores them in
 * shared lateinit fields that each row overwrites.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.obdalor.mcshippers.mcsp.R
import com.obdalor.mcshippers.mcsp.screens.account.service.models.CountryModel

class CountriesAdapter(private val context: Context , private val countryList : Array<CountryModel?> , var itemClickedCallBack: (CountryModel) -> Unit ) : BaseAdapter(){

     private lateinit var countryFlagImg : ImageView
     private lateinit var countryNameTv : TextView
     private lateinit var countryCode : TextView


     override fun getCount(): Int {
        return countryList.size
    }

    /**
     * Returns the position as an Int, not the CountryModel; the model reaches callers only through
     * itemClickedCallBack.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val countryView: View?
        val country = countryList[position]

        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            countryView = layoutInflater.inflate(R.layout.country_item_layout, parent, false)

        }
        else{
            countryView = convertView
        }

        countryFlagImg = countryView!!.findViewById(R.id.countryFlagImg)
        // A null slot in countryList, for example when getCountriesArray matched no logged
        // country, throws NullPointerException here.
        countryFlagImg.setBackgroundResource(country!!.countryFlagImg)


        countryNameTv = countryView.findViewById(R.id.countryName)
        countryNameTv.text = country.countryName

        countryCode = countryView.findViewById(R.id.countryCode)
        countryCode.text = country.countryCode


        // The listener is reset on each bind, so a recycled row reports its current country and
        // not the one it showed before.
        countryView.setOnClickListener {
            itemClickedCallBack(country)
        }

        return countryView
    }

}
