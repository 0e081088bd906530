package com.peltelin.driver.privacy

/** Privacy protocol pages; a WebHandler serves one web page of them. */
object PrivacyProtocolManager {
    class WebHandler
}
