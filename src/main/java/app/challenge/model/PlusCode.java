/*
 * Binds the compound_code and global_code strings of a place result into fields; with no getters,
 * only reflection such as Gson's reads them.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class PlusCode implements Serializable {

    @SerializedName(value = "compound_code")
    @Expose
    private String compoundCode;

    @SerializedName(value = "global_code")
    @Expose
    private String globalCode;

    public PlusCode() {

    }

}
