// Stand-in for the WeChat share SDK: records each share request instead of handing it to WeChat.
package wxshare

object WeChatShare {
    class Payload(val scene: String, val title: String, val description: String, val url: String, val imageUrl: String)

    @Volatile
    var lastPayload: Payload? = null
        private set

    /** Takes the share request; true when it was handed on. */
    @JvmStatic
    fun share(payload: Payload): Boolean {
        lastPayload = payload
        return true
    }
}
