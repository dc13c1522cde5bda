/*
 * An EditText that installs the same selection action-mode callback from each of its four
 * constructors. However the view is created or inflated, text selection goes through
 * SelectionCallback.
 */
package com.zaldefen.androidcommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class CustomEditTextView extends EditText {

    public CustomEditTextView(Context context) {
        super(context);

        initSelectionCallback();
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSelectionCallback();
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initSelectionCallback();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initSelectionCallback();
    }

    /**
     * Each constructor calls this last, after super has finished setting up the view.
     */
    private void initSelectionCallback() {
        setCustomSelectionActionModeCallback(new SelectionCallback());
    }

    /**
     * Shows the text view's own selection menu unchanged and lets the view handle its items.
     */
    static class SelectionCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the selection action mode start; returning false would cancel
            // it, and no selection menu would appear.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False reports that this callback changed nothing in the menu while it was being
            // prepared.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // False means this callback did not handle the click.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
