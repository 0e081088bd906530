package com.didi.sdk.foundation.net.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;

import java.util.List;

/**
 * What the app hands NetRequestManager.init(): context, configs and the tips shown to the user.
 */
public interface NetInitCallBack {
  Context getAppContext();

  boolean isDebuggable();

  /** Null until the request config is known; no request config means isConfigReady() is false. */
  @Nullable
  INetRequestConfig getConfig();

  @Nullable
  INetNewRequestConfig getNewRequestConfig();

  @Nullable
  INetIDCConfig getIdcConfig();

  @Nullable
  String getTips();

  @Nullable
  List<String> getMessages();

  void showTips(@Nullable String tipsMsg);
}
