// Push SDK stand-in: the registry that holds the push config handed to the SDK (null until one is set).
package pushconfig

class PushRegistry private constructor() {
    @Volatile
    var config: PushConfig? = null

    companion object {
        private val INSTANCE = PushRegistry()

        @JvmStatic
        fun getInstance(): PushRegistry = INSTANCE
    }
}
