/*
 * Mutable holder pairing a key string with a value string, shaped like KeyValuePair.
 */
package app.payment.callback;

public class TitleValuePair {
  public String key;
  public String value;

  public TitleValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
