/*
 * Screen for attaching a tracking point to a captured view path, opened with an Intent carrying
 * the path under "VIEW_PATH_ID" and a page-view flag under "IS_PV". createContentView reads those
 * extras, then shows a half-width screenshot and a position checkbox for view events and hides
 * both for page views. While the content view is built and shown, the visual tracker is disabled
 * and the floating window hidden, and onDestroy turns both back on. The back button asks for
 * confirmation before finishing, and the help button hands off to applySave.
 */
package com.jd.jr.autodata.qidian.visual;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.tracking.sdk.core.R;
import app.visual.BaseTitleActivity;
import app.visual.VisualTracker;
import floatwindow.FloatWindowManager;

public class VisualBurryActivity extends BaseTitleActivity{

    public ImageView screenshotView;
    public View screenshotLayout;
    public CheckBox positionCheck;
    public RelativeLayout positionLayout;
    public TextView pathView;

    /**
     * Path shown by default: for view events the full path cut before its last '#', for page views
     * the full path itself.
     */
    public String viewPath;
    /**
     * Path shown when the position checkbox is ticked; for view events every '#' in it is replaced
     * by '_' once the extras are read.
     */
    public String fullViewPath;

    public AlertDialog.Builder dialogBuilder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("设置埋点");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the switches made at the end of createContentView, so tracking and the floating
        // window come back however the screen is closed.
        FloatWindowManager.getInstance().setVisible(true);
        VisualTracker.getInstance().setEnabled(true);
    }

    @Override
    public View createContentView() {
        View contentView = inflater.inflate(R.layout.visual_burry_activity, null);

        screenshotView = contentView.findViewById(R.id.view_img);
        EditText inputName = (EditText) contentView.findViewById(R.id.input_name);
        pathView = (TextView) contentView.findViewById(R.id.view_path_id);
        screenshotLayout = contentView.findViewById(R.id.screenShot_lay);

        positionLayout = (RelativeLayout) contentView.findViewById(R.id.rl_position);
        positionCheck = (CheckBox) contentView.findViewById(R.id.position_check);

        // The checkbox only changes which of the two stored paths the label shows; neither string
        // is modified.
        positionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    pathView.setText(fullViewPath);
                } else {
                    pathView.setText(viewPath);
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null){
            fullViewPath = intent.getStringExtra("VIEW_PATH_ID");
            if (intent.getBooleanExtra("IS_PV", false)){
                screenshotLayout.setVisibility(View.GONE);
                viewPath = fullViewPath;
                positionLayout.setVisibility(View.GONE);
            } else {
                screenshotLayout.setVisibility(View.VISIBLE);
                // The screenshot comes from a static accessor on VisualTracker; when it is null
                // the image view keeps its layout defaults.
                Bitmap screenshot = VisualTracker.getScreenshot();
                if (screenshot != null){
                    screenshotView.setImageBitmap(screenshot);
                    int screenWidth = screenshot.getWidth();
                    int screenHeight = screenshot.getHeight();
                    ViewGroup.LayoutParams layoutParams = screenshotView.getLayoutParams();
                    // Displayed at half the bitmap width, e.g. 1080 px becomes 540 px, with the
                    // height left to wrap content.
                    layoutParams.width = screenWidth>>1;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    screenshotView.setLayoutParams(layoutParams);
                }

                // Splits at the last '#': "a/b#3" gives viewPath "a/b", and a path without '#' is
                // used unchanged.
                if (!fullViewPath.contains("#") || fullViewPath.length() <= fullViewPath.lastIndexOf("#")){
                    viewPath = fullViewPath;
                } else {
                    viewPath = fullViewPath.substring(0, fullViewPath.lastIndexOf("#"));
                }

                // Runs after viewPath is derived, so "a/b#3" ends as fullViewPath "a/b_3" while
                // viewPath stays "a/b".
                fullViewPath = fullViewPath.replace("#", "_");

            }
            pathView.setText(viewPath);
            // A non-empty path leads to setSaveEnabled(false); an empty one only resets the title.
            if (!TextUtils.isEmpty(viewPath)){
                setSaveEnabled(false);
            } else {
                setTitle2("设置埋点");
            }
        }

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applySave(true);
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("是否退出","不再保存");
            }
        });
        VisualTracker.getInstance().setEnabled(false);
        FloatWindowManager.getInstance().setVisible(false);

        return contentView;
    }
    /**
     * Builds a new builder on every call and keeps it in dialogBuilder; the confirm button
     * finishes the activity, and the other button only lets the dialog close.
     */
    public final void showDialog (String title, String message){

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(title);
        dialogBuilder
                .setMessage(message);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialogBuilder.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.show();
    }

    public final void applySave(Boolean isMatchWithCheckBox) {
    }

    public final void setSaveEnabled(boolean isMatchLocal){
    }

}
