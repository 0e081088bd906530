/*
 * Plain immutable value types for position and city: LocVO holds one fix in public final fields,
 * and CityInfo, Address and City form a chain whose getters lead to the city id, name and county
 * flag.
 */
package com.didi.sdk.business.api;

/** The location types of the business API. */
public interface LocationApi {

    /** A position fix: latitude, longitude and when it was taken. */
    class LocVO {
        public final double lat;
        public final double lng;
        /**
         * Time of the fix: LocationInfo fills it with System.currentTimeMillis(), in milliseconds
         * since the epoch.
         */
        public final long time;

        public LocVO(double lat, double lng, long time) {
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }
    }

    /** What the location service knows of the current city. */
    class CityInfo {
        private final Address address;

        public CityInfo(Address address) {
            this.address = address;
        }

        public Address getAddress() {
            return address;
        }
    }

    class Address {
        private final City city;

        public Address(City city) {
            this.city = city;
        }

        public City getCity() {
            return city;
        }
    }

    class City {
        private final String cityId;
        private final String cityName;
        /**
         * LocationInfo passes in its own county flag, which is set through setCounty and not from
         * the geo answer.
         */
        private final boolean county;

        public City(String cityId, String cityName, boolean county) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.county = county;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public boolean isCounty() {
            return county;
        }
    }
}
