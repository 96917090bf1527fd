/*
 * Gson-mapped selectable option with a type, name, icon, code, priority and display style, plus an
 * Android Drawable kept out of JSON. Instances come from the constructors or the nested Builder,
 * and copyOf passes every field through a Builder to make a second item. Items sort by ascending
 * priority.
 */
package app.payment.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OptionItem implements Comparable<OptionItem> {
  public static final int VALUE_0 = 0;
  public static final int VALUE_1 = 1;
  public static final int VALUE_2 = 2;
  public static final int VALUE_3 = 3;
  public static final int VALUE_4 = 4;
  public static final int VALUE_5 = 5;
  public static final int VALUE_6 = 6;
  public static final int VALUE_7 = 7;
  public static final int VALUE_8 = 8;
  public static final int VALUE_9 = 9;
  // ALT_VALUE_1 and ALT_VALUE_2 are the bit values 1 and 2; ALT_VALUE_2 is the default style for
  // both the item and its Builder.
  public static final int ALT_VALUE_1 = 1 << 0;
  public static final int ALT_VALUE_2 = 1 << 1;
  public static final int ALT_VALUE_3 = 3;
  public static final int ALT_VALUE_4 = 4;

  @SerializedName("type") public int type;
  @SerializedName("name") public String name;
  @SerializedName("icon") public String icon;
  @SerializedName("code") public String code;
  @SerializedName("priority") public int priority;
  public int style = ALT_VALUE_2;
  // Transient, so Gson neither writes nor reads it; an item created from JSON has a null drawable.
  public transient Drawable drawable;

  // The copy shares the same Drawable object and strings as the source; a null item throws
  // NullPointerException.
  public static OptionItem copyOf(OptionItem item) {
    return new Builder(item.type, item.name).setIcon(item.icon)
        .setPriority(item.priority)
        .setCode(item.code)
        .setStyle(item.style)
        .setDrawable(item.drawable)
        .build();
  }

  // Subtracts priorities, e.g. 1 minus 4 gives -3, so the priority-1 item sorts first.
  @Override public int compareTo(OptionItem o) {
    return this.priority - o.priority;
  }

  public OptionItem() {
  }

  public OptionItem(@ItemType int type, String name) {
    this.type = type;
    this.name = name;
  }

  // Has SOURCE retention, so it is dropped at compile time and has no effect at run time.
  @Retention(RetentionPolicy.SOURCE) public @interface ItemType {
  }

  public static class Builder {
    public int style = ALT_VALUE_2;
    @ItemType
    public int type;
    public String name;
    public String icon;
    public String code;
    public int priority;
    public transient Drawable drawable;

    public Builder(@ItemType int type, String name) {
      this.type = type;
      this.name = name;
    }

    /**
     * Fields never set on the Builder keep their defaults: null strings and drawable, priority 0
     * and style ALT_VALUE_2.
     */
    public OptionItem build() {
      OptionItem item = new OptionItem(type, name);
      item.icon = icon;
      item.style = style;
      item.code = code;
      item.drawable = drawable;
      item.priority = priority;
      return item;
    }

    public Builder setCode(String code) {
      this.code = code;
      return this;
    }

    public Builder setDrawable(Drawable drawable) {
      this.drawable = drawable;
      return this;
    }

    public Builder setIcon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Builder setStyle(int style) {
      this.style = style;
      return this;
    }
  }
}
