package app.core.common.cache.facebook;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * What the login screen does with the outcome of a Facebook login: onSuccess with the login
 * result, onCancel, or onError.
 */
public abstract class FacebookLoginCallback implements FacebookCallback<LoginResult> {
}
