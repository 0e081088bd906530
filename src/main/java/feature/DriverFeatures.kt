package feature

/** The driver's features as dUpdateDriverFeature takes them. */
class DriverFeatures {
    class Feature {
        /** One feature to change: its key and new value. */
        open class UpdateItem {
            var key: String? = null
            var value: Int = 0
        }
    }
}
