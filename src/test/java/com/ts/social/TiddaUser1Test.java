/*
 * Robolectric tests for the player account client, run against a local StudioServer that is
 * started before each test and stopped after it, with TiddaUser1.strHost pointed at it. They cover
 * account creation, login checks, profile edits, credits and ranking, ad settings, referrals, and
 * how calls behave once the server is down. Each call's results are read from public fields such
 * as status, pid and playerProfile.
 */
package com.ts.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class TiddaUser1Test {
    StudioServer server;

    @Before
    public void start() throws Exception {
        server = new StudioServer();
        TiddaUser1.strHost = server.host();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void accountIsMadeValidatedAndEdited() {
        TiddaUser1 user = new TiddaUser1();
        user.createAccount("Ra", "player1", "ra@example.com", "secret", 1);
        assertEquals("success", user.status);
        assertFalse("wrong password", user.isValid("player1", "guess"));
        // A successful isValid sets user.pid, which identifies the player in later profile and
        // credit calls.
        assertTrue(user.isValid("player1", "secret"));
        String pid = user.pid;

        user.editProfile(pid, "Ramses", "Luxor", "EG", "ramses@example.com", "secret2");
        user.getProfile(pid);
        assertEquals("Ramses", user.playerProfile.player);
        assertEquals("Luxor", user.playerProfile.city);
        assertEquals("EG", user.playerProfile.country);
        assertEquals("ramses@example.com", user.playerProfile.email);
        assertEquals("secret2", user.playerProfile.password);
        assertTrue(user.isValid("player1", "secret2"));

        user.forgotPassword("ramses@example.com");
        assertEquals("success", user.status);
    }

    @Test
    public void creditsAddUpAndRankTheRichest() {
        TiddaUser1 user = new TiddaUser1();
        user.createAccount("Ra", "a", "a@x", "p", 1);
        user.createAccount("Isis", "b", "b@x", "p", 1);
        // Logging in as each player in turn captures both pids, because pid holds only the latest
        // login.
        user.isValid("a", "p");
        String a = user.pid;
        user.isValid("b", "p");
        String b = user.pid;

        // Credits add up: 100 + 50 gives 150 for a, while b's 500 puts b first.
        user.updateCredits(a, "100", 1);
        user.updateCredits(a, "50", 1);
        user.updateCredits(b, "500", 1);
        assertEquals("150", user.getCredits(a));

        // getRichest fills richRank with a's place and fills listScore in descending score order:
        // b with 500, then a with 150, so a ranks 2.
        user.getRichest(a);
        assertEquals("2", user.richRank);
        assertEquals("Isis", user.listScore.get(0).player);
        assertEquals(500f, user.listScore.get(0).score, 0);
        assertEquals(150f, user.listScore.get(1).score, 0);
    }

    @Test
    public void adSettingsAndReferralsComeFromTheServer() throws Exception {
        // The last two arguments become listAds in that order, after the refresh time of 45 and
        // the flag of 2.
        server.setAdSettings("egyptslot", 45, 2, 3, 1);
        TiddaUser1 user = new TiddaUser1();
        user.getAds("egyptslot", 1);
        assertEquals(45, user.refreshTime);
        assertEquals(2, user.adFlag);
        assertEquals(Arrays.asList(3, 1), user.listAds);

        user.getReferralKey("egyptslot");
        assertEquals("egyptslot-1", user.referralKey);
        // Registering one referral against referralUID is expected to give a count of 1 and a
        // bonus of 100.
        server.addReferral(user.referralUID);
        user.getReferralBonus("egyptslot", user.referralUID);
        assertEquals(1, user.referralsCount);
        assertEquals(100, user.referralBonus);
    }

    @Test
    public void unreachableServerLeavesTheValuesAsTheyWere() {
        // The server is stopped first, so every call below fails to connect.
        server.stop();
        TiddaUser1 user = new TiddaUser1();
        assertEquals("", user.getCredits("1"));
        assertEquals("failed", user.status);
        user.getProfile("1");
        assertEquals("", user.playerProfile.player);
        assertNull(user.executePostRequest("/users.svc/Rest/coins"));
    }
}
