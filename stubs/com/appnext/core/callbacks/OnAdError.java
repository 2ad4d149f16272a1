// Stand-in for Appnext's OnAdError callback: an ad failed.
package com.appnext.core.callbacks;

public interface OnAdError
{
	void adError(String pError);
}
