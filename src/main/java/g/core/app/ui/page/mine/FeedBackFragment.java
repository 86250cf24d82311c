/*
 * Feedback form with a two-choice type and a text field. submit checks the text and passes it with
 * the type code to FeedBackModel, and onSuccess thanks the user and closes the activity. The radio
 * buttons use the framework ids button1 and button2, so submit tells them apart without keeping
 * references.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.jt2.app.contract.mine.feedback.FeedBackView;
import com.jd.jt2.app.vu.mine.feedback.FeedBackModel;

import app.util2.ToastUtil;
import g.core.app.ui.page.PageFragment;

/**
 * 意见反馈: a type (suggestion "1" or problem "2") and the text; an empty text is not sent.
 */
public class FeedBackFragment extends PageFragment implements FeedBackView {

    public static final String TYPE_SUGGESTION = "1";
    public static final String TYPE_PROBLEM = "2";

    public RadioGroup typeGroup;
    public EditText input;
    public FeedBackModel model;

    public FeedBackFragment() {
    }

    public FeedBackFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "意见反馈";
    }

    @Override
    public void fillContent() {
        typeGroup = new RadioGroup(activity);
        typeGroup.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton suggestion = new RadioButton(activity);
        // A fixed id is needed for RadioGroup.check and getCheckedRadioButtonId; button1 stands
        // for the suggestion type and button2 for the problem type.
        suggestion.setId(android.R.id.button1);
        suggestion.setText("功能建议");
        RadioButton problem = new RadioButton(activity);
        problem.setId(android.R.id.button2);
        problem.setText("问题反馈");
        typeGroup.addView(suggestion);
        typeGroup.addView(problem);
        // Suggestion is preselected, so the group starts with a type chosen.
        typeGroup.check(android.R.id.button1);
        content.addView(typeGroup);

        input = new EditText(activity);
        input.setHint("请输入您的意见或建议");
        input.setMinLines(5);
        content.addView(input);

        model = new FeedBackModel(this);
        addButton("提交", v -> submit());
    }

    public void submit() {
        String text = input.getText().toString().trim();
        // Text made only of spaces is empty after trimming and is not sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(activity, "请输入反馈内容");
            return;
        }
        // Only button2 maps to "2"; any other id, including -1 for no selection, falls back to
        // "1".
        String type = typeGroup.getCheckedRadioButtonId() == android.R.id.button2 ? TYPE_PROBLEM : TYPE_SUGGESTION;
        model.submitFeedback(text, type);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast(activity, "感谢您的反馈");
        // The activity closes only after the model has reported success.
        activity.finish();
    }
}
