/*
 * Shows monitoring details for one player passed in the arguments, reloads that player from the
 * repository, and offers two actions. The first sends a live command chosen from a sorted spinner
 * after confirmation; the second connects to the player's Wi-Fi hotspot and opens the network
 * list. Each resume clears the known hotspot, disables the setup button and starts a hotspot
 * search for the player's serial; the search callbacks store the result and update the button, and
 * pause cancels the search. The detail panel calls back into this fragment to open playback logs,
 * a playback stream or a screenshot gallery in the container that holds this fragment's view.
 */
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

import androidx.fragment.app.Fragment;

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

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitoringFragment extends BaseFragment implements PlayerDetailsView.Listener {

    private static final Logger LOG = LoggerFactory.getLogger("MonitoringFragment");

    private long siteId;
    private long workGroupId;
    /**
     * Starts as the copy passed in the arguments and is replaced by each non-null load result.
     */
    private Player player;

    private PlayerDetailsView monitoringPanel;

    private Spinner commandSpinner;
    private Button sendCommandButton;

    private HotspotConnector hotspotConnector;
    /**
     * Non-null only while a hotspot for this player is known; updateHeadlessSetupStatus enables
     * the setup button from it.
     */
    private WifiAccessPointSettings wifiSettings;

    /**
     * On confirm, a new command is built that holds only the chosen type, a fixed name and this
     * player's serial, and it is sent for the current work group. Each callback returns before
     * dismissing the progress dialog when the fragment is no longer added.
     */
    private void confirmLiveCommand(final LiveCommandItem command) {
        new AlertDialog.Builder(getContext()).
                setMessage(String.format(getString(R.string.confirm_send_command), command.getLabel(), player.getName())).
                setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final ProgressDialog dialog = DialogHelper.showProgress(getActivity(), getString(R.string.please_wait));
                        final ServerCommand serverCommand = new ServerCommand();
                        serverCommand.setType(command.getCommand().getType());
                        serverCommand.setName("Live command");
                        serverCommand.setSerialNumbers(new String[]{player.getSerial()});
                        ServiceLocator.get(LiveCommandApi.class).sendCommand(serverCommand, workGroupId).
                                subscribe(new Consumer<String>() {
                                    public void onSuccess(String result) {
                                        LOG.debug("Send live command success: " + result);
                                        if (!isAdded()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        showMessage(getString(R.string.message_live_command_success));
                                    }

                                    @Override
                                    public void accept(String o) {
                                        onSuccess(o);
                                    }
                                }, new Consumer<Throwable>() {
                                    public void onError(final Throwable e) {
                                        LOG.debug("Send live command error: " + e);
                                        if (!isAdded()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        showMessage(RequestErrorMessages.describeError(getContext(), e));
                                    }

                                    @Override
                                    public void accept(Throwable o) {
                                        onError(o);
                                    }
                                });
                    }
                }).
                setNegativeButton(getString(R.string.label_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .create()
                .show();
    }

    /**
     * Needs the fragment's view. The live commands card is shown only when the player's type
     * string equals the Android player label.
     */
    private void refreshPlayerView() {
        getActivity().setTitle(getString(R.string.monitoring_title, player.getName()));
        monitoringPanel.bindPlayer(player);
        final View liveCommandsCard = getView().findViewById(R.id.liveCommandsCard);

        if (PlayerType.ANDROID.label.equals(player.getPlayerType())) {
            liveCommandsCard.setVisibility(View.VISIBLE);
        } else {
            liveCommandsCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        // Refetches the player by work group, site, id and serial with the given cache policy. A
        // null result shows a BAD_DATA error and keeps the current player.
        return new ObservableBinding<>(ServiceLocator.get(MVisionRepository.class).getPlayer(workGroupId, siteId, player.getId(), player.getSerial(), cachePolicy), new Consumer<Player>() {
            public void onPlayerLoaded(Player player) {
                if (!isAdded()) {
                    return;
                }
                if (player == null) {
                    showMessage(getString(R.string.server_request_response_error, "BAD_DATA"));
                } else {
                    // update UI
                    MonitoringFragment.this.player = player;
                    refreshPlayerView();
                }
            }

            @Override
            public void accept(Player o) {
                onPlayerLoaded(o);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workGroupId = getArguments().getLong("work_group_id");
        siteId = getArguments().getLong("site_id");
        player = (Player) getArguments().getSerializable("player");

        hotspotConnector = new HotspotConnector(getContext());
        // The instance is retained across activity recreation, so the loaded player and the
        // hotspot connector survive it, and this network load runs once per instance.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        loadData(CachePolicy.FORCE_NETWORK);
    }

    @Override
    public void onDestroyView() {
        // The panel wraps views of the destroyed layout, so it is dropped here and rebuilt in
        // onCreateView.
        monitoringPanel = null;
        super.onDestroyView();
    }

    private void updateHeadlessSetupStatus() {
        // Scan callbacks can arrive when no view exists, and then there is nothing to update.
        if (getView() == null) {
            return;
        }

        final boolean headlessSetupAvailable = wifiSettings != null;
        final Button headlessSetupBtn = getView().findViewById(R.id.headlessSetupButton);
        headlessSetupBtn.setEnabled(headlessSetupAvailable);

        final TextView headlessSetupStatus = getView().findViewById(R.id.headlessSetupStatus);
        headlessSetupStatus.setText(getString(headlessSetupAvailable ? R.string.headless_setup_active : R.string.headless_setup_not_active));
        headlessSetupStatus.setCompoundDrawablesWithIntrinsicBounds(headlessSetupAvailable ? R.drawable.green_bullet : R.drawable.gray_bullet, 0, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_monitoring, null);
        monitoringPanel = new PlayerDetailsView(inflater.getContext(), v, this);

        // command spinner
        commandSpinner = v.findViewById(R.id.liveCommandsSpinner);

        // One item per command type, in enum declaration order.
        final List<LiveCommandItem> commands = new ArrayList<>();
        for (ServerCommand.Type cmd : ServerCommand.Type.values()) {
            final ServerCommand serverCommand = new ServerCommand();
            serverCommand.setType(cmd);
            commands.add(new LiveCommandItem(serverCommand));
        }

        final ArrayAdapter<LiveCommandItem> commandsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, commands);
        commandSpinner.setAdapter(commandsAdapter);

        // The click handler indexes this list by spinner position, so the adapter must present
        // this same list in this order. After sorting, the items follow priorityOf, with
        // screenshot capture first.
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
                // The button is enabled only while wifiSettings is non-null. For a secured
                // hotspot, the password is derived from the SSID through HotspotChecksum rather
                // than typed by the user.
                if (wifiSettings.getAuthenticationType() != WifiAccessPointSettings.AuthenticationType.NONE) {
                    wifiSettings.setPassword(HotspotChecksum.getChecksumSuffix(wifiSettings.getSsid()));
                }
                final ProgressDialog dialog = DialogHelper.showProgress(getActivity(), getString(R.string.connecting_to_device));
                hotspotConnector.connect(wifiSettings, new HotspotResultListener() {
                    @Override
                    public void onConnected(WifiAccessPointSettings connectedWifiSettings) {

                        dialog.dismiss();

                        // The settings reported by the connector are passed to the network list,
                        // and the back stack entry lets Back return to this screen.
                        final Fragment fragment = new WifiNetworkListFragment();
                        final Bundle args = new Bundle();
                        args.putSerializable("connected_wifi_ap_settings", connectedWifiSettings);

                        fragment.setArguments(args);
                        getFragmentManager().beginTransaction().
                                replace(R.id.fragment_container, fragment).
                                addToBackStack("hardware_fragment").
                                commit();

                    }

                    @Override
                    public void onError(String error) {
                        dialog.dismiss();

                        // The connector's error text is shown as it is.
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
    public void onResume() {
        super.onResume();

        // Cleared first so the button stays disabled until this resume's search reports a hotspot.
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
            // Shows the player already held, from the arguments or the last load, without waiting
            // for a network reload.
            refreshPlayerView();
        }
    }

    @Override
    public void onPause() {
        // Cancels the search started in onResume; each resume starts a new one.
        ServiceLocator.get(HotspotFinder.class).cancel();
        super.onPause();
    }

    @Override
    public void openPlaybackLogs(LastPlayedInfo[] lastPlayedInfo) {
        Fragment fragment;
        Bundle bundle;
        // More than one entry opens the log list, and exactly one opens the stream for that entry.
        // An empty array opens the stream fragment with no arguments.
        if (lastPlayedInfo.length > 1) {
            fragment = new PlaybackLogsFragment();
            bundle = new Bundle();
            bundle.putSerializable("last_played_info", lastPlayedInfo);
            bundle.putString("playerName", player.getName());
            fragment.setArguments(bundle);
        } else {
            fragment = new PlaybackStreamFragment();
            if (lastPlayedInfo.length == 1) {
                bundle = new Bundle();
                bundle.putSerializable("last_played_info", lastPlayedInfo[0]);
                bundle.putString("playerName", player.getName());
                fragment.setArguments(bundle);
            }
        }
        // Replaces whatever is in the parent container of this view and adds the change to the
        // back stack, so Back returns to monitoring.
        getFragmentManager().beginTransaction().
                replace(((ViewGroup) getView().getParent()).getId(), fragment).
                addToBackStack(null).
                commit();
    }

    @Override
    public void openScreenshots(Screenshot[] screenshots) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        // The gallery receives the whole screenshot array and the player name for its title.
        bundle.putSerializable("screenshotsList", screenshots);
        bundle.putString("playerName", player.getName());
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().
                replace(((ViewGroup) getView().getParent()).getId(), fragment).
                addToBackStack(null).
                commit();
    }
}
