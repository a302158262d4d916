/*
 * Orders files with directories before regular files, and otherwise by name using a Chinese-locale
 * Collator.
 */
package com.nd.android.pad.player.util;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件排序：目录在前，文件在后，同类按中文名称排序
 */
public class ChineseComparable implements Comparator<File> {
    public int compare(File arg0, File arg1) {
        if (arg0.isDirectory() && arg1.isFile()) {
            return -1;
        } else if (arg0.isFile() && arg1.isDirectory()) {
            return 1;
        }

        // Pairs that are both directories, both files, or where either is neither (such as a
        // missing path) are ordered here by name.
        Collator instance = Collator.getInstance(Locale.CHINESE);
        return instance.compare(arg0.getName(), arg1.getName());

    }
}
