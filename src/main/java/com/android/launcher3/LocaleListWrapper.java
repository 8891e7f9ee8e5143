/*
 * Adapts a LocaleList to LocaleListProvider, passing get, hashCode and toString straight through
 * to it.
 */
package com.android.launcher3;

import android.os.LocaleList;

import java.util.Locale;

/**
 * A wrapper class for {@link LocaleList}.
 */
public final class LocaleListWrapper implements LocaleListProvider {
    public final LocaleList locales;

    public LocaleListWrapper(LocaleList localeList) {
        locales = localeList;
    }

    @Override // com.android.launcher3.LocaleListProvider
    public Object getLocales() {
        return locales;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the other provider's getLocales value; the argument must be a
        // non-null LocaleListProvider, since it is cast without a check.
        return locales.equals(((LocaleListProvider)obj).getLocales());
    }

    @Override // com.android.launcher3.LocaleListProvider
    public Locale get(int i) {
        return locales.get(i);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }

    @Override
    public String toString() {
        return locales.toString();
    }
}
