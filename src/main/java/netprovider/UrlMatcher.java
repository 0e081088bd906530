package netprovider;

import okhttp3.HttpUrl;

/**
 * Tells which urls the new request client redirects to its hosts.
 */
public interface UrlMatcher {
  boolean matches(HttpUrl url);
}
