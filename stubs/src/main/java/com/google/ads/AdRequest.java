/*
 * Stand-in for the old AdMob banner SDK's AdRequest: an empty request that the stand-in AdView
 * ignores.
 */
package com.google.ads;

public class AdRequest {
}
