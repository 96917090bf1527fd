/*
 * Receives the token string that a token lookup produces.
 */
package pay.callback;

public interface TokenCallback {
    void onToken(String token);
}
