/*
 * Holds one serializable string key paired with a string value; both fields are public and
 * mutable.
 */
package app.pay.params;

import java.io.Serializable;

public class NamedValue implements Serializable {

    public String key;
    public String value;

    public NamedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
