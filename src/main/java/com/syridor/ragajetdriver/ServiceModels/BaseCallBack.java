/*
 * Retrofit callback base that can show a waiting dialog and routes each result. onResponse and
 * onFailure both close the dialog through end() first. A response without an error body, or any
 * response when ignoreErrorHandling is set, goes to the abstract response(); other responses go to
 * handleError(). Transport failures go to failure(). handleError and failure do nothing unless
 * overridden. showLoading only works after the Activity constructor, since the no-arg constructor
 * leaves context null.
 */
package com.syridor.ragajetdriver.ServiceModels;

import android.app.Activity;

import com.syridor.ragajetdriver.Dialogs.LoadingDialog;
import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<T> {

    private BaseActivity context;
    /**
     * Set on the UI thread by showLoading and cleared by end(), so it is non-null only while a
     * dialog is open.
     */
    LoadingDialog dlg;
    private boolean ignoreErrorHandling;
    public boolean isIgnoreErrorHandling() {
        return ignoreErrorHandling;
    }

    public void setIgnoreErrorHandling(boolean ignoreErrorHandling) {
        this.ignoreErrorHandling = ignoreErrorHandling;
    }

    public void showLoading() {
        if (context != null) {
            // Dialog fragments must be shown on the main thread, and showLoading may be called
            // from elsewhere.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dlg = new LoadingDialog();
                    dlg.hideButtons()
                            .setMessageType(MessageType.Waiting)
                            .setMessageText("لطفا صبر کنید...")
                            .init()
                    .show(context.getSupportFragmentManager(), null);
                }
            });
        }
    }

    public BaseCallBack(Activity context) {
        // The Activity must be a BaseActivity, because the cast throws ClassCastException
        // otherwise; showLoading needs its support fragment manager.
        this.context = (BaseActivity) context;
    }

    public BaseCallBack() {
    }

    /**
     * callBack is this instance, so implementers can read its state, such as the
     * ignoreErrorHandling flag.
     */
    public abstract void response(Call<T> call, Response<T> response, BaseCallBack<T> callBack);

    public void failure(Call<T> call, Throwable t) {

    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        end();
        // Error responses reach response() only when ignoreErrorHandling is set. Otherwise they
        // go to handleError().
        if (response.errorBody() == null || isIgnoreErrorHandling())
            response(call, response, this);
        else
            handleError(response);
    }

    /**
     * Uses the same test as onResponse's routing: a response counts as valid when it carries no
     * error body.
     */
    public boolean isValid(Response<T> response) {
        return response.errorBody() == null;
    }

    public String getError(Response<T> response) throws IOException {
        // ResponseBody.string() reads the body stream, which can be consumed only once per
        // response.
        return (response.errorBody() == null) ? null : response.errorBody().string();
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        end();
        failure(call, t);
    }

    public final void end() {
        if (dlg != null) {
            dlg.getDialog().cancel();
            // Clearing the field makes a second end() call a no-op.
            dlg = null;
        }
    }

    public void handleError(Response<T> response) {

    }
}
