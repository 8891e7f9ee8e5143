/*
 * Shows one horizontal row of predicted app icons, one slot per drawer column, with its height
 * forced to a single scaled icon cell. While the view is attached it listens to the apps store. On
 * each update, reloadPredictions maps the predictor's components to known apps; only if that list
 * changed does rebuildIcons reuse or inflate weighted icon views, fill them, show a progress view
 * when the list is empty, and refresh the header. displayMode decides whether onDraw adds a
 * divider line (2) or a centered label layout (3). Two progress animators drive slide and fade
 * through updateSlideAndAlpha, and TEXT_ALPHA fades the divider and label.
 */
package com.google.android.apps.nexuslauncher.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.airbnb.lottie.ThemeAndExpressionUtils;
import com.android.launcher3.AnimatedProgress;
import com.android.launcher3.AppContextHolder;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.ClickHandler;
import com.android.launcher3.ColorUtils;
import com.android.launcher3.ContextUtils;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.Interpolators;
import com.android.launcher3.ItemClickHandler;
import com.android.launcher3.ItemContainer;
import com.android.launcher3.ItemDrawer;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.ItemLongClickHandler;
import com.android.launcher3.ItemStateTracker;
import com.android.launcher3.LongClickHandler;
import com.android.launcher3.PredictedComponent;
import com.android.launcher3.PredictionCallback;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.ViewUtils;
import com.android.launcher3.allapps.AllAppsStore;
import com.google.android.apps.nexuslauncher.CustomAppPredictor;

import java.util.ArrayList;
import java.util.Iterator;

import projekt.launcher.App;
import projekt.launcher.R;

public class PredictionRowView
  extends LinearLayout
  implements DeviceProfile.Listener, AllAppsStore.OnAppsUpdateListener, ItemStateTracker.OnItemStateChangeListener
{
  /**
   * Animatable property whose setter goes through setTextAlpha, so animating it also recolors the
   * divider and label paints.
   */
  public static final Property<PredictionRowView, Integer> TEXT_ALPHA = new Property<PredictionRowView, Integer>(Integer.class, "textAlpha")
  {
    @Override
    public Integer get(PredictionRowView paramAnonymousPredictionRowView)
    {
      return Integer.valueOf(paramAnonymousPredictionRowView.textAlpha);
    }
    
    @Override
    public void set(PredictionRowView paramAnonymousPredictionRowView, Integer paramAnonymousInteger)
    {
      paramAnonymousPredictionRowView.setTextAlpha(paramAnonymousInteger.intValue());
    }
  };
  public int displayMode;
  public PredictionsFloatingHeader header;
  public final AppContextHolder launcher;
  public Layout labelLayout;
  public int textAlpha;
  public int textColor;
  public static final Interpolator INTERPOLATOR = Interpolators.ALPHA_INTERPOLATOR;
  public final ArrayList<ItemInfoWithIcon> predictedItems = new ArrayList();
  public int labelColor;
  public final Paint dividerPaint;
  public int dividerColor;
  public final TextPaint labelPaint = new TextPaint();
  public CustomAppPredictor.Predictor predictor;
  public final AnimatedProgress slideAnimator;
  public final AnimatedProgress alphaAnimator;
  public float slideDistance = 0.0F;
  public boolean fadeOutEnabled;
  public View loadingView;
  public int maxTextAlpha;
  public final ItemDrawer focusHelper;
  public final int predictionCount;
  public final int labelAlpha;
  
  public PredictionRowView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Two separate progress animators; updateSlideAndAlpha reads only slideAnimator.value.
    this.alphaAnimator = new AnimatedProgress(new PredictionCallback(this, 0));
    this.slideAnimator = new AnimatedProgress(new PredictionCallback(this, 1));
    // Both flags start false, so the updateVisibility call at the end of the constructor leaves
    // the row GONE until shouldShow is set.
    this.suppressed = false;
    this.shouldShow = false;
    setOrientation(LinearLayout.HORIZONTAL);
    setWillNotDraw(false);
    this.dividerPaint = new Paint();
    this.dividerPaint.setColor(ThemeAndExpressionUtils.getAttrColor(paramContext, 16843830));
    this.dividerPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.predictions_divider_height));
    this.dividerColor = this.dividerPaint.getColor();
    this.focusHelper = new ItemDrawer.ViewDrawer(this);
    this.launcher = AppContextHolder.get(paramContext);
    this.launcher.addOnDeviceProfileChangeListener(this);
    // Fixes the slot count once, at construction: rebuildIcons always trims or pads the icon
    // children to exactly this many.
    this.predictionCount = App.getPrefs().getDefaultDrawerColumns();
    this.textColor = ThemeAndExpressionUtils.getAttrColor(paramContext, android.R.attr.textColorSecondary);
    this.maxTextAlpha = Color.alpha(this.textColor);
    this.textAlpha = this.maxTextAlpha;
    this.labelPaint.setColor(ContextUtils.getColor(getContext(), ThemeAndExpressionUtils.getAttrBoolean(getContext(), R.attr.isMainColorDark) ? R.color.all_apps_label_text_dark : R.color.all_apps_label_text));
    this.labelColor = this.labelPaint.getColor();
    this.labelAlpha = Color.alpha(this.labelColor);
    // -1 means no text color is configured; fall back to the theme's primary text color
    int i = App.getPrefs().getCustomIconTextColor();
    if (i == -1) {
      i = ThemeAndExpressionUtils.getAttrColor(getContext(), android.R.attr.textColorPrimary);
    }
    this.textColor = i;
    // Label and divider take the chosen text color but keep the label resource's own alpha. For
    // example, a text color of opaque white with labelAlpha 138 gives white at alpha 138.
    this.dividerColor = this.labelColor = ColorUtils.withAlpha(i, this.labelAlpha);
    this.maxTextAlpha = Color.alpha(this.textColor);
    this.dividerPaint.setColor(this.dividerColor);
    updateVisibility();
  }
  
  @Override
  public boolean hasOverlappingRendering()
  {
    // Returning false lets setAlpha fades apply directly to each draw instead of through an
    // offscreen layer.
    return false;
  }
  
  public boolean suppressed;
  public boolean shouldShow;
  
  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Registered only while attached, so onAppsUpdated, and therefore reloadPredictions, runs only
    // while the row is in a window.
    getAppsStore().updateListeners.add(this);
    getAppsStore().itemStateListeners.add(this);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    getAppsStore().updateListeners.remove(this);
    getAppsStore().itemStateListeners.remove(this);
  }
  
  @Override
  public void onDeviceProfileChanged(DeviceProfile paramDeviceProfile)
  {
    // Clearing every child, including any loading view, makes rebuildIcons inflate a fresh set of
    // icons for the new profile.
    removeAllViews();
    rebuildIcons();
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    // The height spec is always EXACTLY the computed height, whatever the parent asks for, so a
    // GONE row measures to 0.
    super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(getExpectedHeight(), MeasureSpec.EXACTLY));
  }
  
  public final int getExpectedHeight()
  {
    if (getVisibility() == View.GONE) {
      return 0;
    }
    float f = App.getPrefs().getCustomIconSize();
    int i = AppContextHolder.get(getContext()).getDeviceProfile().cellHeight;
    // Padding is scaled together with the cell. For example, cellHeight 100, padding 8+8 and icon
    // size 1.2 give (116 × 1.2) = 139.2, truncated to 139.
    return (int)((getPaddingTop() + i + getPaddingBottom()) * f);
  }
  
  public final void rebuildIcons()
  {
    // The loading view is removed first so that getChildCount counts only icons; otherwise it
    // would be counted as a slot and cast to BubbleTextView below.
    if (this.loadingView != null) {
      removeView(this.loadingView);
    }
    if (getChildCount() != this.predictionCount)
    {
      while (getChildCount() > this.predictionCount) {
        // Excess icons are dropped from the front, and new ones are appended at the end.
        removeViewAt(0);
      }
      while (getChildCount() < this.predictionCount)
      {
        BubbleTextView localBubbleTextView = (BubbleTextView)this.launcher.getLayoutInflater().inflate(R.layout.all_apps_icon, this, false);
        localBubbleTextView.setOnClickListener(ItemClickHandler.INSTANCE);
        localBubbleTextView.setOnLongClickListener(ItemLongClickHandler.INSTANCE);
        localBubbleTextView.longPressHelper.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        localBubbleTextView.setOnFocusChangeListener(focusHelper);
        ViewUtils.setupIcon(localBubbleTextView);
        LayoutParams localLayoutParams = (LayoutParams)localBubbleTextView.getLayoutParams();
        // Zero width with weight 1 splits the row evenly across predictionCount slots.
        localLayoutParams.width = 0;
        localLayoutParams.weight = 1.0F;
        addView(localBubbleTextView);
      }
    }
    int i = predictedItems.size();
    ColorUtils.withAlpha(textColor, textAlpha);
    for (int j = 0; j < getChildCount(); j++)
    {
      BubbleTextView localBubbleTextView = (BubbleTextView)getChildAt(j);
      // Dot state is cleared on every reused icon so that no badge carries over from the item it
      // showed before.
      localBubbleTextView.dotInfo = null;
      localBubbleTextView.dotColor = 0;
      localBubbleTextView.dotScale = 0.0F;
      localBubbleTextView.forceHideDot = false;
      if (i > j)
      {
        localBubbleTextView.setVisibility(View.VISIBLE);
        if ((predictedItems.get(j) instanceof AppInfo)) {
          localBubbleTextView.applyFromAppEntry((AppInfo)predictedItems.get(j));
        } else if ((predictedItems.get(j) instanceof ShortcutInfo)) {
          localBubbleTextView.applyFromShortcutInfo((ShortcutInfo)predictedItems.get(j), false);
        }
      }
      else
      {
        // With some predictions, unused slots stay INVISIBLE and keep their width. For example, 3
        // items in 5 slots leave two blank fifths, so the filled icons line up with the grid
        // columns. With none, all slots are GONE so the loading view can take the row.
        localBubbleTextView.setVisibility(i == 0 ? View.GONE : View.INVISIBLE);
      }
    }
    if (i == 0)
    {
      if (this.loadingView == null) {
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.prediction_load_progress, this, false);
      }
      addView(this.loadingView);
    }
    else
    {
      // The loading view was already detached at the start, so only the reference is dropped.
      this.loadingView = null;
    }
    // header must be assigned before this runs, because it is dereferenced without a check.
    this.header.updateHeader();
  }
  
  public void updateSlideAndAlpha()
  {
    // At slide value 0 the row sits a full slideDistance down; at 1 it rests at 0.
    setTranslationY((1.0F - this.slideAnimator.value) * this.slideDistance);
    float f = INTERPOLATOR.getInterpolation(this.slideAnimator.value);
    // When fadeOutEnabled is false this pushes alpha to 1, so only the translation animates.
    f += (1.0F - f) * (this.fadeOutEnabled ? 0.0F : 1.0F);
    setAlpha(f);
  }
  
  public final void setTextAlpha(int paramInt)
  {
    textAlpha = paramInt;
    // The divider alpha scales with the text alpha and then by 0.6. For example, divider alpha 200
    // at paramInt 255 gives 200 × 0.6 = 120. dividerColor itself stays unchanged and is the base
    // for each call.
    int i = ColorUtils.withAlpha(this.dividerColor, (int)(Math.round(Color.alpha(this.dividerColor) * paramInt / 255.0F) * 0.6F));
    if (i != this.dividerPaint.getColor())
    {
      this.dividerPaint.setColor(i);
      // Integer arithmetic. For example, labelAlpha 138, textAlpha 128 and maxTextAlpha 255 give
      // 17664 / 255 = 69. The label repaint and invalidate happen only when the divider color
      // actually changed.
      paramInt = Math.round(this.labelAlpha * this.textAlpha / this.maxTextAlpha);
      this.labelPaint.setColor(ColorUtils.withAlpha(this.labelColor, paramInt));
      if (this.displayMode != 1) {
        invalidate();
      }
    }
  }
  
  @Override
  public void onItemStateChanged(View paramView, ItemInfo paramItemInfo, ItemContainer paramContainer1, ItemContainer paramContainer2) {}
  
  public final AllAppsStore getAppsStore()
  {
    return launcher.appsStore;
  }
  
  @Override
  public void dispatchDraw(Canvas paramCanvas)
  {
    // The focus highlight is drawn before the children, so it appears beneath the icons.
    focusHelper.draw(paramCanvas);
    super.dispatchDraw(paramCanvas);
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    int i;
    if (displayMode == 2)
    {
      i = getResources().getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
      // Example: height 200 and bottom padding 16 put the line at y 196, inset by the edge margin
      // on both sides.
      float f = getHeight() - getPaddingBottom() / 4.0F;
      paramCanvas.drawLine(getPaddingLeft() + i, f, getWidth() - getPaddingRight() - i, f, dividerPaint);
    }
    else if (displayMode == 3)
    {
      // Centers labelLayout horizontally and places its bottom above the label padding.
      // labelLayout must be non-null in mode 3. The reverse translate restores the canvas for
      // later drawing.
      i = getWidth() / 2 - labelLayout.getWidth() / 2;
      int j = getHeight() - getResources().getDimensionPixelSize(R.dimen.all_apps_label_bottom_padding) - labelLayout.getHeight();
      paramCanvas.translate(i, j);
      labelLayout.draw(paramCanvas);
      paramCanvas.translate(-i, -j);
    }
  }
  
  public final void updateVisibility()
  {
    // The row is visible only when shouldShow is true and suppressed is false.
    setVisibility(!(shouldShow) || suppressed ? View.GONE : View.VISIBLE);
  }
  
  public void reloadPredictions()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.predictor.getPredictions().iterator();
    while (localIterator.hasNext())
    {
      PredictedComponent localComponent = (PredictedComponent)localIterator.next();
      // Predicted components the store doesn't know are skipped, so the result can be shorter than
      // the predictor's list.
      if (getAppsStore().getAppInfo(localComponent.componentKey) != null) {
        localArrayList.add(getAppsStore().getAppInfo(localComponent.componentKey));
      }
    }
    // List equality compares element by element in order, so a mere reordering still triggers a
    // rebuild.
    if (!localArrayList.equals(predictedItems))
    {
      predictedItems.clear();
      predictedItems.addAll(localArrayList);
      rebuildIcons();
    }
  }
  
  @Override
  public void onAppsUpdated()
  {
    reloadPredictions();
  }
}
