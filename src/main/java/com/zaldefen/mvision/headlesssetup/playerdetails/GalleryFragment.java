/*
 * Shows a player's screenshots in a swipeable pager with a seek bar for jumping between them. The
 * screenshot array and player name come from the fragment arguments, and the pager gets a
 * ScreenshotPagerAdapter built with the shared Picasso instance. Both controls start on the last
 * screenshot. Two listeners keep them in step: a user drag on the bar moves the pager, and every
 * page selection moves the bar.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Screenshot;

public class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_gallery, null);

        // The arguments must hold a Screenshot array under "screenshotsList", or the cast throws.
        Screenshot[] screenshotsList = (Screenshot[]) getArguments().getSerializable("screenshotsList");
        String playerName = getArguments().getString("playerName");
        getActivity().setTitle(getString(R.string.screenshots_title, playerName));

        ViewPager pager = (ViewPager) layout.findViewById(R.id.galleryViewPager);

        pager.setAdapter(new ScreenshotPagerAdapter(inflater, ServiceLocator.get(Picasso.class), screenshotsList));
        // Opens at the far end of the array, so with 5 screenshots the pager starts at index 4.
        pager.setCurrentItem(screenshotsList.length - 1);

        final SeekBar seekBar = (SeekBar) layout.findViewById(R.id.gallerySeekBar);
        // With zero or one screenshot there is nothing to scrub, so the bar is hidden and gets no
        // listener.
        if (screenshotsList.length < 2) {
            seekBar.setVisibility(View.GONE);
        } else {
            // The bar uses the same indexes as the pager, so with 5 screenshots it spans 0..4 and
            // starts at 4.
            seekBar.setMax(screenshotsList.length - 1);
            seekBar.setProgress(screenshotsList.length - 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags move the pager. The setProgress calls made from
                    // onPageSelected report fromUser as false, so the two listeners don't trigger
                    // each other in a loop.
                    if (fromUser) {
                        pager.setCurrentItem(progress, false);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Nothing to do here.
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Nothing to do here.
                }
            });
        }

        // Keeps the seek bar's progress equal to the position passed to onPageSelected(int).
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                seekBar.setProgress(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Currently do nothing
            }
        });

        return layout;
    }
}
