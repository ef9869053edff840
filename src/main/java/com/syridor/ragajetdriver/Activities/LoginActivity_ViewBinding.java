/*
 * Binds LoginActivity's views from a root view: it looks up the mobile field and the register
 * button, stores them on the activity, and routes taps on the button to onRegisterClick through
 * ButterKnife's debouncing listener. The instance keeps both the target and the button, so unbind
 * can null the fields, drop the listener and refuse a second call.
 */
package com.syridor.ragajetdriver.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.ragajetdriver.R;

/**
 * Fills LoginActivity's bound fields and wires its register click. unbind reverses this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewRegister;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity has set
        // its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.txMobile = Utils.findRequiredViewAsType(source, R.id.tx_mobile, "field 'txMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        // Kept so unbind can remove the listener, which holds a reference to the target.
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txMobile = null;
        target.btnRegister = null;

        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
