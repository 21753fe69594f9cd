/*
 * Fetches the VPN lines the user can connect to. list() clears VpnController's lines, builds
 * RequestConfigs in subscriptionConfigs() and hands the fetch Observable to the base class's
 * request(). Session links for SS, SSR and V2Ray come first, each paired with a spare URL from
 * spareUrl(). Loginless links from remote config follow when that mode is on.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import com.ralvovio.connect.Line
import com.ralvovio.connect.RequestConfig
import com.ralvovio.connect.VpnController
import rx.Observable
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource
import java.net.URL

class LineListViewModel(application: Application) : BaseViewModel<List<Line>, Resource<List<Line>>?>(application) {

	fun list() {
		VpnController.clearLines()
		val observable = VpnController.fetchLines(subscriptionConfigs().toTypedArray()) as Observable<List<Line>>
		request(observable)
	}

	private fun subscriptionConfigs(): ArrayList<RequestConfig> {
		val subLink = UserSession.getInstance().getSubLink()
		val configs = ArrayList<RequestConfig>()
		// A null session link, or a null or empty link string, skips that type because the elvis
		// yields 0.
		if (subLink?.getSs()?.length ?: 0 > 0) configs.add(RequestConfig.build(
			Line.TYPE_SS,
			subLink.getSs(),
			spareUrl(
				subLink.getSs()
			)
		))
		if (subLink?.getSsr()?.length ?: 0 > 0) configs.add(RequestConfig.build(
			Line.TYPE_SSR,
			subLink.getSsr(),
			spareUrl(subLink.getSsr())
		))
		if (subLink?.getV2ray()?.length ?: 0 > 0) configs.add(RequestConfig.build(
			Line.TYPE_V2RAY,
			subLink.getV2ray(),
			spareUrl(
				subLink.getV2ray()
			)
		))
		if (RemoteConfigRepository.isLoginless()) configs.addAll(loginlessConfigs())
		// With no session links and loginless off, this list is empty.
		return configs
	}

	// The "lt" query parameter selects the line type; relative links are resolved against the configured host.
	private fun loginlessConfigs(): ArrayList<RequestConfig> {
		val configs = ArrayList<RequestConfig>()
		val links = RemoteConfigRepository.loginlessLinks
		for (link in links ?: emptyList()) {
			val uri = Uri.parse(link)
			when (uri.getQueryParameter("lt")) {
				"1" -> configs.add(
					RequestConfig.build(
						Line.TYPE_LOGINLESS_SS,
						if (link.startsWith("/")) RemoteConfigRepository.panelHost + link else link
					)
				)
				"2" -> configs.add(
					RequestConfig.build(
						Line.TYPE_LOGINLESS_SSR,
						if (link.startsWith("/")) RemoteConfigRepository.panelHost + link else link
					)
				)
				"3" -> configs.add(
					RequestConfig.build(
						Line.TYPE_LOGINLESS_V2RAY,
						if (link.startsWith("/")) RemoteConfigRepository.panelHost + link else link
					)
				)
				"5" -> configs.add(
					RequestConfig.build(
						Line.TYPE_LOGINLESS_VLESS,
						if (link.startsWith("/")) RemoteConfigRepository.panelHost + link else link
					)
				)
				"6" -> configs.add(
					RequestConfig.build(
						Line.TYPE_LOGINLESS_TROJAN,
						if (link.startsWith("/")) RemoteConfigRepository.panelHost + link else link
					)
				)
			}
		}
		return configs
	}

	// Swaps the link's host for the configured host; empty when the link is empty or already uses that host.
	private fun spareUrl(url: String): String {
		if (TextUtils.isEmpty(url)) return ""
		// A string that is not a valid URL makes this constructor throw, and the exception leaves
		// list().
		val linkUrl = URL(url)
		val host = RemoteConfigRepository.panelHost
			.replace("https://", "")
			.replace("http://", "")
		return if (linkUrl.getHost() != host) url.replace(linkUrl.getHost(), host) else ""
	}
}
