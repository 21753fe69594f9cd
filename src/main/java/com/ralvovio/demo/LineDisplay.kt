/*
 * Derives what a Line shows on screen from its name, using a location pattern read from
 * RemoteConfigRepository. extractLocationCode takes a location code out of the name.
 * getDisplayName can strip that code from the name when remote config asks for it. getLocationName
 * renames a few region names, and getLocationFlag maps the renamed value to a flag drawable.
 * Nothing is cached, so every call rebuilds the Regex from the current pattern.
 */
package com.ralvovio.demo

import com.ralvovio.connect.Line
import com.ralvovio.presentation.remote.RemoteConfigRepository

/**
 * Returns the first capture group of the first match of the remote pattern in the line name, or
 * null when nothing matches. Any exception, such as an invalid pattern or a pattern without group
 * 1, yields an empty string instead of null, so callers get a non-null value that matches no flag
 * entry.
 */
private fun extractLocationCode(line: Line): String? {
    var locationCode: String?
    try {
        // find searches anywhere in the name, not only at its start, and only the first match is
        // used.
        locationCode = Regex(RemoteConfigRepository.lineLocationRegex).find(line.name)?.groupValues?.get(1)
    } catch (e: Exception) {
        locationCode = ""
    }
    return locationCode
}

/**
 * 标准化展示线路名称，如果要除地区，使用 excludeLocName，否则使用 name
 */
fun Line.getDisplayName(): String {
    var excludeLocName: String
    if (RemoteConfigRepository.isLineExcludeLoc()) {
        val location = extractLocationCode(this)
        // replace is case-sensitive and removes every occurrence of the code, not just the first.
        // With code "JP", "JP Tokyo JP" becomes " Tokyo ", and the trim below leaves "Tokyo " with
        // its trailing space.
        excludeLocName = name.replace(location ?: "", "", false)
    } else {
        excludeLocName = name
    }
    // A leading space usually remains after the code is stripped, and only it is removed:
    // " Tokyo 01" becomes "Tokyo 01".
    return if (excludeLocName.startsWith(" ")) {
        // trimStart(' ') drops all leading space characters but leaves tabs, other whitespace and
        // trailing spaces.
        excludeLocName.trimStart(' ')
    } else excludeLocName
}

/**
 * Returns a flag drawable for the line's renamed location, matched exactly and case-sensitively
 * against three-letter codes, two-letter codes and Chinese or English names. Any value not listed,
 * such as "jp" or an empty string, gets the generic logo.
 */
fun Line.getLocationFlag(): Int {
    val location = getLocationName()
    // The same fallback serves both a missing location and an unmatched one in the else branch.
    val default = R.drawable.ic_logo_new
    if(location == null){
        return default
    }
    // Bare and suffixed forms of Hong Kong, Macao and Taiwan are both listed, so the renaming in
    // getLocationName does not change which flag they get.
    return when (location) {
        "AFG", "AF", "阿富汗", "Afghanistan" -> R.drawable.ic_flag_af
        "ALB", "AL", "阿尔巴尼亚", "阿爾巴尼亞", "Albania" -> R.drawable.ic_flag_al
        "ARM", "AM", "亚美尼亚", "亞美尼亞", "Armenia" -> R.drawable.ic_flag_am
        "AUS", "AU", "澳大利亚", "澳大利亞", "Australia" -> R.drawable.ic_flag_au
        "AUT", "AT", "奥地利", "奧地利", "Austria" -> R.drawable.ic_flag_at
        "BGD", "BD", "孟加拉国", "孟加拉國", "Bangladesh" -> R.drawable.ic_flag_bd
        "BEL", "BE", "比利时", "比利時", "Belgium" -> R.drawable.ic_flag_be
        "BGR", "BG", "保加利亚", "保加利亞", "Bulgaria" -> R.drawable.ic_flag_bg
        "BRA", "BR", "巴西", "Brazil" -> R.drawable.ic_flag_br
        "CAN", "CA", "加拿大", "Canada" -> R.drawable.ic_flag_ca
        "CHE", "CH", "瑞士", "Switzerland" -> R.drawable.ic_flag_ch
        "CHN", "CN", "中国", "中國", "China" -> R.drawable.ic_flag_cn
        "COL", "CO", "哥伦比亚", "哥倫比亞", "Colombia" -> R.drawable.ic_flag_co
        "CZE", "CZ", "捷克", "Czech Republic" -> R.drawable.ic_flag_cz
        "DEU", "DE", "德国", "德國", "Germany" -> R.drawable.ic_flag_de
        "DNK", "DK", "丹麦", "丹麥", "Denmark" -> R.drawable.ic_flag_dk
        "DOM", "DO", "多米尼加", "Dominican Republic" -> R.drawable.ic_flag_do
        "EGY", "EG", "埃及", "Egypt" -> R.drawable.ic_flag_eg
        "ESP", "ES", "西班牙", "Spain" -> R.drawable.ic_flag_es
        "EST", "EE", "爱沙尼亚", "愛沙尼亞", "Estonia" -> R.drawable.ic_flag_ee
        "FIN", "FI", "芬兰", "芬蘭", "Finland" -> R.drawable.ic_flag_fi
        "FRA", "FR", "法国", "法國", "France" -> R.drawable.ic_flag_fr
        "GBR", "GB", "英国", "英國", "United Kingdom", "The United Kingdom", "England", "English" -> R.drawable.ic_flag_gb
        "GRC", "GR", "希腊", "希臘", "Greece" -> R.drawable.ic_flag_gr
        "HKG", "HK", "香港", "Hong Kong", "HongKong", "香港(中国)", "香港(中國)" -> R.drawable.ic_flag_hk
        "HUN", "HU", "匈牙利", "Hungary" -> R.drawable.ic_flag_hu
        "IDN", "ID", "印度尼西亚", "印度尼西亞", "Indonesia" -> R.drawable.ic_flag_id
        "IRL", "IE", "爱尔兰", "愛爾蘭", "Ireland" -> R.drawable.ic_flag_ie
        "IRN", "IR", "伊朗", "Iran" -> R.drawable.ic_flag_ir
        "IRQ", "IQ", "伊拉克", "Iraq" -> R.drawable.ic_flag_iq
        "ISR", "IL", "以色列", "Israel" -> R.drawable.ic_flag_il
        "ITA", "IT", "意大利", "Italy" -> R.drawable.ic_flag_it
        "JAM", "JM", "牙买加", "牙買加", "Jamaica" -> R.drawable.ic_flag_jm
        "JOR", "JO", "约旦", "約旦", "Jordan" -> R.drawable.ic_flag_jo
        "JPN", "JP", "日本", "Japan" -> R.drawable.ic_flag_jp
        "KAZ", "KZ", "哈萨克斯坦", "哈薩克斯坦", "Kazakhstan" -> R.drawable.ic_flag_kz
        "KEN", "KE", "肯尼亚", "肯尼亞", "Kenya" -> R.drawable.ic_flag_ke
        "KHM", "KH", "柬埔寨", "Cambodia" -> R.drawable.ic_flag_kh
        "KOR", "KR", "韩国", "韓國", "Korea" -> R.drawable.ic_flag_kr
        "LAO", "LA", "老挝", "老撾", "the Lao People's Democratic Republic" -> R.drawable.ic_flag_la
        "LBN", "LB", "黎巴嫩", "Lebanon" -> R.drawable.ic_flag_lb
        "LBY", "LY", "利比亚", "利比亞", "Libyan" -> R.drawable.ic_flag_ly
        "IND", "IN", "印度", "India" -> R.drawable.ic_flag_in
        "LTU", "LT", "立陶宛", "Lithuania" -> R.drawable.ic_flag_lt
        "LUX", "LU", "卢森堡", "盧森堡", "Luxembourg" -> R.drawable.ic_flag_lu
        "LVA", "LV", "拉脱维亚", "拉脫維亞", "Latvia" -> R.drawable.ic_flag_lv
        "MAC", "MO", "澳门", "澳門", "澳門(中國)", "澳门(中国)", "Macao" -> R.drawable.ic_flag_mo
        "MAR", "MA", "摩洛哥", "Morocco" -> R.drawable.ic_flag_ma
        "MCO", "MC", "摩纳哥", "摩納哥", "Monaco" -> R.drawable.ic_flag_mc
        "MDV", "MV", "马尔代夫", "馬爾代夫", "Maldives" -> R.drawable.ic_flag_mv
        "MEX", "MX", "墨西哥", "Mexico" -> R.drawable.ic_flag_mx
        "MMR", "MM", "缅甸", "緬甸", "Myanmar" -> R.drawable.ic_flag_mm
        "MNE", "ME", "黑山", "Montenegro" -> R.drawable.ic_flag_me
        "MUS", "MU", "毛里求斯", "毛裏求斯", "Mauritius" -> R.drawable.ic_flag_mu
        "MYS", "MY", "马来西亚", "馬來西亞", "Malaysia" -> R.drawable.ic_flag_my
        "NER", "NE", "尼日尔", "尼日爾", "Niger" -> R.drawable.ic_flag_ne
        "NLD", "NL", "荷兰", "荷蘭", "Netherlands" -> R.drawable.ic_flag_nl
        "NOR", "NO", "挪威", "Norway" -> R.drawable.ic_flag_no
        "NPL", "NP", "尼泊尔", "尼泊爾", "Nepal" -> R.drawable.ic_flag_np
        "PAK", "PK", "巴基斯坦", "Pakistan" -> R.drawable.ic_flag_pk
        "PAN", "PA", "巴拿马", "巴拿馬", "Panama" -> R.drawable.ic_flag_pa
        "PER", "PE", "秘鲁", "秘魯", "Peru" -> R.drawable.ic_flag_pe
        "PHL", "PH", "菲律宾", "菲律賓", "Philippines" -> R.drawable.ic_flag_ph
        "PRK", "KP", "朝鲜", "朝鮮" -> R.drawable.ic_flag_kp
        "PRT", "PT", "葡萄牙", "Portugal" -> R.drawable.ic_flag_pt
        "ROU", "RO", "罗马尼亚", "羅馬尼亞", "Romania" -> R.drawable.ic_flag_ro
        "RUS", "RU", "俄罗斯", "俄羅斯", "Russia" -> R.drawable.ic_flag_ru
        "SAU", "SA", "沙特阿拉伯", "Saudi Arabia" -> R.drawable.ic_flag_sa
        "SGP", "SG", "新加坡", "Singapore" -> R.drawable.ic_flag_sg
        "SLB", "SB", "所罗门群岛", "所羅門群島", "Solomon" -> R.drawable.ic_flag_sb
        "SOM", "SO", "索马里", "索馬裏", "Somalia" -> R.drawable.ic_flag_so
        "SWE", "SE", "瑞典", "Sweden" -> R.drawable.ic_flag_se
        "THA", "TH", "泰国", "泰國", "Thailand" -> R.drawable.ic_flag_th
        "TUR", "TR", "土耳其", "Turkey" -> R.drawable.ic_flag_tr
        "TWN", "TW", "台湾", "台湾(中国)", "臺灣", "臺灣(中國)", "Taiwan" -> R.drawable.ic_flag_tw
        "UKR", "UA", "乌克兰", "烏克蘭", "Ukraine" -> R.drawable.ic_flag_ua
        "USA", "US", "美国", "美國", "United States", "America" -> R.drawable.ic_flag_us
        "VEN", "VE", "委内瑞拉", "委內瑞拉", "Venezuela" -> R.drawable.ic_flag_ve
        "VNM", "VN", "越南", "Vietnam" -> R.drawable.ic_flag_vn
        "ZAF", "ZA", "南非", "South Africa" -> R.drawable.ic_flag_za
        else -> default // Fallback to a generic icon
    }
}

/**
 * Gives five bare Chinese names of Hong Kong, Taiwan and Macao a region suffix and passes every
 * other extracted value through unchanged. Returns null only when the pattern found no match,
 * while a failed extraction's empty string is returned as is.
 */
fun Line.getLocationName(): String? {
    val location = extractLocationCode(this)
    // The return inside let exits getLocationName itself, so the final return null is reached only
    // when no code was extracted.
    location?.let {
        return when(location) {
            "香港" -> "香港(中国)"
            "台湾" -> "台湾(中国)"
            "臺灣" -> "臺灣(中國)"
            "澳门" -> "澳门(中国)"
            "澳門" -> "澳門(中國)"
            else -> location
        }
    }
    return null
}
