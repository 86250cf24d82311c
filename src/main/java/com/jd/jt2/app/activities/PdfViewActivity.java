/*
 * Shows a PDF that is downloaded from a URL given in the launch intent. onCreate binds the views
 * and reads the title and URL through initData. It then fixes a file path in the cache directory,
 * and only after that calls downloadPdf. downloadPdf streams the response to that file on an IO
 * thread and hands the file to showPdf on the main thread. showPdf configures the PDF view with
 * this activity as each listener it implements, and the page-change callback keeps pageNumber
 * current for that configuration. A failed download, or an empty URL, hides the progress bar.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.jd.jt2.R;
import com.shockwave.pdfium.PdfDocument;

import app.base.activity.BaseActivity;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import web.model.BarColor;

import h.f.a.a.i.a;
import h.f.a.a.i.c_2;
import h.f.a.a.i.d_2;
import h.f.a.a.i.e_2;
import h.f.a.a.i.g_2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PdfViewActivity extends BaseActivity implements d_2, c_2, e_2, a, g_2 {

    public static final String TAG = PdfViewActivity.class.getSimpleName();

    public PDFView pdfView;

    /**
     * Page index passed into the viewer configuration in showPdf; starts at 0 and is overwritten
     * by the page-change callback a(int, int).
     */
    public int pageNumber = 0;

    /**
     * Built anew on each downloadPdf call and used only by that call's background request.
     */
    public OkHttpClient client;

    /**
     * One fixed file in the cache directory, opened without append, so each download overwrites
     * the previous PDF.
     */
    public String filePath;

    public TextView titleView;

    public LinearLayout backLayout;

    public ConstraintLayout rootLayout;

    /**
     * Read from the "pdfUrl" extra in initData; downloadPdf returns early when it is null or
     * empty.
     */
    public String pdfUrl;

    public ProgressBar progressBar;

    //进入页面
    public static void start(Context context, String title, String pdfUrl) {
        // The extra keys "title" and "pdfUrl" must match the keys initData reads back.
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pdfUrl", pdfUrl);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "JT2_Pdf";
    }

    @Override
    public void c(int nbPages) {
        // When this callback fires, the document's table of contents is walked, starting with a
        // single-dash separator.
        printBookmarks(pdfView.getTableOfContents(), "-");
    }

    public final void initView() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        backLayout = (LinearLayout) findViewById(R.id.ll_top_back);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdf);
        initWindow();
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK);
        // initView has to run before initListener and initData, because both use views that it
        // looks up.
        initView();
        initListener();
        initData();
        // filePath must be set before downloadPdf, since the background task opens the file at
        // this path.
        filePath = getCacheDir().getAbsolutePath() + "/jt2.pdf";
        String message2 = "onCreate, path = " + filePath;
        downloadPdf();
    }

    public final void changeActionBarHeight() {
        int barHeight = WebViewUtils.getStatusBarHeight(this);
        String message = "changeActionBarHeight, barHeight = " + barHeight;
        // Pushes all content of the root layout down by the status bar height.
        rootLayout.setPadding(0, barHeight, 0, 0);
    }

    public final void downloadPdf() {
        // Without a URL there is nothing to wait for, so the spinner is hidden and no request or
        // error toast happens.
        if (StrUtils.isEmpty(pdfUrl)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        client = new OkHttpClient.Builder().build();
        // The block runs on an IO thread (subscribeOn), while the file and any error are delivered
        // on the main thread (observeOn), where views may be touched.
        Observable.create((ObservableOnSubscribe<File>) em -> {
            Request.Builder builder = new Request.Builder();
            builder.url(pdfUrl);
            Request request = builder.build();
            Call call = client.newCall(request);
            File file = new File(filePath);
            // Try-with-resources closes the file stream, body stream and response in reverse
            // order, also when an exception is thrown.
            try (okhttp3.Response response = call.execute();
                 InputStream input = Objects.requireNonNull(response.body()).byteStream();
                 FileOutputStream fileOutput = new FileOutputStream(file, false)) {
                // A non-2xx status becomes an IOException so it reaches the same error path as a
                // network failure, e.g. a 404 gives the message "HTTP 404".
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Copies in 20 KiB chunks until read returns -1 at end of stream.
                final byte[] buffer = new byte[20 * 1024];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, len);
                }
                fileOutput.flush();
                em.onNext(file);
            } catch (IOException e) {
                // tryOnError drops the error instead of passing it to RxJava's global handler when
                // the subscriber is already disposed.
                em.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showPdf, e -> {
            // Error path: logs, hides the spinner and shows the toast "PDF加载失败" (PDF failed to
            // load).
            Log.e(TAG, e.getMessage(), e);
            progressBar.setVisibility(View.GONE);
            ToastUtil.showToast(this, "PDF加载失败");
        });
    }

    public final void initData() {
        titleView.setText(getIntent().getStringExtra("title"));
        pdfUrl = getIntent().getStringExtra("pdfUrl");
    }

    public final void initListener() {
        backLayout.setOnClickListener(view -> finish());
        changeActionBarHeight();
    }

    public final void showPdf(File file) {
        progressBar.setVisibility(View.GONE);
        pdfView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_F4F4F4));
        // The calls from here to the final one configure the viewer; this activity is passed once
        // per listener interface it implements, each cast picking one overload, and pageNumber is
        // passed in as well.
        PDFView.Configurator configurator = pdfView.a(file);
        configurator.c(true);
        configurator.b(true);
        configurator.a(pageNumber);
        configurator.a((d_2) this);
        configurator.a(true);
        configurator.a((c_2) this);
        configurator.a((a) this);
        configurator.a(new h.f.a.a.k.a(this));
        configurator.b(10);
        configurator.a((e_2) this);
        configurator.a((g_2) this);
        configurator.a();
        pdfView.n();
    }

    /**
     * Walks the bookmark list depth first, adding one dash to the separator for each nested list
     * it descends into, e.g. "-" at the top level and "--" one level down.
     */
    public final void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            String.format("%s %s, p %d", sep, b.c(), b.b());

            if (b.d()) {
                printBookmarks(b.a(), sep + "-");
            }
        }
    }

    @Override
    public void a(int page, int pageCount) {
        String message = "onPageChanged, page = " + page + "," + pageCount;
        // Remembers the current page so that a later showPdf configuration receives it.
        pageNumber = page;
    }

    @Override
    public void a(int page, float positionOffset, float pageOffset) {
        pdfView.e();
    }

    @Override
    public void a(int page, Throwable error) {
        String message = "Cannot load page " + page;
    }

    @Override
    public void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
