/*
 * Holds one country row: flag drawable id, name, dialling code.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models

data class CountryModel(var countryFlagImg : Int , var countryName : String , var countryCode : String)
