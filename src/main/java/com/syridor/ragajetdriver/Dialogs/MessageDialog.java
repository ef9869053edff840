/*
 * A message dialog set up through chained setters and then built by init(). init() creates a
 * MessageDialogFragment and gives it the stored text, the hide-buttons flag and a close listener,
 * then installs it through the parent's setFragment. The setters must be called before init(),
 * because init reads their values only once. setMessageType sets the icon on the parent at once,
 * while the text and the button flag are held until init runs.
 */
package com.syridor.ragajetdriver.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.Fragments.MessageDialogFragment;
import com.syridor.ragajetdriver.R;

public class MessageDialog extends RagaDialog {


    /**
     * Calls from outside are ignored, so only init, by going to the parent through super, can
     * install the dialog's content.
     */
    @Override
    public void setFragment(Fragment fragment) {

    }

    public MessageDialog init(){
        MessageDialogFragment mDialogFragment = new MessageDialogFragment();

        Bundle bundle = new Bundle();
        // The flag travels in the fragment's arguments bundle, but the text is passed through a
        // setter instead.
        bundle.putBoolean("hide_buttons",_hideButtons);
        mDialogFragment.set_messageText(_messageText);


        mDialogFragment.setArguments(bundle);
        if(onCloseClickListener != null){
            mDialogFragment.setOnCloseClick(onCloseClickListener);
        }else {
            // Without a listener from the caller, the close button just dismisses the dialog shown
            // by this fragment.
            mDialogFragment.setOnCloseClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });
        }


        // Passing the fragment to the parent is the step that makes it the dialog's content, so a
        // dialog on which init was never called has no message fragment.
        super.setFragment(mDialogFragment);

        return this;
    }

    boolean allowCancel;
    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
    }

    View.OnClickListener onCloseClickListener;
    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    MessageType _messageType;
    private boolean _hideButtons = false;
    String _messageText;

    /**
     * Stored only; the text reaches the fragment when init runs.
     */
    public MessageDialog setMessageText(String messageText) {
        this._messageText = messageText;
        return this;
    }

    public MessageDialog setMessageType(MessageType messageType) {
        // Each type maps to one drawable, for example Warning sets dialog_warning; a null type
        // throws a NullPointerException at the switch.
        switch (messageType) {
            case Danger:
                super.setIcon(R.drawable.dialog_danger);
                break;
            case Info:
                super.setIcon(R.drawable.dialog_info);
                break;
            case Question:
                super.setIcon(R.drawable.dialog_question);
                break;
            case Success:
                super.setIcon(R.drawable.dialog_success);
                break;
            case Warning:
                super.setIcon(R.drawable.dialog_warning);
                break;
            case Waiting:
                super.setIcon(R.drawable.dialog_waiting);
                break;
        }
        return this;
    }

    public MessageDialog hideButtons() {
        _hideButtons = true;
        return this;
    }

    /**
     * Wraps setCancelable so it can be chained with the other setters.
     */
    public MessageDialog setSetCancelable(boolean setCancelable) {
        setCancelable(setCancelable);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
