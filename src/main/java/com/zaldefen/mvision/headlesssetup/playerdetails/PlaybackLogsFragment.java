/*
 * Shows a player's playback logs with one tab per stream. onCreateView reads the LastPlayedInfo
 * array and the player name from its arguments. It wraps each stream in its own
 * PlaybackStreamFragment and hands the list to a FragmentPagerAdapter on the child fragment
 * manager. Tab titles are read back from each child's arguments, so the key written here must
 * match the key read in getPageTitle.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.LastPlayedInfo;

import java.util.ArrayList;
import java.util.List;

public class PlaybackLogsFragment extends Fragment {

    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LastPlayedInfo[] streams = (LastPlayedInfo[]) getArguments().getSerializable("last_played_info");
        String playerName = getArguments().getString("playerName");
        getActivity().setTitle(getString(R.string.playback_title, playerName));

        List<Fragment> streamFragments = new ArrayList<>();
        // Each child gets a fresh Bundle. PlaybackStreamFragment reads the "last_played_info" key
        // for its list, and getPageTitle reads it for the tab label. An empty array gives a pager
        // with no tabs.
        for (LastPlayedInfo stream : streams) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("last_played_info", stream);
            arguments.putString("playerName", playerName);

            PlaybackStreamFragment fragment = new PlaybackStreamFragment();
            fragment.setArguments(arguments);
            streamFragments.add(fragment);
        }

        View layout = inflater.inflate(R.layout.fragment_tabbed_playback_multi_stream, null);

        pager = (ViewPager) layout.findViewById(R.id.container);
        // Using the child fragment manager ties the tab fragments to this fragment's lifecycle
        // rather than to the activity's.
        pager.setAdapter(new PlaybackTabsAdapter(getChildFragmentManager(), streamFragments));

        pager.getAdapter().notifyDataSetChanged();

        PagerTabStrip pagerTabStrip = (PagerTabStrip) layout.findViewById(R.id.pagerTabStrip);
        pagerTabStrip.setTabIndicatorColorResource(R.color.colorRedMood);

        return layout;
    }

    /**
     * Serves a fixed list of fragments that were built beforehand, by position; the page count is
     * the list size.
     */
    public class PlaybackTabsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public PlaybackTabsAdapter(FragmentManager fm, List<Fragment> items) {
            super(fm);
            fragments = items;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Casts the child's "last_played_info" argument back to LastPlayedInfo and uses its
            // stream name as the tab title.
            return ((LastPlayedInfo) fragments.get(position).getArguments().get("last_played_info"))
                    .getStreamName();
        }
    }
}
