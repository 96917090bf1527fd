/*
 * Callback for login results: user id and nickname on success, nothing on failure.
 */
package app.pay.bridge;

public interface LoginListener {
    void onLoginSuccess(String userId, String nickname);

    void onLoginFail();
}
