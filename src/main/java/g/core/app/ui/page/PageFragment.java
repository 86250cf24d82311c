package g.core.app.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

/**
 * Base of the settings, account and sentiment pages that the single-fragment activities show in
 * R.id.manager_root: a title bar whose back entry closes the activity, and a scrolling column of
 * rows that each page fills in fillContent.
 */
public abstract class PageFragment extends Fragment {

    public Activity activity;
    public TextView titleView;
    public TextView rightView;
    public LinearLayout content;
    public LayoutInflater inflater;

    public PageFragment() {
    }

    public PageFragment(Activity activity) {
        this.activity = activity;
    }

    /** The text of the title bar. */
    public abstract String getTitle();

    /** Adds the page's rows to content. */
    public abstract void fillContent();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity == null) {
            activity = requireActivity();
        }
        inflater = LayoutInflater.from(view.getContext());
        titleView = view.findViewById(R.id.tv_top_title);
        rightView = view.findViewById(R.id.tv_top_right);
        content = view.findViewById(R.id.page_content);
        titleView.setText(getTitle());
        view.findViewById(R.id.ll_top_back).setOnClickListener(v -> activity.finish());
        fillContent();
    }

    /**
     * A row with a title, a value on its right and, when onClick is given, a click action.
     * The value view is returned, so the page can change it later.
     */
    public TextView addRow(String title, String value, @Nullable View.OnClickListener onClick) {
        return addRow(content, title, value, onClick);
    }

    /** A row as above, added to one section of the page. */
    public TextView addRow(LinearLayout parent, String title, String value, @Nullable View.OnClickListener onClick) {
        View row = inflater.inflate(R.layout.page_row, parent, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        TextView valueView = row.findViewById(R.id.row_value);
        valueView.setText(value);
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }
        parent.addView(row);
        return valueView;
    }

    /** A section of rows under its own heading. */
    public LinearLayout addSection(String heading) {
        addText(heading);
        LinearLayout section = new LinearLayout(content.getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        content.addView(section);
        return section;
    }

    /** A paragraph of text between rows. */
    public TextView addText(String text) {
        TextView textView = (TextView) inflater.inflate(R.layout.page_text, content, false);
        textView.setText(text);
        content.addView(textView);
        return textView;
    }

    /** A full-width button under the rows. */
    public TextView addButton(String text, View.OnClickListener onClick) {
        TextView button = (TextView) inflater.inflate(R.layout.page_button, content, false);
        button.setText(text);
        button.setOnClickListener(onClick);
        content.addView(button);
        return button;
    }
}
