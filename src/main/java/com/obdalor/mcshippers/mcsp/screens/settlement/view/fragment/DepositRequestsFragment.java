/*
 * Shows deposit requests in three swipeable tabs, one list page for each status value 1, 2 and 3,
 * with the tabs and pager kept in step. A floating button opens the entry form for a new request
 * through AccountingActivity. The inner adapter builds each page lazily, caches it in a three-slot
 * array, and adds or removes it itself in the fragment's child manager. The host must be a
 * FullScreenActivity for setup and an AccountingActivity for the button.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.viewModel.SettlementsViewModel;

public class DepositRequestsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener, View.OnClickListener {

    // Extras definition
    public static final String ACTION_EXTRA = "action";
    public static final String ID_EXTRA = "shipmentID";

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tabs)
    TabLayout tabLayout;


    private SettlementsViewModel viewModel;
    @BindView(R.id.container)
    ViewPager mViewPager;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private FloatingActionButton addNewButton;


    public static DepositRequestsFragment newInstance() {
        return new DepositRequestsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View rootView = inflater.inflate(R.layout.fragment_deposit_requests, container, false);
            ButterKnife.bind(this, rootView);

            ((FullScreenActivity)getActivity()).setRefreshListener(this);
            // onTouch returns false, so touches still reach the pager and swiping works.
            mViewPager.setOnTouchListener(this);


            // Create the adapter that will return a fragment for each of the three
            // primary sections of the activity.
            mSectionsPagerAdapter =  new SectionsPagerAdapter(getChildFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            // These two listeners keep the tabs and pager in sync both ways: swiping selects the
            // tab, and tapping a tab moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));


            fab.setOnClickListener(this);

            return rootView;
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // On any setup failure, no view is returned.
            return null;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment and is separate from the entry fragment's
            // instance.
            viewModel = ViewModelProviders.of(this).get(SettlementsViewModel.class);

        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Refresh requests from the activity, registered in onCreateView, are ignored.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        try {

            String tag = (String)view.getTag();
            switch (view.getId())  {
                // The fresh DTO is passed under the "depositRequest" key, so the entry form starts
                // empty. A host that is not an AccountingActivity throws here, and the error is
                // only logged.
                case R.id.fab:
                    ((AccountingActivity)getActivity()).showDepositRequestEntryView(new DepositRequestDto());
                    break;

            }
        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        private final FragmentManager fragmentManager;
        /**
         * There are three slots, one per page. A null slot means getItem must build that page
         * again.
         */
        Fragment[] fragments;

        /**
         * Pages are added to and removed from fm, which here is the fragment's child manager, not
         * the activity's manager.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragments = new Fragment[3];

        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // A page's view is matched by identity with the fragment's root view.
            return ((Fragment)o).getView() == view;
        }

        /**
         * Returns the cached page or builds it. Position 0 gives list type 1, position 1 gives
         * type 2, and any later position gives type 3.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                // getItem is called to instantiate the fragment for the given page.
                // Each page lists the requests of one status type (1, 2, 3).
                if (fragments[position] == null)  {
                    switch (position) {
                        case 0:
                            fragments[position] = DepositRequestsListFragment.newInstance(1);
                            break;
                        case 1:
                            fragments[position] = DepositRequestsListFragment.newInstance(2);
                            break;
                        default:
                            fragments[position] = DepositRequestsListFragment.newInstance(3);

                    }
                }
            }catch (Exception ex)  {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            return fragments[position];
        }

        /**
         * Adds the page itself under the tag "fragment:" plus its position, for example
         * "fragment:2", in its own transaction. The commit runs later on the main thread, not at
         * once.
         */
        @Override
        public Fragment instantiateItem(ViewGroup container, int position)
        {
            Fragment fragment = getItem(position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(container.getId(),fragment,"fragment:"+position);
            ft.commit();
            return fragment;
        }
        /**
         * Clearing the slot after removal means the next getItem for this position builds a new
         * fragment instance.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragments[position]);
            ft.commit();
            fragments[position]=null;
        }


        /**
         * The count is tied to the array length, so the page count and cache size always match.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return fragments.length;
        }


    }
}
