/*
 * Serializable holder for an enabled flag and four texts: status, description, title and subtitle.
 * Each text starts as an empty string, so a getter returns "" rather than null until its setter is
 * called. The setters store whatever they receive, null included. enabled starts false.
 */
package com.velverix.app.model.challenge;

import java.io.Serializable;

public final class ChallengeMeta implements Serializable {
    private boolean enabled;
    private String status = "";
    private String description = "";
    private String title = "";
    private String subtitle = "";

    public final String getTitle() {
        return this.title;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setTitle(String title) {

        this.title = title;
    }

    public final void setStatus( String status) {

        this.status = status;
    }

    public final void setSubtitle(String subtitle) {


        this.subtitle = subtitle;
    }

    public final void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    public final void setDescription(String description) {

        this.description = description;
    }
}
