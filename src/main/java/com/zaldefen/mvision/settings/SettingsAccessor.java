/*
 * Gives read access to the weekly schedule, cron and software settings objects; each
 * implementation decides where they come from.
 */
package com.zaldefen.mvision.settings;

import com.zaldefen.mvision.settings.vo.CronSettings;
import com.zaldefen.mvision.settings.vo.SoftwareSettings;
import com.zaldefen.mvision.settings.vo.WeeklyScheduleSettings;

public interface SettingsAccessor {
    WeeklyScheduleSettings getWeeklyScheduleSettings();

    CronSettings getCronSettings();

    SoftwareSettings getSoftwareSettings();
}
