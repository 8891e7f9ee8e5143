package com.android.launcher3;

import java.util.Locale;

/**
 * A list of locales behind a platform-independent face; getLocales gives the wrapped list.
 */
public interface LocaleListProvider {
    Object getLocales();

    Locale get(int index);
}
