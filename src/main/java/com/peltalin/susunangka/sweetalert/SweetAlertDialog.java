/*
 * Wraps the platform AlertDialog in a chaining API. Title, content text and custom image map onto
 * AlertDialog's own title, message and icon. Confirm text and cancel text each register a button,
 * and clicks on either button go through one shared listener.
 */
package com.peltalin.susunangka.sweetalert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert with a custom image, title, text, a confirm button and, once its text is set, a
 * cancel button. Every setter returns the dialog for chaining.
 */
public class SweetAlertDialog extends AlertDialog {
    public static final int CUSTOM_IMAGE_TYPE = 4;

    /**
     * These are read only at click time, so a listener may be set before or after its button's
     * text.
     */
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    // AlertDialog closes itself after any button click, so a button without a listener just closes.
    private final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive and negative buttons are ever set, so any click that is not on the
            // confirm button belongs to cancel.
            OnSweetClickListener listener = which == BUTTON_POSITIVE ? confirmListener : cancelListener;
            if (listener != null) listener.onClick(SweetAlertDialog.this);
        }
    };

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setCustomImage(int drawableRes) {
        setIcon(drawableRes);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, buttonListener);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        // Until this is called the dialog has no cancel button, so setting the cancel listener
        // alone adds nothing to the screen.
        setButton(BUTTON_NEGATIVE, text, buttonListener);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
