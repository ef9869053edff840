/*
 * Base for dialog fragments that wrap a RagaDialog and report dismissal, with a result object, to
 * an optional listener. dismiss(Object) closes the dialog first and then tells the listener. Any
 * exception, including one from a null dialog, is swallowed, so the listener is skipped whenever
 * closing fails.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.support.v4.app.DialogFragment;

import com.syridor.ragajetdriver.Dialogs.RagaDialog;

public class BaseDialogFragment extends DialogFragment {
    protected RagaDialog dialog;
    protected OnDialogDismissListener dismissListener;
    public void setDismissListener(OnDialogDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    public void setDialog(RagaDialog dialog){
        this.dialog = dialog;
    }
    public BaseDialogFragment getCurrentFragment(){
        return this;
    }
    public void dismiss(Object data){
        try{
            dialog.dismiss();
            if(dismissListener != null){
                dismissListener.Dismiss(this,this.dialog,data);
            }
        }catch (Exception e){

        }
    }
    protected BaseActivity getBaseActivity(){
        return (BaseActivity)getActivity();
    }
}
