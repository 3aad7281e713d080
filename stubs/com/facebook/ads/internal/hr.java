/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

/**
 * Whether ad requests need cleartext (http) traffic.
 */
public enum hr {
    NONE,
    REQUIRED
}
