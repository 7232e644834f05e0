/*
 * Gson-mapped item holding a name, a thumbnail and a nullable count under the JSON keys shown. Its
 * equals, hashCode and toString all compare or print all three fields, so two items with equal
 * fields are equal and hash alike. Every field may be null.
 */
package com.velverix.app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DirectoryItem{

    @SerializedName("name")
    private String name;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("count")
    private Integer count;

    public DirectoryItem() {
        // Mask 7 (binary 111) sets the bits for all three arguments, so this object starts with
        // every field null.
        this((String)null,(String)null,(Integer)null,7 , (DefaultConstructorMarker) null);
    }

    public Integer getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public DirectoryItem(String name, String thumbnail, Integer count) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.count = count;
    }

    public void setCount( Integer count) {
        this.count = count;
    }

    public void setName( String name) {
        this.name = name;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other instanceof DirectoryItem) {
                DirectoryItem that = (DirectoryItem)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value.
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.thumbnail, that.thumbnail) && Intrinsics.areEqual(this.count, that.count)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    public void setThumbnail( String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int hashCode() {
        String name = this.name;
        int countHash = 0;
        // Example: name "a" (hash 97), a null thumbnail and count 2 give (97*31+0)*31+2 = 93219;
        // all fields null gives 0.
        int result = ((name == null ? 0 : name.hashCode()) * 31 + (this.thumbnail == null ? 0 : this.thumbnail.hashCode())) * 31;
        Integer count = this.count;
        if (count != null) {
            countHash = count.hashCode();
        }

        return result + countHash;
    }

    @Override
    public String toString() {
        return "DirectoryItem(name=" + this.name + ", thumbnail=" + this.thumbnail + ", count=" + this.count + ')';
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null.
    public DirectoryItem(String name, String thumbnail, Integer count, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : thumbnail, (mask & 4) != 0 ? null : count);
    }
}
