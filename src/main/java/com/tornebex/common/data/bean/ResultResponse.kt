package com.tornebex.common.data.bean

/** The server's reply {"code":..,"msg":..,"data":..}; [data] is the data element as raw JSON text. */
data class ResultResponse(val code: Int, val msg: String? = null, val data: String? = null) {
    fun isSuccess(): Boolean = code == 200
}
