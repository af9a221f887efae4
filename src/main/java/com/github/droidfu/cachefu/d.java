package com.github.droidfu.cachefu;

/**
 * Response cache; a_2.b() hands out the one that is set, or null.
 */
public class d {
}
