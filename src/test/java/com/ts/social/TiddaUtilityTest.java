/*
 * Robolectric tests for TiddaUtility helpers. They cover the MD5 hex string, the share chooser
 * intent, RSA encrypt and decrypt with a key given as Base64 strings, and downloading an image
 * from a local StudioServer into a file.
 */
package com.ts.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;

import net.iharder.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class TiddaUtilityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5IsThirtyTwoHexDigitsWithLeadingZerosKept() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", TiddaUtility.getMd5Hash(""));
        // The digest of this input starts with eight zero hex digits, so a conversion that drops
        // leading zeros would give a shorter string and fail.
        assertEquals("0000000018e6137ac2caab16074784a6", TiddaUtility.getMd5Hash("jk8ssl"));
    }

    @Test
    public void shareOffersTheStoreLinkToAChooser() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TiddaUtility.shareAppWithFriends(act, "Play with me", "com.ts.egyptslot");
        // The chooser wraps the SEND intent as its EXTRA_INTENT, and that intent holds the subject
        // and the store link built from the package name.
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.ts.egyptslot", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rsaDecryptGivesBackWhatEncryptMade() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        RSAPrivateKey key = (RSAPrivateKey) gen.generateKeyPair().getPrivate();
        // The modulus and private exponent are passed as Base64 of BigInteger.toByteArray, the
        // big-endian two's-complement bytes, which may start with a zero sign byte.
        String m = Base64.encodeBytes(key.getModulus().toByteArray());
        String d = Base64.encodeBytes(key.getPrivateExponent().toByteArray());

        String secret = TiddaUtility.Encrypt("coins=500", m, d);
        assertNotEquals("", secret);
        assertEquals("coins=500", TiddaUtility.Decrypt(secret, m, d));
        // With a modulus of ten the ciphertext cannot be recovered, and Decrypt is expected to
        // return an empty string instead of throwing.
        assertEquals("", TiddaUtility.Decrypt(secret, Base64.encodeBytes(BigInteger.TEN.toByteArray()), d));
    }

    @Test
    public void imageIsDownloadedToTheFile() throws Exception {
        StudioServer server = new StudioServer();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 9};
        server.publishCrossAd("com.ts.other", png);
        File file = new File(tmp.getRoot(), "ad.png");
        TiddaUtility.SaveImageFromWeb("http://" + server.host() + "/img/0", file.getPath());
        // The download runs in the background, so the test waits for the full length before
        // comparing the bytes.
        CrosspromotionTest.waitFor(() -> file.length() == png.length);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
        server.stop();
    }
}
