package com.velverix.app.model.action;

import com.velverix.app.model.challenge.ChallengeMeta;

/**
 * What a one-button error screen shows, read from its ChallengeMeta: the message (title), the
 * body text (description, shown only when the model is enabled) and the button label
 * (subtitle).
 */
public final class ActionModel {

    private final ChallengeMeta meta;

    public ActionModel(ChallengeMeta meta) {
        this.meta = meta;
    }

    public String getActionText() {
        return meta.getSubtitle();
    }

    public boolean isPrimaryTextShown() {
        return meta.isEnabled();
    }

    public String getPrimaryText() {
        return meta.getDescription();
    }

    public String getSecondaryText() {
        return meta.getTitle();
    }
}
