// Stand-in for the Facebook SDK's LoginManager (not served). Facebook's sign-in service is absent:
// signing in picks the device's "com.facebook.auth.login" account through Android's own account
// chooser (AccountManager) and fails when none is chosen; logging out always succeeds.
package com.facebook.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";
    /** The request code the account chooser is started with. */
    public static final int REQUEST_CODE = 0x0FB1;
    private static LoginManager instance;
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                new String[]{ACCOUNT_TYPE}, null, null, null, null), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Called by CallbackManager.onActivityResult; true when the result was a sign-in's. */
    public boolean onActivityResult(CallbackManager manager, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (manager != callbackManager || callback == null) {
            return true;
        }
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String type = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        if (resultCode == Activity.RESULT_OK && name != null && !name.isEmpty() && ACCOUNT_TYPE.equals(type)) {
            AccessToken token = new AccessToken(name);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("No Facebook account chosen"));
        }
        return true;
    }
}
