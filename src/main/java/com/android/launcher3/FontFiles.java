package com.android.launcher3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import projekt.launcher.App;

/**
 * The fonts the user picks: each is copied to its own file in the app's files and given a new id.
 */
public final class FontFiles {

    private FontFiles() {
    }

    public static final class Validator {

        private Validator() {
        }

        /** Keeps the stream as the primary font; false when it is no font. */
        public static boolean savePrimaryFont(InputStream stream) throws IOException {
            return save(stream, "primary");
        }

        /** Keeps the stream as the secondary font; false when it is no font. */
        public static boolean saveSecondaryFont(InputStream stream) throws IOException {
            return save(stream, "secondary");
        }

        /** Keeps the stream as the smartspace font; false when it is no font. */
        public static boolean saveSmartspaceFont(InputStream stream) throws IOException {
            return save(stream, "smartspace");
        }

        private static boolean save(InputStream stream, String font) throws IOException {
            File file = new File(App.getInstance().getFilesDir(), font + "_font.ttf");
            File temp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                kotlin.io.ByteStreamsKt.copyTo(stream, out, 8192);
            }
            try (FileInputStream in = new FileInputStream(temp)) {
                FontNameParser parser = new FontNameParser();
                parser.setInput(new FontStreamReader(in));
                parser.parse();
                parser.read();
            } catch (IOException e) {
                temp.delete();
                return false;
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                return false;
            }
            App.getPrefs().prefs.edit().putString(font + "_font_id", UUID.randomUUID().toString()).apply();
            return true;
        }
    }
}
