/*
 * Holds a name and a description as read-only bindable values, exposed through two getters.
 */
package com.velverix.app.bindings;

import androidx.databinding.BaseObservable;

public final class ChallengeLabelsViewModel extends BaseObservable {


    private String name;
    private String description;


    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }


}
