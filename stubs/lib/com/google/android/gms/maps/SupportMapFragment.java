// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** A map view that draws nothing; getMapAsync hands over its GoogleMap on the main thread while the fragment is added. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) callback.onMapReady(map);
        });
    }
}
