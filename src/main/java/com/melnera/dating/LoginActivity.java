/*
 * Runs the login screen: on start it loads the saved user into the app-wide MyApp instance and,
 * when online, logs in again with the stored credentials; otherwise the user types a name and
 * password. Every login goes through login(), which on success stores the user, bearer token and
 * server choice, then addDevice() registers the Firebase token and intentHome() opens the home
 * screen. The API base path in APIConstant and the isSandBox field are shared state: both are set
 * before login() runs, and the callback persists isSandBox. The Join link opens JoinFragment over
 * the form.
 */
package com.melnera.dating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.request.AddDeviceTokenRequest;
import com.melnera.dating.api.request.LoginRequest;
import com.melnera.dating.api.response.LoginResponse;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.connect.ConnectionDetector;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.dialog.FilterDialog;
import com.melnera.dating.fragment.JoinFragment;
import com.melnera.dating.util.UserUtil;
import com.melnera.dating.view.LoginLoadingDialog;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.util.APICacheUtil;
import vn.app.base.util.DebugLog;
import vn.app.base.util.SharedPrefUtils;

public class LoginActivity extends CoreActivity implements View.OnClickListener {
    private LoginLoadingDialog loginLoadingDialog;
    private EditText edtUser;

    private EditText edtPass;

    /**
     * Set just before each login call and saved on a successful login, so the next automatic login
     * on start knows which server the account was on.
     */
    private boolean isSandBox = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before checkCurrentUser(), which reads MyApp's mUser to decide whether to log
        // in automatically.
        updateCurrentUser();

        setContentView(R.layout.activity_login);
        loginLoadingDialog = new LoginLoadingDialog(this);
        edtUser = (EditText) findViewById(R.id.edtUser);
        edtPass = (EditText) findViewById(R.id.edtPass);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        TextView btnJoin = (TextView) findViewById(R.id.btnJoin);

        btnJoin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // The result is ignored; when no automatic login starts, the form simply stays up for
        // manual entry.
        checkCurrentUser();
    }

    private void updateCurrentUser() {
        MyApp.getInstance().mUser = UserUtil.getCurrentUser();
    }


    /**
     * Returns true only when an automatic login was started. The network check comes first, so the
     * no-internet notice appears even when no user is saved.
     */
    private boolean checkCurrentUser() {
        if (!ConnectionDetector.isNetworkConnected(this)) {
            showDialogNotification(getString(R.string.interne_request), R.mipmap.btn_close);
            return false;
        }
        if (MyApp.getInstance().mUser != null) {
            // Stores null in the API cache under FilterDialog.FILTER_KEY before logging in again.
            APICacheUtil.getInstance().saveResult(null, FilterDialog.FILTER_KEY);

            // The saved flag switches the base path and reinitialises the constants before the
            // request is built; isSandBox is set so a successful login saves the flag again.
            // Without the flag, API_PATH keeps its current value.
            if (UserUtil.getSandBoxFlag()) {
                APIConstant.API_PATH = "http://app.dating-service.example:9999/api/";
                APIConstant.reInitAPIConstant();
                isSandBox = true;
            }
            // Replays the password kept on the saved user, which login() copies onto the user
            // before saving it.
            login(new LoginUser(MyApp.getInstance().mUser.username, MyApp.getInstance().mUser.password));
            return true;
        }
        return false;
    }

    /**
     * Dismisses the loading dialog if it is still up, forwards any extras from the launching
     * intent to HomeV2Activity, and finishes so Back does not return to the login form.
     */
    private void intentHome() {
        if (loginLoadingDialog != null && loginLoadingDialog.isShowing())
            loginLoadingDialog.dismiss();

        Intent intent = new Intent(this, HomeV2Activity.class);
        if (getIntent() != null && getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    private void openFragment(Fragment fragment, int container) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(container, fragment);
        // With the transaction on the back stack, Back pops the fragment and shows the login form
        // again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                if (!ConnectionDetector.isNetworkConnected(this)) {
                    showDialogNotification(getString(R.string.interne_request), R.mipmap.btn_close);
                    return;
                }
                String user = edtUser.getText().toString();
                String pass = edtPass.getText().toString();
                // Only exactly empty fields are rejected; a name or password of spaces passes to
                // the server.
                if (user.equals("") || pass.equals("")) {
                    showDialogNotification(getString(R.string.login_alert), R.mipmap.btn_close);
                    return;
                } else {
                    // A "rdt:" prefix on the user name switches to the sandbox server
                    if (user.startsWith("rdt:")) {
                        APIConstant.API_PATH = "http://app.dating-service.example:9999/api/";
                        APIConstant.reInitAPIConstant();
                        // Strips the four-character prefix, so "rdt:alice" logs in as "alice".
                        user = user.substring(4);
                        isSandBox = true;
                    } else {
                        // Names without the prefix always reset to the main server and clear
                        // isSandBox, so an earlier sandbox choice in the same session does not
                        // carry over.
                        APIConstant.API_PATH = "http://app.dating-service.example/api/";
                        APIConstant.reInitAPIConstant();
                        isSandBox = false;
                    }
                    login(new LoginUser(user, pass));
                }

                break;

            case R.id.btnJoin:
                openFragment(new JoinFragment(), R.id.contentLogin);
                break;
        }
    }

    /**
     * Shows the loading dialog and sends the credentials. On success the dialog stays up until
     * intentHome() dismisses it; on any error it is dismissed here.
     */
    private void login(final LoginUser user) {
        loginLoadingDialog.show();
        LoginRequest loginRequest = new LoginRequest(user.username, user.password);
        loginRequest.setRequestCallBack(new ApiObjectCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Code 0 means success; any other code is handed to checkCode() after the dialog
                // closes.
                if (response.code == 0) {
                    //save user
                    response.user.checkCurrentCity();
                    MyApp.getInstance().mUser = response.user;
                    // Copies the entered password onto the stored user so that checkCurrentUser()
                    // can replay it on the next start.
                    MyApp.getInstance().mUser.password = user.password;
                    // The token is kept with its scheme prefix, e.g. access token "abc" is saved
                    // as "Bearer abc".
                    SharedPrefUtils.saveAccessToken("Bearer " + response.token.accessToken);
                    UserUtil.saveCurrentUser(response.user);
                    // Persists the server choice used for this login so automatic login on the
                    // next start targets the same server.
                    UserUtil.saveSandBoxFlag(isSandBox);
                    addDevice();
                } else {
                    //login fail
                    loginLoadingDialog.dismiss();
                    checkCode(response.code);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Transport or request failure: no user data is saved and a generic error is
                // shown.
                loginLoadingDialog.dismiss();
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
            }
        });

        loginRequest.execute();
    }

    /**
     * Every path ends in intentHome(): a null Firebase token skips registration, and registration
     * success, rejection or failure all continue to home, so the device step never blocks login.
     */
    private void addDevice() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null) {
            intentHome();
            return;
        }
        AddDeviceTokenRequest addDeviceTokenRequest = new AddDeviceTokenRequest(token);
        addDeviceTokenRequest.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {
            @Override
            public void onSuccess(MelneraBaseResponse object) {

                // The result is only logged; the user reaches home either way.
                if (object.code == 0) {
                    DebugLog.i("Add device successful");
                } else {
                    DebugLog.i("Add device failed: " + (object.message != null ? object.message : ""));
                }

                intentHome();
            }

            @Override
            public void onFail(int errorCode, String message) {

                intentHome();
            }
        });
        addDeviceTokenRequest.execute();
    }
}
