/*
 * Marker interface with no methods; DataParser stores its listener as this type.
 */
package com.net.http.lifecycle;

public interface Tag {
}
