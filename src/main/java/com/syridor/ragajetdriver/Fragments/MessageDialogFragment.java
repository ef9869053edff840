/*
 * Displays a text message in a dialog layout, with an optional close button. Callers must set the
 * text and the close listener before the view is created, because onCreateView reads both only
 * once. The "hide_buttons" argument removes the button and centres the message instead.
 */
package com.syridor.ragajetdriver.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syridor.ragajetdriver.R;

public class MessageDialogFragment extends Fragment {

    TextView _txMessage;
    Button _btnClose;
    String _messageText;
    View.OnClickListener _closeClick;
    private boolean _hideButtons;
    private RelativeLayout _relativeLayout;


    /**
     * Returns this so calls can be chained. It takes effect only if called before onCreateView.
     */
    public MessageDialogFragment setOnCloseClick(View.OnClickListener listener) {
        this._closeClick = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_message, container, false);

        _relativeLayout = (RelativeLayout) v.findViewById(R.id.dialog_message_container);
        _txMessage = (TextView) v.findViewById(R.id.message);
        _btnClose = (Button) v.findViewById(R.id.close_button);

        if (_closeClick != null)
            _btnClose.setOnClickListener(_closeClick);

        // Arguments must be supplied before the view is created. A missing "hide_buttons" key
        // reads as false, which keeps the button.
        _hideButtons = getArguments().getBoolean("hide_buttons");

        if (this._hideButtons) {
            _btnClose.setVisibility(View.GONE);
            // The button is removed from the layout, not just hidden, and the message is centred
            // instead.
            _relativeLayout.removeView(_btnClose);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) _txMessage.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            _txMessage.setLayoutParams(layoutParams);
        }

        // Text set after this point does not reach the view, since the setter only stores the
        // field.
        _txMessage.setText(_messageText);

        return v;
    }

    public String get_messageText() {
        return _messageText;
    }

    public void set_messageText(String _messageText) {
        this._messageText = _messageText;
    }
}
