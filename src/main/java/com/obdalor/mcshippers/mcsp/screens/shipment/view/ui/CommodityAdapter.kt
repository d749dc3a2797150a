/*
 * Fills one list row per commodity with its product name and a description built from quantity,
 * handling unit and weight. The two TextView fields are looked up again on every getView call.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.obdalor.mcshippers.mcsp.R
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.Commodity

class CommodityAdapter (private val context: Context, private val commodityList: List<Commodity>):BaseAdapter(){
    private lateinit var commidityNameTv: TextView
    private lateinit var commidityDescriptionTv: TextView

    override fun getCount(): Int {
        return commodityList.size
    }

    /**
     * Returns the position itself rather than the Commodity, so getItem callers get an Int.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            val layoutInflater = LayoutInflater.from(context)
            // Inflates a new row only when no recycled view is passed; a reused row keeps its
            // layout and has both texts overwritten below.
            val view = convertView ?: layoutInflater.inflate(R.layout.commidity_item_layout, parent, false)

        val currentCommodity = commodityList[position]

        commidityNameTv = view.findViewById(R.id.comidityName)
        commidityNameTv.text = currentCommodity.product

        commidityDescriptionTv = view.findViewById(R.id.comidityDescription)
        var commiodityDesc = ""
        // Parts are joined with no spaces: quantity 3, unit "Pallet" and weight "200kg" give
        // "3Palletx200kg", and stackable rows add "(Stackable)" directly after.
        if (currentCommodity.stackable ){
            commiodityDesc = currentCommodity.quantity.toString() + currentCommodity.handlingUnitStr + "x" + currentCommodity.weightStr + "(Stackable)"
        } else {
            commiodityDesc = currentCommodity.quantity.toString() + currentCommodity.handlingUnitStr + "x" + currentCommodity.weightStr
        }

        commidityDescriptionTv.text = commiodityDesc

        return view

    }
}
