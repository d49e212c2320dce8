package com.tornebex.common.ext

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import com.tornebex.common.data.bean.ResultResponse
import com.welsalix.fly.http.callback.Callback

class StringCallbackBuilder {
    internal var success: (ResultResponse) -> Unit = {}
    internal var response: (ResultResponse) -> Unit = {}

    /** Runs only when the request succeeded and the reply's code is 200. */
    fun onSuccess(block: (ResultResponse) -> Unit) {
        success = block
    }

    /** Runs on every completion, after onSuccess; failures come with their non-200 code. */
    fun onResponse(block: (ResultResponse) -> Unit) {
        response = block
    }
}

/** A callback that parses the reply into a ResultResponse; [showErrorToast] toasts failed requests. */
fun stringCallback(showErrorToast: Boolean, block: StringCallbackBuilder.() -> Unit): Callback<String> {
    val builder = StringCallbackBuilder().apply(block)
    return object : Callback<String> {
        override fun onSuccess(data: String) {
            val result = try {
                val json = JsonParser.parseString(data).asJsonObject
                val element = json.get("data")?.takeUnless { it.isJsonNull }
                ResultResponse(
                    code = json.get("code")?.asInt ?: -1,
                    msg = json.get("msg")?.takeUnless { it.isJsonNull }?.asString,
                    data = element?.let { if (it.isJsonPrimitive && it.asJsonPrimitive.isString) it.asString else it.toString() }
                )
            } catch (e: RuntimeException) {
                ResultResponse(-1, e.message)
            }
            if (result.isSuccess()) builder.success(result)
            builder.response(result)
        }

        override fun onError(code: Int, message: String?) {
            if (showErrorToast) ToastUtils.showShort(message)
            builder.response(ResultResponse(code, message))
        }
    }
}
