/*
 * Plain JVM tests of media data rules: how an item's playing duration is chosen, how zones order
 * and nest, how a child frame maps into its parent frame, and how track keywords are built.
 * IMediaItem is faked with a dynamic proxy.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

public class MediaRulesTest {

    /**
     * The proxy answers getDuration with the given value and every other method with the
     * properties object. It only serves calls whose return type fits one of those two values.
     */
    private static IMediaItem item(long duration, IMediaProperties properties) {
        return (IMediaItem) Proxy.newProxyInstance(IMediaItem.class.getClassLoader(), new Class[]{IMediaItem.class},
                (proxy, method, args) -> method.getName().equals("getDuration") ? (Object) duration : properties);
    }

    @Test
    public void durationIsTheShorterKnownOneWithThePlayerPositionFirst() {
        VideoMediaProperties video = new VideoMediaProperties(640, 480, true, 80, 5000);
        // The item's 3000 beats the video's natural 5000. At -1 the natural 5000 is used, and a
        // second-argument supplier returning 2000 wins over it. An image with neither value gives
        // -1.
        assertEquals(3000, MediaDurationUtil.getMediaDuration(item(3000, video), null));
        assertEquals(5000, MediaDurationUtil.getMediaDuration(item(-1, video), null));
        assertEquals(2000, MediaDurationUtil.getMediaDuration(item(-1, video), () -> 2000));
        assertEquals(-1, MediaDurationUtil.getMediaDuration(item(-1, new ImageMediaProperties(1, 1, IImageMediaProperties.ScaleType.FIT)), null));

        TvPassThroughMediaProperties passThrough = new TvPassThroughMediaProperties(true, 50);
        // Pass-through input reports an unknown frame size and no natural duration.
        assertEquals(IFrameMediaProperties.SIZE_UNKNOWN, passThrough.getWidth());
        assertEquals(IMediaItem.DURATION_NULL, passThrough.getNaturalDuration());
    }

    @Test
    public void zonesOrderByTheirZIndexPath() {
        ZoneZIndex one = new ZoneZIndex(new int[]{1});
        // A child path extends its parent's path: a child at -2 sorts before its parent and a
        // child at 0 after it. Paths compare element by element, so [2] sorts after [1, 5].
        assertEquals(1, one.compareTo(one.createChildZoneZIndex(-2)));
        assertEquals(-1, one.compareTo(one.createChildZoneZIndex(0)));
        assertEquals(1, new ZoneZIndex(new int[]{2}).compareTo(new ZoneZIndex(new int[]{1, 5})));
        assertEquals(0, one.compareTo(new ZoneZIndex(new int[]{1})));

        // A child zone keeps its parent. Children are equal when built from equal parent ids and
        // the same child id, and a root never equals its own child.
        PlaybackZone root = new PlaybackZone(7);
        PlaybackZone child = root.getChildPlaybackZone(3);
        assertSame(root, child.getParentZone());
        assertEquals(new PlaybackZone(7).getChildPlaybackZone(3), child);
        assertNotEquals(new PlaybackZone(8).getChildPlaybackZone(3), child);
        assertNotEquals(root, child);
    }

    @Test
    public void childZoneFrameIsScaledIntoItsParent() {
        ZoneFrame parent = new ZoneFrame(10, 20, 50, 40);
        // The numbers fit child values read as percent of the parent: x = 10 + 50% of 50 = 35, y =
        // 20 + 50% of 40 = 40, and the size is 25 by 20. The match-parent frame maps a child onto
        // itself.
        assertEquals(new ZoneFrame(35, 40, 25, 20), parent.absoluteZoneForChildZone(new ZoneFrame(50, 50, 50, 50)));
        assertEquals(parent, ZoneFrame.MATCH_PARENT_ZONE_FRAME.absoluteZoneForChildZone(parent));
    }

    @Test
    public void trackKeywordsSkipBlankParts() {
        AudioTrackMediaProperties track = new AudioTrackMediaProperties.Builder()
                .setTitle("Song").setArtistName("Band").setReleaseTitle(" ").build();
        // Keywords are the lower-cased title and artist, each followed by a space. The blank
        // release title adds nothing, and a track with no fields gives the empty string.
        assertEquals("song band ", track.getKeywordsForFiltering());
        assertEquals("", new AudioTrackMediaProperties.Builder().build().getKeywordsForFiltering());
    }
}
