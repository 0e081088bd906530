package netdeps;

import android.content.Context;

import netconfig.NetConfigProvider;
import netprovider.IdProvider;
import netprovider.UrlMatcher;

/**
 * What the new request client needs from the app.
 */
public interface NetDependencies {
  Context getContext();

  NetConfigProvider getConfigProvider();

  UrlMatcher getUrlMatcher();

  IdProvider getIdProvider();
}
