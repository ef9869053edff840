/*
 * ButterKnife.bind(this) in ConfirmActivity uses this binding. It looks up the code field and both
 * buttons by id, writes them into the activity's fields, and routes taps on send and resend to
 * onSendClick and onResendClick. unbind undoes all of this exactly once.
 */
package com.syridor.ragajetdriver.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.ragajetdriver.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
    private ConfirmActivity target;

    /**
     * The bound views are kept here so unbind can detach their click listeners after the activity
     * fields are cleared.
     */
    private View sendView;
    private View resendCodeView;

    @UiThread
    public ConfirmActivity_ViewBinding(ConfirmActivity target) {
        // The window's decor view is used as the root, so the id lookups search the whole inflated
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view has the wrong type. The
        // quoted description names the field in that error.
        target.txCode = Utils.findRequiredViewAsType(source, R.id.tx_code, "field 'txCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        sendView = view;
        // DebouncingOnClickListener filters rapid repeated taps, which keeps a double tap from
        // sending the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'btnResendCode' and method 'onResendClick'");
        target.btnResendCode = Utils.castView(view, R.id.btn_resend_code, "field 'btnResendCode'", TextView.class);
        resendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txCode = null;
        target.btnSend = null;
        target.btnResendCode = null;

        // The listeners are removed so the views no longer reference the activity after unbinding.
        sendView.setOnClickListener(null);
        sendView = null;
        resendCodeView.setOnClickListener(null);
        resendCodeView = null;
    }
}
