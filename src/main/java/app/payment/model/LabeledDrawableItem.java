/*
 * Named item that also carries a display label and an Android Drawable; only the inherited name
 * has a Gson annotation.
 */
package app.payment.model;

import android.graphics.drawable.Drawable;

public class LabeledDrawableItem extends NamedItem {
  public static final String KEY_NAME = "name";
  public String label;
  public Drawable drawable;

  public LabeledDrawableItem(String label, String name, Drawable drawable) {
    super(name);
    this.label = label;
    this.drawable = drawable;
  }

  public Drawable getDrawable() {
    return drawable;
  }

  public String getLabel() {
    return label;
  }
}
