/*
 * Builds a vertical LinearLayout inside a ScrollView in code. openFile clears it through release,
 * then picks a branch by the lower-cased extension. PDF pages are rendered into bitmaps, one
 * ImageView each. Files ending in .txt, .csv, .json or .log are read as UTF-8 into one TextView.
 * Any other name, and any IOException or RuntimeException, ends as a message TextView. The bitmaps
 * list keeps every page bitmap so that release can recycle them.
 */
package com.jd.jr.stock.core.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a downloaded file inside the page: a PDF page by page, a text file as text. Other formats
 * get a line saying they cannot be shown here.
 */
public class FileReaderView extends FrameLayout {

    public final LinearLayout pages;
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public FileReaderView(Context context) {
        this(context, null);
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void openFile(String filePath) {
        // Drops the views and recycles the bitmaps of the previous file, so each call shows only
        // the new one.
        release();
        File file = new File(filePath);
        // Lower-casing makes the check ignore case, so "Report.PDF" takes the PDF branch; a name
        // with none of these extensions gets the unsupported line.
        String name = file.getName().toLowerCase();
        try {
            if (name.endsWith(".pdf")) {
                showPdf(file);
            } else if (name.endsWith(".txt") || name.endsWith(".csv") || name.endsWith(".json") || name.endsWith(".log")) {
                showText(readText(file));
            } else {
                showText("暂不支持预览该文件: " + file.getName());
            }
        } catch (IOException | RuntimeException e) {
            showText("文件打开失败: " + file.getName());
        }
    }

    private void showPdf(File file) throws IOException {
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = null;
        try {
            renderer = new PdfRenderer(fd);
            // Before layout the view's width is 0, so the screen width is used instead.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect: a 612 by 792 page at 1080 px wide gives 792*1080/612 =
                // 1397 px. Both max(1, …) guards keep a zero-size page from dividing by zero or
                // asking for a zero-height bitmap.
                int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A new ARGB_8888 bitmap starts transparent, so it is filled white before the page
                // is rendered onto it.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                bitmaps.add(bitmap);
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pages.addView(imageView);
            }
        } finally {
            if (renderer != null) {
                renderer.close();
            }
            // Closed after the renderer, also when opening or rendering a page throws.
            fd.close();
        }
    }

    private static String readText(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so every line, the last included, gets one '\n'; an
                // empty file gives an empty string.
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    private void showText(String text) {
        TextView textView = new TextView(getContext());
        // 12dp in pixels, e.g. 33 px at density 2.75.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        pages.addView(textView);
    }

    /** Drops the shown pages and frees their bitmaps. */
    public void release() {
        pages.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            // The views are removed before their bitmaps are recycled, so no ImageView still holds
            // a recycled bitmap.
            bitmap.recycle();
        }
        bitmaps.clear();
    }
}
