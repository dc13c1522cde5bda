/*
 * Unit tests for the settings value objects: interval clamping, parsing with fallbacks, weekly
 * bandwidth windows, site parameter substitution, derived server URLs, the domain allow list,
 * week-interval texts, and display and sound range checks. Each test builds plain objects and
 * checks setter rules through the getters, with no Android runtime.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.platform.settings.display.DisplaySettings;
import com.zaldefen.mvision.platform.settings.sound.SoundSettings;
import com.zaldefen.mvision.platform.settings.sound.SoundStream;
import com.zaldefen.utils.DayTime;
import com.zaldefen.utils.regex.MatcherFactory;
import com.zaldefen.utils.regex.RegexMatcher;

import org.joda.time.LocalTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsRulesTest {

    @Test
    public void cronIntervalsAreClampedAndRebootTimeFallsBack() {
        // -1 falls back to the default, 2 is raised to the minimum, and 60 is kept as given.
        CronSettings cron = new CronSettings();
        cron.setPlaylistUpdateIntervalSeconds(-1);
        assertEquals(CronSettings.DEFAULT_PLAYLIST_UPDATE_INTERVAL_SECONDS, cron.getPlaylistUpdateIntervalSeconds());
        cron.setPlaylistUpdateIntervalSeconds(2);
        assertEquals(CronSettings.MINIMUM_PLAYLIST_UPDATE_INTERVAL_SECONDS, cron.getPlaylistUpdateIntervalSeconds());
        cron.setPlaylistUpdateIntervalSeconds(60);
        assertEquals(60, cron.getPlaylistUpdateIntervalSeconds());

        // The time is parsed into a DayTime and prints back the same way; an hour of 25 falls back
        // to the default.
        cron.setSystemRebootTime("04:30:15");
        assertEquals(DayTime.of(4, 30, 15), cron.getSystemRebootTime());
        assertEquals("04:30:15", cron.getSystemRebootTime().toString());
        cron.setSystemRebootTime("25:00:00");
        assertEquals(CronSettings.DEFAULT_SYSTEM_REBOOT_DAY_TIME, cron.getSystemRebootTime());
    }

    @Test
    public void bandwidthExceptionsApplyInsideTheirWeeklyWindowOnly() {
        BandwidthSettings settings = new BandwidthSettings();
        // The day name is trimmed and its case ignored. The bad day "XYZ" and the unparsable start
        // time make their exceptions be dropped, leaving one.
        settings.addBandwidthException(" mon ", "08:00:00", "12:00:00", 10, 5);
        settings.addBandwidthException("XYZ", "08:00:00", "12:00:00", 1, 1);
        settings.addBandwidthException("TUE", "8 o'clock", "12:00:00", 1, 1);
        assertEquals(1, settings.getBandwidthExceptions().size());

        // 2024-01-01 was a Monday.
        Calendar inside = new GregorianCalendar(2024, Calendar.JANUARY, 1, 9, 0);
        // Monday 09:00 lies in 08:00–12:00, so download and upload are 10 and 5.
        assertEquals(10, settings.getBandwidth(inside));
        assertEquals(5, settings.getUploadBandwidth(inside));
        // 12:30 is past the window's end, so the limit goes back to full speed.
        Calendar after = new GregorianCalendar(2024, Calendar.JANUARY, 1, 12, 30);
        assertEquals(BandwidthSettings.BANDWIDTH_FULL_SPEED, settings.getBandwidth(after));
    }

    @Test
    public void siteParametersAreSubstitutedUrlEncodedIgnoringCase() {
        SiteSettings site = new SiteSettings();
        // Keys ignore case, so "City", "CITY" and "CiTy" all reach the parameter set as "city".
        site.setCustomParameter("city", "a b&c");
        assertEquals("a b&c", site.getCustomParameter("City"));
        // The value is URL-encoded, with the space as + and & as %26. ${missing} has no parameter
        // and stays as written.
        assertEquals("http://x/?c=a+b%26c&d=${missing}",
                site.getWebPageMediaUrlParamsSubstitutor().replace("http://x/?c=${CITY}&d=${missing}"));
        site.removeCustomParameter("CiTy");
        assertTrue(site.getUrlEncodedCustomParametersMap().isEmpty());
    }

    @Test
    public void derivedUrlsComeFromTheTrimmedApiUrl() {
        ClientSettings client = new ClientSettings();
        // The URL is trimmed, then the v6 and music URLs replace its last path segment.
        client.setBaseServerApiUrl(" https://host/v5/ ");
        assertEquals("https://host/v6/", client.getBaseServerApiV6Url());
        assertEquals("https://host/music/", client.getBaseServerMusicUrl());
    }

    @Test
    public void aNewDomainListWithoutTheWildcardNoLongerAllowsAll() {
        // This factory quotes the text, so "*" matches only a literal star; allowing all has to
        // come from WebPageSettings itself.
        MatcherFactory literal = text -> Pattern.compile(Pattern.quote(text)).matcher("");
        WebPageSettings web = new WebPageSettings();
        web.setAllowedDomainsMatchers(Arrays.asList(new RegexMatcher("*", literal)));
        assertTrue(web.isDomainAllowed("other.org"));
        // A new list replaces the old one, so the earlier wildcard no longer lets other.org
        // through.
        web.setAllowedDomainsMatchers(Arrays.asList(new RegexMatcher("example.com", literal)));
        assertTrue(web.isDomainAllowed("example.com"));
        assertFalse(web.isDomainAllowed("other.org"));
    }

    @Test
    public void weekTimeIntervalTexts() {
        // Days 1 to 5 are Monday to Friday. The display text uses full day names, and toString
        // uses the short ones.
        WeekTimeInterval interval = new WeekTimeInterval(1, 5, new LocalTime(9, 0), new LocalTime(17, 0, 5));
        assertEquals("MONDAY 09:00:00 - FRIDAY 17:00:05", interval.getAsDisplayText());
        assertEquals("WeekTimeInterval{startDayOfTheWeek=MON, endDayOfTheWeek=FRI, startTime=09:00:00, endTime=17:00:05}",
                interval.toString());
        // A null end time gives the text "null" rather than an exception.
        assertEquals("null", new WeekTimeInterval(7, 7, null, null).getEndTimeAsText());
    }

    @Test
    public void platformSettingsResetOrClampOutOfRangeValues() {
        DisplaySettings display = new DisplaySettings();
        // 79 is out of range, so the scale goes back to its default.
        display.setScale(79);
        assertEquals(DisplaySettings.SCALE_DEFAULT, display.getScale());
        display.setAndroidDisplayDensity(240);
        // 300 is rejected and the earlier 240 is kept, not reset.
        display.setAndroidDisplayDensity(300);
        assertEquals(240, display.getAndroidDisplayDensity());

        SoundSettings sound = new SoundSettings();
        // 150 is clamped to 100, while -1 is stored as given.
        sound.setVolumeLevel(SoundStream.MEDIA, 150);
        assertEquals(100, sound.getVolumeLevel(SoundStream.MEDIA));
        sound.setVolumeLevel(SoundStream.MEDIA, -1);
        assertEquals(-1, sound.getVolumeLevel(SoundStream.MEDIA));
    }
}
