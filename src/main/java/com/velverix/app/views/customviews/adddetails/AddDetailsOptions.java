/*
 * Holds display settings for a details label and makes them Parcelable. Values are set once,
 * through Builder, and are read through getters. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel has no field names. Builder defaults are
 * resource ids for colors and dimensions, not resolved values, so readers must resolve them.
 */
package com.velverix.app.views.customviews.adddetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.velverix.app.R;

public class AddDetailsOptions implements Parcelable {
  public static final Creator<AddDetailsOptions> CREATOR = new Creator<AddDetailsOptions>() {
    @Override
    public AddDetailsOptions createFromParcel(Parcel in) {
      return new AddDetailsOptions(in);
    }

    @Override
    public AddDetailsOptions[] newArray(int size) {
      return new AddDetailsOptions[size];
    }
  };
  private int position;
  private boolean closable;
  private int iconRes;
  private int fillColor;
  private int titleSize;
  private int borderColor;
  private boolean checkable;
  private int paddingSize;

  /**
   * Reads the fields in exactly the order writeToParcel writes them; the booleans come back from
   * single bytes, with any non-zero byte read as true.
   */
  private AddDetailsOptions(Parcel parcel) {
    position = parcel.readInt();
    closable = parcel.readByte() != 0;

    iconRes = parcel.readInt();
    fillColor = parcel.readInt();
    titleSize = parcel.readInt();
    borderColor = parcel.readInt();
    checkable = parcel.readByte() != 0;
    paddingSize = parcel.readInt();
  }

  /**
   * Copies every Builder value; position and paddingSize have no Builder methods, so they always
   * keep their defaults of -1 and R.dimen.padding_label_view.
   */
  private AddDetailsOptions(Builder builder) {
    setPosition(builder.position);
    setClosable(builder.closable);
    setIconRes(builder.iconRes);
    setFillColor(builder.fillColor);
    setTitleSize(builder.titleSize);
    setBorderColor(builder.borderColor);
    setCheckable(builder.checkable);
    setShadowEnabled(builder.shadowEnabled);
    setPaddingSize(builder.paddingSize);
  }

  public void setShadowEnabled(boolean shadowEnabled) {

  }

  private void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }

  private void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  private void setPaddingSize(int paddingSize) {
    this.paddingSize = paddingSize;
  }

  private void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  private void setPosition(int position) {
    this.position = position;
  }

  private void setClosable(boolean closable) {
    this.closable = closable;
  }

  private void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  private void setTitleSize(int titleSize) {
    this.titleSize = titleSize;
  }

  public int getBorderColor() {
    return borderColor;
  }

  public int getIconRes() {
    return iconRes;
  }

  public int getPaddingSize() {
    return paddingSize;
  }

  public int getPosition() {
    return position;
  }

  /**
   * Returns 0 because the parcel holds only ints and bytes and no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public int getFillColor() {
    return fillColor;
  }

  public int getTitleSize() {
    return titleSize;
  }

  public boolean isCheckable() {
    return checkable;
  }

  public boolean isClosable() {
    return closable;
  }

  /**
   * The flags argument is not used; the shadow setting is not written, so it does not survive
   * parcelling.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(position);
    parcel.writeByte((byte) (closable ? 1 : 0));

    parcel.writeInt(iconRes);
    parcel.writeInt(fillColor);
    parcel.writeInt(titleSize);
    parcel.writeInt(borderColor);
    parcel.writeByte((byte) (checkable ? 1 : 0));
    parcel.writeInt(paddingSize);
  }

  public static final class Builder {
    /**
     * -1 is the value every built instance gets, because no Builder method sets position.
     */
    private int position = -1;
    private boolean shadowEnabled = true;
    private boolean closable = true;
    private int iconRes = R.drawable.white_cancel_button_selector;
    /**
     * Holds a color resource id, so the getter also returns this id rather than an ARGB value; the
     * same goes for borderColor.
     */
    private int fillColor = R.color.whiteSix;
    private int titleSize = R.dimen.label_title_size;
    private int borderColor = R.color.backgroundGrey;
    private boolean checkable = false;
    private int paddingSize = R.dimen.padding_label_view;

    /**
     * Every call creates a new instance, so one Builder can produce several options objects that
     * share the same settings.
     */
    public AddDetailsOptions build() {
      return new AddDetailsOptions(this);
    }

    public Builder borderColor(int borderColor) {
      this.borderColor = borderColor;
      return this;
    }

    public Builder iconRes(int iconRes) {
      this.iconRes = iconRes;
      return this;
    }

    public Builder checkable(boolean checkable) {
      this.checkable = checkable;
      return this;
    }

    public Builder closable(boolean closable) {
      this.closable = closable;
      return this;
    }

    public Builder fillColor(int fillColor) {
      this.fillColor = fillColor;
      return this;
    }

    public Builder titleSize(int titleSize) {
      this.titleSize = titleSize;
      return this;
    }
  }
}
