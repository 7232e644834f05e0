/*
 * Serializable holder for four flags and five texts: description, label, title, button text and
 * subtitle. The texts start as empty strings and the flags start false. The flag getters use a get
 * prefix, such as getActive for isActive. Setters store their argument as given, null included.
 */
package com.velverix.app.model.challenge;

import java.io.Serializable;

public final class ChallengeSettings implements Serializable {
    private boolean isActive;
    private boolean isHidden;
    private boolean isCompleted;
    private boolean isJoined;
    private String description = "";
    private String label = "";
    private String title = "";
    private String buttonText = "";
    private String subtitle = "";

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final boolean getActive() {
        return this.isActive;
    }

    public final boolean getHidden() {
        return this.isHidden;
    }

    public final boolean getCompleted() {
        return this.isCompleted;
    }

    public final boolean getJoined() {
        return this.isJoined;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setTitle(String title) {

        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    /**
     * The argument, though named title, is stored only in buttonText.
     */
    public final void setButtonText(String title) {

        this.buttonText = title;
    }

    public final void setActive(boolean active) {

        this.isActive = active;
    }

    public final void setHidden(boolean hidden) {


        this.isHidden = hidden;
    }

    /**
     * Sets isCompleted only; the other flags are left as they are.
     */
    public final void setCompleted(boolean value) {

        this.isCompleted = value;
    }

    public final void setJoined(boolean value) {

        this.isJoined = value;
    }

    public final void setLabel(String label) {

        this.label = label;
    }
}
