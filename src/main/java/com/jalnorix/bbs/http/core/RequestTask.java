/*
 * Returns a plain Object, which BaseApi.submit casts to the callback's type.
 */
package com.jalnorix.bbs.http.core;

/**
 * Work that BaseApi.submit runs off the main thread; its result goes to the callback.
 */
public interface RequestTask {
	Object execute();
}
