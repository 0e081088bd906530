/*
 * Holds the current driver's identity and region, copied from an ITrackerContext and optionally a
 * TokenSource. It persists the country and coordinate codes to shared preferences under keys built
 * from the driver id. isCountrySame and isCoordinateSame compare the loaded values with what was
 * stored, so load must run before saving or comparing.
 */
package com.didichuxing.tracklib.dss;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.util.KeyUtils;
import com.didichuxing.tracklib.util.TrackerUtils;

public class DriverSession {
	private String token = null;
	private String sourceToken;
	private String driverId = null;
	private int bizType = (int)(-1);
	private String country;
	private String coordinate;
	private int dataSourceType;
	/**
	 * Set to "C" during load for the hitchhiking app with the matching biz type; nothing resets it
	 * back to empty.
	 */
	private String driverPrefix = "";// 顺风车且bizType==259时为C

	public void load(ITrackerContext context) {
		loadWithSource(context, null);
	}

	public void loadWithSource(ITrackerContext context, com.didichuxing.tracklib.TokenSource source) {
		if (context != null) {
			this.token = context.getToken();
			this.driverId = context.getDriverId();
			this.bizType = context.getBizType();
			dataSourceType = context.getDataSourceType();
			Country contextCountry = context.getCountry();
			// A null country or coordinate from the context leaves the previous value in place.
			if(contextCountry!=null){
				country = contextCountry.getCode();
			}
			GPSCoordinate gpsCoordinate = context.getGPSCoordinate();
			if(gpsCoordinate!=null){
				coordinate = gpsCoordinate.getCode();
			}

			if (context.getAppSource() == AppSource.DIDI_HITCHHIKING && bizType == SecurityConstants.HitchhikingBiz.BIZ_TYPE) {
				driverPrefix = "C";
			}

		}
		if (source != null) {
			// sourceToken is replaced only when a source is given; load passes none and keeps the
			// earlier token.
			this.sourceToken = source.getToken();
		}
	}

	public String getToken() {
		return token;
	}

	public String getQualifiedDriverId() {
		if (TextUtils.isEmpty(driverPrefix)) {
			return driverId;
		}
		// E.g. driverId 123 with prefix C gives C123.
		return driverPrefix + driverId;
	}


	public String getSourceToken() {
		return sourceToken;
	}

	public int getBizType() {
		return bizType;
	}

	public String getCountry() {
		return country;
	}

	public String getCoordinate() {
		return coordinate;
	}
	public int getDataSourceType() {
		return dataSourceType;
	}

	public void saveToPrefs(Context context) {
		// Keys use the raw driverId, not the qualified one; if it is still null, concatenation
		// puts the text null into the key.
		SharedPreferences.Editor editor = TrackerUtils.getEditor(context);

		// Empty values are skipped, so whatever was stored earlier under that key stays.
		if(!TextUtils.isEmpty(country)){
			editor.putString(KeyUtils.buildKey(driverId + SecurityConstants.DRIVER_COUNTRY_KEY),
					com.kuaidadi.dss.codec.StringCodec.encode(country));
		}

		if(!TextUtils.isEmpty(coordinate)){
			editor.putString(KeyUtils.buildKey(driverId + SecurityConstants.DRIVER_COORDINATE_KEY),
					com.kuaidadi.dss.codec.StringCodec.encode(coordinate));
		}

		// apply writes asynchronously and returns no result.
		editor.apply();
	}

	private String readCountry(Context context) {
		SharedPreferences sp = TrackerUtils.getPreferences(context);
		String result = sp.getString(KeyUtils.buildKey(driverId + SecurityConstants.DRIVER_COUNTRY_KEY), null);
		return com.kuaidadi.dss.codec.StringCodec.decode(result);
	}

	private String readCoordinate(Context context) {
		SharedPreferences sp = TrackerUtils.getPreferences(context);
		String result = sp.getString(KeyUtils.buildKey(driverId + SecurityConstants.DRIVER_COORDINATE_KEY), null);
		return com.kuaidadi.dss.codec.StringCodec.decode(result);
	}

	public boolean isCountrySame(Context context) {
		// TextUtils.equals counts two nulls as equal.
		return TextUtils.equals(country, readCountry(context));
	}

	public boolean isCoordinateSame(Context context) {
		return TextUtils.equals(coordinate, readCoordinate(context));
	}

}
