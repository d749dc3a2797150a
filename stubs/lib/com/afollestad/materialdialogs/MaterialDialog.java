// Stand-in for the afollestad material-dialogs library, written for this project because that
// library is not available here. Only the members the app calls are present.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, a message, an optional text input and positive/negative buttons, built on
 * the AppCompat AlertDialog. Pressing a button calls its callback and does not close the dialog:
 * the callback closes it with dismiss() when it is done (so a callback can reject the input and
 * keep the dialog open). The input callback is called with the text when the positive button is
 * pressed, before the positive callback.
 */
public class MaterialDialog extends AlertDialog {

    private final Builder builder;
    private EditText inputEditText;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.inputCallback != null) {
            inputEditText = new EditText(builder.context);
            inputEditText.setInputType(builder.inputType);
            inputEditText.setHint(builder.inputHint);
            if (builder.inputPrefill != null) {
                inputEditText.setText(builder.inputPrefill);
                inputEditText.setSelection(inputEditText.getText().length());
            }
            FrameLayout container = new FrameLayout(builder.context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    builder.context.getResources().getDisplayMetrics());
            container.setPadding(padding, 0, padding, 0);
            container.addView(inputEditText);
            setView(container);
        }
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist now; their own listeners replace the AlertDialog's, which would close
        // the dialog on every press.
        Button positive = getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(v -> {
                if (builder.inputCallback != null && inputEditText != null) {
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                if (builder.onPositiveCallback != null) {
                    builder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        Button negative = getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(v -> {
                if (builder.onNegativeCallback != null) {
                    builder.onNegativeCallback.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
    }

    /** The input field, or null when the dialog was built without input(). */
    @Nullable
    public EditText getInputEditText() {
        return inputEditText;
    }

    /** Called when a button is pressed. */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /** Called with the input text when the positive button is pressed. */
    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    /** Collects the dialog's texts and callbacks. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private SingleButtonCallback onPositiveCallback;
        private SingleButtonCallback onNegativeCallback;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            this.positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            this.negativeText = context.getText(negativeRes);
            return this;
        }

        /** Adds a text field with the given hint and initial text. */
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill,
                             @NonNull InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        /** Builds the dialog and shows it. */
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
