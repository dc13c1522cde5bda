/*
 * Form that sends Wi-Fi settings (SSID, security type, password, and DHCP or static IP) to the
 * player through WifiApi. onCreateView inflates the layout, wires the views in initViews, shows a
 * progress dialog and asks for the player's MAC address, with up to three attempts 3 s apart.
 * Selecting from a spinner shows or hides the password and static-IP sections and looks their
 * fields up the first time. Save runs buildWifiSettings, which validates the form and shows a
 * snackbar for the first bad field. A valid form goes to submitSettings, and on success a dialog
 * pops the back stack to "hardware_fragment". onDestroy closes any snackbar or progress dialog
 * still showing.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zaldefen.androidcommon.network.NetworkUtils;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.WifiApi;
import com.zaldefen.mvision.platform.settings.network.NetworkLinkSettings;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;
import com.zaldefen.utils.StringUtils;
import com.jalrevex.mvision.headlesssetup.model.WifiNetworksResponse;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiSetupFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private final static Logger log = LoggerFactory.getLogger("ConnectionActivity");

    private View rootView;

    //Wi-Fi Spinner fields
    private Spinner securitySpinner;
    /**
     * Position 1 means static IP and any other position means DHCP, as both updateIpFields and
     * buildWifiSettings read it.
     */
    private Spinner ipSettingsSpinner;

    //Wi-Fi Text fields
    private TextView passwordField;
    /**
     * Static-IP fields stay null until updateIpFields first sees static IP selected;
     * buildWifiSettings reads them only on that branch.
     */
    private TextView ipAddressField;
    private TextView gatewayField;
    private TextView netmaskField;
    private TextView dns1Field;
    private TextView dns2Field;
    private EditText macAddressField;

    private Snackbar snackbar;
    private ProgressDialog progressDialog;
    private Handler handler;
    /**
     * Number of MAC-address requests made for the current view; onCreateView resets it to 0.
     */
    private int retryCount;

    private void initViews() {

        // Not cancelable, so the user waits until a callback or onDestroy dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        macAddressField = (EditText) rootView.findViewById(R.id.mac_address);

        ipSettingsSpinner = (Spinner) rootView.findViewById(R.id.ip_settings);
        ipSettingsSpinner.setOnItemSelectedListener(this);

        securitySpinner = (Spinner) rootView.findViewById(R.id.security);
        securitySpinner.setOnItemSelectedListener(this);

        final Bundle extras = getArguments();
        if (extras != null) {
            final WifiAccessPointSettings accessPoint = (WifiAccessPointSettings) extras.getSerializable("access_point_key");
            if (accessPoint != null) {
                String ssid = accessPoint.getSsid();
                if (!StringUtils.isBlank(ssid)) {
                    EditText ssidView = (EditText) rootView.findViewById(R.id.ssid);
                    ssidView.setText(ssid);
                    // An SSID passed in from the network list is locked: the field can't take
                    // focus or be selected, so it can't be edited.
                    ssidView.setFocusable(false);
                    ssidView.setLongClickable(false);
                    ssidView.setTextIsSelectable(false);
                }
                // The enum ordinal is used as the spinner position, so the security spinner's
                // entries must be in AuthenticationType order. The count check skips preselection
                // when the spinner has no entry at that position, and the spinner then stays
                // enabled.
                final int auth = accessPoint.getAuthenticationType().ordinal();
                if (auth != -1 && securitySpinner.getAdapter().getCount() > auth) {
                    securitySpinner.setSelection(auth);
                    // Disabled so the security type stays that of the chosen network.
                    securitySpinner.setEnabled(false);
                }
            }
        }
        final View advancedToggle = rootView.findViewById(R.id.wifi_advanced_toggle);
        advancedToggle.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.wifi_advanced_togglebox).setOnClickListener(this);
        rootView.findViewById(R.id.saveButton).setOnClickListener(this);
    }


    /**
     * The counter goes up before each request: the first call sets it to 1, and a failure retries
     * only while it is below 3. A failure at 1 or 2 retries, and at 3 the field shows "no data",
     * so at most three requests are made.
     */
    private void loadMacAddress() {
        retryCount++;
        // The available-networks request is used here only for the player's MAC address in its
        // response.
        ServiceLocator.get(WifiApi.class).getAvailableWifiNetworks().subscribe(new Consumer<WifiNetworksResponse>() {
            @Override
            public void accept(WifiNetworksResponse response) {
                // Every callback checks isAdded() before it touches any views.
                if (!isAdded()) {
                    return;
                }
                // The failure path dismisses the dialog too, so retries run with the dialog
                // hidden.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null response or a blank MAC shows the "no data" text instead of an empty
                // field.
                if (response == null || StringUtils.isBlank(response.getPlayerMacAddress())) {
                    macAddressField.setText(getString(R.string.no_data_available));
                } else {
                    macAddressField.setText(response.getPlayerMacAddress());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!isAdded()) {
                    return;
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retries are posted 3 s later on the main-looper handler, so loadMacAddress runs
                // again on the UI thread.
                if (retryCount < 3) {
                    // Uses the handler created in onCreate(), which must exist before a failure arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMacAddress();
                        }
                    }, 3000);
                } else {
                    macAddressField.setText(getString(R.string.no_data_available));
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Nothing is sent when validation fails; buildWifiSettings has already shown the reason.
     */
    private void submitSettings() {
        WifiSettings wifiSettingsRequest = buildWifiSettings();
        if (wifiSettingsRequest == null) {
            return;
        }

        //Show progress dialog
        progressDialog.show();

        // doFinally runs after both success and error, so the dialog is hidden either way before
        // the matching consumer runs.
        ServiceLocator.get(WifiApi.class).setWifiSettings(wifiSettingsRequest).doFinally(new Action() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                //Hide progress dialog
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String message) {
                if (!isAdded()) {
                    return;
                }
                log.debug(message);
                // The server's message is only logged; the user sees a fixed success text.
                showSuccessDialog(getString(R.string.successful_setup_message));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Logged before the isAdded() check so the failure is recorded even when the callback
                // stops early.
                log.error("Send Wi-Fi settings to player error: " + throwable);
                if (!isAdded()) {
                    return;
                }
                // The error text is formatted with the throwable itself, so its toString, class
                // name and message, appears in the snackbar.
                showSnackbar(String.format(getString(R.string.error_from_hotspot), throwable));
            }
        });
    }


    /**
     * Validates in form order and stops at the first problem, showing its message and returning
     * null; a blank SSID, for example, shows wifi_ssid_not_empty and nothing is sent. On success
     * the result has the interface enabled and either DHCP on, or DHCP off with a full static
     * link.
     */
    private WifiSettings buildWifiSettings() {

        WifiSettings wifiSettings = new WifiSettings();
        wifiSettings.setInterfaceEnabled(true);

        //SSID
        EditText ssidText = (EditText) rootView.findViewById(R.id.ssid);
        if (StringUtils.isBlank(ssidText.getText().toString())) {
            showSnackbar(getString(R.string.wifi_ssid_not_empty));
            return null;
        } else {
            wifiSettings.setSsid(ssidText.getText().toString());
        }

        //Authentication type
        wifiSettings.setAuthenticationType(WifiAccessPointSettings.AuthenticationType.values()[securitySpinner.getSelectedItemPosition()]);

        //Password
        if (wifiSettings.getAuthenticationType() != WifiAccessPointSettings.AuthenticationType.NONE) {
            // A password is required for every type but NONE; passwordField is looked up by
            // updateSecurityFields when such a type is selected.
            if (StringUtils.isBlank(passwordField.getText().toString())) {
                showSnackbar(getString(R.string.wifi_password_not_empty));
                return null;
            } else {
                wifiSettings.setPassword(passwordField.getText().toString());
            }
        }

        //Network Link
        if (ipSettingsSpinner.getSelectedItemPosition() == 1) { //Static IP

            wifiSettings.setDhcpEnabled(false);
            wifiSettings.setNetworkLinkSettings(new NetworkLinkSettings());

            //IP Address
            String ipAddr = NetworkUtils.normalizeIpv4(ipAddressField.getText().toString());
            if (StringUtils.isBlank(ipAddr)) {
                showSnackbar(getString(R.string.ip_address_not_valid));
                return null;
            } else {
                wifiSettings.getNetworkLinkSettings().setIpAddress(ipAddr);
            }

            //Gateway
            String gatewayAddr = NetworkUtils.normalizeIpv4(gatewayField.getText().toString());
            if (StringUtils.isBlank(gatewayAddr)) {
                showSnackbar(getString(R.string.gateway_address_not_valid));
                return null;
            } else {
                wifiSettings.getNetworkLinkSettings().setGateway(gatewayAddr);
            }

            //Netmask


            String netmaskAddr = NetworkUtils.normalizeIpv4(netmaskField.getText().toString());
            if (StringUtils.isBlank(netmaskAddr)) {
                showSnackbar(getString(R.string.netmask_address_not_valid));
                return null;
            } else {
                wifiSettings.getNetworkLinkSettings().setNetmask(netmaskAddr);
            }

            //DNS
            String dnsAddr = NetworkUtils.normalizeIpv4(dns1Field.getText().toString());
            if (StringUtils.isBlank(dnsAddr)) {
                showSnackbar(getString(R.string.dns1_address_not_valid));
                return null;
            } else {
                wifiSettings.getNetworkLinkSettings().setDns1(dnsAddr);
            }

            //Alt DNS - OK if empty
            String altDnsString = dns2Field.getText().toString();
            // Whitespace-only input also counts as empty and is stored as ""; any other input must
            // normalize like the other addresses.
            if (altDnsString.trim().length() == 0) {
                wifiSettings.getNetworkLinkSettings().setDns2("");
            } else {
                String altDnsAddr = NetworkUtils.normalizeIpv4(altDnsString);
                if (StringUtils.isBlank(altDnsAddr)) {
                    showSnackbar(getString(R.string.dns2_address_not_valid));
                    return null;
                } else {
                    wifiSettings.getNetworkLinkSettings().setDns2(altDnsAddr);
                }
            }

        } else {
            //DHCP
            wifiSettings.setDhcpEnabled(true);
        }

        return wifiSettings;
    }

    //Display/hide security fields depending on selected security protocol
    private void updateSecurityFields() {

        // The spinner position indexes AuthenticationType.values(), as in buildWifiSettings.
        WifiAccessPointSettings.AuthenticationType authenticationType =
                WifiAccessPointSettings.AuthenticationType.values()[securitySpinner.getSelectedItemPosition()];

        //Have to set password fields invisible
        if (authenticationType == WifiAccessPointSettings.AuthenticationType.NONE) {
            rootView.findViewById(R.id.security_fields).setVisibility(View.GONE);

        } else {
            rootView.findViewById(R.id.security_fields).setVisibility(View.VISIBLE);

            if (passwordField == null) { //Look up the fields on first use

                passwordField = (TextView) rootView.findViewById(R.id.password); //Password Text
                //Show password check box
                rootView.findViewById(R.id.show_password).setOnClickListener(this);
            }
        }
    }

    //Display/hide Ip settings fields depending on DHCP-Static IP selection
    private void updateIpFields() {

        // The IP section is always shown; only its static part depends on the selection.
        rootView.findViewById(R.id.ip_fields).setVisibility(View.VISIBLE);

        // Position 1 selects static IP, matching buildWifiSettings.
        if (ipSettingsSpinner.getSelectedItemPosition() == 1) { //Static IP
            rootView.findViewById(R.id.staticip).setVisibility(View.VISIBLE);

            if (ipAddressField == null) { //Look up the fields on first use
                ipAddressField = (TextView) rootView.findViewById(R.id.ipaddress); //IP Address Text
                gatewayField = (TextView) rootView.findViewById(R.id.gateway); //Gateway Text
                netmaskField = (TextView) rootView.findViewById(R.id.network_prefix_length); //Netmask Text
                dns1Field = (TextView) rootView.findViewById(R.id.dns1); //DNS 1 Text
                dns2Field = (TextView) rootView.findViewById(R.id.dns2); //DNS 2 Text
            }
        } else {
            // Hiding the static fields keeps their text, but buildWifiSettings ignores them while
            // DHCP is selected.
            rootView.findViewById(R.id.staticip).setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is not cancelable, so only OK closes it. The -1 flags value has every bit set,
     * including POP_BACK_STACK_INCLUSIVE, so the "hardware_fragment" entry is popped too.
     */
    private void showSuccessDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFragmentManager().popBackStack("hardware_fragment", -1);
            }
        });
        builder.show();
    }

    private void showSnackbar(String message) {
        // Indefinite, so it stays until OK is pressed or onDestroy() dismisses it. Kept in a field for
        // that reason.
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);

        // Allows up to five lines so long error texts, such as ones holding an exception, are less
        // likely to be cut short.
        TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setMaxLines(5);

        // The OK action is the way to close the indefinite snackbar before onDestroy.
        snackbar.setAction(getString(R.string.label_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        TextView sbActionTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_action);
        // Colors the OK action with the app's red.
        sbActionTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorRedMood, null));

        snackbar.show();
    }


    @Override
    public void onDestroy() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
        // Callbacks that arrive after this return early, so a pending request's dialog closes here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        rootView = fragmentInflater.inflate(R.layout.fragment_setup_wi_fi, null);
        // Reset so each new view gets all three MAC-address attempts, and its own fields.
        retryCount = 0;
        passwordField = null;
        ipAddressField = null;
        // initViews must run before show() because it creates the dialog; loadMacAddress then
        // dismisses it when a response or error arrives.
        initViews();
        progressDialog.show();
        loadMacAddress();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment on the main looper, so the retries posted from loadMacAddress
        // run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the activity title while this form is shown.
        getActivity().setTitle(getString(R.string.network_setup_title));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.show_password) {  //SHOW PASSWORD CHECK BOX
            // Saved before setInputType and put back afterwards; getSelectionEnd gives -1 when
            // there is no selection, and that case is skipped.
            int cursor = passwordField.getSelectionEnd();
            boolean checked = ((CheckBox) view).isChecked();
            // Text class combined with either the visible or the hidden password variation, chosen
            // by the checkbox.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | (checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            if (cursor >= 0) {  //Restore cursor position
                ((EditText) passwordField).setSelection(cursor);
            }
        } else if (view.getId() == R.id.wifi_advanced_togglebox) { //ADVANCED SETTINGS
            // The checkbox state alone decides whether the advanced fields are shown.
            if (((CheckBox) view).isChecked()) {
                rootView.findViewById(R.id.wifi_advanced_fields).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.wifi_advanced_fields).setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.saveButton) {
            // Save validates and sends in one step; the progress dialog shows only once validation
            // passes.
            submitSettings();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener; any parent other than the security spinner is treated
        // as the IP settings spinner.
        if (parent == securitySpinner) { //SECURITY SPINNER
            updateSecurityFields();
        } else { //IP SETTINGS SPINNER
            updateIpFields();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
