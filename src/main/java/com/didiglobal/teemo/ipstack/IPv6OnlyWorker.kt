/*
 * Contract for deciding from link properties whether a network is IPv6-only.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties

interface IPv6OnlyWorker {

    //IPv6Only prove
    fun isIPv6Only(linkProperties: LinkProperties?): Boolean
}
