/*
 * Base class holding a Gson-mapped name, extended by CodedItem, ErrorCodedItem and
 * LabeledDrawableItem; the no-argument constructor leaves name null.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class NamedItem {
  public static final int TYPE_PRIMARY = 1;
  public static final int TYPE_SECONDARY = 2;
  @SerializedName("name") public String name;

  public NamedItem() {
  }

  public NamedItem(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
