package com.didi.sdk.view.picker

/** The look of a picker sheet: its background and its margin and padding (px). */
class PickerStyle {
    var backgroundResId: Int = 0
    var marginSize: Int = 0
    var paddingSize: Int = 0
}
