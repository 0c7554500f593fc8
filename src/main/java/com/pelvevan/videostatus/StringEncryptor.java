/*
 * Encrypts and decrypts strings with AES under a key derived from a password. A Builder collects
 * the settings, create fills in defaults, and build adds the SecureRandom and IV spec before
 * wrapping the builder in a StringEncryptor. Each encrypt or decrypt call hashes the password,
 * turns the digest into Base64 characters, derives the AES key from them with PBKDF2 and the salt,
 * then runs the cipher with the builder's fixed IV and converts to or from Base64. Callback lets
 * asynchronous callers receive either a result or an exception.
 */
package com.pelvevan.videostatus;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryptor {

    /**
     * The builder itself is kept, not a copy, so calling its setters after build still changes
     * this instance, except setIv, whose spec was fixed in build.
     */
    private final Builder config;

    private StringEncryptor(final Builder config) {
        this.config = config;
    }

    /**
     * Returns null when the PRNG algorithm is unavailable, because build's
     * NoSuchAlgorithmException is swallowed, so callers must check for null.
     */
    public static StringEncryptor create(String password, String salt, byte[] iv) {
        StringEncryptor stringEncryptor = null;
        try {
            stringEncryptor = StringEncryptor.Builder.create(password, salt, iv).build();
        } catch (NoSuchAlgorithmException exception) {

        }
        return stringEncryptor;
    }

    /**
     * A null property yields null, which EncryptTask reports as an error. The key is derived
     * afresh on every call, running 65536 PBKDF2 iterations with the defaults, so each call is
     * costly.
     */
    public String encrypt(final String property) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        if (property == null) {
            return null;
        }
        SecretKey key = deriveKey(hashKey(config.getPassword()));
        byte[] cleartext = property.getBytes(config.getCharset());
        Cipher cipher = Cipher.getInstance(config.getTransformation());
        // The IV comes from the builder and is the same for every call; decrypt succeeds only with
        // the IV used here.
        cipher.init(Cipher.ENCRYPT_MODE, key, config.getIvSpec(), config.getRandom());
        // create sets the Base64 flags to Base64.DEFAULT, and decrypt uses the same flags.
        return Base64.encodeToString(cipher.doFinal(cleartext), config.getBase64Flags());
    }

    /**
     * Reverses encrypt with the same Base64 flags, derived key and IV; a wrong password, salt or
     * IV usually surfaces as BadPaddingException from doFinal.
     */
    public String decrypt(final String encryptedProperty) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (encryptedProperty == null) {
            return null;
        }
        byte[] encrypted = Base64.decode(encryptedProperty, config.getBase64Flags());
        SecretKey key = deriveKey(hashKey(config.getPassword()));
        final Cipher cipher = Cipher.getInstance(config.getTransformation());
        cipher.init(Cipher.DECRYPT_MODE, key, config.getIvSpec(), config.getRandom());
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);
    }

    /**
     * Any exception, including bad Base64 or bad padding, turns into null, so a null result cannot
     * tell a null input apart from a failed decryption.
     */
    public String decryptSafely(final String encryptedProperty) {
        String value = null;
        try {
            value = decrypt(encryptedProperty);
        } catch (Exception e) {

        }
        return value;
    }


    /**
     * With the defaults this runs PBKDF2WithHmacSHA1 over the UTF8 bytes of the salt for 65536
     * iterations with a 128-bit output, giving a 16-byte AES key.
     */
    private SecretKey deriveKey(char[] password) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(config.getKeyFactoryAlgorithm());
        KeySpec spec =
                new PBEKeySpec(password,
                        config.getSalt().getBytes(config.getCharset()),
                        config.getIterations(),
                        config.getKeySize());
        SecretKey key = factory.generateSecret(spec);
        return new SecretKeySpec(key.getEncoded(), config.getTransformation());
    }

    /**
     * With SHA1 the 20-byte digest encodes to 27 Base64 characters, as NO_PADDING drops the
     * trailing '=', plus a final line break because NO_WRAP is not set; these characters, not the
     * raw password, are what PBKDF2 receives.
     */
    private char[] hashKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(config.getHashAlgorithm());
        digest.update(key.getBytes(config.getCharset()));
        final byte[] bytes = digest.digest();
        final String b64 = Base64.encodeToString(bytes, Base64.NO_PADDING);
        return b64.toCharArray();
    }

    /**
     * Holds every setting; the getters are private so only StringEncryptor reads them, and each
     * setter returns this for chaining.
     */
    public static class Builder {

        private String charset;

        private String transformation;

        private String hashAlgorithm;

        private String keyFactoryAlgorithm;

        private String prngAlgorithm;

        private String salt;

        private String password;

        private int base64Flags;

        private int keySize;

        private int iterations;

        private byte[] iv;

        private SecureRandom random;

        private IvParameterSpec ivSpec;

        /**
         * Defaults: AES-128 in CBC with PKCS5 padding, key from PBKDF2WithHmacSHA1 at 65536
         * iterations, SHA1 password hash, UTF8 text and Base64.DEFAULT output. AES needs a 16-byte
         * iv, or cipher init fails in encrypt and decrypt.
         */
        public static Builder create(String password, String salt, byte[] iv) {
            return new Builder()
                    .setIv(iv)
                    .setPassword(password)
                    .setSalt(salt)
                    .setKeySize(128)
                    .setCharset("UTF8")
                    .setIterations(65536)
                    .setHashAlgorithm("SHA1")
                    .setBase64Flags(Base64.DEFAULT)
                    .setTransformation("AES/CBC/PKCS5Padding")
                    .setPrngAlgorithm("SHA1PRNG")
                    .setKeyFactoryAlgorithm("PBKDF2WithHmacSHA1");
        }

        /**
         * Must come after setIv and setPrngAlgorithm: the IV spec and SecureRandom are created
         * here once, so changing iv later has no effect. A null iv makes the IvParameterSpec
         * constructor throw.
         */
        public StringEncryptor build() throws NoSuchAlgorithmException {
            setRandom(SecureRandom.getInstance(getPrngAlgorithm()));
            setIvSpec(new IvParameterSpec(getIv()));
            return new StringEncryptor(this);
        }

        private String getCharset() {
            return charset;
        }

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        private String getTransformation() {
            return transformation;
        }

        public Builder setTransformation(String transformation) {
            this.transformation = transformation;
            return this;
        }

        private int getBase64Flags() {
            return base64Flags;
        }

        public Builder setBase64Flags(int base64Flags) {
            this.base64Flags = base64Flags;
            return this;
        }

        private String getKeyFactoryAlgorithm() {
            return keyFactoryAlgorithm;
        }

        public Builder setKeyFactoryAlgorithm(String keyFactoryAlgorithm) {
            this.keyFactoryAlgorithm = keyFactoryAlgorithm;
            return this;
        }

        private String getSalt() {
            return salt;
        }

        public Builder setSalt(String salt) {
            this.salt = salt;
            return this;
        }

        private String getPassword() {
            return password;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        private int getKeySize() {
            return keySize;
        }

        public Builder setKeySize(int keySize) {
            this.keySize = keySize;
            return this;
        }

        private int getIterations() {
            return iterations;
        }

        public Builder setIterations(int iterations) {
            this.iterations = iterations;
            return this;
        }

        private String getPrngAlgorithm() {
            return prngAlgorithm;
        }

        public Builder setPrngAlgorithm(String prngAlgorithm) {
            this.prngAlgorithm = prngAlgorithm;
            return this;
        }

        private byte[] getIv() {
            return iv;
        }

        public Builder setIv(byte[] iv) {
            this.iv = iv;
            return this;
        }

        private SecureRandom getRandom() {
            return random;
        }

        public Builder setRandom(SecureRandom random) {
            this.random = random;
            return this;
        }

        private IvParameterSpec getIvSpec() {
            return ivSpec;
        }

        public Builder setIvSpec(IvParameterSpec ivSpec) {
            this.ivSpec = ivSpec;
            return this;
        }

        private String getHashAlgorithm() {
            return hashAlgorithm;
        }

        public Builder setHashAlgorithm(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
            return this;
        }
    }

    /**
     * EncryptTask calls onError on an exception or a null result, and onSuccess only with a
     * non-null result.
     */
    public interface Callback {
        void onSuccess(String result);

        void onError(Exception exception);
    }
}
