/*
 * Static slot: getDependencies returns null until setDependencies runs, and the volatile field
 * makes the latest value visible to all threads.
 */
package netdeps;

/**
 * Holds the registered NetDependencies.
 */
public final class NetDependenciesHolder {
  private static volatile NetDependencies sDependencies;

  private NetDependenciesHolder() {
  }

  public static void setDependencies(NetDependencies dependencies) {
    sDependencies = dependencies;
  }

  public static NetDependencies getDependencies() {
    return sDependencies;
  }
}
