/*
 * Marker interface declaring no methods; PageIndexListener extends it.
 */
package com.jaltatro.groups.widget;

public interface ListenerMarker {
}
