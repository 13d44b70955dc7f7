// Stand-in for the Facebook SDK's GraphRequest (not served): there is no Graph service here, so the
// "me" request answers locally from the signed-in device account: id, name and email (the account
// name), limited to the "fields" parameter when one is set. The callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = new JSONObject();
        String fields = "," + parameters.getString("fields", "id,name,email").replace(" ", "") + ",";
        String name = token.accountName;
        int at = name.indexOf('@');
        try {
            if (fields.contains(",id,")) me.put("id", token.getUserId());
            if (fields.contains(",name,")) me.put("name", at > 0 ? name.substring(0, at) : name);
            if (fields.contains(",email,")) me.put("email", name);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
