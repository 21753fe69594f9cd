/*
 * Adapts an MMKV key-value store to the androidx PreferenceDataStore interface, so preference
 * screens read and write through it. The constructor opens the store by id in multi- or
 * single-process mode, encrypted with cryptKey when one is given. Puts of non-null values encode
 * the value, call apply, then tell registered listeners the key. Getters decode with the caller's
 * default and log the key and result. Booleans are kept as "1"/"0" strings, so every boolean read
 * must decode a string.
 */
package com.ralvovio.demo

import android.content.Context

/**
 * PreferenceDataStore backed by MMKV.
 * Booleans are stored as "1"/"0" strings.
 */
class MmkvPreferenceStore(
    id: String,
    cryptKey: String? = null,
    multiProcess: Boolean = true,
) : androidx.preference.PreferenceDataStore() {
    private val storeId = id
    /**
     * Opened in the property initializer; the !! throws a NullPointerException during construction
     * if MMKV returns no instance for this id.
     */
    private val mmkv: com.tencent.mmkv.MMKV =
        com.tencent.mmkv.MMKV.mmkvWithID(
            id,
            if (multiProcess) com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE else com.tencent.mmkv.MMKV.SINGLE_PROCESS_MODE,
            cryptKey
        )!!

    /**
     * Receives this store and the changed key after each successful put.
     */
    private val listeners = hashSetOf<ChangeListener>()

    /**
     * Logs every stored key, never its value, each time a store is built.
     */
    init {
        mmkv.allKeys()?.forEach {
            Logger.d("MMKV_P", "foreach $it")
            Logger.d("MMKV_P", "$storeId foreach $it")
        }
    }

    /**
     * Notify all listeners of a change.
     */
    private fun notifyListeners(key: String) {
        listeners.forEach { it.onChanged(this, key) }
    }

    // ==================== Overrides ====================

    override fun putBoolean(key: String, value: Boolean) {
        // Stored as a string rather than a native boolean, so getBoolean and isTrue must decode it
        // as a string.
        mmkv.encode(key, if (value) "1" else "0")
        mmkv.apply()
        notifyListeners(key)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
        mmkv.apply()
        notifyListeners(key)
    }

    override fun putString(key: String, value: String?) {
        // A null value deletes the key instead of storing it.
        if (value == null) remove(key) else {
            mmkv.encode(key, value)
            mmkv.apply()
            notifyListeners(key)
        }
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) remove(key) else {
            mmkv.encode(key, value)
            mmkv.apply()
            notifyListeners(key)
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The default is turned into "1" or "0" before decoding, and only an exact "1" gives true.
        // An absent key with default true decodes to "1" and returns true, while a stored "0" or
        // any other string returns false.
        val result = mmkv.decodeString(key, if (defaultValue) "1" else "0") == "1"
        Logger.i("MMKV_P", "$storeId boolean $key  $result")
        return result
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        val result = mmkv.decodeInt(key, defaultValue)
        Logger.i("MMKV_P", " $storeId int $key $result")
        return result
    }

    override fun getString(key: String, defaultValue: String?): String? {
        val result = mmkv.decodeString(key, defaultValue)
        Logger.i("MMKV_P", " $storeId string $key $result")
        return result
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        val result = mmkv.decodeStringSet(key, defaultValue)
        Logger.i("MMKV_P", " $storeId stringSet $key $result")
        return result
    }

    // ==================== Additional Methods ====================

    fun isTrue(key: String): Boolean = mmkv.decodeString(key) == "1"

    fun readInt(key: String): Int = mmkv.decodeInt(key)

    fun readString(key: String): String? = mmkv.decodeString(key)

    override fun getLong(key: String, defaultValue: Long): Long {
        val result = mmkv.decodeLong(key, defaultValue)
        Logger.i("MMKV_P", " $storeId long $key $result")
        return result
    }

    fun readStringSet(key: String): Set<String>? = mmkv.decodeStringSet(key)

    fun putNullableBoolean(key: String, value: Boolean?) {
        if (value == null) {
            remove(key)
        } else putBoolean(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
        mmkv.apply()
        notifyListeners(key)
    }

    fun putNullableInt(key: String, value: Int?) {
        if (value == null) {
            // Widens the value to Long and stores it through putLong, so listeners are notified as
            // for any long write.
            remove(key)
        } else putLong(key, value.toLong())
    }

    fun putNullableLong(key: String, value: Long?) {
        if (value == null) {
            remove(key)
        } else putLong(key, value)
    }

    /**
     * Deletes the key without calling notifyListeners, so listeners are not told about removals,
     * including those made by null puts.
     */
    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun clearAll() {
        mmkv.clear()
    }

    companion object {
        /**
         * Initialize MMKV with the given context and set debug log level.
         */
        fun initialize(context: Context) {
            // MMKV must be initialized with a context before any store is built, because the
            // constructor opens its store at once.
            com.tencent.mmkv.MMKV.initialize(context)
            com.tencent.mmkv.MMKV.setLogLevel(com.tencent.mmkv.MMKVLogLevel.LevelDebug)
        }
    }
}
