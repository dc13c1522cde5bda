/*
 * Checks that a FilterableList filters its source by case-insensitive substring through
 * ContainsMatcher. It also checks that the list calls its change listener once per filter run.
 */
package com.zaldefen.mvision.common.android.filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterableListTest {

    @Test
    public void keepsTheMatchingItemsAndTellsItsListener() {
        List<String> source = new ArrayList<>(Arrays.asList("Blue Song", "Red", "song two"));
        int[] changes = {0};
        FilterableList<String> list = new FilterableList<>(source, new ContainsMatcher<String>(), () -> changes[0]++);
        // The item added after construction is not visible yet; it appears only after the next
        // filter run reads the source again.
        source.add("Song three");
        assertEquals(Arrays.asList("Blue Song", "Red", "song two"), list);

        list.getFilter().filter("SONG");
        assertEquals(Arrays.asList("Blue Song", "song two", "Song three"), list);
        assertEquals(1, changes[0]);

        // An empty query restores the whole source, including the later addition, and counts as a
        // second change.
        list.getFilter().filter("");
        assertEquals(source, list);
        assertEquals(2, changes[0]);
    }
}
