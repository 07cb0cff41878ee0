/*
 * A lazily created singleton in front of one process-wide LruCache, itself created on first use,
 * that stores ValueUtils objects by name; get and put both go through getCache, so the cache
 * exists before any access.
 */
package app.util;

import android.util.LruCache;

import app.util.cache.ValueUtils;

public class PresenterProvider {

	public static PresenterProvider instance;
	public static LruCache<String, ValueUtils> memoryCache;

	private PresenterProvider() {
	}

	public static PresenterProvider getInstance() {
		if (instance == null) {
			instance = new PresenterProvider();
		}
		return instance;
	}

	public final LruCache<String, ValueUtils> getCache() {
		if (memoryCache == null) {

			// Max entry count taken from the VM memory limit in kilobytes.
			final int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024;

			memoryCache = new LruCache<String, ValueUtils>(
					maxMemory);
		}
		return memoryCache;
	}

	public ValueUtils get(String valueUtilsName) {
		return getCache().get(valueUtilsName);
	}

	/**
	 * Returns the value the name held before, or null when the name was new.
	 */
	public ValueUtils put(String valueUtilsName, ValueUtils valueUtils) {
		return getCache().put(valueUtilsName, valueUtils);
	}
}
