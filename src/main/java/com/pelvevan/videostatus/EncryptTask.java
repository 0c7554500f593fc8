/*
 * Runs StringEncryptor.encrypt on the first string argument off the main thread and reports
 * through a StringEncryptor.Callback; both fields must be set before execute. Errors reach onError
 * from the background thread, while onSuccess runs on the main thread and only for a non-null
 * result.
 */
package com.pelvevan.videostatus;

import android.os.AsyncTask;

class EncryptTask  extends AsyncTask<String, Void, String> {
    StringEncryptor encryptor;
    StringEncryptor.Callback callback;

    @Override
    protected String doInBackground(String[] params) {
        return encryptValue(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected String encryptValue(String... properties) {
        String result = null;
        try {
            result = encryptor.encrypt(properties[0]);
            if (result == null) {
                callback.onError(new Exception("Encrypt return null, it normally occurs when you send a null data"));
            }
        } catch (Exception ex) {
            callback.onError(ex);
        }
        return result;
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (result != null) {
            callback.onSuccess(result);
        }
    }
}
