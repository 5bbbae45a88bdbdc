/*
 * Combines the hash codes of all arguments with the 31-multiplier scheme.
 */
package com.renrodor.commons.util;

public class HashUtils {
	public static int hashAll(Object... obj) {
		int hashcode = 0;
		for (int i = 0; i < obj.length; i++) {
			hashcode = (hashcode * 31) + obj[i].hashCode();
		}
		return hashcode;
	}
}
