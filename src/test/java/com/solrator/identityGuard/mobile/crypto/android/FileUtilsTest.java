/*
 * Runs FileUtils under Robolectric with DeviceKeyStore installed before each test, checking that
 * encrypted app files round-trip, that a damaged file falls back to the copy kept before the last
 * write, and that files in the older keystore-key format can be read and migrated. All file names
 * refer to the application context's private files directory.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import devicekeystore.DeviceKeyStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        DeviceKeyStore.install();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void encryptedFileRoundTripsAndFallsBackToItsBackup() throws Exception {
        FileUtils.encrypt(context, "first version", "identities.dat");
        File file = new File(context.getFilesDir(), "identities.dat");
        // ISO-8859-1 maps each byte to exactly one char, so if the plaintext bytes were stored as
        // they are they would appear as this substring.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("first version"));
        // A null charset is accepted and yields the same text as UTF-8 does below.
        assertEquals("first version", FileUtils.decrypt(context, "identities.dat", null));

        FileUtils.encrypt(context, "second version", "identities.dat");
        assertEquals("second version", FileUtils.decrypt(context, "identities.dat", StandardCharsets.UTF_8));
        // a damaged file is replaced by the copy kept before the last write
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Three bytes cannot be decrypted, so decrypt returns the version saved before the second
        // write.
        assertEquals("first version", FileUtils.decrypt(context, "identities.dat", null));
        // A name with neither a file nor a backup ends in FileNotFoundException, here through the
        // two-argument overload.
        assertThrows(FileNotFoundException.class, () -> FileUtils.decrypt(context, "missing.dat"));
    }

    @Test
    public void legacyFileIsReadWithTheKeystoreKeyAndMigrated() throws Exception {
        // The key is stored under the alias the legacy reader looks up, so the file below can be
        // built with the plain JCE cipher and the same key.
        SecretKeySpec key = new SecretKeySpec(new byte[32], "AES");
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        ks.setEntry("EDC_SoftToken", new KeyStore.SecretKeyEntry(key), null);
        // The legacy layout is a 12-byte IV followed by the GCM ciphertext with its 128-bit tag
        // appended.
        byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        try (FileOutputStream out = context.openFileOutput("legacy.dat", Context.MODE_PRIVATE)) {
            out.write(iv);
            out.write(cipher.doFinal("line one\nline two".getBytes(StandardCharsets.UTF_8)));
        }
        // The newline is missing from the result, so legacyDecrypt joins the lines without
        // separators.
        assertEquals("line oneline two", FileUtils.legacyDecrypt(context, "legacy.dat"));

        // Migration returns true, deletes the legacy file and leaves the text readable through
        // decrypt; a second attempt finds no legacy file and returns false.
        assertTrue(FileUtils.encryptWithNewKey(context, "legacy.dat", "migrated.dat"));
        assertFalse(FileUtils.fileExists(context, "legacy.dat"));
        assertEquals("line oneline two", FileUtils.decrypt(context, "migrated.dat", null));
        assertFalse(FileUtils.encryptWithNewKey(context, "legacy.dat", "again.dat"));
    }

    @Test
    public void migrationKeepsTheOldFileWhenItsKeyIsGone() throws Exception {
        try (FileOutputStream out = context.openFileOutput("legacy.dat", Context.MODE_PRIVATE)) {
            // 40 bytes that will not decrypt once the key is deleted below.
            out.write(new byte[40]);
        }
        FileUtils.deleteSecretKeyFromKeystore("EDC_SoftToken");
        // When the old key is missing, migration returns false, keeps the source file and creates
        // no target.
        assertFalse(FileUtils.encryptWithNewKey(context, "legacy.dat", "migrated.dat"));
        assertTrue(FileUtils.fileExists(context, "legacy.dat"));
        assertFalse(FileUtils.fileExists(context, "migrated.dat"));
    }
}
