/*
 * Enables a button only while every watched EditText has non-blank text. The same instance is
 * registered on each input, so an edit in any one of them rechecks all of them. After each change
 * it reports the result to the listener and sets the button's enabled state.
 */
package app.util2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * @Description: 输入监听
 */
public class InputWatcher implements TextWatcher {
    /**
     * The listener is called with no null check in afterTextChanged, so setListener must be called
     * before any watched text changes.
     */
    public EnableListener listener;
    public List<EditText> inputs;
    /**
     * This may be null; then only the listener is told about the state.
     */
    public TextView button;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    public interface EnableListener {
        void onEnabledChanged(boolean enable);
    }

    public InputWatcher(TextView button) {
        this.button = button;
    }

    public void setListener(EnableListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (hasEmptyInput()) {
            listener.onEnabledChanged(false);
            if (button != null) button.setEnabled(false);
        } else {
            listener.onEnabledChanged(true);
            if (button != null) button.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * The list must be supplied here before any edit, because hasEmptyInput iterates it.
     */
    public void watchInputs(List<EditText> inputs) {
        this.inputs = inputs;
        for (EditText input : this.inputs) {
            input.addTextChangedListener(this);
        }
    }

    public final boolean hasEmptyInput() {
        for (EditText input : this.inputs) {
            // Text is trimmed first, so an input holding only "   " counts as empty and keeps the
            // button disabled.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

}
