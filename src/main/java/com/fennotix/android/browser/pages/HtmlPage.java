package com.fennotix.android.browser.pages;

import android.content.Context;
import android.text.TextUtils;

import com.fennotix.android.browser.database.Bookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes a generated page into the app's files folder.
 */
public final class HtmlPage {

    private HtmlPage() {
    }

    /**
     * Writes the page and returns its file:// URL.
     */
    public static String write(Context context, String fileName, String title, String body) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + TextUtils.htmlEncode(title) + "</title></head><body><h1>" + TextUtils.htmlEncode(title) + "</h1>"
                    + body + "</body></html>").getBytes("UTF-8"));
        }
        return "file://" + file.getPath();
    }

    /**
     * One link a row, its title (or URL when it has none) as the text.
     */
    public static String links(List<Bookmark> rows) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Bookmark row : rows) {
            if (row.isFolder()) {
                continue;
            }
            String text = TextUtils.isEmpty(row.title) ? row.url : row.title;
            body.append("<li><a href=\"").append(TextUtils.htmlEncode(row.url)).append("\">")
                    .append(TextUtils.htmlEncode(text)).append("</a></li>");
        }
        return body.append("</ul>").toString();
    }
}
