/*
 * Checks that BottomBarAction passes its JSON to the component's update as the same object and
 * passes the caller's click callback through, so a click raised by the component reaches the
 * caller with its id.
 */
package com.didichuxing.ui

import com.didichuxing.ui.core.UIComponent
import com.didichuxing.ui.core.action.BottomBarAction
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UIActionTest {
    @Test
    fun bottomBarActionUpdatesTheComponent() {
        val json = JSONObject().put("title", "x")
        var got: JSONObject? = null
        var clicked: String? = null
        val component = object : UIComponent {
            override fun update(json: JSONObject?, callback: UIComponent.UIClickCallback?) {
                got = json
                // The fake clicks immediately, so the result can be checked as soon as execute
                // returns, with no waiting.
                callback?.onClick("ok")
            }
        }
        BottomBarAction(json).execute(component, object : UIComponent.UIClickCallback {
            override fun onClick(clickId: String?) { clicked = clickId }
        })
        assertSame(json, got)
        assertEquals("ok", clicked)
    }
}
