package callback

/** Result of a JS bridge call, handed back to the page's callback function. */
fun interface JsCallback {
    fun onCallBack(result: Array<out Any?>?)
}
