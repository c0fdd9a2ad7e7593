/*
 * Static helpers for the game: a random status phrase, a formatted timestamp, checks of an email
 * against a fixed list and of song titles against fixed markers, and decryption of a stored high
 * score. The decryption builds its AES key by passing genHuhuText through sha256, so those three
 * methods must match whatever produced the encrypted score. Three instance methods convert between
 * milliseconds, whole seconds and percentages for duration displays; none of the methods share
 * state.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Base64;

import com.belrevex.realpianoteacher.social.utils.AgoDateParse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GameUtils {

    /**
     * Returns AgoDateParse.GenHuhu unchanged; decryptHighscore hashes this text into its key, so a
     * different return value makes previously stored scores decrypt to the fallback message.
     */
    public static String genHuhuText() {
        return AgoDateParse.GenHuhu();
    }

    /**
     * Picks one of 38 equally likely indices; some phrases cover two or three indices, so "Chat,
     * play, party, repeat" comes up 3 times in 38 while "Living it up" comes up once in 38.
     */
    public static String randomPartyPhrase() {

        // Fallback only: nextInt(38) yields 0 to 37 and each of those has a case below, so this
        // value is never returned while the bound and the cases match.
        String texty = "Howdy?";


        Random rand = new Random();

        int rando;

        rando = rand.nextInt(38);


        switch (rando) {
            case 0:
                texty = "Living it up";
                break;
            case 1:
                texty = "Party like there's no tomorrow";
                break;
            case 2:
                texty = "Where the music never stops";
                break;
            case 3:
                texty = "In my virtual happy place!";
                break;
            case 4:
                texty = "Jamming in my digital paradise";
                break;
            case 5:
                texty = "Virtual party, real vibes!";
                break;
            case 6:
                texty = "Playing & partying";
                break;
            case 7:
            case 8:
                texty = "Partying!";
                break;
            case 9:
                texty = "Just playing";
                break;
            case 10:
            case 11:
                texty = "Let's play";
                break;
            case 12:
            case 13:
                texty = "Grooving!";
                break;
            case 14:
            case 15:
                texty = "Real fun!";
                break;
            case 16:
            case 17:
                texty = "Join me party";
                break;
            case 18:
                texty = "Join me in my virtual party";
                break;
            case 19:
                texty = "Dancing through my virtual dreams";
                break;
            case 20:
                texty = "My avatar knows how to party";
                break;
            case 21:
                texty = "Turning up the virtual beat";
                break;
            case 22:
                texty = "Party in the front";
                break;
            case 23:
                texty = "Game on, party mode activated";
                break;
            case 24:
            case 25:
                texty = "Party mode activated";
                break;
            case 26:
                texty = "My avatar parties harder than me!";
                break;
            case 27:
                texty = "Join the fun, the virtual party has begun!";
                break;
            case 28:
            case 29:
                texty = "Gaming and grooving!";
                break;
            case 30:
            case 31:
                texty = "Virtually the best party ever!";
                break;
            case 32:
            case 33:
            case 34:
                texty = "Chat, play, party, repeat";
                break;
            case 35:
                texty = "Virtually unstoppable!";
                break;
            case 36:
                texty = "Living my best virtual life";
                break;
            case 37:
                texty = "My virtual journey, my party story";
                break;

        }


        return texty;
    }

    public static String currentTimestamp() {

        // hh is the 12-hour clock hour, so the trailing aa marker is what separates morning from
        // afternoon; the day comes before the month, and the seconds are joined to the marker by a
        // colon.
        CharSequence ss = DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date());

        return ss.toString();
    }

    /**
     * Exact, case-sensitive comparison against a fixed list; null returns false instead of
     * throwing, and an address differing only in case or surrounding spaces does not match.
     */
    public static boolean isDeveloperEmail(String email) {
        if (email == null) return false;

        boolean em = false;

        if (email.equals("account01@mail.example")
                || email.equals("account02@mail.example")
                || email.equals("account03@mail.example")
                || email.equals("account04@mail.example")
                || email.equals("account05@mail.example")
                || email.equals("account06@mail.example")
                || email.equals("account07@mail.example")
                || email.equals("account08@mail.example")
                || email.equals("account02@mail.example")
                || email.equals("account09@mail.example")
                || email.equals("account10@mail.example")
                || email.equals("account11@mail.example")
                || email.equals("account07@mail.example")
                || email.equals("account12@mail.example")
                || email.equals("account13@mail.example")
                || email.equals("account14@mail.example")
                || email.equals("account15@mail.example")
                || email.equals("account16@mail.example")
                || email.equals("account17@mail.example")
        )

            em = true;

        return em;
    }

    /**
     * Substring test, so a marker may appear anywhere in the title; a null title throws
     * NullPointerException. These three markers are also checked by isAnySpecialSong, so any title
     * true here is true there too.
     */
    public static boolean isSpecialSong(String title) {

        if (title.contains("+ Reach out Song")
                || title.contains("+ Aura Lee Song")
                || title.contains("+ Mexican Hat Dance Song")
        )


            return true;

        return false;
    }

    /**
     * Same substring test with two more markers, so it accepts every title isSpecialSong accepts.
     */
    public static boolean isAnySpecialSong(String title) {

        if (title.contains("+ Joyful Song")
                || title.contains("+ Ode to Joy Righteous Song")
                || title.contains("+ Reach out Song")
                || title.contains("+ Aura Lee Song")
                || title.contains("+ Mexican Hat Dance Song")

        )

            return true;

        return false;
    }

    /**
     * Base64-decodes the stored text, then decrypts it with AES/CBC/PKCS5Padding under a 32-byte
     * key (the SHA-256 of genHuhuText) and a 16-byte IV, one AES block. Every exception is caught
     * and printed, so a corrupt string, wrong key or bad padding leaves output empty and the
     * caller receives the fixed message rather than an exception.
     */
    @SuppressLint("NewApi")
    public static String decryptHighscore(String high) {

        String output = "";

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(GameUtils.sha256(GameUtils.genHuhuText()), "AES");

            // Initialization vector
            byte[] ivByte = new byte[]{
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0};

            //Convert encrypted message from string to byte array
            byte[] cipherByte = null;


            // android.util.Base64 exists from API level 8 (FROYO); on an older device this block
            // is skipped and the fallback message is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                cipherByte = Base64.decode(high, Base64.DEFAULT);
                Cipher cipher = Cipher
                        .getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec,
                        new IvParameterSpec(ivByte));
                byte[] decryptedBytes = cipher
                        .doFinal(cipherByte);
                // The decrypted bytes become text through the platform default charset.
                output = new String(decryptedBytes);

            }


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A score that decrypts successfully to an empty string also ends up here,
        // indistinguishable from a failure.
        if (output.equals(""))
            output = "Couldn't load highscore";

        return output;
    }

    /**
     * Hashes the UTF-8 bytes of key to a 32-byte digest, a length AES accepts as a 256-bit key;
     * reset has no effect on the freshly obtained instance.
     */
    protected static byte[] sha256(String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.reset();
        return sha.digest(key.getBytes("UTF-8"));
    }


    /**
     * Both times are truncated to whole seconds before dividing, and the percentage is truncated
     * too: 45,900 ms of 180,500 ms gives 45 / 180 × 100 = 25.0, so 25. If time2 is under 1000 ms,
     * t2 is zero and the double division yields Infinity (cast to Integer.MAX_VALUE), or NaN (cast
     * to 0) when t1 is zero as well.
     */
    public int percentOf(long time1, long time2) {

        int t1 = (int) (time1 / 1000);
        int t2 = (int) (time2 / 1000);
        double p = ((double) t1 / (double) t2) * 100;

        int f = (int) Double.valueOf(p).intValue();

        return f;
    }


    /**
     * Formats milliseconds as [h:]m:ss, leftover milliseconds dropped; only seconds are
     * zero-padded and the hour part appears from one hour up. For 3,725,000 ms: hou = 1, the
     * remainder 125,000 gives min = 2 and sec = 5, so "1:2:05"; 125,000 ms alone gives "2:05".
     */
    public String formatDuration(long timeInt) {
        String str = "";

        int hou = (int) (timeInt / 3600000L);
        int min = (int) ((timeInt % 3600000L) / 60000L);
        int sec = (int) (((timeInt % 3600000L) % 60000L) / 1000);
        str = ((hou > 0) ? hou + ":" : "") + min + ":" + ((sec < 10) ? "0" + sec : sec + "");

        return str;
    }


    /**
     * For per 40 and total 95,500 ms: totes = 95, 40 / 100 × 95 = 38.0, cast to 38 seconds,
     * returned as 38,000 ms; the result is always a multiple of 1000.
     */
    public int scaledPercent(int per, int total) {

        /*
         * per = percentage, total = duration in ms;
         * the result is cut to whole seconds and returned in ms
         */
        int totes = (int) (total / 1000);
        double perd = (double) per;
        double totesd = (double) totes;
        int value = (int) (perd / 100 * totesd);
        value = value * 1000;
        return value;

    }


}
