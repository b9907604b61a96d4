/*
 * Runs TransactionProvider over HTTP against a local TxnServer that knows one token, SERIAL, with
 * its registration password, 6-digit OTPs and a policy. setUp initialises PlatformDelegate with
 * the context and scheme, then takes its comm callback and builds the provider on the server's
 * base URL; tearDown stops the server. Most tests start by activating an identity through
 * activate(), then change server fields such as the activation lifetime, clock offset or new
 * provider URL to drive the provider's failure paths.
 */
package com.solrator.identityGuard.mobile.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solrator.identityGuard.mobile.sdk.exception.ActivationCodeExpiredException;
import com.solrator.identityGuard.mobile.sdk.exception.ConnectionFailedException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import txnserver.TxnServer;

@RunWith(RobolectricTestRunner.class)
public class TransactionProviderTest {
    private static final String SERIAL = "1234567897";
    private TxnServer server;
    private Context context;
    private CommCallback callback;
    private TransactionProvider provider;

    @Before
    public void setUp() throws Exception {
        server = new TxnServer(0);
        server.addToken(SERIAL, "reg-pass", 6, false, "{\"allowUnsecured\":false,\"trustedExecution\":\"NOT_ALLOWED\"}");
        context = RuntimeEnvironment.getApplication();
        PlatformDelegate.initialize(context, "igmobile");
        callback = PlatformDelegate.getCommCallback();
        provider = new TransactionProvider(context, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Identity activate() throws Exception {
        // All four flags are true, and the first test expects all four registrations to be set
        // afterwards.
        return provider.createIdentityUsingRegPassword(callback, "reg-pass", SERIAL, "device-1", true, true, true, true);
    }

    @Test
    public void activationWithRegistrationPasswordGivesRegisteredIdentity() throws Exception {
        Identity identity = activate();
        assertNotNull(identity);
        assertEquals(6, identity.getOTPLength());
        assertEquals(16, identity.getSeed().length);
        // Activating with a registration password leaves no registration code, unlike offline
        // generation.
        assertNull(identity.getRegistrationCode());
        assertTrue(identity.isRegisteredForTransactions() && identity.isRegisteredForNotifications());
        assertTrue(identity.isRegisteredForOnlineTransactions() && identity.isRegisteredForOfflineTransactions());

        IdentityGuardMobileException refused = assertThrows(IdentityGuardMobileException.class,
                () -> provider.createIdentityUsingRegPassword(callback, "wrong", SERIAL, "device-1", true, true, true, true));
        // The server's refusal comes back with the status constant as the exception message.
        assertEquals(TransactionProvider.PROTOCOL_STATUS_REGPWD_INVALID, refused.getMessage());
        // A negative lifetime means any activation is already expired, which surfaces as
        // ActivationCodeExpiredException.
        server.activationLifetimeMillis = -1;
        assertThrows(ActivationCodeExpiredException.class, this::activate);
    }

    @Test
    public void registerAndForceRegisterProveTheSeed() throws Exception {
        Identity identity = activate();
        assertTrue(provider.register(callback, "device-2", true, true, true, true, identity));
        assertEquals("device-2", identity.getDeviceId());
        // Registering again with the same device id returns false, while forceRegister succeeds
        // anyway and applies the new flags, here turning notifications off.
        assertFalse(provider.register(callback, "device-2", true, true, true, true, identity));
        assertTrue(provider.forceRegister(callback, null, false, true, false, false, identity));
        assertFalse(identity.isRegisteredForNotifications());

        // After the seed is replaced the server rejects the proof, and its Unauthorized. text
        // becomes the exception message.
        identity.setSeed(new byte[16]);
        IdentityGuardMobileException e = assertThrows(IdentityGuardMobileException.class,
                () -> provider.forceRegister(callback, null, true, true, true, true, identity));
        assertEquals("Unauthorized.", e.getMessage());
    }

    @Test
    public void changeNotifyStatusIsConfirmedWithOcra() throws Exception {
        Identity identity = activate();
        assertTrue(provider.changeNotifyStatus(callback, identity, false, true, null));
        assertFalse(identity.isRegisteredForNotifications());
        // Asking for the status that is already set returns false.
        assertFalse(provider.changeNotifyStatus(callback, identity, false, true, null));
        identity.setSeed(new byte[16]);
        // With a wrong seed the change is refused by returning false rather than throwing, and the
        // local flag stays as it was.
        assertFalse(provider.changeNotifyStatus(callback, identity, true, true, null));
        assertFalse(identity.isRegisteredForNotifications());
    }

    @Test
    public void transactionsArePolledFetchedAndAnswered() throws Exception {
        Identity identity = activate();
        // Arguments after the mode are detail name and value pairs, so details[1] is to with the
        // value ACME.
        String pay = server.queueTransaction(SERIAL, "Pay ACME", "CLASSIC", "amount", "10.00", "to", "ACME");
        Transaction polled = provider.poll(callback, identity);
        assertEquals(pay, polled.getTransactionId());
        assertEquals("Pay ACME", polled.getSummary());
        assertEquals("ACME", polled.getDetails()[1].getValue());

        String login = server.queueTransaction(SERIAL, "Log in", "ONLINE");
        ArrayList<Transaction> queue = provider.pollQueue(callback, identity);
        assertEquals(2, queue.size());
        assertEquals(TransactionMode.ONLINE, provider.fetchTransaction(callback, identity, login).getTransactionMode());
        // Ids joined with | fetch several transactions in one call.
        assertEquals(2, provider.fetchQueueTransaction(callback, identity, pay + "|" + login).size());

        polled.setTransactionResponse(TransactionResponse.CONFIRM);
        assertTrue(provider.authenticateTransaction(callback, identity, polled, TransactionProvider.getConfirmationCode(identity, polled)));
        assertEquals("CONFIRM", server.transaction(pay).answer);
        Transaction deny = queue.get(1);
        deny.setTransactionResponse(TransactionResponse.CANCEL);
        // The code is computed for CANCEL and the response then switched to CONFIRM, so the server
        // rejects the mismatch; the same code is accepted once the response is CANCEL again.
        String code = TransactionProvider.getConfirmationCode(identity, deny);
        deny.setTransactionResponse(TransactionResponse.CONFIRM);
        assertFalse(provider.authenticateTransaction(callback, identity, deny, code));
        deny.setTransactionResponse(TransactionResponse.CANCEL);
        assertTrue(provider.authenticateTransaction(callback, identity, deny, code));
        assertEquals("CANCEL", server.transaction(login).answer);
        // With both transactions answered the queue is empty, and pollQueue returns null rather
        // than an empty list.
        assertNull(provider.pollQueue(callback, identity));

        assertNull(provider.fetchTransaction(callback, identity, "no-such-txn"));
        // Answering a transaction that has already been answered returns false.
        assertFalse(provider.authenticateTransaction(callback, identity, deny, code));
    }

    @Test
    public void newSeedArrivesEncryptedToTheClientKey() throws Exception {
        Identity identity = activate();
        byte[] old = identity.getSeed();
        // getNewSeed replaces the seed on the identity; the server then accepts proofs from the
        // new seed, and restoring the old one makes the next request fail.
        provider.getNewSeed(callback, identity);
        assertEquals(16, identity.getSeed().length);
        assertFalse(Arrays.equals(old, identity.getSeed()));
        assertTrue(provider.forceRegister(callback, null, true, true, true, true, identity));
        identity.setSeed(old);
        assertThrows(IdentityGuardMobileException.class, () -> provider.getNewSeed(callback, identity));
    }

    @Test
    public void serverTimeClockCheckProviderMoveAndBranding() throws Exception {
        long now = System.currentTimeMillis();
        // Allows 5 seconds for the round trip and for any difference between the two clocks.
        assertTrue(Math.abs(provider.getServerTime(callback).getTime() - now) < 5000);
        assertTrue(provider.validateDeviceTimeAgainstServerWithWindow(callback, 30));
        // A one-hour server offset falls outside the window of 30.
        server.clockOffsetMillis = 3600 * 1000;
        assertFalse(provider.validateDeviceTimeAgainstServerWithWindow(callback, 30));
        // The failed check leaves a message beginning with Server time: that can be read
        // afterwards through a static call.
        assertTrue(TransactionProvider.getTimeSyncErrorMessage().startsWith("Server time: "));

        // null means no move until the server is given a new provider URL.
        assertNull(provider.fetchNewIdentityProvider(callback));
        server.newIdentityProvider = "https://tokens.example/moved";
        assertEquals("https://tokens.example/moved", provider.fetchNewIdentityProvider(callback));

        ConfigFile config = provider.fetchConfigurationFile(callback);
        assertEquals("#1F4E79", config.getColor());
        assertEquals("Token server", config.getName());
        assertEquals(server.baseUrl(), config.getTransactionURL());
        // The extra-large graphic starts with the PNG signature bytes.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(config.getXLargeGraphic(), 4));
    }

    @Test
    public void faceLicencesAreRefusedAndTheMissingMatcherIsReported() throws Exception {
        Identity identity = activate();
        // The licence map has one entry per serial number, and this server refuses the licence.
        Map<String, Boolean> licences = provider.pollIdentitiesForFacephiLicense(callback, SERIAL);
        assertEquals(Collections.singletonMap(SERIAL, false), licences);

        List<Identity> identities = Collections.singletonList(identity);
        // Without a licence initialisation fails with the generic message; once face recognition
        // is enabled on the identity it proceeds further and fails while setting up the matching
        // module, reported through the cause.
        IdentityGuardMobileException noLicence = assertThrows(IdentityGuardMobileException.class,
                () -> FacephiInitializer.initialize(server.baseUrl(), identities, context));
        assertEquals("Error initializing SDK", noLicence.getMessage());
        identity.setFaceRecognitionEnabled(true);
        IdentityGuardMobileException noMatcher = assertThrows(IdentityGuardMobileException.class,
                () -> FacephiInitializer.initialize(server.baseUrl(), identities, context));
        assertTrue(noMatcher.getCause().getMessage().startsWith("The Facephi module could not be initialized"));
    }

    @Test
    public void secureSocketsEnableOnlyTheAllowedProtocols() throws Exception {
        try (SSLSocket socket = (SSLSocket) new SecureSocketFactory(context).createSocket()) {
            // The enabled protocols must equal the allowed list, in the same order.
            assertEquals(Arrays.asList(PlatformDelegate.getAllowedSslProtocols()), Arrays.asList(socket.getEnabledProtocols()));
        }
    }

    @Test
    public void serverThatIsDownEndsInTheSdkError() throws Exception {
        Identity identity = activate();
        server.stop();
        // A stopped server makes poll throw ConnectionFailedException, and getServerTime fails
        // with the base SDK exception or a subclass of it.
        assertThrows(ConnectionFailedException.class, () -> provider.poll(callback, identity));
        assertThrows(IdentityGuardMobileException.class, () -> provider.getServerTime(callback));
    }
}
