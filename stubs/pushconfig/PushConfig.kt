// Push SDK stand-in: push config, with the texts of the link-state notification.
package pushconfig

class PushConfig(val status: Status?) {
    class Status(val message: Message?)

    class Message(val connecting: String?, val connected: String?, val offline: String?)
}
