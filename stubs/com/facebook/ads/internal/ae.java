/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

/**
 * Hears what one ad adapter does.
 */
public interface ae {
    void a(v loaded);

    void a(v failed, ib error);

    void b(v shown);

    void c(v clicked);
}
