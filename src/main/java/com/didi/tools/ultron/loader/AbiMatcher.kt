package com.didi.tools.ultron.loader

class AbiMatcher(private val abis: Array<String>) : (String) -> String? {
    // Returns the first ABI whose native library folder contains the given entry, or null.
    override operator fun invoke(entryName: String): String? {
        // Order of abis sets priority: the first listed ABI with a matching entry wins, even if
        // later ones also match.
        for (abi in abis) {
            if (Regex("lib/" + abi + "/.*\\.so").containsMatchIn(entryName)) {
                return abi
            }
        }
        return null
    }
}
