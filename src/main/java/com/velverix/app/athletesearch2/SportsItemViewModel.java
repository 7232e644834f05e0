/*
 * Wraps one counted selectable sport item as an observable for data binding. The constructor
 * copies the item's label into the sport name, its selected flag into primary and its count into
 * the status code, and derives the active flag from that code. Each setter raises a
 * property-change notification so that bound views refresh.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.items.CountedSelectableItem;
import com.velverix.app.views.upload.AddUserDetailsListener;

import kotlin.jvm.internal.Intrinsics;

public final class SportsItemViewModel extends BaseObservable {

        private Boolean active;
        private AddUserDetailsListener listener;

        private Boolean primary;
        private String sportName;
        private Integer statusCode;
        private CountedSelectableItem sportsItem;

        public SportsItemViewModel(AddUserDetailsListener listener, CountedSelectableItem countedSelectableItem, Context context) {
            Intrinsics.checkNotNullParameter(listener, "addUserDetailsViewModelListener");
            Intrinsics.checkNotNullParameter(countedSelectableItem, "sportsItem");
            Intrinsics.checkNotNullParameter(context, "context");
            this.listener = listener;
            this.sportsItem = countedSelectableItem;
            this.statusCode = 0;
            this.primary = false;
            // Active starts false and stays false unless the status check below or a later
            // setActive call raises it.
            this.active = false;
            setSportName(countedSelectableItem.getLabel());
            setRating(countedSelectableItem.getPosition());
            setPrimary(countedSelectableItem.isSelected());

            // The item's count doubles as the status code. Active is raised only for codes 2 and
            // 5, so any other code, including a null count, leaves it false.
            this.statusCode = countedSelectableItem.getCount();
            Integer count = this.statusCode;
            if ((count != null && count.intValue() == 2) || (count != null && count.intValue() == 5)) {
                setActive(Boolean.TRUE);
            }
        }

        public final Boolean getActive() {
            return this.active;
        }

        public final Boolean getPrimary() {
            return this.primary;
        }

        public final String getSportName() {
            return this.sportName;
        }

        public final void setActive(Boolean active) {
            // Each setter writes its field before notifying, so an observer that reads the getter
            // during the callback sees the new value.
            this.active = active;
            notifyPropertyChanged(354);
        }

        public final void setPrimary(Boolean primary) {
            this.primary = primary;
            notifyPropertyChanged(310);
        }

        public final void setRating (Integer position) {
            notifyPropertyChanged(796);
        }

        public final void setSportName(String sportName) {
            this.sportName = sportName;
            notifyPropertyChanged(373);
        }

}
