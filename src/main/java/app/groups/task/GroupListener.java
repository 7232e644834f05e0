/*
 * Receives the contact list that GroupLoadTask hands over once loading finishes.
 */
package app.groups.task;

import com.velverix.app.model.contact.UserContactModel;

import java.util.ArrayList;

public interface GroupListener {
    void onContactsLoaded(ArrayList<UserContactModel> contacts);

}
