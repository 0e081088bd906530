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

    /** A Binder of the test's own that records what arrives. */
    static class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<String> tokens = new ArrayList<>();
        final List<Object> args = new ArrayList<>();
        boolean handled = true;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            codes.add(code);
            String token;
            try {
                data.enforceInterface("com.unionpay.tsmservice.mi.ITsmCallback");
                token = "com.unionpay.tsmservice.mi.ITsmCallback";
            } catch (SecurityException e) {
                data.setDataPosition(0);
                data.enforceInterface("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
                token = "com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback";
            }
            tokens.add(token);
            if (code == 1 && "com.unionpay.tsmservice.mi.ITsmCallback".equals(tokens.get(tokens.size() - 1))) {
                args.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
            } else if (code == 2 && "com.unionpay.tsmservice.mi.ITsmCallback".equals(tokens.get(tokens.size() - 1))) {
                args.add(data.readString() + "/" + data.readString());
            } else if (code == 3) {
                args.add(data.readInt());
            } else if (code == 4) {
                args.add(data.readFloat() + "," + data.readFloat());
            }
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
        proxy.onResult(null);
        proxy.onStatus("s", "m");
        assertEquals(List.of(1, 1, 2), binder.codes);
        assertEquals("com.unionpay.tsmservice.mi.ITsmCallback", binder.tokens.get(0));
        assertEquals("v", binder.args.get(0));
        assertNull(binder.args.get(1));
        assertEquals("s/m", binder.args.get(2));
    }

    @Test
    public void unhandledCallFallsBackToDefaultImpl() throws RemoteException {
        RecordingBinder binder = new RecordingBinder();
        binder.handled = false;
        final List<String> local = new ArrayList<>();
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
            new TsmCallbackProxy(binder).onStatus("st", "msg");
            assertEquals(List.of("st"), local);
        } finally {
            TsmCallbackProxy.defaultImpl = null;
        }
    }

    @Test
    public void stubReceivesWhatTheProxySends() throws RemoteException {
        final List<String> got = new ArrayList<>();
        TsmCallbackHolder stub = new TsmCallbackHolder() {
            @Override
            public void onResult(Bundle bundle) {
                got.add(bundle.getString("k"));
            }

            @Override
            public void onStatus(String status, String message) {
                got.add(status + message);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("k", "x");
        new TsmCallbackProxy(stub).onResult(bundle);
        new TsmCallbackProxy(stub).onStatus("a", "b");
        assertEquals(List.of("x", "ab"), got);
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
        assertEquals(List.of(1, 2, 3, 4, 5), binder.codes);
        assertEquals("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback", binder.tokens.get(4));
        assertEquals(List.of(6, "1.5,2.5"), binder.args);
    }
}
