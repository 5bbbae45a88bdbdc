/*
 * Supplies the fixed set of one-time tips that MainActivity hands to UpdateChecker together with
 * the whats_new_message array. The constructor builds the three tips once, all with the ALWAYS
 * show condition, and getTips returns that same list object on every call.
 */
package com.renrodor.gesturemagic;

import com.renrodor.commons.update.tips.ShowCondition;
import com.renrodor.commons.update.tips.OneTimeTip;
import com.renrodor.commons.update.tips.TipSource;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewContent implements TipSource {
    private List whatsNewItems;

    public WhatsNewContent(){
        whatsNewItems = new ArrayList();
        whatsNewItems.add(new OneTimeTip(ShowCondition.ALWAYS,"You can backup your data on Google Drive also."));
        whatsNewItems.add(new OneTimeTip(ShowCondition.ALWAYS,"Good News! Now, you can backup your data. You can restore data from backup any time."));
        whatsNewItems.add(new OneTimeTip(ShowCondition.ALWAYS,"Please add application widget on home screen to use Gesture Launcher."));
    }

    @Override
    public List getTips() {
        return whatsNewItems;
    }
}
