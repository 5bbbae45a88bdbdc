package com.renrodor.commons.update.tips;

import java.util.Objects;

public class OneTimeTip {
    private final ShowCondition frequency;
    private final String key;

    /**
     * messageKey is the text shown in the tip.
     */
    public OneTimeTip(ShowCondition showCondition, String messageKey) {
        frequency = showCondition;
        key = messageKey;
    }

    public String getKey() {
        return key;
    }

    public ShowCondition getFrequency() {
        return frequency;
    }

    /**
     * The seen key is derived from both condition and key, so the same text with another condition
     * is tracked separately. The condition's name is hashed, so the key is the same in every run.
     */
    public String getSeenKey() {
        return "OneTimeMessageSeenId--" + Objects.hash(frequency.name(), key);
    }
}
