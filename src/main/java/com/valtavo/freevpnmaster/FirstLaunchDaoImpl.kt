/*
 * Persists a boolean flag under KEY_FIRST_LAUNCH in the private SharedPreferences file "bvpnpr".
 */
package com.valtavo.freevpnmaster

import android.content.Context
import android.content.SharedPreferences

import com.valtavo.freevpnmaster.data.FirstLaunchDao

private const val KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH"

class FirstLaunchDaoImpl(context: Context) : FirstLaunchDao {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "bvpnpr",
        Context.MODE_PRIVATE
    )

    /**
     * Reads true until false is stored, so an empty file counts as a first launch. Writes use
     * apply, which returns before the disk write finishes.
     */
    override var isFirstLaunch: Boolean
        get() = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
        set(value) {
            prefs.edit().putBoolean(KEY_FIRST_LAUNCH, value).apply()
        }
}
