// Stand-in for AndEngine's RatioResolutionPolicy: the ratio a rendered view would keep; no renderer here.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy
{
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio)
	{
	}
}
