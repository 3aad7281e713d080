/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

/**
 * The events that have tracking URLs.
 */
public enum gd {
    REQUEST,
    IMPRESSION,
    CLICK
}
