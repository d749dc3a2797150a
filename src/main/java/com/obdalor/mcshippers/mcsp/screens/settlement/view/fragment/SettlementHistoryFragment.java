/*
 * Shows the settlement history list and the current balance. The data is loaded once when the view
 * is created and again on each pull-to-refresh from the host activity's swipe layout. A floating
 * action menu gets a single button, added in code, that opens the deposit requests list in
 * AccountingActivity. A scroll listener enables pull-to-refresh only when the list is at its very
 * top. The host is cast both to FullScreenActivity and to AccountingActivity, so it must be both.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.adapters.SettlementHistoryAdapter;
import com.obdalor.mcshippers.mcsp.screens.settlement.viewModel.SettlementsViewModel;

/**
 * A SettlementHistoryFragment
 */
public class SettlementHistoryFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView and refilled with each successful history result.
     */
    protected SettlementHistoryAdapter settlementHistoryAdapter;

    @BindView(R.id.settlementHistoryList)
    protected ListView settlementHistoryList;

    @BindView(R.id.balanceTextview)
    protected TextView balanceTextview;

    @BindView(R.id.noSettlement_label)
    protected TextView noSettlement_label;

    private SettlementsViewModel viewModel;

    /**
     * Built in initActionButtons; its tag is compared in onClick to identify the click.
     */
    private FloatingActionButton depositRequestsButton;

    /**
     * The menu comes from the layout; initActionButtons adds depositRequestsButton to it.
     */
    @BindView(R.id.right_labels)
    FloatingActionsMenu fab;

    public SettlementHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettlementHistoryFragment.
     */
    public static SettlementHistoryFragment newInstance() {
        return new SettlementHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_settlements, container, false);

            ButterKnife.bind(this, view);

            ((FullScreenActivity) getActivity()).setRefreshListener(this);

            settlementHistoryAdapter = new SettlementHistoryAdapter(getActivity());

            settlementHistoryList.setAdapter(settlementHistoryAdapter);
            settlementHistoryList.setOnScrollListener(this);

            // Must run after ButterKnife.bind, because it adds a button to fab, which is null
            // until bound.
            initActionButtons();

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            this.viewModel = ViewModelProviders.of(this).get(SettlementsViewModel.class);

            // The first load happens here; later loads come only from onRefresh, unlike the
            // deposit list, which reloads on each resume.
            viewModel.setSettlementHistoryObservable();
            observeSettlementHistory();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initActionButtons() throws Exception {
        this.depositRequestsButton = new FloatingActionButton(getActivity());
        this.depositRequestsButton.setTag("depositRequestsButton");
        this.depositRequestsButton.setTitle(getString(R.string.deposit_requests));
        this.depositRequestsButton.setOnClickListener(this);
        this.depositRequestsButton.setSize(FloatingActionButton.SIZE_NORMAL);
        this.depositRequestsButton.setIcon(R.drawable.ic_coin_white);
        this.fab.addButton(depositRequestsButton);
    }

    private void observeSettlementHistory() {
        showProgress();
        // Balance, rows and empty label all come from the same response; an empty history list
        // shows noSettlement_label.
        viewModel.getSettlementHistoryObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    balanceTextview.setText(result.getServerParams().getBalance());
                    settlementHistoryAdapter.update(result.getServerParams().getSettlementHistoryList());
                    noSettlement_label.setVisibility(result.getServerParams().getSettlementHistoryList().size() == 0 ? View.VISIBLE : View.GONE);
                } else
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            // The only clickable button registered here has a String tag, so the cast holds for
            // it.
            String tag = (String) v.getTag();

            // The menu is collapsed before navigating, so it is not left open when the user comes
            // back.
            fab.collapse();

            // Only one button exists, so this is the one action handled.
            if (tag == depositRequestsButton.getTag())
                ((AccountingActivity) getActivity()).showDepositRequestsList();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Required by AbsListView.OnScrollListener; only onScroll is used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // This is the pixel top of the first visible row, or 0 when the list has no rows. For
            // example, first row index 0 with top 0 enables refresh, while top -10 (scrolled
            // slightly) or a first visible index of 3 disables it.
            int topRowVerticalPosition = (settlementHistoryList == null || settlementHistoryList.getChildCount() == 0)
                    ? 0
                    : settlementHistoryList.getChildAt(0).getTop();
            ((FullScreenActivity) getActivity()).setswipeLayout(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            viewModel.setSettlementHistoryObservable();
            observeSettlementHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
