/*
 * Hosts a ViewPager of four history pages joined to a TabLayout. onCreateView installs the adapter
 * and links the tabs so their labels come from getPageTitle. It then moves to the tab named by the
 * "position" argument. The adapter's titles array and its getItem switch share the same index
 * order.
 */
package app.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.reservation.R;

/**
 * Order history in four tabs: reserve, reserve and pay, pickup and drive-through. The argument
 * "position" (1 to 4) picks the tab shown first; a missing or other value shows the first tab.
 */
public class OrderHistoryFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_tabs, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_order_history);
        viewPager = (ViewPager) view.findViewById(R.id.pager_order_history);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager()));
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        // The argument is 1-based while pager items are 0-based. For example, position 3 selects
        // item 2, the pickup page. Values outside 1 to 4 leave the pager on item 0.
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        if (position >= 1 && position <= 4) {
            viewPager.setCurrentItem(position - 1);
        }
        return view;
    }

    class HistoryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Order must match getItem: index 0 table booking, 1 book and pay, 2 pickup, 3
         * drive-through. Its length of 4 is also the page count.
         */
        int[] titles = {R.string.book_table, R.string.book_and_pay, R.string.pickup, R.string.drivethru};

        HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Cases 1 to 3 pick their pages; 0 and any other index fall to OrderHistoryBTFragment.
            switch (position) {
                case 1:
                    return new OrderHistoryBAPFragment();
                case 2:
                    return new OrderHistoryPickupFragment();
                case 3:
                    return new OrderHistoryDFragment();
                default:
                    return new OrderHistoryBTFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the enclosing fragment's getString, so it needs the fragment to be attached.
            return getString(titles[position]);
        }
    }
}
