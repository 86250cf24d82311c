// Stand-in for the Gensee live-room SDK (com.gensee.view.ChatEditText), which can't be had: a text field whose
// text, passed through its word filter, is what getSendText() hands on.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.gensee.entity.SendText;

public class ChatEditText extends EditText {

    public interface OnSensitiveWordFilter {
        String onFilter(String text);
    }

    private OnSensitiveWordFilter wordFilter;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSensitiveWordFilter(OnSensitiveWordFilter filter) {
        wordFilter = filter;
    }

    public SendText getSendText() {
        String text = getText() == null ? "" : getText().toString();
        if (wordFilter != null) {
            text = wordFilter.onFilter(text);
        }
        return new SendText(text);
    }
}
