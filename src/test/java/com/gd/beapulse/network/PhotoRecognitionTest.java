/*
 * Checks that medicine photo recognition is limited to members. A signed-in non-member gets an
 * ApiException with code MEMBER_REQUIRED, and the same user gets a normal result once the local
 * CloudBaseServer marks them a member. The session is stored through
 * CloudBaseSessionTest.openSession, which also becomes AppConfig.instance, so teardown clears that
 * instance along with the base URL.
 */
package com.gd.beapulse.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.MedicationRecognizer;
import unnamed.ValueTriple;

/** Medicine photo recognition as MedicationImageTask sends it: members only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class PhotoRecognitionTest {

    CloudBaseServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        ApiClient.setBaseUrl(null);
        AppConfig.instance = null;
    }

    @Test
    public void nonMemberGetsMemberRequiredAndMemberGetsAnAnswer() throws Exception {
        String phone = CloudBaseSessionTest.PHONE;
        AuthResponse auth = CloudBaseSessionTest.signIn(phone, CloudBaseSessionTest.smsCode(phone)).body();
        // The phone number is passed as the username and the name is left empty.
        CloudBaseSessionTest.openSession().saveSession(auth.getAccessToken(), auth.getUid(),
                phone, "", auth.getExpiresIn(), "sms", null);
        try {
            MedicationRecognizer.recognize("aGVsbG8=");
            // Reached only if recognize returned normally for a non-member.
            fail("a non-member was answered");
        } catch (ApiException e) {
            assertEquals("MEMBER_REQUIRED", e.code);
        }
        // Membership is valid for one day (86,400,000 ms). The token issued before membership
        // still works afterwards, so membership is looked up per request rather than fixed at
        // sign-in.
        server.setMemberStatus(auth.getUid(), "member", System.currentTimeMillis() + 86_400_000L);
        // The stand-in recognizes nothing, which the screen reports as "enter it manually".
        ValueTriple result = MedicationRecognizer.recognize("aGVsbG8=");
        assertEquals("", result.first);
    }
}
