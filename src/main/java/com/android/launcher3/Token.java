package com.android.launcher3;

/**
 * What a buy call names the item by.
 */
public interface Token {
    String getToken();
}
