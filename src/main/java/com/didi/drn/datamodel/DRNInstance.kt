package com.didi.drn.datamodel

/** What a container parsed from its instance config (see DRNContainer.fetchArguments). */
class DRNInstanceInfo

enum class DRNInstanceState {
    UNKNOWN
}
