/*
 * Exposes location reporting as a process-wide singleton. It looks up the registered provider
 * implementation through ServiceLocator and delegates every call to it. The provider is created
 * once, when the Singleton holder is first loaded on the first getInstance call. If that lookup
 * yields null, every method quietly does nothing, and getReportListeners returns null, so callers
 * see no error when no implementation is registered.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;

import servicelocator.ServiceLocator;

public final class LocationReportBusinessService
    implements LocationReportBusinessServiceProvider {
  /**
   * Holder idiom: the JVM initializes INSTANCE lazily and exactly once, on first access, so no
   * locking is needed.
   */
  public static final class Singleton {
    public static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService();

    private Singleton() {
    }
  }

  /**
   * Resolved once when the singleton is constructed. Later changes to the service registry are not
   * picked up.
   */
  public final LocationReportBusinessServiceProvider provider =
      (LocationReportBusinessServiceProvider) ServiceLocator.get(LocationReportBusinessServiceProvider.class).create();

  public static LocationReportBusinessService getInstance() {
    return Singleton.INSTANCE;
  }

  private LocationReportBusinessService() {
  }

  @Override
  public final void startReport() {
    // Copies the field to a local before the null check. Every delegate below repeats this
    // pattern.
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.startReport();
    }
  }

  @Override
  public final List<IReportListener> getReportListeners() {
    LocationReportBusinessServiceProvider provider = this.provider;
    // Callers must handle null here. It is distinct from an empty list, which a provider with no
    // listeners returns.
    return provider != null ? provider.getReportListeners() : null;
  }

  @Override
  public final void stopReport() {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.stopReport();
    }
  }

  @Override
  public final void reportFilterOrder(FilterOrderI order) {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.reportFilterOrder(order);
    }
  }

  @Override
  public final void pauseReport() {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.pauseReport();
    }
  }

  @Override
  public final void updateBizStatus(int status) {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.updateBizStatus(status);
    }
  }

  @Override
  public final void flushReport() {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.flushReport();
    }
  }

  @Override
  public final void removeReportListener(IReportListener listener) {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.removeReportListener(listener);
    }
  }

  @Override
  public final void addReportListener(IReportListener listener) {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.addReportListener(listener);
    }
  }

  @Override
  public final void init() {
    LocationReportBusinessServiceProvider provider = this.provider;
    if (provider != null) {
      provider.init();
    }
  }
}
