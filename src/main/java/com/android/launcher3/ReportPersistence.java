/*
 * Names three report directories under one root and lists their files. getFilesInDirectory lists
 * one directory through a filter. combineReportFiles joins such lists into a new list, keeping the
 * order of the arguments.
 */
package com.android.launcher3;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where crash reports are kept until sent: regular, priority and native report directories.
 */
public final class ReportPersistence {

    public final File reportsDirectory;
    public final File priorityReportsDirectory;
    public final File nativeReportsDirectory;

    public ReportPersistence(File root) {
        // These lines only name the directories and create nothing, so listing a directory that
        // does not yet exist gives an empty list.
        reportsDirectory = new File(root, "reports");
        priorityReportsDirectory = new File(root, "priority-reports");
        nativeReportsDirectory = new File(root, "native-reports");
    }

    /** A missing or unreadable directory gives an empty list. */
    public static List<File> getFilesInDirectory(File directory, FilenameFilter filter) {
        File[] files = directory.listFiles(filter);
        // Both results are read-only: the empty list is immutable, and Arrays.asList has a fixed
        // size.
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... lists) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
