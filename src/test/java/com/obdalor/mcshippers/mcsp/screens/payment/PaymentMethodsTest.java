package com.obdalor.mcshippers.mcsp.screens.payment;

import android.view.View;

import com.obdalor.mcshippers.mcsp.R;

/** J59: payment methods from the profile menu: list, delete, add and edit a card. */
public class PaymentMethodsTest {

    /** Fills the card form with a valid card and billing details. */
    static void fillCard(View form, String number) {
        PayHost.type(form, R.id.card_number_view, number);
        PayHost.type(form, R.id.date_month_view, "09");
        PayHost.type(form, R.id.date_year_view, "29");
        PayHost.type(form, R.id.security_code_view, "123");
        PayHost.type(form, R.id.first_name_view, "Alex");
        PayHost.type(form, R.id.last_name_view, "Admin");
        PayHost.type(form, R.id.address_view, "1 Blue Road");
        PayHost.type(form, R.id.state_view, "TX");
        PayHost.type(form, R.id.city_view, "Austin");
        PayHost.type(form, R.id.zip_code_view, "73301");
    }
}
