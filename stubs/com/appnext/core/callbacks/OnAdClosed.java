// Stand-in for Appnext's OnAdClosed callback: a shown ad was closed.
package com.appnext.core.callbacks;

public interface OnAdClosed
{
	void onAdClosed();
}
