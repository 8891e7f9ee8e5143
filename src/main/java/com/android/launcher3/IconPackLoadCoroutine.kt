/*
 * Shows a non-cancelable spinner dialog, stores the chosen pack name in the Sesame look-and-feel
 * preferences, resets the listener, then loads the pack and the icon of each launchable activity
 * on the IO dispatcher. Afterwards it clears the listener callback and forces a model reload; the
 * dialog is dismissed in every case.
 */
package com.android.launcher3

import android.app.ProgressDialog
import android.content.Context
import android.view.ContextThemeWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SesameFrontend
import projekt.launcher.R

suspend fun IconPackLoadCoroutine(
  context: Context,
  packName: String,
  listener: IconPackListener
) {
  val iconPackHost = IconPackHost.getInstance(context)

  val aProgressDialog = ProgressDialog.show(
    ContextThemeWrapper(iconPackHost.context, R.style.SettingsTheme),
    null,
    context.getString(R.string.icon_pack_loading),
    true,
    false
  )

  SesameFrontend.setLookFeelPreferences(mapOf(
    Pair("iconPackPkg", packName)
  ))

  listener.reset()

  try {
    // Pack and icon loading run off the main thread; activities without a component name are
    // skipped.
    withContext(Dispatchers.IO) {
      listener.loadPack(packName, true)

      for (info in Executors2.getLaunchableActivities(context)) {
        info.componentName?.let { listener.loadIcon(it) } ?: continue
      }
    }

    // Reached only when loading finished without throwing, so a failure leaves the model
    // unreloaded.
    IconPackListener.setCallback(null)
    // Reload so the new icons are shown
    iconPackHost.model.forceReload(-1)
  } finally {
    // Dismissed also when the loading fails or is cancelled.
    aProgressDialog.dismiss()
  }
}
