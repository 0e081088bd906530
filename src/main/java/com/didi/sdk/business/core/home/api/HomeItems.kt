package com.didi.sdk.business.core.home.api

/** The items of the home list. */
class HomeItems {
    /** One row: its view type (HomeItemViewType.ItemViewType) and its data. */
    class Item(val type: Int, val data: Any?)
}
