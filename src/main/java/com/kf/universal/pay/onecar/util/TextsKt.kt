/*
 * TextView helpers that accept a null view and choose between the given text, a fallback and a
 * hidden state when that text is null or blank.
 */
@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) {
        return
    }
    this.text = if (str.isNullOrBlank()) def else str
}

fun TextView?.setTextIfNotBlank(str: CharSequence?) : Boolean {
    if (this == null) {
        return false
    }
    return if (str.isNullOrBlank()) {
        false
    } else {
        this.text = str
        true
    }
}

/**
 * INVISIBLE keeps the view's layout space, unlike the GONE used in setTextWithPredicate.
 */
fun TextView?.setTextOrHide(str: CharSequence?) {
    if (this == null) {
        return
    }
    if (str.isNullOrBlank()) {
        this.visibility = View.INVISIBLE
        return
    }
    this.text = str
    this.visibility = View.VISIBLE
}

/**
 * Returns whether the view ends up visible; a predicate returning true leaves the existing text
 * untouched, yet the view is still shown and true is returned.
 */
fun TextView?.setTextWithPredicate(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null): Boolean {
    if (this == null) {
        return false
    }
    return if (str.isNullOrBlank()) {
        this.visibility = View.GONE
        false
    } else {
        // the text is only set when predicate is absent or returns false
        if (predicate?.invoke(this, str) != true) {
            this.text = str
        }
        this.visibility = View.VISIBLE
        true
    }
}
