/*
 * Shows a row of real app icons on a background colored like one launcher surface, so icon
 * settings can be previewed. Construction reads the required icon type and a cell scale factor;
 * onBindViewHolder stacks the wallpaper, dimmer and surface colors into one background, sets a
 * click handler and calls loadIcons. loadIcons runs in this preference's own lifecycle scope,
 * which onAttached and onDetached move between CREATED and DESTROYED. Icons are built on the IO
 * dispatcher and cached in previews, then laid out on the main thread, with as many as fit the
 * container's width.
 */
package projekt.launcher.preferences

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.airbnb.lottie.ThemeAndExpressionUtils
import com.android.launcher3.AppInfo
import com.android.launcher3.IconFactory
import com.android.launcher3.BubbleTextView
import com.android.launcher3.ClickActionHandler
import com.android.launcher3.DispatchTask
import com.android.launcher3.ItemInfo
import com.android.launcher3.IconPackHost
import com.android.launcher3.blend
import com.android.launcher3.compatuioverrides.dynamicui.WallpaperManagerCompat
import com.android.launcher3.Executors2.getLaunchableActivities
import androidx.core.content.res.TypedArrayUtils
import com.android.launcher3.withAlpha
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R

/**
 * Preference that shows a preview of randomly chosen app icons on a background matching
 * the selected icon location.
 */
class IconPreviewPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes), LifecycleOwner {
    /**
     * Backs lifecycleScope; when the state reaches DESTROYED the scope is cancelled, stopping any
     * load still running.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Read once at construction; if it is empty, previews stays empty and loadIcons only shows and
     * hides the indicator.
     */
    private val activities = getLaunchableActivities(context)
    /**
     * Filled on the IO dispatcher and read afterwards on the main thread; kept across rebinds
     * until a forced reload.
     */
    private val previews = mutableListOf<AppInfo>()
    private val iconType: IconType
    private val cellHeightScale: Float

    init {
        layoutResource = R.layout.icon_preview_container

        val a = context.obtainStyledAttributes(attrs, R.styleable.IconPreviewPreference,
                defStyleAttr, 0)
        // The icon type has no default, so a preference declared without it fails at inflation.
        if (!a.hasValue(R.styleable.IconPreviewPreference_iconType)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
        // The integer is used as an ordinal, so XML values must follow the enum order (0 DOCK, 1
        // ALL_APPS, 2 WORKSPACE, 3 FOLDER); any other number throws an index exception.
        iconType = IconType.values()[a.getInteger(R.styleable.IconPreviewPreference_iconType,
                0)]
        a.recycle()

        // Resolves references and reads the resource's float value, so the dimen must be stored as
        // a plain float.
        cellHeightScale = TypedValue().run {
            context.resources.getValue(R.dimen.config_iconPreviewCellHeightScaleFactor, this,
                    true)
            float
        }
    }

    override fun onDetached() {
        super.onDetached()
        // Cancels lifecycleScope, so a load still running when the preference is removed never
        // reaches the views.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onAttached() {
        super.onAttached()
        // Moves the lifecycle from its initial state so loads launched after attaching have a
        // running scope.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * With forceReload false, a later call reuses the cached previews and only rebuilds the views.
     */
    fun loadIcons(
        iconsContainer: LinearLayout,
        loadingIndicator: ProgressBar,
        forceReload: Boolean = false
    ) = lifecycleScope.launch {
        loadingIndicator.visibility = View.VISIBLE

        // Bitmap creation runs off the main thread; view work resumes on the scope's main
        // dispatcher once this block returns.
        withContext(Dispatchers.IO) {
            if (forceReload || previews.isEmpty()) {
                previews.clear()
                val iconProvider = IconPackHost.getInstance().listener
                val chosen = mutableListOf<Int>()

                // Picks four distinct activities, or all of them when there are fewer.
                repeat(minOf(4, activities.size)) {
                    // Pick a random activity that has not been chosen yet
                    var index: Int
                    // Retries until it hits an unused index; it always ends, because no more picks
                    // are made than there are activities.
                    do {
                        index = activities.indices.random()
                    } while (chosen.contains(index))

                    val info = activities[index]
                    val cp = AppInfo(context, info, Process.myUserHandle())
                    cp.iconBitmap = IconFactory.of(context).createBitmap(
                            iconProvider.getIcon(info.componentName))
                    cp.title = info.label
                    chosen.add(index)
                    previews.add(cp)
                }
            }
        }

        val iml = IconPackHost.getInstance()
        val icon = iml.invariantDeviceProfile.getDeviceProfile(context)

        // For example, a scale of 1.0, cell width 100 and padding 10 give 1.0 / 2 * 120 = 60
        // pixels per icon.
        val iconWidth = cellHeightScale / 2 * (icon.cellWidth + icon.padding * 2).toFloat()
        // All-apps icons take the full cell height; every other type uses the same padded width as
        // its height.
        val iconHeight = when (iconType) {
            IconType.ALL_APPS -> icon.cellHeight
            else -> icon.cellWidth + icon.padding * 2
        }

        val layoutInflater = LayoutInflater.from(iml.launcher)
        // Is 0 if the parent is not measured yet, and then no icon fits and none is added.
        val width = (iconsContainer.parent as View).measuredWidth
        val size = previews.size

        if (size > 0) {
            var i = 0
            // With a width of 250 and icons of 60, slots 0 to 3 fit (4 * 60 = 240) and the fifth
            // (300) does not; the break below also caps the count at previews.size.
            while ((i + 1) * iconWidth <= width) {
                val bubbleTextView = layoutInflater.inflate(R.layout.icon_preview_icon,
                        iconsContainer, false) as BubbleTextView

                bubbleTextView.gravity = Gravity.CENTER
                bubbleTextView.setPadding(bubbleTextView.paddingLeft, icon.padding,
                        bubbleTextView.paddingRight,
                        bubbleTextView.paddingBottom)

                bubbleTextView.layoutParams = LinearLayout.LayoutParams(iconWidth.toInt(),
                        iconHeight)
                // Starts invisible so each icon fades in over 250 ms.
                bubbleTextView.alpha = 0f

                bubbleTextView.applyFromAppEntry(previews[i])

                // Each type passes the key of its own text-color preference, and some also set a
                // custom-color flag first.
                when (iconType) {
                    IconType.ALL_APPS -> {
                        bubbleTextView.hasCustomAllAppsTextColor = true
                        bubbleTextView.onSharedPreferenceChanged(App.prefs.prefs,
                                "pref_enable_custom_icon_text_color")
                    }
                    IconType.DOCK -> {
                        // Mark the icon as placed in the dock
                        (bubbleTextView.tag as ItemInfo?)?.container = -101L
                        bubbleTextView.onSharedPreferenceChanged(App.prefs.prefs,
                                "pref_enable_custom_dock_icon_text_color")
                    }
                    IconType.FOLDER -> {
                        bubbleTextView.hasCustomFolderTextColor = true
                        bubbleTextView.onSharedPreferenceChanged(App.prefs.prefs,
                                "pref_enable_custom_folder_tweaks")
                    }
                    IconType.WORKSPACE -> {
                        // Mark the icon as placed on the desktop
                        (bubbleTextView.tag as ItemInfo?)?.container = -100L
                        bubbleTextView.onSharedPreferenceChanged(App.prefs.prefs,
                                "pref_enable_custom_workspace_icon_text_color")
                    }
                }

                // With icons already shown from an earlier load, the child at slot i fades out
                // before the new icon is added through DispatchTask; slots with no old child get
                // the new icon at once.
                if (iconsContainer.childCount > 0) {
                    fun addIcon() {
                        iconsContainer.addView(bubbleTextView)
                        bubbleTextView.animate()
                                .alpha(1f)
                                .setDuration(250)
                                .start()
                    }

                    val current = iconsContainer.getChildAt(i)

                    if (current == null) {
                        addIcon()
                    } else {
                        current.animate()
                                .alpha(0f)
                                .setDuration(250)
                                .withEndAction(DispatchTask(iconsContainer, current,
                                        ::addIcon))
                                .start()
                    }
                } else {
                    iconsContainer.addView(bubbleTextView)
                    bubbleTextView.animate()
                            .alpha(1f)
                            .setDuration(250)
                            .start()
                }

                i++
                if (i >= size) break
            }
        }

        // Runs once the views are queued, while their fades may still be running.
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Supplies the registry that lifecycleScope above is bound to.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val navBar = holder.itemView

        val iconsContainer = navBar.findViewById<LinearLayout>(R.id.icon_preview_container)
        val loadingIndicator = navBar.findViewById<ProgressBar>(R.id.progress_bar)
        val iml = IconPackHost.getInstance()
        // The cast and the dimmer lookup below assume the launcher is a ProjektLauncher with a
        // wallpaper_dimmer view whose background is a ColorDrawable; anything else throws here.
        val activity = iml.launcher as ProjektLauncher

        // Falls back to 0 when the wallpaper gives no primary color.
        var launcherBaseColor = WallpaperManagerCompat.getInstance(context)
                .getWallpaperColors(1)?.primaryColor ?: 0

        val dimmer = activity.findViewById<View>(R.id.wallpaper_dimmer)
        // The background is built in layers: the wallpaper's primary color, then the dimmer
        // color at the dimmer's alpha, then a color for the icon type.
        launcherBaseColor = (dimmer.background as ColorDrawable).color.let { color ->
            val alpha = dimmer.alpha * 255f
            // The view alpha runs from 0 to 1 and is scaled to 0 to 255, so a dimmer alpha of 0.4
            // gives 102.
            val roundedAlpha = Math.round(alpha)

            launcherBaseColor = color.withAlpha(roundedAlpha).blend(launcherBaseColor)

            // A stored color of -1 means no custom color is set
            when (iconType) {
                IconType.ALL_APPS -> {
                    App.prefs.drawerBackgroundColor.let {
                        val c = if (it == -1) {
                            ThemeAndExpressionUtils.getAttrColor(activity,
                                    R.attr.allAppsScrimColor)
                        } else it

                        launcherBaseColor = c.blend(launcherBaseColor)
                    }
                }
                IconType.DOCK -> {
                    App.prefs.dockBackgroundColor.let {
                        // A dock with no custom color uses 0 as its layer color.
                        val c = if (it == -1) {
                            0
                        } else it

                        launcherBaseColor = c.blend(launcherBaseColor)
                    }
                }
                IconType.FOLDER -> {
                    App.prefs.folderBackgroundColor.let {
                        val c = if (it == -1) {
                            ThemeAndExpressionUtils.getAttrColor(activity,
                                    android.R.attr.colorPrimary)
                        } else it

                        launcherBaseColor = c.blend(launcherBaseColor)
                    }
                }
                // Workspace previews keep the primary and dimmer colors without an extra layer.
                IconType.WORKSPACE -> {}
            }

            // The finished color becomes the let result and is assigned back to launcherBaseColor.
            launcherBaseColor
        }

        iconsContainer.background = ColorDrawable(launcherBaseColor)
        // The handler gets this preference and both views, so its clicks can work on the same
        // container and indicator.
        iconsContainer.setOnClickListener(ClickActionHandler(this, iconsContainer,
                loadingIndicator))

        // Every bind starts a load, but unless forced it reuses the cached icons and only rebuilds
        // the row.
        loadIcons(iconsContainer, loadingIndicator)
    }

    /**
     * Declaration order matters, since the XML attribute picks a constant by its ordinal.
     */
    enum class IconType {
        DOCK,
        ALL_APPS,
        WORKSPACE,
        FOLDER
    }
}
