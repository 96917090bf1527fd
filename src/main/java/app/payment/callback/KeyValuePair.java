/*
 * Mutable holder pairing a key string with a value string.
 */
package app.payment.callback;

public class KeyValuePair {
  public String key;
  public String value;

  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
