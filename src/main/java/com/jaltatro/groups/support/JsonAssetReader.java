/*
 * Reads a text file from the app's json asset folder into one UTF-8 string and returns null if
 * opening or reading fails.
 */
package com.jaltatro.groups.support;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class JsonAssetReader {


    private static String readStream(InputStream is) {
        String res = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so "{\n}" becomes
                // "{}"; in JSON, newlines are only whitespace.
                res += line;
            }
            bufferedReader.close();
            is.close();
        } catch (UnsupportedEncodingException e) {
            // Any failure discards what has been read so far and returns null.
            res = null;
        } catch (IOException e) {
            res = null;
        }

        return res;
    }


    public static String readAsset(Context context, String filePath) {
        String res = null;
        InputStream is = null;

        // filePath is relative to assets/json, so "a.json" opens assets/json/a.json.
        try {
            is = context.getAssets().open("json/" + filePath);
            res = readStream(is);
        } catch (IOException e) {
            res = null;
        } finally {
            // Closes the stream when readStream stops on a read error before reaching its own
            // close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return res;
    }


}
