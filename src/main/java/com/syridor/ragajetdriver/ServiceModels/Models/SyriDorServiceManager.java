/*
 * Creates a PassengerService client whose requests pass through three OkHttp application
 * interceptors, in the order they are added. The first adds the stored session id as an sid
 * header. The second shows a warning dialog when a call fails and retries once on a connection
 * failure. The third logs request and response lines. The first two share the Context passed in:
 * it is read for the session, and when it is an activity it also hosts the dialog.
 */
package com.syridor.ragajetdriver.ServiceModels.Models;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.ServiceModels.PassengerService;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Constants;
import com.syridor.ragajetdriver.infrastructure.ErrorResponseModel;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service used for API calls. Each getService call creates a new client bound
 * to the given context; no service is kept, so a finished activity is not held.
 */
public class SyriDorServiceManager {
    /**
     * Used for the connect, read and write timeouts. It is a mutable static that is read when a
     * client is built, so a change applies only to clients built afterwards.
     */
    public static int WAIT_SECONDS = 60;
    public static PassengerService getService(final Context context) {

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request rather than once when the client is built, so a
                        // session saved after getService still reaches later calls.
                        String sessionId = SettingsService.getString(context,Constants.SESSION_KEY);
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("sid", sessionId)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(WAIT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(WAIT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WAIT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Shows the server's error message (or a generic one) when a call fails
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        BaseActivity act = null;
                        // An Activity context is cast to BaseActivity so its fragment manager can
                        // host the dialog; any other context, such as a service or application
                        // context, skips all dialog and retry handling.
                        if (context instanceof Activity) {
                            act = (BaseActivity) context;
                        }
                        Request request = chain.request();
                        if (act == null) {
                            return chain.proceed(request);
                        }
                        final BaseActivity activity = act;
                        try {
                            Response response = chain.proceed(request);
                            // Only status 200 counts as success; any other code, including other
                            // 2xx codes, goes on to the dialog.
                            if (response.code() == 200) return response;
                            try {
                                // bytes() loads the whole body into memory and consumes it. If the
                                // body is null or reading fails, the empty catch below skips the
                                // dialog and the response is returned as it was.
                                byte[] bytes = response.body().bytes();
                                String json = new String(bytes);
                                // The body was read for the message, so the caller gets a fresh
                                // copy of it.
                                response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();

                                String message;
                                try {
                                    Gson g = new Gson();
                                    // A body that is not valid JSON for ErrorResponseModel, or
                                    // that parses to null, ends in the catch and gets the fixed
                                    // fallback text; a parsed object whose message is null passes
                                    // null to the dialog.
                                    ErrorResponseModel err = g.fromJson(json, ErrorResponseModel.class);
                                    message = err.getMessage();
                                } catch (Exception e) {
                                    message = "مشکلی در برقراری ارتباط با سرور ایجاد شده است.";
                                }
                                final String finalMessage = message;
                                // The interceptor may run on a network thread, so the dialog is
                                // posted to the UI thread and the response is returned without
                                // waiting for it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MessageDialog().setMessageText(finalMessage).setMessageType(MessageType.Warning).init().show(activity.getSupportFragmentManager(), null);
                                    }
                                });
                            } catch (Exception e) {


                            }
                            return response;
                        } catch (Exception e) {
                            // This is reached when proceed throws, for example on a timeout or a
                            // lost connection. Only a request whose connection was refused is
                            // retried, as it never reached the server; any other failure, and a
                            // second failure, propagates to the call.
                            try {
                                // The warning appears for every failure that reaches here, before
                                // deciding whether to retry.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MessageDialog().setMessageText("مشکلی در برقراری ارتباط با سرور ایجاد شده است.").setMessageType(MessageType.Warning).init().show(activity.getSupportFragmentManager(), null);
                                    }
                                });
                            } catch (Exception e1) {

                            }
                            // Retry the request once after showing the warning
                            if (!(e instanceof ConnectException)) throw e;
                            // The retried response skips the 200 check, so a non-200 reply to the
                            // retry returns with no dialog.
                            return chain.proceed(request);
                        }

                    }
                })
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();


        // Retrofit needs a base URL ending in a slash, which API_URL's default has; bodies are
        // converted to and from model classes with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(PassengerService.class);
    }

}
