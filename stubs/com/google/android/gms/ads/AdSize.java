// Stand-in for AdMob's ad sizes: only the banner.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
