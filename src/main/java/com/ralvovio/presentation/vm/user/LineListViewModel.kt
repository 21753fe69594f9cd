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

/**
 * Loads lines from every subscription link the user has, plus loginless links when enabled, in one
 * fetch.
 */
class LineListViewModel(application: Application) : BaseViewModel<List<Line>, Resource<List<Line>>?>(application) {

	fun list() {
		// The controller status is reset before each fetch, so every call to list() starts from a
		// reset state.
		VpnController.resetStatus()
		val observable = VpnController.fetchLines(sub().toTypedArray()) as Observable<List<Line>>
		request(observable)
	}

	private fun sub(): ArrayList<RequestConfig> {
		val ls = UserSession.getInstance().getSubLink()
		val cs = ArrayList<RequestConfig>()
		// The elvis is evaluated before the comparison, so a null session link or an empty string
		// adds nothing. Type codes 1, 2 and 3 mark ss, ssr and v2ray.
		if (ls?.getSs()?.length ?: 0 > 0) cs.add(RequestConfig.build(
			1,
			ls.getSs(),
			generalSpareUrl(
				ls.getSs()
			)
		))
		if (ls?.getSsr()?.length ?: 0 > 0) cs.add(RequestConfig.build(
			2,
			ls.getSsr(),
			generalSpareUrl(ls.getSsr())
		))
		if (ls?.getV2ray()?.length ?: 0 > 0) cs.add(RequestConfig.build(
			3,
			ls.getV2ray(),
			generalSpareUrl(
				ls.getV2ray()
			)
		))
		// Loginless configs are appended after the user's own links.
		if (RemoteConfigRepository.isLoginless()) cs.addAll(loginlessSub())
		return cs
	}

	// The "lt" query parameter selects the line type; relative links are resolved against the configured host.
	private fun loginlessSub(): ArrayList<RequestConfig> {
		val cs = ArrayList<RequestConfig>()
		val ls = RemoteConfigRepository.loginlessLinks
		// A null link list adds nothing. A link whose "lt" is missing or not 1, 2, 3, 5 or 6 is
		// skipped. The type code is 10 plus lt.
		for (l in ls ?: emptyList()) {
			val uri = Uri.parse(l)
			when (uri.getQueryParameter("lt")) {
				"1" -> cs.add(
					RequestConfig.build(
						11,
						if (l.startsWith("/")) RemoteConfigRepository.panelHost + l else l
					)
				)
				"2" -> cs.add(
					RequestConfig.build(
						12,
						if (l.startsWith("/")) RemoteConfigRepository.panelHost + l else l
					)
				)
				"3" -> cs.add(
					RequestConfig.build(
						13,
						if (l.startsWith("/")) RemoteConfigRepository.panelHost + l else l
					)
				)
				"5" -> cs.add(
					RequestConfig.build(
						15,
						if (l.startsWith("/")) RemoteConfigRepository.panelHost + l else l
					)
				)
				"6" -> cs.add(
					RequestConfig.build(
						16,
						if (l.startsWith("/")) RemoteConfigRepository.panelHost + l else l
					)
				)
			}
		}
		return cs
	}

	// Swaps the link's host for the configured host; empty when the link is empty or already uses that host.
	private fun generalSpareUrl(url: String): String {
		if (TextUtils.isEmpty(url)) return ""
		// A non-empty link without a valid protocol makes URL() throw MalformedURLException.
		val u = URL(url)
		val host = RemoteConfigRepository.panelHost
			.replace("https://", "")
			.replace("http://", "")
		return if (u.getHost() != host) url.replace(u.getHost(), host) else ""
	}
}
