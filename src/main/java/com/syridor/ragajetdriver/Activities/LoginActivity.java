/*
 * Collects the driver's mobile number and sends it in a Login request. A response with a non-empty
 * session id stores that id under SESSION_KEY and replaces this screen with ConfirmActivity. Empty
 * input only shows a warning dialog, and no request is sent. Emptiness is the only check made on
 * the number here.
 */
package com.syridor.ragajetdriver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.LoginRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.LoginResponse;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Constants;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tx_mobile)
    EditText txMobile;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        if (TextUtils.isEmpty(txMobile.getText())) {
            new MessageDialog()
                    .setMessageText("شماره موبایلی را وارد نمایید.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        } else {
            LoginRequestModel model = new LoginRequestModel();
            // The text is sent exactly as typed, with no trimming or format check.
            model.setMobile(txMobile.getText().toString());

            BaseCallBack<LoginResponse> callback = new BaseCallBack<LoginResponse>(this) {
                @Override
                public void response(Call<LoginResponse> t, Response<LoginResponse> response, BaseCallBack<LoginResponse> callBack) {
                    // A response with an error body does nothing in this method, and the user
                    // stays on this screen.
                    if (response.errorBody() == null) {
                        String sessionId = response.body().getSessionId();
                        // A null or empty session id also leaves the user here, because
                        // confirmation needs the stored session.
                        if (!TextUtils.isEmpty(sessionId)) {
                            // Saved before the confirm screen opens, so that screen's activate and
                            // resend calls come after it is stored.
                            SettingsService.setString(getApplicationContext(), Constants.SESSION_KEY, sessionId);
                            Intent confirmActivity = new Intent(getBaseContext(), ConfirmActivity.class);
                            startActivity(confirmActivity);
                            // Finishing this screen means Back from the confirm screen does not
                            // return to login.
                            finish();
                        }
                    }


                }
            };
            // The loading call is made before the request is queued, so it precedes the response.
            callback.showLoading();
            SyriDorServiceManager.getService(this)
                    .Login(model)
                    .enqueue(callback);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
}
