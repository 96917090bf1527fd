/*
 * Gson-mapped item that adds a code and an icon string to the inherited name, with FIELD_NAME and
 * FIELD_CODE equal to the serialized JSON keys.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class CodedItem extends NamedItem {
  public static final String FIELD_NAME = "name";
  public static final String FIELD_CODE = "code";
  @SerializedName("code") public String code;
  @SerializedName("icon") public String icon;

  public CodedItem(String name, String code, String icon) {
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
   * Copies the name, code and icon references from another item; a null item throws
   * NullPointerException.
   */
  public CodedItem(CodedItem item) {
    super(item.getName());
    this.code = item.getCode();
    this.icon = item.getIcon();
  }
}
