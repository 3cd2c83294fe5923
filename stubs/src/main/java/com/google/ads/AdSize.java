/*
 * Stand-in for the old AdMob banner SDK's AdSize: only the banner size that AdHelper asks for.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
