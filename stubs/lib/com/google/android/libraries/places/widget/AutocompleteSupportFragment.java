// Stand-in for the Google Places SDK for Android, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A search box for places. There is no remote place search behind the stand-in: when the user
 * submits the text (search/done/enter key), the listener gets a Place whose name and address are
 * the typed text. Only text of the form "lat,lng" (for example "40.7128,-74.0060") gives the
 * place coordinates; any other text gives a place without a LatLng. A written address followed by
 * "@" and the coordinates ("1500 Main St, Dallas, TX 75201, US @ 32.78,-96.80") gives both: the
 * address (the part before "@") is split into its components (street number and route, city,
 * state, postal code, country). Otherwise the place has an empty list of address components. The
 * place has no ID. Only the fields set with setPlaceFields are filled (all of them when none
 * were set).
 */
public class AutocompleteSupportFragment extends Fragment {

    private static final Pattern LAT_LNG = Pattern.compile(
            "^\\s*([-+]?\\d{1,3}(?:\\.\\d+)?)\\s*,\\s*([-+]?\\d{1,3}(?:\\.\\d+)?)\\s*$");

    private EditText searchInput;
    private CharSequence hint;
    private CharSequence text;
    private List<Place.Field> placeFields;
    private PlaceSelectionListener listener;

    public AutocompleteSupportFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setHint(hint);
        if (text != null) {
            searchInput.setText(text);
        }
        searchInput.setOnEditorActionListener((view, actionId, event) -> {
            boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO || enterKey) {
                submit(view.getText());
                return true;
            }
            return false;
        });
        return searchInput;
    }

    @Override
    public void onDestroyView() {
        if (searchInput != null) {
            text = searchInput.getText().toString();
        }
        searchInput = null;
        super.onDestroyView();
    }

    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;
        if (searchInput != null) {
            searchInput.setHint(hint);
        }
    }

    public void setText(@Nullable CharSequence text) {
        this.text = text;
        if (searchInput != null) {
            searchInput.setText(text);
        }
    }

    public void setPlaceFields(@NonNull List<Place.Field> placeFields) {
        this.placeFields = new ArrayList<>(placeFields);
    }

    public void setOnPlaceSelectedListener(@Nullable PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Turns the submitted text into a Place and hands it to the listener. Blank text is ignored. */
    private void submit(CharSequence query) {
        if (listener == null || TextUtils.isEmpty(query) || TextUtils.isEmpty(query.toString().trim())) {
            return;
        }
        String typed = query.toString().trim();
        text = typed;
        String written = typed;
        String position = typed;
        int at = typed.lastIndexOf('@');
        if (at > 0) {
            written = typed.substring(0, at).trim();
            position = typed.substring(at + 1);
        }
        Place.Builder builder = Place.builder();
        if (wants(Place.Field.NAME)) {
            builder.setName(written);
        }
        if (wants(Place.Field.ADDRESS)) {
            builder.setAddress(written);
        }
        if (wants(Place.Field.ADDRESS_COMPONENTS)) {
            builder.setAddressComponents(AddressComponents.newInstance(
                    at > 0 ? components(written) : new ArrayList<AddressComponent>()));
        }
        if (wants(Place.Field.LAT_LNG)) {
            builder.setLatLng(parseLatLng(position));
        }
        listener.onPlaceSelected(builder.build());
    }

    private boolean wants(Place.Field field) {
        return placeFields == null || placeFields.contains(field);
    }

    /** "street, city, ST zip[, country]" split into address components, as far as it goes. */
    private static List<AddressComponent> components(String written) {
        List<AddressComponent> list = new ArrayList<>();
        String[] parts = written.split(",");
        if (parts.length < 3) {
            return list;
        }
        Matcher street = Pattern.compile("^\\s*(\\d+)\\s+(.+?)\\s*$").matcher(parts[0]);
        if (street.matches()) {
            list.add(component(street.group(1), null, "street_number"));
            list.add(component(street.group(2), null, "route"));
        } else {
            list.add(component(parts[0].trim(), null, "route"));
        }
        list.add(component(parts[1].trim(), null, "locality"));
        String[] stateZip = parts[2].trim().split("\\s+");
        list.add(component(stateZip[0], stateZip[0], "administrative_area_level_1"));
        if (stateZip.length > 1) {
            list.add(component(stateZip[1], null, "postal_code"));
        }
        if (parts.length > 3) {
            String country = parts[3].trim();
            list.add(component(country, country, "country"));
        }
        return list;
    }

    private static AddressComponent component(String name, @Nullable String shortName, String type) {
        List<String> types = new ArrayList<>();
        types.add(type);
        return AddressComponent.builder(name, types).setShortName(shortName).build();
    }

    @Nullable
    private static LatLng parseLatLng(String typed) {
        Matcher matcher = LAT_LNG.matcher(typed);
        if (!matcher.matches()) {
            return null;
        }
        double lat = Double.parseDouble(matcher.group(1));
        double lng = Double.parseDouble(matcher.group(2));
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return null;
        }
        return new LatLng(lat, lng);
    }
}
