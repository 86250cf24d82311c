/*
 * Form for creating or editing a warning label, with a name field and a comma-separated keyword
 * field. onCreate reads the activity's extras before the view exists, so getTitle and fillContent
 * already know which mode applies. save checks both fields and sends, through AddWarningModel,
 * either an update keyed by the label's id or an add at serNo. The model reports back through
 * onSuccess, which closes the activity.
 */
package g.core.app.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jd.jt2.app.bean.UserLabelBean;
import com.jd.jt2.app.contract.sentiment.add.AddWarningView;
import com.jd.jt2.app.vu.sentiment.add.AddWarningModel;

import app.util2.ToastUtil;

/**
 * 预警设置: a warning label's name and its keywords. Opened with a "userLabel" bean it edits that
 * label; opened with a "serNo" it adds a new label at that position.
 */
public class AddWarningFragment extends PageFragment implements AddWarningView {

    public EditText nameInput;
    public EditText contentInput;
    public UserLabelBean label;
    /**
     * Position for a new label; stays 0 when the "serNo" extra is absent.
     */
    public long serNo;
    public AddWarningModel model;

    public AddWarningFragment() {
    }

    public AddWarningFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        // label is set in onCreate, which runs before onViewCreated calls getTitle, so the title
        // already matches the mode.
        return label == null ? "添加预警" : "编辑预警";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            // Either extra may be missing; without "userLabel" the label stays null and the form
            // adds a new label.
            label = (UserLabelBean) extras.getSerializable("userLabel");
            serNo = extras.getLong("serNo", 0L);
        }
    }

    @Override
    public void fillContent() {
        nameInput = new EditText(activity);
        nameInput.setHint("预警名称");
        contentInput = new EditText(activity);
        contentInput.setHint("关键词，多个以逗号分隔");
        // In edit mode the fields start with the label's current name and keywords.
        if (label != null) {
            nameInput.setText(label.getLabelName());
            contentInput.setText(label.getContent());
        }
        content.addView(nameInput);
        content.addView(contentInput);
        model = new AddWarningModel(this);
        addButton("保存", v -> save());
    }

    public void save() {
        String name = nameInput.getText().toString().trim();
        String keywords = contentInput.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(keywords)) {
            ToastUtil.showToast(activity, "请填写预警名称和关键词");
            return;
        }
        if (label != null) {
            // The label keeps its id; the two fields replace its name and keywords.
            model.updateLabel(name, keywords, label.getId());
        } else {
            model.addLabel(name, keywords, serNo);
        }
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast(activity, "保存成功");
        // The form is closed only once the model has reported the save as successful.
        activity.finish();
    }
}
