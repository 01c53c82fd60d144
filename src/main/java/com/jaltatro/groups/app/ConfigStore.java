/*
 * Persists key-value settings as a Java properties file named "config" inside the app's private
 * "config" directory. Each put or remove reloads the whole file, edits it and writes it back, so
 * no copy is kept between calls. The singleton keeps the context from its first getInstance call.
 * storageDir is a separate path constant under external storage.
 */
package com.jaltatro.groups.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public final class ConfigStore {

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    public static final String storageDir = Environment
            .getExternalStorageDirectory()
            + File.separator
            + "OSChina"
            + File.separator;

    private static ConfigStore instance;

    private Context context;

    /**
     * Overwrites the whole file, and exceptions are printed and not passed to the caller.
     */
    private void saveProperties(final Properties properties) {
        FileOutputStream outStream;
        outStream = null;
        try {
            final File outFile = new File(
                    context.getDir("config", Context.MODE_PRIVATE), "config");
            outStream = new FileOutputStream(outFile);
            properties.store(outStream, null);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns an empty Properties when the file is missing or unreadable, because every exception
     * is ignored.
     */
    public final Properties loadProperties() {
        FileInputStream inputStream;
        Properties properties;
        inputStream = null;
        properties = new Properties();
        try {
            final File file = context.getDir("config", Context.MODE_PRIVATE);
            inputStream = new FileInputStream(new StringBuilder(file.getPath())
                    .append(File.separator).append("config").toString());
            properties.load(inputStream);
        } catch (final Exception ignored) {
        } finally {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }

        return properties;
    }

    /**
     * Only the first context is stored, and contexts passed to later calls are ignored.
     */
    public static ConfigStore getInstance(final Context context) {
        if (instance == null) {
            instance = new ConfigStore();
            ConfigStore.instance.context = context;
        }

        return instance;
    }

    /**
     * Read-modify-write: for example, putValue("a","1") on a file holding b=2 writes back both a=1
     * and b=2.
     */
    public final void putValue(final String key, final String value) {
        Properties properties = loadProperties();
        properties.setProperty(key, value);
        saveProperties(properties);

    }

    /**
     * Keys that are not present are skipped, and the file is rewritten even when nothing changed.
     */
    public final void removeValues(final String... keys) {
        Properties properties = loadProperties();
        for (String k : keys) {
            properties.remove(k);
        }
        saveProperties(properties);

    }
}
