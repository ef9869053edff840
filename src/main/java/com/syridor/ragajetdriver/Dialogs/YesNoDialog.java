/*
 * A yes/no dialog whose icon is chosen from a MessageType. setMessageType records the type and
 * sets the matching icon on the parent. onCreate uses the recorded type to decide whether to apply
 * the Question default, so a type the caller sets earlier survives creation.
 */
package com.syridor.ragajetdriver.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.R;

public class YesNoDialog extends RagaDialog{

    /**
     * Stays null until setMessageType is called; onCreate reads it to pick the default.
     */
    MessageType messageType;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The icon is Question unless the caller set a type before showing.
        if (messageType == null)
            setMessageType(MessageType.Question);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The type is stored before the switch, so a later onCreate sees it even if it matches none of
     * the cases.
     */
    public YesNoDialog setMessageType(MessageType messageType) {
        this.messageType = messageType;
        // Sets one drawable per type, for example Danger gives dialog_danger; a null argument
        // throws at this switch.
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
}
