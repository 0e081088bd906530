package com.didi.tools.ultron.loader

/**
 * 库加载失败时抛出的异常
 */
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
