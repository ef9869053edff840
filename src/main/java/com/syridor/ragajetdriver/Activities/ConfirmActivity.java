/*
 * Lets the user type the numeric activation code and send it to the service. When the service
 * accepts the code, the app is marked as activated in settings and HomeActivity replaces this
 * screen. The resend button is hidden for ten seconds when the screen opens and again after each
 * resend request that returns no error body. Both requests go through BaseCallBack subclasses,
 * whose response method receives the Retrofit response.
 */
package com.syridor.ragajetdriver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ActivateRequestModel;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Constants;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import java.math.BigInteger;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmActivity extends BaseActivity {

    @BindView(R.id.tx_code)
    EditText txCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_resend_code)
    TextView btnResendCode;

    @OnClick(R.id.btn_resend_code)
    void onResendClick() {
        // Only a response without an error body hides the button and restarts the ten-second wait.
        // After a failed resend the button stays visible, so the user can try again at once.
        BaseCallBack<Boolean> callback = new BaseCallBack<Boolean>(this) {
            @Override
            public void response(Call<Boolean> t, Response<Boolean> response, BaseCallBack<Boolean> callBack) {
                if (response.errorBody() == null) {
                    setResendVisibility();
                }
            }
        };
        // The resend request calls showLoading on its callback before the request is queued. The
        // Activate request below does not make this call.
        callback.showLoading();
        SyriDorServiceManager.getService(this)
                .ResendCode()
                .enqueue(callback);
    }

    @OnClick(R.id.btn_send)
    void onSendClick() {
        // Input is checked for emptiness and then for digits only within int's range, so parseInt
        // only sees codes that it can hold.
        if (TextUtils.isEmpty(txCode.getText())) {
            new MessageDialog()
                    .setMessageText("کد را وارد نمایید.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");

        } else if (!TextUtils.isDigitsOnly(txCode.getText()) || new BigInteger(txCode.getText().toString()).bitLength() > 31) {
            new MessageDialog()
                    .setMessageText("کد ارسالی معتبر نمی باشد.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        } else {
            // The checks above guarantee this parse succeeds. For example, "2147483647" has
            // bitLength 31 and reaches here, while "2147483648" has bitLength 32 and was rejected.
            // Leading zeros pass the checks, so "007" is sent as 7.
            int code = Integer.parseInt(txCode.getText().toString());
            ActivateRequestModel model = new ActivateRequestModel();
            model.setCode(code);
            SyriDorServiceManager.getService(getApplicationContext())
                    .Activate(model)
                    .enqueue(new BaseCallBack<Boolean>(this) {
                        @Override
                        public void response(Call<Boolean> t, Response<Boolean> response, BaseCallBack<Boolean> callBack) {

                            // Success needs both a missing error body and a body of true. A body
                            // of false leaves the user on this screen, and this method shows
                            // nothing.
                            if (response.errorBody() == null && response.body()) {
                                // SplashActivity reads this flag on later launches to skip login
                                // and confirmation entirely.
                                SettingsService.setBoolean(getApplicationContext(), Constants.ACTIVATED_KEY, true);
                                Intent homeActivity = new Intent(getBaseContext(), HomeActivity.class);
                                startActivity(homeActivity);
                                // Finishing removes the confirm screen, so Back from Home cannot
                                // return to it.
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The button is hidden at creation, so the first resend is possible only after the initial
        // ten seconds.
        setResendVisibility();
    }

    // Hides the resend button and shows it again after ten seconds
    private void setResendVisibility() {
        btnResendCode.setVisibility(View.GONE);
        // The wait runs on a new background thread so the UI thread never sleeps. The view can
        // only be changed on the UI thread, which is why the change is posted with runOnUiThread.
        // Each call starts its own thread, so overlapping calls each show the button after their
        // own ten seconds.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnResendCode.setVisibility(View.VISIBLE);
                        }
                    });

                } catch (InterruptedException e) {
                    // When the sleep is interrupted, the visibility change is never posted and the
                    // button stays hidden.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
