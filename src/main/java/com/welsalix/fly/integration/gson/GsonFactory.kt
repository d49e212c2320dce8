/*
 * Hands out one Gson instance shared by the whole process.
 */
package com.welsalix.fly.integration.gson

import com.google.gson.Gson

object GsonFactory {
    private val gson = Gson()

    fun getGson(): Gson = gson
}
