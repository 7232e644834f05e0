/*
 * Request body for the recommended-users call; setToken fills the one field, which Gson writes
 * under the key token.
 */
package app.invite.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TokenBody implements Serializable {

  @Expose
  @SerializedName("token")
  private String token;

  public final void setToken(String token) {
    this.token = token;
  }
}
