/*
 * Serializable holder for a challenge's status, four flags and five display texts. status starts
 * as "CHALLENGE_STARTED", every other text starts empty and every flag starts false, so a new
 * object reads as started with nothing completed, active, locked or joined. Setters overwrite
 * values as given and do not check them against each other.
 */
package com.velverix.app.model.challenge;

import java.io.Serializable;

public final class ChallengeState implements Serializable {
    private String status = "CHALLENGE_STARTED";
    private boolean completed;
    private boolean active;
    private boolean locked;
    private boolean joined;
    private String label = "";
    private String title = "";
    private String buttonText = "";
    private String details = "";
    private String subtitle = "";

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getDetails() {
        return this.details;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final boolean getJoined() {
        return this.joined;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setTitle( String title) {

        this.title = title;
    }

    public final void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    public final void setDetails( String details) {
        this.details = details;
    }

    public final void setStatus(String status) {

        this.status = status;
    }

    /**
     * The argument, though named title, is stored only in buttonText.
     */
    public final void setButtonText(String title) {

        this.buttonText = title;
    }

    public final void setCompleted(boolean completed) {

        this.completed = completed;
    }

    public final void setActive(boolean active) {

        this.active = active;
    }

    public final void setLocked(boolean locked) {

        this.locked = locked;
    }

    public final void setJoined(boolean value) {


        this.joined = value;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
