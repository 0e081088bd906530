/*
 * A GET request handler that only inherits GetRequestHandler and adds no members.
 */
package com.didi.sdk.foundation.net.core

class SimpleGetRequestHandler : GetRequestHandler()
