/*
 * Checks the player list reached from the site screen's OK-status button. The list must hold the
 * two OK players in serial order, and each row must show name, serial and a green status text. A
 * search by name or by serial must narrow the list to one row, and tapping that row must open the
 * monitoring screen with the player and its site id as arguments. Each step waits on the list
 * because the data arrives from the server run by the rule after the screen opens.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.search;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.serials;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 5: the players of the chosen site and/or status. */
@RunWith(RobolectricTestRunner.class)
public class HardwareFragmentTest {

    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    @Test
    public void playersOfAStatusAreSortedSearchableAndOpen() {
        HeadlessSetupActivity activity = start();
        SiteListFragment sites = openSites(activity, mvisionServer.url(), "Nordic Retail");
        // Waits until all five sites are listed before pressing the status button.
        waitUntil(() -> listOf(sites).getCount() == 5);
        activity.findViewById(R.id.okStatusButton).performClick();
        HardwareFragment hardware = waitForScreen(activity, HardwareFragment.class);
        ListView list = listOf(hardware);
        waitUntil(() -> list.getCount() == 2);
        assertEquals("AND-1001 AND-1007", serials(list));
        // Asks the adapter for row 1 directly, which builds a fresh row view without depending on
        // what the ListView has laid out.
        View row = list.getAdapter().getView(1, null, list);
        TextView status = row.findViewById(R.id.playerStatus);
        assertEquals("Reception AND-1007 OK", ((TextView) row.findViewById(R.id.playerName)).getText() + " "
                + ((TextView) row.findViewById(R.id.playerSerial)).getText() + " " + status.getText());
        assertEquals(ContextCompat.getColor(activity, R.color.colorStatusGreen), status.getCurrentTextColor());

        // The lower-case "lobby" still selects the player named "Lobby screen", while "1007"
        // matches by serial.
        search(activity, "lobby");
        waitUntil(() -> "AND-1001".equals(serials(list)));
        search(activity, "1007");
        waitUntil(() -> "AND-1007".equals(serials(list)));
        shadowOf(list).performItemClick(0);
        // Idles the main looper so the click's effects run before waiting for the new screen.
        ShadowLooper.idleMainLooper();
        MonitoringFragment monitoring = waitForScreen(activity, MonitoringFragment.class);
        assertEquals("AND-1007", ((Player) monitoring.getArguments().getSerializable("player")).getSerial());
        assertEquals(100, monitoring.getArguments().getLong("site_id"));
    }
}
