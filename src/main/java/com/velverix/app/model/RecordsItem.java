/*
 * Gson-mapped record holding name, thumbnail, folderName and count, with folderName read from the
 * lower-case key "foldername". folderName and count have no getters here, and count has no setter,
 * so count is filled only by the constructors or by Gson. equals, hashCode and toString each use
 * all four fields, and null values are allowed throughout.
 */
package com.velverix.app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsItem {
    @SerializedName("name")
    private String name;
     @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("foldername")
    private String folderName;
    @SerializedName("count")
    private Integer count;

    public RecordsItem() {
        // Mask 15 (binary 1111) nulls all four arguments.
        this((String)null,(String)null,(String)null,(Integer)null,15, (DefaultConstructorMarker)null);
    }

    public String  getName() {
        return this.name;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public RecordsItem(String name, String thumbnail, String folderName, Integer count) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.folderName = folderName;
        this.count = count;
    }

    public void setFolderName( String folderName) {

        this.folderName = folderName;
    }

    public void setName(String  name) {


        this.name = name;
    }

    public void setThumbnail( String thumbnail) {

        this.thumbnail = thumbnail;
    }

    @Override

    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other instanceof RecordsItem) {
                RecordsItem that = (RecordsItem)other;
                // Two records are equal only when all four fields match, with null matching null.
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.thumbnail, that.thumbnail ) && Intrinsics.areEqual(this.folderName, that.folderName ) && Intrinsics.areEqual(this.count, that.count))
                    result = true;
                else
                    result = false;
            } else
                result = false;

            return result;
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int countHash = 0;
        // Example: name "a" (97), count 1 and the other fields null give ((97*31+0)*31+0)*31+1 =
        // 2889728.
        int result = (((name == null ? 0 : name.hashCode()) * 31 + (this.thumbnail == null ? 0 : this.thumbnail.hashCode())) * 31 + (this.folderName == null ? 0 : this.folderName.hashCode())) * 31;
        Integer count = this.count;
        if (count != null) {
            countHash = count.hashCode();
        }

        return result + countHash;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null.
    public RecordsItem(String name, String thumbnail, String folderName, Integer count , int mask, DefaultConstructorMarker marker) {

        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : thumbnail, (mask & 4) != 0 ? null : folderName, (mask & 8) != 0 ? null : count);
    }
    @Override
    public String toString() {
        // Prints the folder under the label "foldername", the same spelling as its JSON key.
        return "RecordsItem(name=" + this.name + ", thumbnail=" + this.thumbnail + ", foldername=" + this.folderName + ", count=" + this.count + ')';
    }
}
