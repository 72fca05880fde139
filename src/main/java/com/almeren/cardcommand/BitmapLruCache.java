/*
 * Memory cache of bitmaps keyed by URL, used as Volley's ImageLoader cache. All sizes are in
 * kilobytes. defaultCacheSize gives one eighth of the heap limit, and sizeOf charges each bitmap
 * its row bytes times its height, divided by 1024.
 */
package com.almeren.cardcommand;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {
	public BitmapLruCache() {
		this(defaultCacheSize());
	}

	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	/**
	 * Example: a heap limit of 268435456 bytes is 262144 KB, so the cache may hold up to 32768 KB.
	 */
	public static int defaultCacheSize() {
		try {
			return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

		} catch (LoginException2 e) {
			return 0;
		}
	}

	@Override
	public Bitmap getBitmap(String url) {
		try {
			return get(url);

		} catch (LoginException2 e) {
			return null;
		}
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		try {
			put(url, bitmap);
		} catch (LoginException2 e) {
		}
	}

	@Override
	public int sizeOf(String key, Bitmap value) {
		try {
			return sizeOfBitmap(key, value);

		} catch (LoginException2 e) {
			return 0;
		}
	}

	public int sizeOfBitmap(String key, Bitmap value) {
		try {
			// Integer division truncates, so a bitmap smaller than 1 KB counts as 0 and takes up
			// none of the budget.
			return value.getRowBytes() * value.getHeight() / 1024;

		} catch (LoginException2 e) {
			return 0;
		}
	}
}
