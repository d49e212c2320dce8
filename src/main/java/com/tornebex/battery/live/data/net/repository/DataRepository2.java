/*
 * Declares one generic request call that reports its result of type T through the given non-null
 * callback.
 */
package com.tornebex.battery.live.data.net.repository;

import com.welsalix.fly.http.callback.Callback;

import org.jetbrains.annotations.NotNull;

public interface DataRepository2 {

    <T extends Object> void request(@NotNull Callback<T> callback);

}
