/*
 * Fills an existing player details layout from a Player model. bindPlayer is the public entry
 * point. It writes the status, timestamps, versions and network fields, sets up the playback logs
 * button, then calls bindScreenshots and bindHardware. Clicks on the playback button and on the
 * screenshots preview go to the Listener, which receives the arrays to open. The view keeps no
 * player state between calls, so bindPlayer can run again with fresh data; the hardware rows are
 * rebuilt each time.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.TimeFormatter;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlHolder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Disk;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Hardware;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.LastPlayedInfo;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Processor;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Screenshot;
import com.zaldefen.mvision.utils.FileSizeFormatter;
import com.zaldefen.utils.StringUtils;

import java.util.List;

public class PlayerDetailsView {

    /**
     * Navigation callbacks out of the details screen. Each one receives the array read from the
     * bound Player at the moment of the click.
     */
    public interface Listener {
        void openPlaybackLogs(LastPlayedInfo[] info);

        void openScreenshots(Screenshot[] screenshots);
    }

    private final View rootView;
    private final Context context;
    private final PlayerDetailsView.Listener listener;

    private final LayoutInflater inflater;

    public PlayerDetailsView(Context context, View rootView, Listener listener) {
        this.context = context;
        this.rootView = rootView;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates one detached hardware row with a label, a description and an icon chosen by
     * meterType. When hasBar is true, the progress bar shows count out of totalCount and is
     * stretched to three times its height. When hasBar is false, the bar is hidden and count and
     * totalCount are ignored. Callers add the returned row to the hardware layout.
     */
    private View createMeterRow(String label, int count, int totalCount, String description, MeterType meterType, boolean hasBar) {
        View layout = inflater.inflate(R.layout.monitoring_hardware_info_layout, null);

        TextView labelView = (TextView) layout.findViewById(R.id.diskLabel);
        labelView.setText(label);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.diskProgressBar);
        if (hasBar) {
            progressBar.setMax(totalCount);
            progressBar.setProgress(count);
            progressBar.setScaleY(3f);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        TextView descriptionView = (TextView) layout.findViewById(R.id.diskDescription);
        descriptionView.setText(description);

        View icon = layout.findViewById(R.id.diskIcon);
        icon.setBackgroundResource(meterType.iconRes);
        return layout;
    }

    private enum MeterType {
        HARD_DISK(R.drawable.disk_usage),
        CPU(R.drawable.cpu_usage),
        RAM(R.drawable.ram_usage);

        public int iconRes;

        MeterType(int iconRes) {
            this.iconRes = iconRes;
        }
    }

    /**
     * Returns the localized "na" string for any text that StringUtils.isBlank reports as blank,
     * and the text unchanged otherwise.
     */
    private String textOrNa(String text) {
        return StringUtils.isBlank(text) ? context.getString(R.string.na) : text;
    }

    private void bindScreenshots(final Player player) {
        final TextView screenshotsMessage = (TextView) rootView.findViewById(R.id.screenshotsPreviewMessageTextView);
        final ImageView previewImageView = (ImageView) rootView.findViewById(R.id.galleryThumbnail);

        // The branches are checked in order. A null array means no data yet, and an empty array
        // means no screenshots exist. A screenshot path shows a preview image; otherwise only the
        // count is shown as text. The first two branches return early, so only the last two make
        // the preview container clickable.
        if (player.getScreenshots() == null) {
            screenshotsMessage.setVisibility(View.VISIBLE);
            screenshotsMessage.setText(context.getString(R.string.no_data_available));
            previewImageView.setVisibility(View.GONE);
            return;
        } else if (player.getScreenshots().length == 0) {
            screenshotsMessage.setVisibility(View.VISIBLE);
            screenshotsMessage.setText(context.getString(R.string.message_no_screenshots));
            previewImageView.setVisibility(View.GONE);
            return;
        } else if (!StringUtils.isBlank(player.getScreenshotPath())) {

            screenshotsMessage.setVisibility(View.GONE);

            previewImageView.setVisibility(View.VISIBLE);

            // The URL is the BaseUrlHolder URL with the screenshot path appended directly; no
            // separator is added here.
            Uri imageUri = Uri.parse(ServiceLocator.get(BaseUrlHolder.class).getUrl() + player.getScreenshotPath());

            // NO_CACHE makes Picasso skip its memory cache lookup, so a new bind does not reuse an
            // earlier bitmap held in memory for the same URL.
            ServiceLocator.get(Picasso.class)
                    .load(imageUri)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(previewImageView);
        } else {
            screenshotsMessage.setVisibility(View.VISIBLE);
            screenshotsMessage.setText(context.getString(R.string.message_number_of_screenshots, String.valueOf(player.getScreenshots().length)));
            previewImageView.setVisibility(View.GONE);
        }

        // Setting this listener replaces any earlier one on the container. The click reads
        // getScreenshots() from the Player bound in this call.
        rootView.findViewById(R.id.screenshotsPreviewContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openScreenshots(player.getScreenshots());
            }
        });
    }

    private void bindHardware(Player player) {
        final LinearLayout hardwareInfoLayout = (LinearLayout) rootView.findViewById(R.id.monitoring_hardware_info);

        // Removes the rows from the previous bind so that rebinding does not stack duplicate
        // meters.
        hardwareInfoLayout.removeAllViews();

        Hardware hardware = player.getHardware();

        // With no hardware data yet, a single loading-text row is inflated straight into the
        // layout and nothing else is added.
        if (hardware == null) {
            inflater.inflate(R.layout.monitoring_item_loading_text, hardwareInfoLayout);
        } else {
            List<Processor> processors = hardware.getProcessors();

            if (processors != null && processors.size() > 0) {
                for (Processor processor : processors) {
                    // The load is clamped to 0..100 before it reaches the bar and the percent
                    // text, so a load of 120 shows 100% and a load of -5 shows 0%.
                    int progress = processor.getLoad();
                    if (progress < 0) progress = 0;
                    if (progress > 100) progress = 100;
                    // The CPU number is the 1-based position found by processors.indexOf, so the
                    // second processor fills R.string.cpu_label with "2".
                    hardwareInfoLayout.addView(
                            createMeterRow(
                                    String.format(context.getString(R.string.cpu_label), String.valueOf(processors.indexOf(processor) + 1)),
                                    progress,
                                    100,
                                    progress + "%",
                                    MeterType.CPU,
                                    true));
                }
            }
            List<Disk> disks = hardware.getDisks();
            if (disks != null) {
                for (Disk disk : disks) {
                    final String description = String.format(
                            context.getString(R.string.disk_description),
                            FileSizeFormatter.formatBytes(disk.getFree()),
                            FileSizeFormatter.formatBytes(disk.getSize()));

                    // Used and total are each divided by 1024 twice before the int cast, so both
                    // stay in the same scaled unit. For example, a size of 500,000,000 becomes
                    // 476, because the remainder is dropped.
                    hardwareInfoLayout.addView(createMeterRow(
                            disk.getName(),
                            (int) (disk.getUsedSpace() / 1024 / 1024),
                            (int) (disk.getSize() / 1024 / 1024),
                            description,
                            MeterType.HARD_DISK,
                            true));
                }
            }
            // The RAM row appears only when the player type string equals "Windows" exactly.
            // Calling equals on the enum label also copes with a null player type.
            if (PlayerType.WINDOWS.label.equals(player.getPlayerType())) {
                double freeMemory = player.getHardware().getFreeMemory();
                // Divides by 1024 and rounds to two decimals. For example, 1536 gives
                // Math.round(150.0) = 150, which prints as "1.5" after dividing by 100d; 2000
                // gives round(195.3125) = 195, which prints as "1.95".
                freeMemory = (Math.round(freeMemory / 1024 * 100d));

                String freeMemString = String.valueOf(freeMemory / 100d);

                String description = String.format(context.getString(R.string.ram_description_label), freeMemString);
                // The RAM row has no bar, so it passes 0 for both count and total and false for
                // hasBar.
                hardwareInfoLayout.addView(
                        createMeterRow(
                                context.getString(R.string.ram_label),
                                0,
                                0,
                                description,
                                MeterType.RAM,
                                false));
            }
        }
    }

    public void bindPlayer(final Player player) {

        int status = player.getStatus();

        TextView statusView = (TextView) rootView.findViewById(R.id.monitoring_status);
        // Status codes are 1-based, because PlayerStatus.values() is indexed at status - 1. Code 1
        // maps to OK and code 3 to NOT_CONNECTED; a code outside 1..9 throws
        // ArrayIndexOutOfBoundsException.
        statusView.setText(context.getText(PlayerStatus.values()[status - 1].labelRes));
        statusView.setTextColor(ContextCompat.getColor(context, PlayerStatus.values()[status - 1].colorRes));

        statusView = (TextView) rootView.findViewById(R.id.monitoring_screen_status);
        boolean screenStatus = player.isScreenStatus();
        statusView.setText(screenStatus ? R.string.on : R.string.off);
        statusView.setTextColor(ContextCompat.getColor(context, screenStatus ? R.color.colorStatusGreen : R.color.colorStatusError));

        ((TextView) rootView.findViewById(R.id.monitoring_last_report))
                .setText(TimeFormatter.formatDate(player.getLastReport())
                        + "\n("
                        + TimeFormatter.formatDuration(player.getInactivityMillis())
                        + ")");

        ((TextView) rootView.findViewById(R.id.monitoring_last_playlist))
                .setText(TimeFormatter.formatDate(player.getLastPlaylistUpdate()));

        ((TextView) rootView.findViewById(R.id.monitoring_last_content_update))
                .setText(TimeFormatter.formatDate(player.getLastContentUpdate()));

        ((TextView) rootView.findViewById(R.id.monitoring_uptime))
                .setText(TimeFormatter.formatDuration(player.getUptimeMillis()));

        ((TextView) rootView.findViewById(R.id.monitoring_software_version))
                .setText(textOrNa(player.getSoftwareVersion()));

        ((TextView) rootView.findViewById(R.id.monitoring_hardware_version))
                .setText(textOrNa(player.getHardwareVersion()));

        ((TextView) rootView.findViewById(R.id.monitoring_early_adopter))
                .setText(player.isSoftwareEA() ? context.getString(R.string.yes) : context.getString(R.string.no));

        ((TextView) rootView.findViewById(R.id.monitoring_local_ip))
                .setText(textOrNa(player.getLocalIPAddress()));

        ((TextView) rootView.findViewById(R.id.monitoring_external_ip))
                .setText(textOrNa(player.getPublicIPAddress()));

        ((TextView) rootView.findViewById(R.id.monitoring_mac_addr))
                .setText(textOrNa(player.getMacAddress()));

        //Playback Button related
        TextView playbackLogsButton = (TextView) rootView.findViewById(R.id.playbackLogsButton);
        // The button is enabled only when hardware data exists and holds at least one last-played
        // entry. When it is disabled, the text separates two cases: hardware not loaded yet shows
        // the loading message, and hardware with a null or empty last-played array shows the
        // no-logs message.
        if (player.getHardware() != null &&
                player.getHardware().getLastPlayed() != null &&
                player.getHardware().getLastPlayed().length > 0) {
            playbackLogsButton.setEnabled(true);
            playbackLogsButton.setText(context.getString(R.string.playback_logs));

            playbackLogsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the last-played array at click time from the same Player object bound
                    // here.
                    listener.openPlaybackLogs(player.getHardware().getLastPlayed());
                }
            });
        } else {
            playbackLogsButton.setEnabled(false);
            int msgId = (player.getHardware() != null) ? R.string.no_playback_logs : R.string.playback_logs_loading;
            playbackLogsButton.setText(context.getString(msgId));
        }

        bindScreenshots(player);
        bindHardware(player);
    }
}
