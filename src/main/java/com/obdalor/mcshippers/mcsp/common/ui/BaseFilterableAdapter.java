package com.obdalor.mcshippers.mcsp.common.ui;

import android.widget.BaseAdapter;
import android.widget.Filterable;

/**
 * A list adapter whose rows can be filtered by typed text; PopupWindowComponent shows any of them.
 */
public abstract class BaseFilterableAdapter extends BaseAdapter implements Filterable {

    public BaseFilterableAdapter() {
    }
}
