/*
 * Names which clock hand a TimeView touch is dragging.
 */
package com.renrodor.commons.ui;

enum ClockHand {
	Hour, Minute;
}
