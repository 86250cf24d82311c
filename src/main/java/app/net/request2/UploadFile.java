/*
 * Plain holder for one multipart part: a file or in-memory bytes, together with the MIME type,
 * file name and form field name used when the part is added.
 */
package app.net.request2;

import java.io.File;

public class UploadFile {
    public File file;

    public String mimeType;

    public String fileName;

    public String fieldName;

    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFieldName() {
        return fieldName;
    }
}
