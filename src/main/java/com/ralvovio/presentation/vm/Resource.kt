package com.ralvovio.presentation.vm

/**
 * 网络请求结果
 */
sealed class Resource<out T> {
    /**
     * 加载中
     */
    class Loading<out T : Any> : Resource<T>()

    /**
     * 成功（携带泛型数据 [data]）
     */
    data class Success<out T : Any>(val data: T?) : Resource<T>()

    /**
     * 失败（携带异常 [throwable]）
     */
    data class Failure<out T : Any>(val throwable: Throwable) : Resource<T>()
}
