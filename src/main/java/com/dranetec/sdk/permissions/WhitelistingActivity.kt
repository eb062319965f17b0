/*
 * Shows a screen telling the user how to exempt the app from device-specific autostart and battery
 * restrictions. It picks texts by Build.BRAND and wires a settings button to a brand-specific
 * management screen. onCreate binds the views first, then setUiFor fills in the texts and calls
 * setupButtonAction. That method falls back to this app's system details page if the brand screen
 * doesn't resolve. The done button, onActivityResult and an unrecognized brand each end in
 * onWhitelistingFinished, which posts a WhitelistingFinishedEvent and closes the activity.
 */
package com.dranetec.sdk.permissions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.dranetec.sdk.R
import com.dranetec.sdk.logger.HTLogger
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Depending on the phone brand open the quick navigation to the battery optimization settings page
 */
internal class WhitelistingActivity: Activity() {

    /**
     * Lazy, so the package manager is queried only when a brand setup first formats a string; an
     * unrecognized brand never triggers it.
     */
    private val appName: CharSequence by lazy {
        packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA))
    }

    /**
     * Every lateinit view is assigned in onCreate before setUiFor runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonDone: Button
    private lateinit var buttonSettings: Button
    // Vendor specific settings
    private lateinit var settingsTitle: TextView
    private lateinit var autostartSection: View
    private lateinit var autostartHeader: TextView
    private lateinit var autostartText: TextView
    private lateinit var batteryManagerSection: View
    private lateinit var batteryManagerHeader: TextView
    private lateinit var batteryManagerText: TextView
    private lateinit var lockAppSection: View
    private lateinit var lockAppText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HTLogger.d(TAG, "onCreate")
        setContentView(R.layout.ht_whitelisting_activity)
        buttonDone = findViewById(R.id.ht_whitelisting_button_done)
        buttonSettings = findViewById(R.id.ht_whitelisting_button_settings)
        settingsTitle = findViewById(R.id.ht_whitelist_setting_title)
        autostartSection = findViewById(R.id.ht_autostart_section)
        autostartHeader = findViewById(R.id.ht_autostsart_header)
        autostartText = findViewById(R.id.ht_autostart_text)
        batteryManagerSection = findViewById(R.id.ht_battery_manager_section)
        batteryManagerHeader = findViewById(R.id.ht_battery_manager_header)
        batteryManagerText = findViewById(R.id.ht_battery_manager_text)
        lockAppSection = findViewById(R.id.ht_lock_app_section)
        lockAppText = findViewById(R.id.ht_lock_app_text)

        // Lowercased with Locale.ROOT so that matching against the lowercase keys in setUiFor
        // doesn't depend on the device locale.
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        HTLogger.d(TAG, "Showing hint for brand $brand")
        setUiFor(brand)
    }

    /**
     * Several brand strings share one setup. Any other brand finishes at once, reporting
     * promptShown as false without ever showing the layout's texts.
     */
    private fun setUiFor(brand: String) {
        when (brand) {
            "huawei", "honor" -> {
                setUpForHuawei()
            }
            "xiaomi", "poco", "redmi" -> {
                setUpForXiaomi()
            }
            "oneplus" -> {
                setUpForOnePlus()
            }
            "samsung" -> {
                setUpForSamsung()
            }
            else -> {
                onWhitelistingFinished(false)
            }
        }
    }

    /**
     * Leaves the battery manager header at its layout default, and all three sections stay
     * visible.
     */
    private fun setUpForXiaomi() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_xiaomi)
        autostartText.text = getString(R.string.ht_whitelist_setting_auto_start_miui, appName)
        // no batteryManagerSection header
        batteryManagerText.text = getString(R.string.ht_whitelist_setting_power_manager_miui, appName)
        lockAppText.text = getString(R.string.ht_whitelist_setting_app_lock_miui, appName)
        setupButtonAction(XIAOMI_PACKAGE, XIAOMI_COMPONENT)
    }

    /**
     * Same layout use as the previous setup, with appName supplied three times for the autostart
     * text.
     */
    private fun setUpForHuawei() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_huawei)
        autostartText.text = getString(R.string.ht_whitelist_setting_auto_start_emui, appName, appName, appName)
        // no batteryManagerSection header
        batteryManagerText.text = getString(R.string.ht_whitelist_setting_power_manager_emui, appName)
        lockAppText.text = getString(R.string.ht_whitelist_setting_app_lock_emui, appName)
        setupButtonAction(HUAWEI_PACKAGE, HUAWEI_COMPONENT)
    }

    /**
     * Hides the autostart and app-lock sections, so only the battery manager text remains under
     * the title.
     */
    private fun setUpForSamsung() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_samsung)
        //no auto start for samsung
        autostartSection.visibility = View.GONE
        // no batteryManagerSection header
        batteryManagerText.text =
            getString(R.string.ht_whitelist_setting_power_manager_samsung, appName, appName)
        //no app lock for samsung
        lockAppSection.visibility = View.GONE
        setupButtonAction(SAMSUNG_PACKAGE, SAMSUNG_COMPONENT)
    }

    /**
     * The only setup that also replaces both section headers.
     */
    private fun setUpForOnePlus() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_oneplus)
        autostartHeader.text = getString(R.string.ht_whitelist_setting_autostart_header_oneplus)
        autostartText.text = getString(R.string.ht_whitelist_setting_auto_start_oneplus, appName)
        batteryManagerHeader.text = getString(R.string.ht_whitelist_setting_battery_manager_header_oneplus)
        batteryManagerText.text = getString(R.string.ht_whitelist_setting_power_manager_oneplus)
        lockAppText.text = getString(R.string.ht_whitelist_setting_app_lock_oneplus, appName)
        this.setupButtonAction(
            ONEPLUS_PACKAGE,
            ONEPLUS_COMPONENT
        )
    }

    /**
     * Any result, whatever its request or result code, finishes with promptShown true.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        HTLogger.d(TAG, "onActivityResult for code $requestCode")
        onWhitelistingFinished()
    }

    /**
     * Resolves the explicit component with MATCH_DEFAULT_ONLY when the screen is set up, not on
     * click. An empty list, for example when that package isn't installed, swaps in the
     * app-details intent, so the settings button always has an intent to launch.
     */
    private fun setupButtonAction(packageName: String, component: String) {
        var intent = Intent()
        intent.component = ComponentName(packageName, component)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val resolvedHandlers = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        HTLogger.d(TAG, "Resolved handlers $resolvedHandlers")
        if (resolvedHandlers.isEmpty()) {
            intent = getAppSettingsIntent(this)
        }
        // Done reports promptShown true whether or not the settings screen was ever opened.
        buttonDone.setOnClickListener { onWhitelistingFinished() }
        buttonSettings.setOnClickListener {
            // Catches every Throwable, for example ActivityNotFoundException or SecurityException
            // from a component that can't be started. The settings button is then disabled and
            // Done remains the way to continue.
            try {
                startActivity(intent)
            } catch (t: Throwable) {
                HTLogger.w(TAG, "Failed to navigate to the settings $t")
                Toast.makeText(this, "Can't navigate to whitelisting pp", Toast.LENGTH_LONG).show()
                buttonSettings.isEnabled = false
            }
        }
    }

    /**
     * Builds an intent for the system app-details page of ctx's package, used as the fallback
     * target.
     */
    private fun getAppSettingsIntent(ctx: Context): Intent {
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            data = Uri.fromParts("package", ctx.packageName, null)
        }
    }

    /**
     * Each package and class pair forms the explicit ComponentName for one brand. Some class names
     * extend their package prefix, while others sit in a different namespace from their package.
     */
    companion object {
        const val TAG = "WhitelistingAct"

        const val HUAWEI_PACKAGE = "com.huawei.systemmanager"
        const val HUAWEI_COMPONENT =
            "$HUAWEI_PACKAGE.optimize.process.ProtectActivity"

        const val ONEPLUS_PACKAGE = "com.oneplus.security"
        const val ONEPLUS_COMPONENT =
            "$ONEPLUS_PACKAGE.chainlaunch.view.ChainLaunchAppListActivity"

        const val XIAOMI_PACKAGE = "com.miui.securitycenter"
        const val XIAOMI_COMPONENT =
            "com.miui.permcenter.autostart.AutoStartManagementActivity"

        const val SAMSUNG_PACKAGE = "com.samsung.android.lool"
        const val SAMSUNG_COMPONENT =
            "com.samsung.android.sm.battery.ui.setting.BatterySettingsActivity"
    }

    /**
     * Posts the event before finish() so subscribers learn the outcome as the activity closes.
     * promptShown defaults to true and is false only on the unrecognized-brand path.
     */
    private fun onWhitelistingFinished(promptShown: Boolean = true) {
        HTLogger.d(TAG, "onWhitelistingFinished")
        EventBus.getDefault().post(WhitelistingFinishedEvent(promptShown))
        finish()
    }
}
