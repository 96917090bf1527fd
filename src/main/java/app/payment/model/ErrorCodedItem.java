/*
 * Gson-mapped item with the same name, code and icon fields as CodedItem, plus string constants
 * for particular error codes.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class ErrorCodedItem extends NamedItem implements Cloneable {
  public static final String KEY_NAME = "name";
  public static final String KEY_CODE = "code";

  /**
   * The code constants are strings, so compare them to the code field with equals rather than ==.
   */
  public static final String CODE_4007 = "4007";
  public static final String CODE_4008 = "4008";
  public static final String CODE_4009 = "4009";
  public static final String CODE_MINUS_4000 = "-4000";
  @SerializedName("code") public String code;
  @SerializedName("icon") public String icon;

  public ErrorCodedItem(String name, String code, String icon) {
    super(name);
    this.code = code;
    this.icon = icon;
  }

  public String getCode() {
    return code;
  }

  public String getIcon() {
    return icon;
  }

  /**
   * Builds a new item from another's name, code and icon; a null item throws NullPointerException.
   */
  public ErrorCodedItem(ErrorCodedItem item) {
    super(item.getName());
    this.code = item.getCode();
    this.icon = item.getIcon();
  }
}
