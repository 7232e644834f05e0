package app.model.profile;

/**
 * Holds one text value handed between screens; the sign-up and login flows put the email of the
 * social account being used into it.
 */
public class TextParcel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
