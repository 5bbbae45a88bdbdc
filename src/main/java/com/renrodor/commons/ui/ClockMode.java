/*
 * Selects a 12-marker (30° step) or 24-marker (15° step) dial.
 */
package com.renrodor.commons.ui;

public enum ClockMode {
	Mode_12, Mode_24
}
