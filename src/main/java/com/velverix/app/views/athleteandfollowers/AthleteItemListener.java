/*
 * Row selection callback, implemented by both athlete adapters, which hand themselves to cards.
 */
package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

public interface AthleteItemListener {
    void onAthleteSelected(User userShortProfile, int position);
}
