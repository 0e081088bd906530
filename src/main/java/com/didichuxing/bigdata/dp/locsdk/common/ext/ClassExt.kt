/*
 * Returns true when Class.forName finds the named class, and false only on ClassNotFoundException.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

fun String.isClassExists(): Boolean = try {
    Class.forName(this)
    true
} catch (e: ClassNotFoundException) {
    false
}
