/*
 * Runs a ForegroundLayout under Robolectric and checks where its foreground is drawn. By default
 * the foreground covers the whole view. When the foregroundInsidePadding attribute is "false", the
 * test expects the padded area.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLayoutTest {

    /**
     * Installs a foreground that records its bounds instead of painting. It then runs a full
     * measure, layout and draw pass at exactly 40 by 20, with padding left 2, top 3, right 4 and
     * bottom 5. The rect it returns stays empty if drawing never reaches the foreground.
     */
    private static Rect drawnForegroundBounds(ForegroundLayout layout) {
        Rect drawn = new Rect();
        layout.setForeground(new ColorDrawable(Color.RED) {
            @Override
            public void draw(Canvas canvas) {
                drawn.set(getBounds());
            }
        });
        layout.setPadding(2, 3, 4, 5);
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 40, 20);
        layout.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        return drawn;
    }

    @Test
    public void drawsItsForegroundOverTheWholeViewOrOnlyInsideThePadding() {
        // Layout attributes are resolved against an AppCompat theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);
        assertEquals(new Rect(0, 0, 40, 20), drawnForegroundBounds(new ForegroundLayout(context)));

        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.foregroundInsidePadding, "false").build();
        // Padded bounds: left 2, top 3, right 40 - 4 = 36, bottom 20 - 5 = 15.
        assertEquals(new Rect(2, 3, 36, 15), drawnForegroundBounds(new ForegroundLayout(context, attrs)));
    }
}
