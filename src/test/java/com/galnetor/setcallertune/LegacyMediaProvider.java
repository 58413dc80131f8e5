/*
 * Keeps every inserted row in memory so a test can read a ringtone row back. insert stores a copy
 * and returns the caller's URI with the row's 1-based position appended as its ID; getType and
 * openFile later find the row again by that ID through row. query, update and delete change
 * nothing and report nothing.
 */
package com.galnetor.setcallertune;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric, whose own media provider refuses a row's _data as Android 11
 * does for apps that target it. A device running this app (target 29, legacy storage) accepts it:
 * this keeps each inserted row, answers its type and opens its file.
 */
public class LegacyMediaProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The copy keeps later changes to the caller's ContentValues out of the stored row.
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return row(uri).getAsString("mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is always opened read-only, whatever mode is asked for, from the path stored
        // under _data.
        return ParcelFileDescriptor.open(new File(row(uri).getAsString("_data")), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private ContentValues row(Uri uri) {
        // IDs count from 1, so ID 1 is list index 0; an ID that insert never issued, such as 0 or
        // one past the last row, throws IndexOutOfBoundsException.
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
