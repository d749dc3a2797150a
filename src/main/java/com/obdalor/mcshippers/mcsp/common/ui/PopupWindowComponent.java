/*
 * Shows a full-screen popup below an anchor view, holding a search box and a list. The constructor
 * builds the window and shows it at once. setPopListView is then called to attach a filterable
 * adapter, an optional item-click listener, an optional dismiss listener and a search hint. After
 * that, each edit of the search text runs the adapter's filter, and dismiss closes the window.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdalor.mcshippers.mcsp.R;

public class PopupWindowComponent {

    private PopupWindow mPopupWindow;
    private Activity mContext;

    public PopupWindowComponent(Activity context, View view, int anchorViewId) throws Exception {

        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        LinearLayout popUpView = (LinearLayout) layoutInflater.inflate(R.layout.pop_up_window, (ViewGroup) view.findViewById(R.id.PopUpView));

        View anchorView = view.findViewById(anchorViewId);

        // The last argument makes the window focusable, which lets the search EditText receive
        // keyboard input.
        mPopupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the window close it and are consumed. All other touches pass on
                // to the popup's views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });

        mPopupWindow.setContentView(popUpView);
        // The window is shown here, so the list and search box are bound only when setPopListView
        // runs after construction.
        mPopupWindow.showAsDropDown(anchorView);
    }

    public void setPopListView(BaseFilterableAdapter adapter, AdapterView.OnItemClickListener itemListener, PopupWindow.OnDismissListener dismissListener, int etText) throws Exception {

        ListView listView = (ListView) mPopupWindow.getContentView().findViewById(R.id.dropDownList);
        EditText etSearch = (EditText) mPopupWindow.getContentView().findViewById(R.id.etSearch);

        // etText is a string resource id, used as the hint of the search box.
        etSearch.setHint(etText);
        listView.setAdapter(adapter);

        if (itemListener != null) {
            listView.setOnItemClickListener(itemListener);
        }

        if (dismissListener != null) {
            mPopupWindow.setOnDismissListener(dismissListener);
        }

        etSearch.addTextChangedListener(new TextWatcher() {

            // Each change filters on the whole current text, so clearing the box sends an empty
            // query and brings back the full list.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
