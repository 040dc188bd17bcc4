/*
 * Receives Firebase instance-ID token refreshes and sends each new token to the backend with an
 * AddDeviceTokenRequest. onTokenRefresh reads the current token and hands it to
 * sendRegistrationToServer, which builds the request, attaches a callback and executes it. The
 * callback only logs whether the server accepted the token.
 */
package com.melnera.dating.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.melnera.dating.api.request.AddDeviceTokenRequest;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.util.DebugLog;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(String token){
        // A null token means no token is available yet, so nothing is sent and no retry is
        // scheduled here.
        if(token == null)
            return;
        AddDeviceTokenRequest deviceTokenRequest = new AddDeviceTokenRequest(token);
        deviceTokenRequest.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>(){
            @Override
            public void onSuccess(MelneraBaseResponse data) {
                // A non-zero code means the server refused the token. The message may be null, so
                // an empty string is logged in its place.
                if(data.code != 0){
                    DebugLog.i("Add device failed: " + (data.message != null ? data.message : ""));
                } else {
                    DebugLog.i("Add device successful");
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
        deviceTokenRequest.execute();
    }

}
