package netconfig;

import java.util.List;

/**
 * Hosts that the new request client sends matching requests to.
 */
public interface NetConfigProvider {
  List<String> getHosts();

  List<String> getBackupHosts();

  boolean isEnabled();

  String getUrl();

  String getUid();
}
