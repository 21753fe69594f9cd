/*
 * OkHttp interceptor that rewrites POST bodies, adds device, version and signed key headers, logs
 * the exchange and checks the response for an error code. A POST whose URL contains __raw_json has
 * its form fields re-sent as a JSON body; other POSTs keep a form body with empty values removed.
 * The header names come from SecretManager at construction. The signature is an MD5 of the header
 * pairs plus a secret cached in the companion. The response body is read in full, logged, checked
 * and re-wrapped so that later stages can still read it; a nonzero code raises RemoteException.
 */
package com.ralvovio.presentation.remote

import android.os.SystemClock
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.AppSignature
import com.ralvovio.demo.AppUtils
import okhttp3.FormBody
import okhttp3.Response
import okhttp3.Interceptor
import com.ralvovio.demo.Logger
import okhttp3.MediaType
import com.ralvovio.demo.MD5
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.ralvovio.demo.SecretManager
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.UserSession
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come from the companion's create().
 */
class SignatureInterceptor private constructor() : Interceptor {

    // Header names are kept encrypted and decoded on construction.
    private var keyAk = "273C"
    private var keyPv = "3621"
    private var keyPg = "3630"
    private var keyTs = "3224"
    private var keySec = "3534"

    /**
     * Each field is overwritten with its decoded value, so the fields hold usable header names
     * only after init finishes. intercept uses them both as header names and in the signed text.
     */
    init {
        keyAk = SecretManager.decryptNew(keyAk)
        keyPv = SecretManager.decryptNew(keyPv)
        keyPg = SecretManager.decryptNew(keyPg)
        keyTs = SecretManager.decryptNew(keyTs)
        keySec = SecretManager.decryptNew(keySec)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        val url = request.url().toString()
        val origin: FormBody

        val sb = StringBuilder()
        sb.append("------------ start ------------")
        sb.append("\nurl-----------\n")
        sb.append(url)
        if (request.method().equals("POST")) {
            // With __raw_json in the URL, the body must be a FormBody; the cast throws
            // ClassCastException for any other body type.
            val newBody = if (url.contains("__raw_json")) {
                origin = request.body() as FormBody
                var originParameter: String
                if (origin.size() > 0) {
                    // A single field whose name contains [] is sent as its raw value, so
                    // ids[]=[1,2] gives the body [1,2] unchanged.
                    if (origin.size() == 1 && origin.name(0).contains("[]")) {
                        originParameter = origin.value(0)
                    } else {
                        val parameter = StringBuilder()
                        for (i in 0 until origin.size()) {
                            // Empty values are dropped, and names and values are quoted as JSON
                            // strings. For example, a=1, b="", c=x gives {"a":"1","c":"x"}.
                            if (TextUtils.isEmpty(origin.value(i))) {
                                continue
                            }
                            parameter.append(String.format(
                                "%s:%s,",
                                JSONObject.quote(origin.name(i)),
                                JSONObject.quote(origin.value(i))
                            ))
                        }
                        originParameter = parameter.toString()
                        // Removes the trailing comma left by the loop. When every value was empty,
                        // the string stays empty and the body becomes {}.
                        if (originParameter.isNotEmpty()) {
                            originParameter =
                                originParameter.substring(0, originParameter.length - 1)
                        }
                        originParameter = String.format("{%s}", originParameter)
                    }
                    sb.append("\nparams-----------")
                    sb.append("\n")
                    sb.append(originParameter)
                } else {
                    // An empty form sends an empty JSON body.
                    originParameter = ""
                }
                newRequest.addHeader("Content-Type", "application/json;charset:utf-8")
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    originParameter
                )
            } else {
                // Other POSTs are rebuilt as forms without empty values; a body that is absent or
                // not a FormBody becomes an empty form.
                val formBuilder = FormBody.Builder()
                val body = request.body()
                if (body is FormBody) {
                    for (i in 0 until body.size()) {
                        if (StringUtils.isEmpty(body.value(i))) {
                            continue
                        }
                        formBuilder.add(body.name(i), body.value(i))
                    }
                }
                val form = formBuilder.build()
                sb.append("\n-----------")
                for (i in 0 until form.size()) {
                    sb.append("\n")
                    sb.append(form.name(i))
                        .append(" : ")
                        .append(form.value(i))
                }
                form
            }
            newRequest.post(newBody)
        }

        // Any exception while adding headers is only printed, so the request still goes out,
        // possibly with some headers missing.
        try {
            // 设置设备号
            newRequest.addHeader("deviceId", UserSession.getInstance().deviceId)
            // The saved sign-in cookie identifies the user to the panel.
            UserSession.getInstance().cookie.takeIf { it.isNotEmpty() }?.let { newRequest.addHeader("Cookie", it) }
            newRequest.addHeader("deviceType", "1")
            newRequest.addHeader("versionCode", AppUtils.versionCode().toString())

            val context = AppKeeper.getInstance().context
            val packageName = context.applicationInfo.packageName
            // ts counts seconds since device boot, not wall-clock time; for example, 3,600,500 ms
            // gives "3600".
            val ts = (SystemClock.elapsedRealtime() / 1000).toString()

            newRequest.addHeader(keyAk, "YOUR_ACCESS_KEY")
            newRequest.addHeader(keyPg, packageName)
            newRequest.addHeader(keyPv, "1")
            newRequest.addHeader(keyTs, ts)
            // The signed text joins the four name=value pairs with commas, in the same order and
            // with the same values as the headers above. Changing a header value without changing
            // this array makes the signature differ from the headers.
            newRequest.addHeader(
                keySec,
                sign(
                    arrayOf(
                        "$keyAk=YOUR_ACCESS_KEY",
                        "$keyPg=$packageName",
                        "$keyPv=1",
                        "$keyTs=$ts"
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        newRequest.url(url)
        val response = chain.proceed(newRequest.build())

        // string() consumes the body, so it can be read only once; the response is rebuilt at the
        // end from the text held here.
        var body = response.body()!!.string()
        sb.append("\n-----------\n")
        if (body.startsWith("{")) {
            try {
                sb.append(JSONObject(body).toString(2))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (body.startsWith("[")) {
            try {
                sb.append(JSONArray(body).toString(2))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            sb.append(body)
        }
        sb.append("\n------------Over------------")
        Logger.log("pluto", sb.toString())


        // The body is appended to the same buffer again, so the second log holds the first log's
        // text followed by another copy.
        if (body.startsWith("{")) {
            try {
                sb.append(JSONObject(body).toString(2))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (body.startsWith("[")) {
            try {
                sb.append(JSONArray(body).toString(2))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            sb.append(body)
        }
        Logger.log("ooo", sb.append("\n------------Over------------").toString())

        // An object with both code and msg fails the call unless code is the string "0". For
        // example, {"code":"401","msg":"x"} throws RemoteException(401, "x"), while an object
        // lacking either key passes through.
        if (body.startsWith("{")) {
            val json = JSON.parseObject(body)
            if (json.containsKey("msg") && json.containsKey("code")) {
                val code = json.getString("code")
                val message = json.getString("msg")
                if (code != "0") {
                    throw RemoteException(StringUtils.parseInt(code), message)
                }
            }
        } else if (body.startsWith("[")) {
            Logger.logArray("")
        } else {
            // Non-JSON responses are replaced by an empty error object.
            body = errorJson("")
        }

        // The new body keeps the original content type, even when the text was replaced by the
        // error object.
        return response.newBuilder()
            .body(ResponseBody.create(response.body()!!.contentType(), body)).build()
    }

    companion object Signer {
        /**
         * Holds the derived secret for the rest of the process and is shared by all instances.
         */
        private var secret: String? = null

        fun create(): SignatureInterceptor {
            return SignatureInterceptor()
        }

        /**
         * Wraps content in single quotes, so errorJson("") returns {'message':''}.
         */
        private fun errorJson(content: String): String {
            return String.format("{'message':'%s'}", content)
        }

        /**
         * MD5 of the comma-joined pairs followed directly by the secret, with no separator before
         * it.
         */
        private fun sign(params: Array<String>): String {
            val text = params.joinToString(",") + resolveSecret()
            return MD5.encode(text)
        }

        // Derived once from the app key and the signing certificate, then cached.
        private fun resolveSecret(): String {
            // The secret is computed on first use and then reused; an empty cached value counts as
            // missing and is recomputed.
            if (secret.isNullOrEmpty()) {
                val key = "YOUR_APP_SECRET"
                val context = AppKeeper.getInstance().context
                secret = MD5.encode(key + MD5.encode(AppSignature.getSignature(context)))
            }
            return secret!!
        }
    }
}
