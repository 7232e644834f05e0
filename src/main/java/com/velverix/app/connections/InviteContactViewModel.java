/*
 * Binds one phone contact to an invite row. It sets the observable name and phone, sets the invite
 * button's text, color and enabled state from the contact's invite flag, and loads the contact
 * photo into the circular image view.
 */
package com.velverix.app.connections;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.model.contact.UserContactModel;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InviteContactViewModel extends BaseObservable {

    private String phone;

    private String name;

    /**
     * context for manipulating values
     *
     * @see  Context
     */
    private Context context;

    /**
     * The constructor fills this view with the contact photo or the default drawable.
     */
    private CircleImageView imageView;

    /**
     * ViewModel initialization
     * set up initial values
     */
    public InviteContactViewModel(Context context, UserContactModel userContactModel,CircleImageView imgUser, AppCompatButton buttonInvite) {
        this.context              = context;
        this.imageView            = imgUser;
        this.setName(userContactModel.getContactName());
        // A flag of 1 shows the invited label in green and disables the button; any other value
        // shows the invite label and enables it.
        if(userContactModel.getInviteFlag()==1)
        {
            buttonInvite.setText(context.getString(R.string.invited_label));
            buttonInvite.setTextColor(ContextCompat.getColor(context,R.color.positiveGreen));
            buttonInvite.setEnabled(false);
            buttonInvite.setClickable(false);
        } else {
            buttonInvite.setText(context.getString(R.string.invite_label));
            buttonInvite.setTextColor(ContextCompat.getColor(context,R.color.whiteOne));
            buttonInvite.setEnabled(true);
            buttonInvite.setClickable(true);
        }
        this.setPhone(userContactModel.getContactNumbers());

        // An empty photo path, or a file that cannot be decoded to a bitmap, falls back to the
        // default contact drawable.
        if(!"".equals(userContactModel.getContactPhoto())) {

            Bitmap bitmap = BitmapFactory.decodeFile(userContactModel.getContactPhoto());
            if(bitmap!=null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(R.drawable.default_contact_photo);

        } else {
            imageView.setImageResource(R.drawable.default_contact_photo);
        }

    }


    public final String getPhone() {
        return this.phone;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Each setter stores its value and notifies bindings, so the row refreshes.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
        this.notifyPropertyChanged(367);
    }

    public final void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(373);
    }
}
