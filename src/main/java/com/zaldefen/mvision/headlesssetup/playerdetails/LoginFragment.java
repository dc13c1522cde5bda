/*
 * Shows a login form with a server picker, checks the chosen server, sends the credentials through
 * the login API and, on success, saves the username and server URLs and replaces itself with the
 * work group list. The server options array holds the fixed server list followed by one extra
 * custom-server slot, and the spinner is backed by that array. The last spinner position therefore
 * means a user-typed URL, which applyCustomServer writes into that slot before login reads the URL
 * for the selected position. Saved preferences refill the username, the custom URL and the spinner
 * selection when the view is built.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zaldefen.mvision.api.platform.account.AccountProvider;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlHolder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LoginApi;
import com.zaldefen.mvision.headlesssetup.mvisionapi.RequestErrorMessages;
import com.zaldefen.mvision.headlesssetup.mvisionapi.ServerInfo;
import com.zaldefen.mvision.headlesssetup.mvisionapi.ServerList;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.UserCredentials;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.http.HttpException;
import com.zaldefen.utils.StringUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.HttpURLConnection;

import okhttp3.Response;

public class LoginFragment extends BaseFragment {

    private EditText usernameField;
    private EditText passwordField;
    private Spinner serverSpinner;
    private TextView customServerField;
    private LinearLayout customServerLayout;
    /**
     * Account-scoped key/value store used both to prefill the form and to persist the last login;
     * it is set in onCreate, before onCreateView reads it.
     */
    private AccountProvider preferences;
    private Snackbar snackbar;
    /**
     * Created on the first login attempt and reused by later attempts and retries.
     */
    private ProgressDialog progressDialog;
    /**
     * Fixed servers plus one trailing custom entry; index i here is spinner position i, because
     * this array backs the spinner adapter.
     */
    private ServerInfo[] serverOptions;

    /**
     * Called only after a successful login, so the stored selected server is the URL already set
     * on BaseUrlHolder for that attempt, not the spinner text. All three keys are written in one
     * session and committed together.
     */
    private void saveLoginSettings(String username, String customServer) {
        final AccountProvider.AccountSession edit = preferences.edit();
        edit.putString("mood_headless_setup_app_username", username);
        edit.putString("mood_headless_setup_app_selected_server", ServiceLocator.get(BaseUrlHolder.class).getUrl());
        edit.putString("mood_headless_setup_app_other_server_url", customServer);
        edit.commit();
    }

    private void login() {
        final String username = usernameField.getText().toString();
        final String password = passwordField.getText().toString();
        final String customServer = customServerField.getText().toString();

        // The last adapter position is the custom entry. Its typed URL must pass
        // applyCustomServer, which also stores it in the custom slot that the next statement
        // reads. On failure the method returns before the base URL is changed or any request is
        // sent.
        if (serverSpinner.getSelectedItemPosition() == serverSpinner.getAdapter().getCount() - 1) {
            // manually specified custom server
            if (!applyCustomServer(customServer)) {
                showMessage(getString(R.string.malformed_url));
                return;
            }
        }

        // set the selected server
        ServiceLocator.get(BaseUrlHolder.class).setUrl(serverOptions[serverSpinner.getSelectedItemPosition()].getUrl());
        // The dialog is not cancelable, so Back cannot dismiss it while the request runs;
        // doFinally dismisses it on both success and error.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.connecting_to_server));
        }
        progressDialog.show();
        ServiceLocator.get(LoginApi.class).login(new UserCredentials(username, password))
                .doFinally(new Action() {

                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    public void onSuccess(String s) {
                        // The response can arrive after the fragment is detached, when getActivity
                        // and the views are no longer usable, so the result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // save username and server
                        saveLoginSettings(usernameField.getText().toString(), customServerField.getText().toString());
                        final Fragment fragment = new WorkGroupListFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().
                                replace(R.id.fragment_container, fragment).
                                commit();

                        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                    }

                    @Override
                    public void accept(String o) {
                        onSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    public void onError(final Throwable e) {
                        // A 401 and a 423 get dedicated messages and return. Any other HTTP status
                        // shows the generic status message, for example a 500 gives the
                        // response-error text with "500", and execution then continues to the
                        // snackbar below.
                        if (e instanceof HttpException) {
                            final Response response = ((HttpException) e).getResponse();
                            if (response != null) {
                                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    showMessage(getString(R.string.login_error_message));
                                    return;
                                }
                                if (response.code() == 423) {
                                    showMessage(getString(R.string.login_error_account_locked_message));
                                    return;
                                }
                                showMessage(getString(R.string.server_request_response_error, String.valueOf(response.code())));
                            }
                        }
                        // Every error that did not return early ends here; the snackbar action
                        // calls login again, which rereads the current form values.
                        showSnackbar(RequestErrorMessages.describeError(getContext(), e), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                login();
                            }
                        });

                    }

                    @Override
                    public void accept(Throwable o) {
                        onError(o);
                    }
                });
    }

    private void hideKeyboard() {
        final View currentFocus = getActivity().getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // pass to the input method manager.
        if (currentFocus != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    private boolean applyCustomServer(String customServer) {
        if (StringUtils.isBlank(customServer)) {
            return false;
        }

        String lowerCaseUrl = customServer.toLowerCase();
        if (!(lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://"))) {
            return false;
        }

        if (!Patterns.WEB_URL.matcher(customServer).matches()) {
            return false;
        }

        serverOptions[serverOptions.length - 1] = new ServerInfo(getString(R.string.other_server), customServer);
        return true;
    }

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        // This screen loads nothing through this hook; the login request is sent directly from
        // login().
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained here because onCreateView reads it to prefill the form, and onCreate runs
        // first; the action bar is hidden while this screen is shown.
        preferences = ServiceLocator.get(AccountProvider.class);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onDestroyView() {
        // clear color filter of the spinner drawable
        serverSpinner.getBackground().clearColorFilter();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismissed only when visible, and the reference is then dropped.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_login, container, false);
        customServerLayout = v.findViewById(R.id.loginCustomServerLayout);
        customServerField = v.findViewById(R.id.loginCustomServer);
        usernameField = v.findViewById(R.id.loginUsername);
        passwordField = v.findViewById(R.id.loginPassword);

        final CheckBox showPassword = v.findViewById(R.id.showPasswordCheckBox);
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Switches between the visible and masked password variants; both keep
                // TYPE_CLASS_TEXT, so the typed text is preserved.
                passwordField.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        // Prefills the username of the last successful login, or empty text on first use.
        usernameField.setText(preferences.getString("mood_headless_setup_app_username", ""));

        v.findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                login();
            }
        });
        serverSpinner = v.findViewById(R.id.serverSelection);

        // change drawable color using color filter
        serverSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // One extra slot for the custom server: with three listed servers the array has four
        // entries, and index 3 is the custom one.
        serverOptions = new ServerInfo[1 + ServerList.servers.length];
        for (int i = 0; i < ServerList.servers.length; i++) {
            serverOptions[i] = ServerList.servers[i];
        }
        // Starts with the last saved custom URL, or empty text if none, so selecting the custom
        // entry shows that URL again.
        serverOptions[serverOptions.length - 1] = new ServerInfo(getString(R.string.other_server), preferences.getString("mood_headless_setup_app_other_server_url", ""));

        final ArrayAdapter<ServerInfo> serverListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, serverOptions);
        serverSpinner.setAdapter(serverListAdapter);

        // Restores the selection by comparing the saved base URL with every option's URL,
        // including the saved custom one. With no saved value, index 0 is selected.
        final String selectedServer = preferences.getString("mood_headless_setup_app_selected_server", null);
        int selectedIndex = 0;
        boolean selectionFound = selectedServer == null;
        if (selectedServer != null) {
            for (int i = 0; i < serverOptions.length; i++) {
                if (serverOptions[i].getUrl().equals(selectedServer)) {
                    selectedIndex = i;
                    selectionFound = true;
                    break;
                }
            }
        }
        // an unknown saved server leaves the spinner's selection untouched
        if (selectionFound) {
            serverSpinner.setSelection(selectedIndex);
        }
        serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing the last position reveals the URL field and fills it from the custom
                // slot, which holds either the saved URL or the one last applied by
                // applyCustomServer.
                if (position == serverSpinner.getAdapter().getCount() - 1) {
                    customServerLayout.setVisibility(View.VISIBLE);
                    customServerField.setText(serverOptions[serverOptions.length - 1].getUrl());
                } else {
                    customServerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return v;
    }
}
