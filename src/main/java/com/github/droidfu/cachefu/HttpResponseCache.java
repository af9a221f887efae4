package com.github.droidfu.cachefu;

/**
 * Response cache; BetterHttp.getResponseCache() hands out the one that is set, or null.
 */
public class HttpResponseCache {
}
