/*
 * Checks the two kinds of storage in ListenerManager: login and logout listeners kept in
 * collections that grow and shrink with add and remove, and single slots for the set-cell and
 * multi-factor listeners, where each set replaces the previous one. The slots are static, so the
 * test empties them at the end.
 */
package com.didi.unifylogin.listener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListenerManagerTest {

    @Test
    public void queuesAddAndRemoveAndSlotsHoldTheLastListener() {
        LoginListeners.LoginListener login = () -> { };
        LoginListeners.LoginOutListener out = () -> { };
        ListenerManager.addLoginListener(login);
        ListenerManager.addLoginOutListener(out);
        assertTrue(ListenerManager.getLoginListeners().contains(login));
        assertTrue(ListenerManager.getLoginOutListeners().contains(out));
        // Removal is by the same instance that was added, so the lambdas are kept in locals.
        ListenerManager.removeLoginListener(login);
        ListenerManager.removeLoginOutListener(out);
        assertFalse(ListenerManager.getLoginListeners().contains(login));
        assertFalse(ListenerManager.getLoginOutListeners().contains(out));

        LoginListeners.SetCellListener first = success -> { };
        LoginListeners.SetCellListener second = success -> { };
        ListenerManager.setSetCellListener(first);
        // The second set overwrites the first instead of queuing beside it.
        ListenerManager.setSetCellListener(second);
        assertSame(second, ListenerManager.getSetCellListener());
        LoginListeners.MultiFactorListener mfa = result -> { };
        ListenerManager.setMultiFactorListener(mfa);
        assertSame(mfa, ListenerManager.getMultiFactorListener());
        // Reset to null so later tests in the same process start with empty slots.
        ListenerManager.setSetCellListener(null);
        ListenerManager.setMultiFactorListener(null);
    }
}
