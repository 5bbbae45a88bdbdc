/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package com.renrodor.commons;

public final class ResourceTypes {
}
