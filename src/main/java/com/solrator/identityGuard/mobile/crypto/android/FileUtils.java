/*
 * Stores bytes and strings as files in the app's private files directory, encrypted with AndroidX
 * EncryptedFile under an AES-256-GCM master key. encrypt moves any existing file to a "<name>.bak"
 * copy before writing and restores it if the write fails. decrypt falls back to that copy when the
 * file is missing or can't be read. An older format, made of a 12-byte IV followed by AES-GCM
 * ciphertext under an AndroidKeyStore key, is read by legacyDecrypt, and encryptWithNewKey moves
 * such a file into the EncryptedFile format.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import android.content.Context;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import com.solrator.identityGuard.mobile.sdk.SdkLogger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    private static EncryptedFile createEncryptedFile(Context context, File file) throws Exception {
        // Master key and keyset use one fixed alias, and encrypt and decrypt both build their file
        // here, so reads and writes share the same keys.
        MasterKey masterKey = (new MasterKey.Builder(context, "Entrust_SoftToken")).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        return (new EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB)).setKeysetAlias("Entrust_SoftToken").build();
    }


    /**
     * Returns null instead of throwing when the Keystore has no entry under this alias.
     */
    private static SecretKey loadSecretKey() throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load((KeyStore.LoadStoreParameter)null);
        KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry)ks.getEntry("EDC_SoftToken", (KeyStore.ProtectionParameter)null);
        return entry != null ? entry.getSecretKey() : null;
    }

    /**
     * Copies the backup over the target and then deletes it, so a successful restore leaves no
     * backup behind. Failures are only logged and never propagate.
     */
    private static void restoreBackup(File backupFile, File file) {
        try {
            if(Files.exists(backupFile.toPath())) {
                SdkLogger.info(TAG, "Attempting to restore backup file");
                Files.copy(backupFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.delete(backupFile.toPath());
                SdkLogger.info(TAG, "Successfully restored backup file");
            } else SdkLogger.info(TAG, "Backup file does not exist. Unable to restore {}", backupFile.getPath());
        } catch (Exception e) {
            SdkLogger.error(e, TAG, "Unable to restore backup file");
        }
    }

    public static String decrypt(Context context, String fileName, Charset charset) throws Exception {
        // A null charset falls back to UTF-8, the encoding used by the String overload of encrypt.
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        byte[] data = decrypt(context, fileName);
        return new String(data, charset);
    }

    public static byte[] decrypt(Context context, String fileName) throws Exception {
        SdkLogger.info(TAG, "Decrypting file: {}", fileName);
        File file = new File(context.getFilesDir(), fileName);
        File backupFile = new File(context.getFilesDir(), fileName + ".bak");
        // Missing file plus existing backup is the state encrypt leaves if it stops after moving
        // the file aside. In that case the backup is restored before reading.
        if (!Files.exists(file.toPath())) {
            if (Files.exists(backupFile.toPath())) {
                restoreBackup(backupFile, file);
            } else {
                throw new FileNotFoundException("Unable to decrypt file because it does not exist: " + fileName);
            }
        }
        try {
            EncryptedFile encryptedFile = createEncryptedFile(context, file);
            InputStream input = encryptedFile.openFileInput();
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int read;
            // Reads one byte at a time until end of stream and keeps the whole plaintext in
            // memory.
            while((read = input.read()) != -1) {
                output.write(read);
            }

            byte[] data = output.toByteArray();
            SdkLogger.info(TAG, "Successfully decrypted file {}", fileName);
            return data;
        } catch (Exception e) {
            SdkLogger.error(e, TAG, "Error decrypting file {}", fileName);
            // On failure, the backup, which holds the content from before the last encrypt, is
            // restored and the read is retried. A successful restore deletes the backup, so a
            // later failure is rethrown rather than retried again.
            if (Files.exists(backupFile.toPath())) {
                restoreBackup(backupFile, file);
                return decrypt(context, fileName);
            } else {
                throw e;
            }
        }
    }

    public static boolean deleteFile(Context context, String fileName) {
        // Removes only the main file; any ".bak" copy stays on disk.
        return context.deleteFile(fileName);
    }

    public static void deleteSecretKeyFromKeystore(String alias) throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load((KeyStore.LoadStoreParameter)null);
        ks.deleteEntry(alias);
    }

    public static void encrypt(Context context, String data, String fileName) throws Exception {
        encrypt(context, data.getBytes(StandardCharsets.UTF_8), fileName);
    }

    public static void encrypt(Context context, byte[] data, String fileName) throws Exception {
        SdkLogger.info(TAG, "Encrypting file: {}", fileName);
        File file = new File(context.getFilesDir(), fileName);
        File backupFile = new File(context.getFilesDir(), fileName + ".bak");
        try {
            // The current file becomes the backup before a fresh one is written. The backup is
            // kept after success, so it holds the previous content for decrypt to fall back on.
            if (Files.exists(file.toPath())) {
                Files.copy(file.toPath(), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.delete(file.toPath());
            }
            EncryptedFile encryptedFile = createEncryptedFile(context, file);
            OutputStream output = encryptedFile.openFileOutput();
            output.write(data);
            output.flush();
            output.close();
            SdkLogger.info(TAG, "Successfully encrypted file: {}", fileName);
        } catch (Exception e) {
            SdkLogger.error(e, TAG, "Error encrypting data");
            // Puts the previous content back, then rethrows so the caller still sees the failure.
            restoreBackup(backupFile, file);
            throw e;
        }
    }

    public static boolean encryptWithNewKey(Context context, String oldFileName, String newFileName) {
        try {
            // Returns false when the old file is missing, when its content is null, or when any
            // step throws. The old file is deleted only after the new one has been written.
            if (!fileExists(context, oldFileName)) {
                return false;
            } else {
                String content = legacyDecrypt(context, oldFileName);
                if (content == null) {
                    return false;
                } else {
                    encrypt(context, content.getBytes(StandardCharsets.UTF_8), newFileName);
                    deleteFile(context, oldFileName);
                    return true;
                }
            }
        } catch (Exception e) {
            SdkLogger.error(e, TAG, "Failed to encrypt with new key");
            return false;
        }
    }

    public static boolean fileExists(Context context, String fileName) {
        // Exact, case-sensitive comparison against every name in the app's files directory.
        String[] files = context.fileList();
        int count = files.length;

        for(int i = 0; i < count; ++i) {
            if (files[i].equals(fileName)) {
                return true;
            }
        }

        return false;
    }

    public static String legacyDecrypt(Context context, String fileName) throws Exception {
        // The nested try-with-resources blocks close the reader chain and the file stream even
        // when decryption throws.
        try (FileInputStream input = context.openFileInput(fileName)) {
            SdkLogger.info(TAG, "Decrypting file: {} with size: {}", fileName, input.getChannel().size());

            try (CipherInputStream cipherInput = getCipherInputStream(input)) {

                try (InputStreamReader reader = new InputStreamReader(cipherInput)) {

                    try (BufferedReader bufferedReader = new BufferedReader(reader)) {
                        StringBuilder builder = new StringBuilder();

                        String line = null;

                        // readLine drops line terminators and the lines are joined with nothing
                        // between them, so "a\nb" comes back as "ab". InputStreamReader decodes
                        // with the platform default charset.
                        while((line = bufferedReader.readLine()) != null) {
                            builder.append(line);
                        }

                        return builder.toString();
                    }
                }
            }
        }
    }

    // The first 12 bytes of the file are the GCM IV; the rest is the ciphertext.
    private static CipherInputStream getCipherInputStream(FileInputStream input) throws Exception {
        byte[] iv = new byte[12];
        // Reading the IV advances the file stream, so the CipherInputStream starts at the
        // ciphertext.
        input.read(iv);
        SecretKey key = loadSecretKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE, and GCM checks a 128-bit authentication tag over the
        // ciphertext.
        cipher.init(2, key, new GCMParameterSpec(128, iv));
        return new CipherInputStream(input, cipher);
    }
}
