/*
 * Draws a single foreground drawable over a LinearLayoutCompat after its normal content, placed by
 * a gravity and read from the ForegroundLinearLayout styleable at construction. onSizeChanged and
 * onLayout raise a dirty flag that draw consumes to recompute the drawable's bounds once, so
 * bounds work happens only after a size or layout change. State, hotspot and jump-to-state events
 * are forwarded to the drawable, and verifyDrawable accepts it so its invalidations and scheduled
 * frames reach this view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLayout
  extends LinearLayoutCompat
{
  private Drawable foreground;
  /**
   * Reused on each recompute: selfBounds holds the container area and overlayBounds the
   * gravity-placed result, so draw allocates nothing.
   */
  private final Rect selfBounds = new Rect();
  private final Rect overlayBounds = new Rect();
  private int foregroundGravity = Gravity.FILL;
  /**
   * When true, draw places the foreground within the full view; when false, within the area left
   * after padding.
   */
  protected boolean foregroundInsidePadding = true;
  /**
   * Set by size or layout changes and cleared by draw after it recomputes bounds; while false,
   * draw keeps the drawable's last bounds.
   */
  boolean foregroundBoundsChanged = false;
  
  public ForegroundLayout(Context context)
  {
    this(context, null);
  }
  
  public ForegroundLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ForegroundLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
    // The attribute value is stored as given, without the START and TOP defaults that
    // setForegroundGravity adds.
    foregroundGravity = attributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);
    Drawable drawable = attributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (drawable != null) {
      // Going through setForeground also enables drawing, registers the callback and syncs state,
      // which a plain field assignment would not do.
      setForeground(drawable);
    }
    foregroundInsidePadding = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
    attributes.recycle();
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);
    Drawable drawable = foreground;
    if (drawable != null)
    {
      int width;
      int height;
      Rect bounds;
      if (foregroundBoundsChanged)
      {
        foregroundBoundsChanged = false;
        bounds = selfBounds;
        Rect overlay = overlayBounds;
        width = getRight() - getLeft();
        height = getBottom() - getTop();
        if (foregroundInsidePadding) {
          bounds.set(0, 0, width, height);
        } else {
          bounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // Example: CENTER with a 24x24 drawable in bounds 0,0,100,60 gives 38,18,62,42, since
        // (100-24)/2 = 38 and (60-24)/2 = 18; FILL stretches the drawable to the whole bounds.
        Gravity.apply(foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bounds, overlay);
        drawable.setBounds(overlay);
      }
      // Drawn after super.draw, so it appears above the background and children.
      drawable.draw(canvas);
    }
  }
  
  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void drawableHotspotChanged(float x, float y)
  {
    super.drawableHotspotChanged(x, y);
    Drawable drawable = foreground;
    if (drawable != null) {
      drawable.setHotspot(x, y);
    }
  }
  
  @Override
  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    Drawable drawable = foreground;
    // Non-stateful drawables ignore state, so they are skipped.
    if ((drawable != null) && (drawable.isStateful())) {
      foreground.setState(getDrawableState());
    }
  }
  
  @Override
  public Drawable getForeground()
  {
    return foreground;
  }
  
  @Override
  public int getForegroundGravity()
  {
    return foregroundGravity;
  }
  
  @Override
  public void jumpDrawablesToCurrentState()
  {
    super.jumpDrawablesToCurrentState();
    Drawable drawable = foreground;
    if (drawable != null) {
      drawable.jumpToCurrentState();
    }
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // OR keeps a pending true from onSizeChanged if a later layout pass reports no change before
    // draw runs.
    foregroundBoundsChanged |= changed;
  }
  
  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    foregroundBoundsChanged = true;
  }
  
  @Override
  public void setForeground(Drawable drawable)
  {
    Drawable previous = foreground;
    // Setting the same drawable again does nothing, so callbacks and layout are not redone.
    if (previous != drawable)
    {
      if (previous != null)
      {
        // Detach the old drawable so it can no longer invalidate this view or schedule work on it.
        previous.setCallback(null);
        unscheduleDrawable(foreground);
      }
      foreground = drawable;
      if (drawable != null)
      {
        // With will-not-draw set the view can skip draw entirely, so it must be cleared for the
        // foreground to appear; it is set again when the foreground is removed.
        setWillNotDraw(false);
        drawable.setCallback(this);
        if (drawable.isStateful()) {
          drawable.setState(getDrawableState());
        }
        if (foregroundGravity == Gravity.FILL) {
          drawable.getPadding(new Rect());
        }
      }
      else
      {
        setWillNotDraw(true);
      }
      requestLayout();
      invalidate();
    }
  }
  
  @Override
  public void setForegroundGravity(int gravity)
  {
    if (foregroundGravity != gravity)
    {
      // Example: CENTER_VERTICAL has no horizontal bits, so it becomes CENTER_VERTICAL|START;
      // NO_GRAVITY gets both defaults and becomes START|TOP.
      int adjusted = gravity;
      // default to start when no horizontal gravity is given
      if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
        adjusted = gravity | Gravity.START;
      }
      gravity = adjusted;
      // default to top when no vertical gravity is given
      if ((adjusted & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        gravity = adjusted | Gravity.TOP;
      }
      foregroundGravity = gravity;
      if ((gravity == Gravity.FILL) && (foreground != null)) {
        Rect padding = new Rect();
        foreground.getPadding(padding);
      }
      requestLayout();
    }
  }
  
  @Override
  protected boolean verifyDrawable(Drawable drawable)
  {
    // Accepting the foreground here lets its invalidate and schedule callbacks be honored by this
    // view.
    return (super.verifyDrawable(drawable)) || (drawable == foreground);
  }
}
