/*
 * Owns one location client, created with a default option that asks for address details. Listeners
 * are added and removed directly on the client, and null ones are refused. A new option is only
 * taken while the client is stopped, so set options before start().
 */
package com.app.qunadai.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the app's one location client: listeners, options, start and stop.
 */
public class LocationService {
	private final LocationClient client;
	private LocationClientOption defaultOption;

	public LocationService(Context context) {
		client = new LocationClient(context);
		client.setLocOption(getDefaultLocationClientOption());
	}

	public boolean registerListener(BDLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/** Sets the option; refused while the client runs. */
	public boolean setLocationOption(LocationClientOption option) {
		if (option == null || client.isStarted()) {
			return false;
		}
		client.setLocOption(option);
		return true;
	}

	public LocationClientOption getDefaultLocationClientOption() {
		// The default is built once and cached, so every call returns the same object and any
		// change to it is shared.
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption.setIsNeedAddress(true);
		}
		return defaultOption;
	}

	public LocationClientOption getOption() {
		return client.getLocOption();
	}

	public synchronized void start() {
		client.start();
	}

	public synchronized void stop() {
		client.stop();
	}
}
