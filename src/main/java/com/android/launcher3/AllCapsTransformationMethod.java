/*
 * Shows text in upper case, using the locale read from the context's configuration at
 * construction; focus changes are ignored.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
  public Locale mLocale;

  public AllCapsTransformationMethod(Context context) {
    mLocale = context.getResources().getConfiguration().locale;
  }

  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    // Null text stays null; a later change to the device locale is not picked up, because mLocale
    // is fixed when the object is built.
    return source != null ? source.toString().toUpperCase(mLocale) : null;
  }

  @Override
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                             int direction, Rect previouslyFocusedRect) {
  }
}
