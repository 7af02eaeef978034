/*
 * Declares one read-write flag that says whether this is the first launch; implementers decide
 * where it is stored.
 */
package com.valtavo.freevpnmaster.data

interface FirstLaunchDao {
    var isFirstLaunch: Boolean
}
