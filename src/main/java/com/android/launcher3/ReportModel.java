package com.android.launcher3;

/**
 * The crash report's model; a session names the user it belongs to.
 */
public abstract class ReportModel {
    public abstract static class SessionModel {
        public abstract static class UserModel {
            public abstract String getIdentifier();
        }
    }
}
