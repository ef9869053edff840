package com.syridor.ragajetdriver.Dialogs;

/**
 * The waiting dialog that BaseCallBack shows while a call runs and cancels when its answer comes.
 */
public class LoadingDialog extends MessageDialog {
}
