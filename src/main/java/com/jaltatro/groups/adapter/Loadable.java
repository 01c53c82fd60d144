/*
 * Declares an empty interface in the adapter package with no methods.
 */
package com.jaltatro.groups.adapter;

public interface Loadable {
}
