/*
 * Loads a native library by name, first through the normal system search. When that fails, it
 * loads a copy kept in an app-private directory. If that copy is missing, it first extracts it
 * from the app's own archive, searching the ABI folders in order. Extraction retries opening the
 * archive and copying the entry up to five times each, checks the copied length against the file
 * size, and on success makes the file readable and executable. On failure it deletes the file.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {

    public static NativeLibLoader instance;
    /**
     * Lazily creates one shared instance on first call and returns it on every later call.
     */
    public static NativeLibLoader getInstance() {
        if (instance == null) {
            instance = new NativeLibLoader();
        }
        return instance;
    }

    public boolean load(Context context, String libName) {
        return loadLibrary(context, libName);
    }

    public final boolean loadLibrary(Context context, String libName) {
        boolean loaded = false;
        try {
            // The standard search path is tried first; only an UnsatisfiedLinkError leads to the
            // fallback below.
            System.loadLibrary(libName);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            File libraryFile = getLibraryFile(context, libName, "libx");
            // An existing file is loaded as it is, without extracting it again.
            if (!libraryFile.exists()) {
                extractLibrary(context, getAbis(), toLibraryFileName(libName), libraryFile);
            }
            try {
                // Catching Error also covers UnsatisfiedLinkError from a missing or bad file, so
                // the method returns false instead of throwing.
                System.load(libraryFile.getAbsolutePath());
                loaded = true;
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        return loaded;
    }

    public final String toLibraryFileName(String libName) {
        String fileName;
        // A name such as "libfoo.so" is kept as given, while "foo" is passed to
        // System.mapLibraryName, which on Android gives "libfoo.so".
        if (libName.startsWith("lib") && libName.endsWith(".so")) {
            fileName = libName;
        } else {
            fileName = System.mapLibraryName(libName);
        }
        return fileName;
    }

    public final File getLibraryFile(Context context, String libName, String libDir) {
        String libraryFileName = toLibraryFileName(libName);
        libDir = libDir == null ? "libx" : libDir;
        // getDir creates the directory if needed and returns the same private directory on each
        // call.
        File dir = context.getDir(libDir, Context.MODE_PRIVATE);
        return new File(dir, libraryFileName);
    }

    public final void extractLibrary(Context context, String[] abis, String libraryFileName, File libraryFile) {
        ZipFile zipFile = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            boolean hasZipFile = false;
            // Opening the archive is tried up to five times; if all attempts fail, the method
            // returns without creating or deleting any file.
            for (int i = 0; i < 5; i++) {
                try {
                    zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                    hasZipFile = true;
                } catch (IOException e) {
                    continue;
                }
                break;
            }
            if (!hasZipFile) {
                return;
            }
            boolean extractSuccess = false;
            InputStream inlibIn;
            FileOutputStream libout;
            // Each of up to five passes looks up the entry and copies it again, stopping at the
            // first pass whose copied length matches the file size.
            for (int j = 0; j < 5; j++) {
                try {
                    ZipEntry libZipEntry = null;
                    String libPath = null;
                    // The first ABI folder that holds the entry wins, so the order of getAbis sets
                    // the preference.
                    for (String abi : abis) {
                        // With ABI "armeabi" and file "libfoo.so", this gives the entry
                        // "lib/armeabi/libfoo.so".
                        libPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryFileName;
                        if ((libZipEntry = zipFile.getEntry(libPath)) != null) {
                            break;
                        }
                    }
                    // No matching entry in any ABI folder means there is nothing to extract; the
                    // method returns without deleting the target.
                    if (libPath != null && libZipEntry == null) {
                        return;
                    }

                    // createNewFile returns false when the file already exists, so both cases are
                    // checked before writing.
                    if (libraryFile.exists() || libraryFile.createNewFile()) {
                        inlibIn = null;
                        libout = null;

                        try {
                            inlibIn = zipFile.getInputStream(libZipEntry);

                            libout = new FileOutputStream(libraryFile);
                            long totalBytes = copyStream(inlibIn, libout);
                            // sync forces the written bytes to disk before the size check reads
                            // the file length.
                            libout.getFD().sync();
                            long fileSize = libraryFile.length();
                            // A byte count that differs from the file length is treated as a
                            // failed copy, and the loop tries again.
                            if (totalBytes == fileSize) {
                                extractSuccess = true;
                                break;
                            }
                        } catch (FileNotFoundException e) {
                        } catch (IOException e) {
                        } finally {
                            closeQuietly(inlibIn);
                            closeQuietly(libout);
                        }
                    }
                } catch (IOException e) {
                }
            }
            if (extractSuccess) {
                // Read and execute are granted to all users; write is granted to the owner only.
                libraryFile.setReadable(true, false);
                libraryFile.setExecutable(true, false);
                libraryFile.setWritable(true);
            } else {
                // Deletion removes a partial or mismatched file, so a later load does not pick it
                // up as complete.
                libraryFile.delete();
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, flushes, and returns the total number of
     * bytes written.
     */
    public final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long total = 0;
        byte[] arrayOfByte = new byte[4096];
        while (true) {
            int num = inputStream.read(arrayOfByte);
            if (num == -1) {
                break;
            }
            outputStream.write(arrayOfByte, 0, num);
            total += num;
        }
        outputStream.flush();
        return total;
    }

    public final String[] getAbis() {
        // Only one ABI folder is searched when extracting.
        String[] abis = new String[]{
                "armeabi"
        };

        return abis;
    }

    /**
     * Swallows close failures, so cleanup in finally blocks never throws over an earlier result.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

}
