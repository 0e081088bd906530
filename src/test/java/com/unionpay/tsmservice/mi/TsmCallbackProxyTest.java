/*
 * Checks that TsmCallbackProxy and SafetyKeyboardCallbackProxy turn each call into a Binder
 * transaction with its own code, interface token and arguments. A RecordingBinder decodes what
 * arrives. When the binder leaves a call unhandled, TsmCallbackProxy is expected to hand it to its
 * static defaultImpl instead.
 */
package com.unionpay.tsmservice.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TsmCallbackProxyTest {
    /**
     * Interface tokens the proxies write first in each transaction, checked by enforceInterface.
     */
    static final String TSM = "com.unionpay.tsmservice.mi.ITsmCallback";
    static final String KEYBOARD = "com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback";

    /** A Binder of the test's own that records what arrives. */
    static class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<String> tokens = new ArrayList<>();
        final List<Object> args = new ArrayList<>();
        boolean handled = true;

        /**
         * Tries the TSM token first; on mismatch it rewinds to 0 and checks the keyboard token, so
         * one binder serves both proxies. A second mismatch throws out of onTransact.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            codes.add(code);
            boolean tsm = true;
            try {
                data.enforceInterface(TSM);
            } catch (SecurityException e) {
                data.setDataPosition(0);
                data.enforceInterface(KEYBOARD);
                tsm = false;
            }
            tokens.add(tsm ? TSM : KEYBOARD);
            // Code 1 reads a presence int and then a Bundle, and code 2 two strings, both only
            // under the TSM token; codes 3 and 4 read an int or two floats under either token.
            if (code == 1 && tsm) {
                args.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
            } else if (code == 2 && tsm) {
                args.add(data.readString() + "/" + data.readString());
            } else if (code == 3) {
                args.add(data.readInt());
            } else if (code == 4) {
                args.add(data.readFloat() + "," + data.readFloat());
            }
            // With handled false no reply header is written and false is returned, so the proxy
            // sees the transaction as not handled.
            if (handled) {
                reply.writeNoException();
            }
            return handled;
        }
    }

    @Test
    public void tsmCallbackSendsCodesDescriptorAndArguments() throws RemoteException {
        RecordingBinder binder = new RecordingBinder();
        TsmCallbackProxy proxy = new TsmCallbackProxy(binder);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        proxy.onResult(bundle);
        // A null bundle goes as presence flag 0, which the binder records as a null argument.
        proxy.onResult(null);
        proxy.onStatus("s", "m");
        assertEquals(List.of(1, 1, 2), binder.codes);
        assertEquals(TSM, binder.tokens.get(0));
        assertEquals("v", binder.args.get(0));
        assertNull(binder.args.get(1));
        assertEquals("s/m", binder.args.get(2));
    }

    @Test
    public void unhandledCallFallsBackToDefaultImpl() throws RemoteException {
        RecordingBinder binder = new RecordingBinder();
        binder.handled = false;
        final List<String> local = new ArrayList<>();
        // defaultImpl is static, so the finally block resets it to keep it from reaching later
        // tests.
        TsmCallbackProxy.defaultImpl = new TsmCallbackHolder() {
            @Override
            public void onResult(Bundle bundle) {
                local.add("result");
            }

            @Override
            public void onStatus(String status, String message) {
                local.add(status);
            }
        };
        try {
            // The binder returns false, so the status is expected to reach defaultImpl, the only
            // place it is recorded.
            new TsmCallbackProxy(binder).onStatus("st", "msg");
            assertEquals(List.of("st"), local);
        } finally {
            TsmCallbackProxy.defaultImpl = null;
        }
    }

    @Test
    public void keyboardProxyUsesCodesOneToFive() throws RemoteException {
        RecordingBinder binder = new RecordingBinder();
        SafetyKeyboardCallbackProxy proxy = new SafetyKeyboardCallbackProxy(binder);
        proxy.onShow();
        proxy.onHide();
        proxy.onInputLength(6);
        proxy.onPosition(1.5f, 2.5f);
        proxy.onDismiss();
        // Five calls give codes 1 to 5 in call order under the keyboard token; only codes 3 and 4
        // carry arguments.
        assertEquals(List.of(1, 2, 3, 4, 5), binder.codes);
        assertEquals(KEYBOARD, binder.tokens.get(4));
        assertEquals(List.of(6, "1.5,2.5"), binder.args);
    }
}
