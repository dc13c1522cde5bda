/*
 * Opens the screenshot gallery of one player through the UI, against the server run by the rule.
 * It checks that the gallery starts on the last of three screenshots with the seek bar in step,
 * then that pages show their date and load their image. The ViewPager holds only some pages as
 * children, so page finds a page by its n/N label rather than by index. The test waits until the
 * wanted page exists and its image has loaded before asserting on it.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.loaded;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openPlayer;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.startAtSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the screenshot gallery of AND-1001 (three screenshots) from the MVision stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    /** The shown page whose "n/N" text is the given one. */
    private static View page(ViewPager pager, String order) {
        // Searches only the pages the pager currently holds as children. It returns null when none
        // has that label, which waitUntil treats as not there yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (order.equals(((TextView) page.findViewById(R.id.orderHolder)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void opensOnTheLastScreenshotWithSeekBarDatesAndImages() {
        HeadlessSetupActivity activity = startAtSites(mvisionServer.url());
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        activity.findViewById(R.id.screenshotsPreviewContainer).performClick();
        waitForScreen(activity, GalleryFragment.class);
        assertEquals("Screenshots of Lobby screen", activity.getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.galleryViewPager);
        SeekBar seekBar = activity.findViewById(R.id.gallerySeekBar);
        // Index 2 of three items is the last screenshot. The seek bar's max and progress are both
        // 2, so it has one step per screenshot.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals("2 2", seekBar.getMax() + " " + seekBar.getProgress());

        waitUntil(() -> page(pager, "3/3") != null);
        assertEquals("2024-05-02 09:55:00", ((TextView) page(pager, "3/3").findViewById(R.id.dateHolder)).getText().toString());
        waitUntil(() -> loaded(page(pager, "3/3").findViewById(R.id.imageHolder)));

        // Switching without smooth scrolling moves the seek bar to 0 at once, while page 1/3 may
        // still have to be created and its image loaded.
        pager.setCurrentItem(0, false);
        assertEquals(0, seekBar.getProgress());
        waitUntil(() -> page(pager, "1/3") != null && loaded(page(pager, "1/3").findViewById(R.id.imageHolder)));
        assertEquals("2024-05-02 08:00:00", ((TextView) page(pager, "1/3").findViewById(R.id.dateHolder)).getText().toString());
    }
}
