/*
 * Checks that both the context-only constructor and the constructor that takes an attribute set
 * install a CustomEditTextView.SelectionCallback as the custom selection action mode callback.
 * Robolectric supplies the application context and an empty attribute set.
 */
package com.zaldefen.androidcommon.view;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTextViewTest {

    @Test
    public void everyConstructorInstallsTheSelectionCallback() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new CustomEditTextView(context).getCustomSelectionActionModeCallback()
                instanceof CustomEditTextView.SelectionCallback);
        assertTrue(new CustomEditTextView(context, Robolectric.buildAttributeSet().build()).getCustomSelectionActionModeCallback()
                instanceof CustomEditTextView.SelectionCallback);
    }
}
