/*
 * Settings screen whose fragment ties preference widgets to VPN and app configuration. On creation
 * the fragment loads the preference XML, seeds each widget from VpnController or ConfigManager,
 * and adds listeners that write user changes back. Routing mode is mapped between list index and a
 * fixed ProxyMode array in both directions, so the two arrays must keep the same order. Tapping
 * the version entry asks VersionViewModel for the latest version, and its observer then shows an
 * update dialog or a toast. The shared-preference listener is active only between onStart and
 * onStop.
 */
package com.ralvovio.demo.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.ListPreference
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.preference.SwitchPreference
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.connect.ProxyMode
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.XmlRes
import com.ralvovio.demo.utils.VersionUpdateDialog
import com.ralvovio.presentation.bean.Version
import com.ralvovio.presentation.remote.VersionViewModel
import com.ralvovio.presentation.vm.Resource
import com.belvetec.ang.util.Utils
import org.jetbrains.anko.startActivity

class SettingActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_setting)
    }

    class SettingsFragment() : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Lazy lookups resolve only after addPreferencesFromResource has run in onCreate; reading
         * one earlier finds null, and the non-null cast throws.
         */
        val perAppProxyPref by lazy { findPreference("pref_per_app_proxy") as Preference }
        val dayNightPref by lazy { findPreference("pref_day_night") as SwitchPreference }
        val routingModePref by lazy { findPreference("pref_routing_mode") as ListPreference }
        val forwardIpv6Pref by lazy { findPreference("pref_forward_ipv6") as CheckBoxPreference }
        val forwardUdpPref by lazy { findPreference("pref_forward_udp") as CheckBoxPreference }
        val versionPref by lazy { findPreference("pref_version") }
        private lateinit var viewModel: VersionViewModel

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(XmlRes.pref_settings_)

            // When connected, the VPN service is stopped before the app picker opens; returning
            // true marks the click as handled.
            perAppProxyPref.setOnPreferenceClickListener {
                if (checkServiceRunning()) {
                    Utils.stopVService(activity)
                }
                startActivity<ProxyAppActivity>()
                true
            }
            dayNightPref.setSummaryOn(StringIds.setting_day_night_enable)
            dayNightPref.setSummaryOff(StringIds.setting_day_night_disabled)
            // Only MODE_NIGHT_YES shows as checked, so any other stored mode appears as off.
            dayNightPref.isChecked = ConfigManager.getInstance().dayNightMode == AppCompatDelegate.MODE_NIGHT_YES
            // A two-state preference toggles itself before this listener runs, so isChecked
            // already holds the new state.
            dayNightPref.setOnPreferenceClickListener {
                ConfigManager.getInstance().setDayNightMode(
                    if (dayNightPref.isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
                true
            }

            // Selects the list entry by the current mode's position, e.g. BYPASS_CHN gives index
            // 2; the list's entry values must therefore be "0" to "3", which RoutingModeListener
            // parses back.
            routingModePref.setValueIndex(
                arrayOf(ProxyMode.ALL, ProxyMode.BYPASS_LAN, ProxyMode.BYPASS_CHN, ProxyMode.BYPASS_LAN_CHN)
                    .indexOf(VpnController.instance.proxyMode)
            )
            routingModePref.setOnPreferenceChangeListener(RoutingModeListener)
            forwardIpv6Pref.isChecked = VpnController.instance.isIpv6
            // As with the night switch, isChecked is already the new value here.
            forwardIpv6Pref.setOnPreferenceClickListener {
                VpnController.instance.setIpv6(forwardIpv6Pref.isChecked)
                true
            }
            forwardUdpPref.isChecked = VpnController.instance.isUdp
            forwardUdpPref.setOnPreferenceClickListener {
                VpnController.instance.setUdp(forwardUdpPref.isChecked)
                true
            }
            versionPref.summary = AppUtils.versionName()
            versionPref.setOnPreferenceClickListener {
                viewModel.get()
                true
            }
            // The ViewModel is scoped to the host activity, and results are observed with that
            // activity as lifecycle owner.
            val parentActivity = activity as ParentActivity
            viewModel = ViewModelProviders.of(parentActivity).get(VersionViewModel::class.java)
            viewModel.view = parentActivity
            viewModel.observerData(parentActivity, VersionObserver(parentActivity))
        }

        private fun checkServiceRunning(): Boolean = VpnController.instance.isConnected()

        /**
         * Only the per-app key is acted on; the stored boolean defaults to false when absent.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            when (key) {
                "pref_per_app_proxy" ->
                    VpnController.instance.setProxyApp(sharedPreferences.getBoolean(key, false))
            }
        }

        /**
         * Registration here is paired with removal in onStop, so changes are heard only while the
         * fragment is started.
         */
        override fun onStart() {
            super.onStart()
            PreferenceManager.getDefaultSharedPreferences(activity)
                    .registerOnSharedPreferenceChangeListener(this)
        }

        override fun onStop() {
            super.onStop()
            PreferenceManager.getDefaultSharedPreferences(activity)
                    .unregisterOnSharedPreferenceChangeListener(this)
        }

        /**
         * Stateless singleton: newValue is the entry value string, e.g. "3" maps to
         * BYPASS_LAN_CHN; returning true lets the list store the new value.
         */
        private object RoutingModeListener : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                VpnController.instance.setProxyMode(arrayOf(
                    ProxyMode.ALL, ProxyMode.BYPASS_LAN, ProxyMode.BYPASS_CHN, ProxyMode.BYPASS_LAN_CHN
                )[newValue.toString().toInt()])
                return true
            }
        }

        /**
         * Acts only on Success with non-null data; every other resource state is ignored.
         */
        private class VersionObserver(private val activity: ParentActivity) : Observer<Resource<Version>> {
            override fun onChanged(resource: Resource<Version>) {
                when (resource) {
                    is Resource.Success -> {
                        resource.data?.let {
                            // A strictly higher remote code opens the update dialog, while an
                            // equal or lower one reports the app as up to date.
                            if (it.code > AppUtils.versionCode()) {
                                VersionUpdateDialog.showUpdateDialog(activity, it)
                            } else {
                                activity.showToast(StringIds.version_newest)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
