/*
 * Marker interface declaring no methods.
 */
package com.jaltatro.groups.widget;

public interface ViewEventMarker {
}
