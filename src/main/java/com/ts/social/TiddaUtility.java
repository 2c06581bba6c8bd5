/*
 * Static helpers for an Android app: MD5 hashing, install and network checks, share and browser
 * intents, notifications, background image download, a storage path, and RSA encryption of strings
 * with Base64-encoded keys. The methods keep no shared state, and each gets its Activity or
 * Context from the caller. shareAppWithFriends builds a link and hands it to shareTextWithFriends,
 * and Decrypt turns Base64 text into bytes for Decrypt1. Many methods catch exceptions and return
 * null, false or an empty string instead of throwing.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import net.iharder.Base64;

import org.apache.http.util.ByteArrayBuffer;
import org.cocos2dx.cpp.Utility;

public class TiddaUtility {
    /**
     * Returns the MD5 of input's bytes in the platform default charset as 32 lowercase hex digits,
     * or null if MD5 is unavailable.
     */
    public static String getMd5Hash(String input) {
        String md5 = null;

        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(input.getBytes());
            // Signum 1 makes the digest read as a positive number, so toString(16) never gives a
            // minus sign.
            BigInteger number = new BigInteger(1, messageDigest);
            md5 = number.toString(16);

            // toString drops leading zero digits, so a digest starting 0x0A prints as "a..." with
            // 31 digits, and this loop pads it back to 32.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", e.getLocalizedMessage());
        }

        return md5;
    }

    public static void showMoreGames(Activity act, String url) {
    }

    /**
     * The argument is a package name, and getPackageInfo throws NameNotFoundException when it is
     * absent, which maps to false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network record exists; its connection state is not read.
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                result = true;
            }
        }

        return result;
    }

    public static void shareTextWithFriends(Activity act, String sub, String txt) {
        if (act != null) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // On a task reset, the chooser and anything above it are cleared from the task, so
            // returning to the app shows the app rather than the share sheet.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, sub);
            intent.putExtra(Intent.EXTRA_TEXT, txt);
            act.startActivity(Intent.createChooser(intent, "How do you want to share?"));
        }
    }

    public static void shareAppWithFriends(Activity act, String sub, String SocialGameCode) {
        if (act != null) {
            String url = "";
            if (Utility.DownloadStore == 10) {
                url = SocialGameCode;
                shareTextWithFriends(act, sub, url);
            } else {
                if (Utility.DownloadStore == 3)
                    url = "http://www.amazon.com/gp/mas/dl/android/" + SocialGameCode;
                else if (Utility.DownloadStore == 2)
                    url = "http://welnerel.org/app/" + SocialGameCode;
                else
                    url = "https://play.google.com/store/apps/details?id=" + SocialGameCode;

                shareTextWithFriends(act, sub, url);
            }
        }
    }

    public static void showPrivacy(Activity theActivity) {
        // Any failure here, such as no app handling ACTION_VIEW, is ignored and nothing opens.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://www.studio.example/privacy.htm"));
            theActivity.startActivity(i);
        } catch (Exception ex) {

        }
    }

    /**
     * The title comes from the activity title and the body from sub, while txt only feeds the
     * ticker.
     */
    public static void showNotification(Activity act, PendingIntent pIntent, int iconid, String sub, String txt) {
        Notification noti = new NotificationCompat.Builder(act)
                .setTicker(txt)
                .setContentTitle(act.getTitle())
                .setContentText(sub)
                .setSmallIcon(iconid)
                .setContentIntent(pIntent)
                .build();
        NotificationManager notificationManager =
                (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        // hide the notification after its selected
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        try {
            // With the fixed id 0, each call replaces the last notification posted this way,
            // including one from showFutureNotification, which uses the same id.
            notificationManager.notify(0, noti);
        } catch (Exception e) {
        }
    }

    /**
     * Does the same as showNotification, but takes any Context and an explicit title, so it can
     * run without an Activity.
     */
    public static void showFutureNotification(Context act, String text, PendingIntent pIntent, int iconid, String sub, String txt) {
        Notification noti = new NotificationCompat.Builder(act)
                .setContentTitle(text)
                .setTicker(txt)
                .setContentText(sub)
                .setSmallIcon(iconid)
                .setContentIntent(pIntent)
                .build();
        NotificationManager notificationManager =
                (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        // hide the notification after its selected
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        try {
            notificationManager.notify(0, noti);
        } catch (Exception e) {
        }
    }

    /**
     * Downloads imgurl on a new thread and writes the whole body to fileName, returning at once;
     * the outcome shows only in the log. The file's parent directory must already exist, e.g. one
     * from getFilePath.
     */
    public static void SaveImageFromWeb(String imgurl, final String fileName) {
        final String url1 = imgurl;

        // should be done in background thread
        Thread runMethod = new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(url1);
                    File file = new File(fileName);

                    //create the new connection
                    URLConnection ucon = url.openConnection();

                    //Define InputStreams to read from the URLConnection.
                    InputStream is = ucon.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);

                    //Read bytes to the Buffer until there is nothing more to read(-1).
                    ByteArrayBuffer baf = new ByteArrayBuffer(50);
                    int current = 0;
                    // read() gives 0 to 255 per byte or -1 at the end, and the cast keeps the low
                    // 8 bits.
                    while ((current = bis.read()) != -1) {
                        baf.append((byte) current);
                    }
                    bis.close();

                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(baf.toByteArray());
                    fos.close();

                    Log.d("Image file saved", "Success " + fileName);

                } catch (IOException e) {
                    // I/O failures are logged, while any other exception ends the thread without a
                    // log entry.
                    Log.d("Image fiel save error", "Error: " + e);
                } catch (Exception e) {
                }
            }
        };
        runMethod.start();
    }

    /**
     * Builds <external storage>/Android/data/<package>/files, creates any missing directories, and
     * returns the path whether or not mkdirs succeeded.
     */
    public static String getFilePath(Activity act) {
        String fPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        fPath += "/Android/data/";
        fPath += act.getPackageName();
        fPath += "/files";
        File file = new File(fPath, "");
        file.mkdirs();
        return fPath;
    }

    public static String Encrypt(String txt, String m, String d) {
        String encryptedStringBase64 = "";
        try {
            String modulusString = m;
            String publicExponentString = "AQAB";

            // m is a Base64 big-endian modulus; the public exponent is fixed and decoded the same
            // way.
            byte[] modulusBytes = Base64.decode(modulusString);
            byte[] exponentBytes = Base64.decode(publicExponentString);

            // Signum 1 keeps a set high bit in the first byte from making the modulus negative.
            BigInteger modulus = new BigInteger(1, modulusBytes);
            BigInteger publicExponent = new BigInteger(1, exponentBytes);

            RSAPublicKeySpec rsaPubKey = new RSAPublicKeySpec(modulus, publicExponent);
            KeyFactory fact = KeyFactory.getInstance("RSA");
            PublicKey pubKey = fact.generatePublic(rsaPubKey);

            // PKCS#1 v1.5 padding limits the plaintext to the modulus size minus 11 bytes, e.g.
            // 117 UTF-8 bytes for a 1024-bit key. Longer input throws, and the method returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] plainBytes = txt.getBytes("UTF-8");
            byte[] cipherData = cipher.doFinal(plainBytes);
            encryptedStringBase64 = Base64.encodeBytes(cipherData);
        } catch (Exception ex) {
        }
        return encryptedStringBase64;
    }// end Encrypt

    /**
     * Recovers Encrypt's output only when given the matching private exponent d. Any decoding or
     * cipher failure yields "".
     */
    public static String Decrypt(String encoded, String m, String d) {
        String strQ = "";
        try {
            byte[] arr1 = encoded.getBytes("UTF-8");
            byte[] arr2 = Base64.decode(arr1);
            strQ = Decrypt1(arr2, m, d);
        } catch (Exception E) {
        }
        return strQ;
    }

    public static String Decrypt1(byte[] cipherData, String m, String d) {
        String strRet = "";
        try {
            byte[] modulusBytes = Base64.decode(m);
            byte[] dBytes = Base64.decode(d);

            BigInteger modulus = new BigInteger(1, modulusBytes);
            BigInteger exponent = new BigInteger(1, dBytes);

            RSAPrivateKeySpec rsaPrivKey = new RSAPrivateKeySpec(modulus, exponent);
            KeyFactory fact = KeyFactory.getInstance("RSA");
            PrivateKey privKey = fact.generatePrivate(rsaPrivKey);

            // Raw RSA: the PKCS#1 padding stays in the bytes and is skipped by the scan below.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, privKey);
            // The decrypted block is expected to hold a leading byte, the padding bytes, a zero
            // separator and then the message.
            byte[] plainBytes = cipher.doFinal(cipherData);

            // Starting at index 1 skips the leading byte, so the scan stops at the first zero
            // after it.
            int zeroPos = 1;
            while (zeroPos < plainBytes.length) {
                if (plainBytes[zeroPos] == 0x00)
                    break;
                zeroPos++;
            }

            // ++zeroPos steps past the separator; a 128-byte block with its separator at 120
            // decodes bytes 121 to 127, which is 7 bytes. If no zero is found, the offset becomes
            // length + 1 and the count -1, so the constructor throws and "" is returned.
            strRet = new String(plainBytes, ++zeroPos, plainBytes.length - zeroPos, "UTF-8");
        } catch (Exception ex) {
        }
        return strRet;
    }
}
