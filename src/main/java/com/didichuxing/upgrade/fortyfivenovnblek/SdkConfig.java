/*
 * Global, mutable settings for the upgrade SDK, held in static fields that host code fills in and
 * other parts of the SDK read. Caller-specific values such as token, phone, location, city or
 * language each come through a one-method provider interface, so every value is fetched by calling
 * back into the host.
 */
package com.didichuxing.upgrade.fortyfivenovnblek;

import com.didichuxing.upgrade.config.UpgradeConfig;

import java.util.Map;

/**
 * Sdk 配置
 */
public class SdkConfig {

    public static boolean enabled;

    /**
     * appVersion and appId default to empty strings. The provider fields, extraParams and
     * upgradeConfig start as null until they are assigned.
     */
    public static String appVersion = "";
    
    public static String appId = "";

    public static TokenProvider tokenProvider;

    public static PhoneProvider phoneProvider;
    
    public static LongitudeProvider longitudeProvider;
    
    public static LatitudeProvider latitudeProvider;
    
    public static PassengerUidProvider passengerUidProvider;
    
    public static CityIdProvider cityIdProvider;
    
    public static LanguageProvider languageProvider;

    public static BusinessIdProvider businessIdProvider;

    public static ValueProvider valueProvider;

    public static Map<String, String> extraParams;

    public static UpgradeConfig upgradeConfig;

    /**
     * No initializer, so it starts at 0.0 until set.
     */
    public static double sampleRatio;

    /**
     * Defaults to 2 unless it is overwritten.
     */
    public static int maxCount = 2;

    public static EnvironmentInfo environmentInfo;

    /**
     * Device and build details supplied by the host through a single object instead of separate
     * providers.
     */
    public interface EnvironmentInfo {

        int getAppVersionCode();
        String getDeviceId();
        String getNetworkType();
        String getChannel();
    }

    public interface BusinessIdProvider {

        int getBusinessId();
    }

    public interface ValueProvider {

        String getValue();
    }

    public interface TokenProvider {
        String getDidiToken();
    }

    public interface PhoneProvider {

        String getPhone();
    }

    public interface LatitudeProvider {

        String getLatitude();
    }

    public interface LongitudeProvider {

        String getLongitude();
    }

    public interface PassengerUidProvider {

        String getDidiPassengerUid();
    }

    public interface CityIdProvider {

        String getCityId();
    }

    public interface LanguageProvider {

        String getAppLanguage();
    }

}
