/*
 * Base for screens that load one request at a time and show its progress, errors and messages. A
 * subclass supplies createRequest, which pairs a Single with a result consumer. loadData cancels
 * the previous subscription, subscribes the new one with this fragment as the error consumer, and
 * keeps the options menu's refresh item showing a spinner while the subscription is live. Errors
 * reach onError, which sends a 401 back to login and shows a Retry snackbar for anything else;
 * Retry and the refresh item both reload with FORCE_NETWORK.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.RequestErrorMessages;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.http.HttpException;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.HttpURLConnection;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseFragment extends Fragment implements Consumer<Throwable> {

    private static final Logger LOG = LoggerFactory.getLogger("BaseFragment");

    /**
     * Starts disposed so the first loadData dispose is a no-op and the refresh item starts
     * enabled; its disposed state is what marks a load as finished.
     */
    private Disposable disposable = Disposables.disposed();

    private MenuItem refreshMenuItem;
    private Menu optionsMenu;
    private SearchView searchView;
    private Snackbar snackbar;
    private ProgressBar progressBar;

    protected BaseFragment() {}

    /**
     * Called from menu creation and around each load; before the menu exists it does nothing.
     */
    protected void updateRefreshProgress() {
        if (refreshMenuItem == null)
            return;
        if (disposable.isDisposed()) {
            refreshMenuItem.setEnabled(true);
            refreshMenuItem.setActionView(null);
        } else {
            refreshMenuItem.setEnabled(false);
            refreshMenuItem.setActionView(progressBar);
        }
    }

    protected boolean supportsSearch() {
        return false;
    }

    protected boolean supportsRefresh() {
        return false;
    }

    protected String getSearchQuery() {
        return searchView == null ? null : searchView.getQuery().toString();
    }

    protected boolean onSearchQueryChanged(String query) {
        return false;
    }

    /**
     * Called on each load with the policy to pass on; the returned source is subscribed right
     * away.
     */
    protected abstract ObservableBinding createRequest(CachePolicy cachePolicy);

    /**
     * disposable is overwritten with the result of each new subscription. The refresh item is
     * updated at once and again from the callback registered on the source.
     */
    protected <T> void loadData(CachePolicy cachePolicy) {
        // Cancels any running load first so only one result consumer stays active.
        disposable.dispose();

        ObservableBinding<T> binding = createRequest(cachePolicy);
        disposable = binding.getSource().doFinally(new Action() {
            @Override
            public void run() throws Exception {
                updateRefreshProgress();
            }
        })
          .subscribe(binding.getObserver(), this);
        // Needed besides the doFinally call. A source that completes during subscribe runs
        // doFinally before the new disposable is stored, so only this call sees the finished
        // state. For a pending source, this call shows the spinner.
        updateRefreshProgress();
    }

    private void showRetrySnackbar(String message) {
        // Indefinite, so it stays until Retry is tapped or it is dismissed; five lines leave room
        // for longer error text.
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);
        TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setMaxLines(5);
        snackbar.setAction(getString(R.string.label_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                loadData(CachePolicy.FORCE_NETWORK);
            }
        });
        snackbar.show();
    }

    protected void dismissSnackbar() {
        // The field is cleared only for a snackbar still showing; one already gone stays
        // referenced.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    protected void showMessage(String message) {
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);
        TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setMaxLines(5);
        snackbar.setAction(getString(R.string.label_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * Uses the Retry label but runs the caller's action, and does not dismiss itself on tap.
     */
    protected void showSnackbar(String message, View.OnClickListener action) {
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);
        TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setMaxLines(5);
        snackbar.setAction(getString(R.string.label_retry), action);
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);

        // Sizes the spinner to the menu item plus a gap on each side, with the gap as padding: an
        // item of 24 px and a gap of 8 px give a 40 px square whose inner area is 24 px.
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.options_menu_item_margin);
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.options_menu_item_size) + 2 * gap;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        progressBar.setPadding(gap, gap, gap, gap);
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Skips menu setup for a fragment not attached to an activity.
        if (isAdded()) {
            optionsMenu = menu;

            inflater.inflate(R.menu.options_menu, menu);
            refreshMenuItem = menu.findItem(R.id.refreshItem);
            refreshMenuItem.setVisible(supportsRefresh());
            // A load may already be running when the menu appears, so the spinner state is set
            // now.
            updateRefreshProgress();
            MenuItem searchItem = menu.findItem(R.id.search);
            searchItem.setVisible(supportsSearch());
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is consumed and does nothing; filtering follows each text change
                    // instead.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    return onSearchQueryChanged(query);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refreshItem:
                // Clears any error snackbar before the forced reload.
                dismissSnackbar();
                loadData(CachePolicy.FORCE_NETWORK);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        // Collapses the first menu item's action view, so it does not stay expanded after the
        // fragment stops.
        if (optionsMenu != null && optionsMenu.size() > 0)
            optionsMenu.getItem(0).collapseActionView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
        // Disposing here stops result and error callbacks from reaching a fragment whose view is
        // gone.
        disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable t) {
        // Errors arriving after detach are dropped, since the snackbar and the fragment manager
        // need an attached fragment.
        if(!isAdded())
            return;

        LOG.debug("API call error: " + t, t);

        // A 401 returns the user to login. The whole back stack is popped and a LoginFragment is
        // placed in the container. Every other error offers Retry instead.
        if(t instanceof HttpException) {
            Response response = ((HttpException) t).getResponse();
            if(response != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // With no name, every back stack entry is popped
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                LoginFragment loginFragment = new LoginFragment();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, loginFragment)
                        .commit();
            } else {
                showRetrySnackbar(RequestErrorMessages.describeError(getContext(), t));
            }
        } else {
            // Errors that are not HttpException get the same retry snackbar.
            showRetrySnackbar(RequestErrorMessages.describeError(getContext(), t));
        }
    }
}
