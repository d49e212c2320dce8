package com.tornebex.battery.live.data.net.repository;

import com.welsalix.fly.http.callback.Callback;

import org.jetbrains.annotations.d_2;

/**
 * Implementations issue one request and deliver its result, typed T, to callback.
 */
public interface DataRepository2 {

    <T extends Object> void request(@d_2 Callback<T> callback);

}
