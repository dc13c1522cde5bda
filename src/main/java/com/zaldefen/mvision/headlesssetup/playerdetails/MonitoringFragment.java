package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldefen.mvision.api.livecommands.model.ServerCommand;
import com.zaldefen.mvision.common.android.ui.DialogHelper;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.hotspot.HotspotConnector;
import com.zaldefen.mvision.headlesssetup.hotspot.HotspotFinder;
import com.zaldefen.mvision.headlesssetup.hotspot.HotspotResultListener;
import com.zaldefen.mvision.headlesssetup.hotspot.ScanCallback;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LiveCommandApi;
import com.zaldefen.mvision.headlesssetup.mvisionapi.RequestErrorMessages;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.LastPlayedInfo;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Screenshot;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.utils.HotspotChecksum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitoringFragment extends BaseFragment implements PlayerDetailsView.Listener {

    private static final Logger LOG = LoggerFactory.getLogger("MonitoringFragment");

    private long siteId;
    private long workGroupId;
    private Player player;

    private PlayerDetailsView monitoringPanel;

    private Spinner commandSpinner;
    private Button sendCommandButton;

    private HotspotConnector wifiSetupService;
    private WifiAccessPointSettings wifiSettings;

    private void confirmLiveCommand(final LiveCommandItem command) {
        new AlertDialog.Builder(h()).
                setMessage(String.format(a(R.string.confirm_send_command), command.getLabel(), player.getName())).
                setPositiveButton(a(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final ProgressDialog dialog = DialogHelper.showProgress(j(), a(R.string.please_wait));
                        final ServerCommand serverCommand = new ServerCommand();
                        serverCommand.setType(command.getCommand().getType());
                        serverCommand.setName("Live command");
                        serverCommand.setSerialNumbers(new String[]{player.getSerial()});
                        ServiceLocator.get(LiveCommandApi.class).sendCommand(serverCommand, workGroupId).
                                a(new a.a.c.e() {
                                    public void onSuccess(String result) {
                                        LOG.debug("Send live command success: " + result);
                                        if (!q()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        showMessage(a(R.string.message_live_command_success));
                                    }

                                    @Override
                                    public void accept(Object o) {
                                        onSuccess((String) o);
                                    }
                                }, new a.a.c.e() {
                                    public void onError(final Throwable e) {
                                        LOG.debug("Send live command error: " + e);
                                        if (!q()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        showMessage(RequestErrorMessages.describeError(h(), e));
                                    }

                                    @Override
                                    public void accept(Object o) {
                                        onError((Throwable) o);
                                    }
                                });
                    }
                }).
                setNegativeButton(a(R.string.label_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .create()
                .show();
    }

    private void refreshPlayerView() {
        j().setTitle(a(R.string.monitoring_title, player.getName()));
        monitoringPanel.bindPlayer(player);
        final View liveCommandsCard = u().findViewById(R.id.liveCommandsCard);

        if (PlayerType.ANDROID.label.equals(player.getPlayerType())) {
            liveCommandsCard.setVisibility(View.VISIBLE);
        } else {
            liveCommandsCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected DataRequest createRequest(CachePolicy cachePolicy) {
        return new DataRequest<>(ServiceLocator.get(MVisionRepository.class).getPlayer(workGroupId, siteId, player.getId(), player.getSerial(), cachePolicy), new a.a.c.e() {
            public void onPlayerLoaded(Player player) {
                if (!q()) {
                    return;
                }
                if (player == null) {
                    showMessage(a(R.string.server_request_response_error, "BAD_DATA"));
                } else {
                    // update UI
                    MonitoringFragment.this.player = player;
                    refreshPlayerView();
                }
            }

            @Override
            public void accept(Object o) {
                onPlayerLoaded((Player) o);
            }
        });
    }

    @Override
    public void f(Bundle savedInstanceState) {
        super.f(savedInstanceState);

        workGroupId = d().getLong("work_group_id");
        siteId = d().getLong("site_id");
        player = (Player) d().getSerializable("player");

        wifiSetupService = new HotspotConnector(h());
        c(true);
        loadData(CachePolicy.FORCE_NETWORK);
    }

    @Override
    public void A() {
        monitoringPanel = null;
        super.A();
    }

    private void updateHeadlessSetupStatus() {
        if (u() == null) {
            return;
        }

        final boolean headlessSetupAvailable = wifiSettings != null;
        final Button headlessSetupBtn = u().findViewById(R.id.headlessSetupButton);
        headlessSetupBtn.setEnabled(headlessSetupAvailable);

        final TextView headlessSetupStatus = u().findViewById(R.id.headlessSetupStatus);
        headlessSetupStatus.setText(a(headlessSetupAvailable ? R.string.headless_setup_active : R.string.headless_setup_not_active));
        headlessSetupStatus.setCompoundDrawablesWithIntrinsicBounds(headlessSetupAvailable ? R.drawable.green_bullet : R.drawable.gray_bullet, 0, 0, 0);
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_monitoring, null);
        monitoringPanel = new PlayerDetailsView(inflater.getContext(), v, this);

        // command spinner
        commandSpinner = v.findViewById(R.id.liveCommandsSpinner);

        final List<LiveCommandItem> commands = new ArrayList<>();
        for (ServerCommand.Type cmd : ServerCommand.Type.values()) {
            final ServerCommand serverCommand = new ServerCommand();
            serverCommand.setType(cmd);
            commands.add(new LiveCommandItem(serverCommand));
        }

        final ArrayAdapter<LiveCommandItem> commandsAdapter = new ArrayAdapter<>(h(), android.R.layout.simple_spinner_dropdown_item, commands);
        commandSpinner.setAdapter(commandsAdapter);

        Collections.sort(commands);

        sendCommandButton = v.findViewById(R.id.sendLiveCommandButton);
        sendCommandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSnackbar();
                confirmLiveCommand(commands.get(commandSpinner.getSelectedItemPosition()));
            }
        });

        v.findViewById(R.id.headlessSetupButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wifiSettings.getAuthenticationType() != WifiAccessPointSettings.AuthenticationType.NONE) {
                    wifiSettings.setPassword(HotspotChecksum.getChecksumSuffix(wifiSettings.getSsid()));
                }
                final ProgressDialog dialog = DialogHelper.showProgress(j(), a(R.string.connecting_to_device));
                wifiSetupService.connect(wifiSettings, new HotspotResultListener() {
                    @Override
                    public void onConnected(WifiAccessPointSettings connectedWifiSettings) {

                        dialog.dismiss();

                        final androidx.fragment.app.c fragment = new WifiNetworkListFragment();
                        final Bundle args = new Bundle();
                        args.putSerializable("connected_wifi_ap_settings", connectedWifiSettings);

                        fragment.b(args);
                        n().a().
                                a(R.id.fragment_container, fragment).
                                a("hardware_fragment").
                                b();

                    }

                    @Override
                    public void onError(String error) {
                        dialog.dismiss();

                        showMessage(error);
                    }
                });
            }
        });
        return v;
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }

    @Override
    public void x() {
        super.x();

        wifiSettings = null;
        updateHeadlessSetupStatus();
        ServiceLocator.get(HotspotFinder.class).find(player.getSerial(), new ScanCallback() {
            @Override
            public void onNotFound() {

                wifiSettings = null;
                updateHeadlessSetupStatus();
            }

            @Override
            public void onFound(WifiAccessPointSettings foundWifiSettings) {
                wifiSettings = foundWifiSettings;
                updateHeadlessSetupStatus();
            }
        });
        // update player UI right away
        if (player != null) {
            refreshPlayerView();
        }
    }

    @Override
    public void y() {
        ServiceLocator.get(HotspotFinder.class).cancel();
        super.y();
    }

    @Override
    public void openPlaybackLogs(LastPlayedInfo[] lastPlayedInfo) {
        androidx.fragment.app.c fragment;
        Bundle bundle;
        if (lastPlayedInfo.length > 1) {
            fragment = new PlaybackLogsFragment();
            bundle = new Bundle();
            bundle.putSerializable("last_played_info", lastPlayedInfo);
            bundle.putString("playerName", player.getName());
            fragment.b(bundle);
        } else {
            fragment = new PlaybackStreamFragment();
            if (lastPlayedInfo.length == 1) {
                bundle = new Bundle();
                bundle.putSerializable("last_played_info", lastPlayedInfo[0]);
                bundle.putString("playerName", player.getName());
                fragment.b(bundle);
            }
        }
        n().a().
                a(((ViewGroup) u().getParent()).getId(), fragment).
                a((String) null).
                b();
    }

    @Override
    public void openScreenshots(Screenshot[] screenshots) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("screenshotsList", screenshots);
        bundle.putString("playerName", player.getName());
        fragment.b(bundle);
        n().a().
                a(((ViewGroup) u().getParent()).getId(), fragment).
                a((String) null).
                b();
    }
}
