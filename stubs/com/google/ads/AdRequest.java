package com.google.ads;

/**
 * Stand-in for the ad network's request: carries nothing, since AdView loads nothing.
 */
public class AdRequest
{
}
