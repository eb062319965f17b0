/*
 * Declares a one-method callback that hands a result back as an untyped Object, so the receiver
 * casts it.
 */
package com.api.sarathi.connection;

public interface CallBack {
    public void onSuccess(Object object);
}
