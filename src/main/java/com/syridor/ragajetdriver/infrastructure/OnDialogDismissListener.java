package com.syridor.ragajetdriver.infrastructure;

import com.syridor.ragajetdriver.Dialogs.RagaDialog;

/**
 * Told when a dialog's content fragment closes its dialog, with the data it closed with.
 */
public interface OnDialogDismissListener {
    void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data);
}
