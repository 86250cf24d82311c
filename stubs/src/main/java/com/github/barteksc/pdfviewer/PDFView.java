// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer.PDFView), which renders
// through the native Pdfium library. This view opens the file with Android's own PdfRenderer and
// draws the current page; the configurator keeps the obfuscated names the code calls. A file that
// cannot be opened is reported to the page-error listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private PdfRenderer renderer;
    private int currentPage;
    private int pageCount;
    private Bitmap pageBitmap;
    private h.f.a.a.i.a drawListener;
    private h.f.a.a.i.c_2 pageChangeListener;
    private h.f.a.a.i.e_2 pageErrorListener;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fromFile: starts configuring the view for one PDF file. */
    public Configurator a(File file) {
        return new Configurator(file);
    }

    /** Pdfium reads the outline; PdfRenderer has none, so the contents are empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    /** Renders the current page again at the view's size. */
    public void n() {
        renderCurrentPage();
        invalidate();
    }

    /** Redraws while the pages scroll. */
    public void e() {
        invalidate();
    }

    private void open(Configurator c) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
            currentPage = Math.max(0, Math.min(c.defaultPage, pageCount - 1));
            renderCurrentPage();
            if (c.loadCompleteListener != null) {
                c.loadCompleteListener.c(pageCount);
            }
            if (pageChangeListener != null) {
                pageChangeListener.a(currentPage, pageCount);
            }
        } catch (Exception e) {
            if (pageErrorListener != null) {
                pageErrorListener.a(c.defaultPage, e);
            }
        }
        invalidate();
    }

    private void renderCurrentPage() {
        if (renderer == null || pageCount == 0) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 1080;
        try (PdfRenderer.Page page = renderer.openPage(currentPage)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (Exception e) {
            if (pageErrorListener != null) {
                pageErrorListener.a(currentPage, e);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            if (drawListener != null) {
                drawListener.a(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), currentPage);
            }
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private h.f.a.a.i.d_2 loadCompleteListener;
        private h.f.a.a.i.c_2 onPageChange;
        private h.f.a.a.i.a onDraw;
        private h.f.a.a.i.e_2 onPageError;

        Configurator(File file) {
            this.file = file;
        }

        /** enableSwipe: the page changes with the pager here, so the flag is kept only. */
        public Configurator c(boolean enable) {
            return this;
        }

        /** swipeHorizontal / enableDoubletap: kept only. */
        public Configurator b(boolean enable) {
            return this;
        }

        /** enableAnnotationRendering: kept only. */
        public Configurator a(boolean enable) {
            return this;
        }

        /** defaultPage */
        public Configurator a(int page) {
            defaultPage = page;
            return this;
        }

        /** spacing between pages in dp: one page is shown at a time here. */
        public Configurator b(int spacing) {
            return this;
        }

        public Configurator a(h.f.a.a.i.d_2 listener) {
            loadCompleteListener = listener;
            return this;
        }

        public Configurator a(h.f.a.a.i.c_2 listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator a(h.f.a.a.i.a listener) {
            onDraw = listener;
            return this;
        }

        public Configurator a(h.f.a.a.i.e_2 listener) {
            onPageError = listener;
            return this;
        }

        /** onPageScroll: scrolling redraws through e(). */
        public Configurator a(h.f.a.a.i.g_2 listener) {
            return this;
        }

        /** scrollHandle */
        public Configurator a(h.f.a.a.k.a handle) {
            return this;
        }

        /** load */
        public void a() {
            drawListener = onDraw;
            pageChangeListener = onPageChange;
            pageErrorListener = onPageError;
            open(this);
        }
    }
}
