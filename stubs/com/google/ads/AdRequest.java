package com.google.ads;

/**
 * Stand-in for the ad service's request, which is not rebuilt here: it carries nothing.
 */
public class AdRequest
{
	/**
	 * Ignores the flag; the real request records it.
	 */
	public void setTesting(boolean testing)
	{
	}
}
