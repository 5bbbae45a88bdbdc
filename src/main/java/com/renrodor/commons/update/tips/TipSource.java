/*
 * Supplies OneTimeTip objects for TipManager, and an empty list shows nothing.
 */
package com.renrodor.commons.update.tips;

import java.util.List;

public interface TipSource {
    List getTips();
}
