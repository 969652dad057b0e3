/*
 * Reads every phone row from the contacts provider, ordered by display name, cleans each number
 * and keeps the first contact for each number. The cursor is closed by try-with-resources on every
 * path.
 */
package com.mivivan.spiderletter.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.mivivan.spiderletter.model.MyContacts;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactUtil {

    /**
     * 读取通讯录里的每个电话号码（需 READ_CONTACTS 权限）。号码去掉空格、横线和 +86 前缀，
     * 同一号码只留第一条；noteName 为联系人名字，avatar 为头像 Uri（没有则为空）。
     */
    public static List<MyContacts> getAllContacts(Context context) {
        List<MyContacts> list = new ArrayList<>();
        // add returns false for a number already seen, so later rows with the same number are
        // skipped in the order they were read.
        Set<String> phones = new LinkedHashSet<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // With no cursor, the result is an empty list.
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                // Column indexes 0, 1 and 2 follow the order of the projection: name, number,
                // photo.
                String phone = cursor.getString(1);
                if (phone == null) continue;
                // Spaces and dashes go first. Then "+86" or "0086" is stripped, and a bare leading
                // "86" is stripped only when exactly eleven digits starting with 1 follow it, so
                // other numbers that begin with 86 are kept.
                phone = phone.replaceAll("[\\s-]", "").replaceFirst("^(\\+86|0086|86(?=1\\d{10}$))", "");
                // A number that is empty after cleaning is dropped.
                if (phone.isEmpty() || !phones.add(phone)) continue;
                MyContacts contact = new MyContacts();
                contact.noteName = cursor.getString(0);
                contact.phone = phone;
                contact.avatar = cursor.getString(2);
                list.add(contact);
            }
        }
        return list;
    }
}
