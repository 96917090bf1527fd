/*
 * Returns two fixed defaults, the code "123" and the number 111; nothing is computed or stored.
 */
package app.util2;

public class FixedValues {

    /**
     * 固定的code
     */
    public static String getDefaultCode() {
        return "123";
    }

    /**
     * 固定的数字
     */
    public static int getDefaultNumber() {
        return 111;
    }

}
