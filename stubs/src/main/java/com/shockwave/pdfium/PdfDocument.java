// Stand-in for PdfiumAndroid's document (com.shockwave.pdfium.PdfDocument), whose native library
// cannot load on a JVM. Only the bookmark (table of contents entry) is used, with the obfuscated
// accessor names the code calls: a() children, b() page index, c() title, d() has children.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        private final String title;
        private final long pageIdx;

        public Bookmark(String title, long pageIdx) {
            this.title = title;
            this.pageIdx = pageIdx;
        }

        public List<Bookmark> a() {
            return children;
        }

        public long b() {
            return pageIdx;
        }

        public String c() {
            return title;
        }

        public boolean d() {
            return !children.isEmpty();
        }
    }
}
