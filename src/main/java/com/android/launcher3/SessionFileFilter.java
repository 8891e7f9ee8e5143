package com.android.launcher3;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the report files of one session: their names start with its id.
 */
public final class SessionFileFilter implements FilenameFilter {

    private final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
