/*
 * obtainPathResult relies on static state (application context, limit, camera file) that
 * SelectionCreator.forResult stores through startPicking. The library's obtainPathResult keeps no
 * such state and reads the paths its own picker activity put into the result intent.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse: picks pictures through the platform's picker (see {@link SelectionCreator})
 * and turns the picker's result into file paths. A picture with no readable file behind its URI is
 * copied into the app's cache; a camera photo is returned by its file.
 */
public final class Matisse {

    private static Context appContext;
    private static int maxSelectable = Integer.MAX_VALUE;
    private static File capturedPhoto;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    static void startPicking(Activity activity, int max, File photo) {
        appContext = activity.getApplicationContext();
        maxSelectable = max;
        capturedPhoto = photo;
    }

    /** The paths of the chosen pictures, at most maxSelectable of them. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null && paths.size() < maxSelectable) {
                paths.add(path);
            }
        }
        // A camera photo is returned only when nothing was picked and its file is non-empty. It is
        // then cleared so that a later result does not return it again.
        if (paths.isEmpty() && capturedPhoto != null && capturedPhoto.length() > 0) {
            paths.add(capturedPhoto.getPath());
            if (appContext != null) {
                MediaScannerConnection.scanFile(appContext, new String[]{capturedPhoto.getPath()}, null, null);
            }
            capturedPhoto = null;
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = data >= 0 ? cursor.getString(data) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    name = cursor.getString(display);
                }
            }
        } catch (RuntimeException e) {
            // Some providers answer no query; the copy below still works.
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        File copy = new File(dir, System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        dir.mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                copy.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            copy.delete();
            return null;
        }
    }
}
