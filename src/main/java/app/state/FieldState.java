/*
 * A field's enabled flag, false until set, and its text, null until set.
 */
package app.state;

public class FieldState {
    public boolean enabled = false;
    public String text;
}
