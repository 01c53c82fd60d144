/*
 * Declares a final class with no fields or methods.
 */
package com.jaltatro.groups.app;

public final class EmptyHolder
{
}
