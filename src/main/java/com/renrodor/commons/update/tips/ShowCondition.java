/*
 * Chooses when a one-time tip may show: after updates, on new installs, or either.
 */
package com.renrodor.commons.update.tips;

public enum ShowCondition {
    UPDATE_ONLY,
    NEW_ONLY,
    ALWAYS
}
