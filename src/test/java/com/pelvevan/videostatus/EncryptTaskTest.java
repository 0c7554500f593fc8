/*
 * Checks that StringEncryptor encryption is repeatable and reversible, and that EncryptTask
 * reports exactly one outcome to its callback. A text input yields its cipher text on the main
 * looper, and a null input yields an Exception.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EncryptTaskTest {
    private final StringEncryptor encryptor = StringEncryptor.create("password", "salt", new byte[16]);

    @Test
    public void encryptAndDecryptRoundTrip() throws Exception {
        String secret = encryptor.encrypt("video status");
        assertNotEquals("video status", secret);
        // The same plain text encrypts to the same cipher text twice, so the output is repeatable
        // for a fixed password, salt and IV.
        assertEquals(secret, encryptor.encrypt("video status"));
        assertEquals("video status", encryptor.decrypt(secret));
        // decryptSafely returns null instead of throwing, both for an input this key did not
        // produce and for cipher text made under another password.
        assertNull(encryptor.decryptSafely("bm90IGEgY2lwaGVy"));
        assertNull(StringEncryptor.create("other", "salt", new byte[16]).decryptSafely(secret));
    }

    /**
     * Every callback call is collected in one list, so a size of 1 proves that only one of
     * onSuccess and onError fired.
     */
    private List<Object> run(String input) throws Exception {
        final List<Object> results = new ArrayList<>();
        EncryptTask task = new EncryptTask();
        task.encryptor = encryptor;
        task.callback = new StringEncryptor.Callback() {
            @Override
            public void onSuccess(String result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                results.add(result);
            }

            @Override
            public void onError(Exception exception) {
                results.add(exception);
            }
        };
        task.execute(input);
        // Waits for the result and also for FINISHED, so that a late second callback would still
        // be counted.
        Wait.until(() -> !results.isEmpty() && task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        return results;
    }

    @Test
    public void theTaskHandsTheCipherTextToOnSuccess() throws Exception {
        List<Object> results = run("text");
        assertEquals(1, results.size());
        assertEquals(encryptor.encrypt("text"), results.get(0));
    }

    @Test
    public void aNullInputGoesToOnErrorOnly() throws Exception {
        List<Object> results = run(null);
        assertEquals(1, results.size());
        // Compares exact classes, so a subclass of Exception would fail this check.
        assertEquals(Exception.class, results.get(0).getClass());
    }
}
