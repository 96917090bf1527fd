/*
 * Gson-mapped group of OptionItems with a section type and a priority; sections sort in ascending
 * priority through compareTo.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ItemSection implements Comparable<ItemSection> {
  // Values the type field can hold; the field itself is a plain String and accepts any value.
  public static final String TYPE_RECENTLY = "recently";
  public static final String TYPE_OPTIONS = "options";
  public static final String TYPE_CARD = "card";
  public static final String TYPE_OTHERS = "others";
  @SerializedName("list") public List<OptionItem> list;
  @SerializedName("type") public String type;
  @SerializedName("priority") public int priority;

  public List<OptionItem> getList() {
    return list;
  }

  public int getPriority() {
    return priority;
  }

  public String getType() {
    return type;
  }

  public void setList(List<OptionItem> list) {
    this.list = list;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setType(String type) {
    this.type = type;
  }

  // Subtracts priorities, e.g. 2 minus 5 gives -3, so the priority-2 section comes before the
  // priority-5 one when sorted.
  @Override public int compareTo(ItemSection o) {
    return this.priority - o.priority;
  }
}
