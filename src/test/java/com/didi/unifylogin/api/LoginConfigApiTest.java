/*
 * Verifies that each LoginConfigApi setter writes through to the static holders that other login
 * code reads, and which inputs the setters ignore. Because the holders are static, values set here
 * stay for any later test in the same process.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import org.junit.Test;

import java.util.Map;

public class LoginConfigApiTest {

    @Test
    public void settersReachTheHolders() {
        LoginConfigApi api = new LoginConfigApi();
        api.setThemeStyle(LoginConfigApi.STYLE_ORANGE);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getTitleBarStyle());
        // A negative style is ignored and the orange style stays in place.
        api.setThemeStyle(-1);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getTitleBarStyle());
        // An unknown positive style, here 9, isn't ignored: it falls back to OneLoginStyle.
        api.setThemeStyle(9);
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.getTitleBarStyle());
        api.setThemeStyle(LoginConfigApi.STYLE_P_ONEKEY);
        assertEquals(R.style.POneKeyLoginStyle, LoginPreferredConfig.getTitleBarStyle());

        api.setCountryCode("86");
        // An empty country code is ignored, so the earlier "86" survives.
        api.setCountryCode("");
        assertEquals("86", LoginPreferredConfig.getCountryCode());
        api.setBaseUrl("http://localhost:1");
        assertEquals("http://localhost:1", LoginNetConstants.getBaseUrl());
        api.setSmsLoginEnabled(true);
        assertTrue(LoginPreferredConfig.isSmsLoginEnabled());
        // The stored value comes back as the same boxed Integer 4.
        api.setParam("k", 4);
        assertEquals(4, LoginPreferredConfig.getParam("k"));
        api.setOmegaParams(Map.of("a", "b"));
        // A null map doesn't clear params that were already set.
        api.setOmegaParams(null);
        assertEquals("b", LoginOmegaUtil.getParams().get("a"));
    }
}
