/*
 * Parses a login response with Gson, with no Android runtime. It checks the token, the store name,
 * and a display name built from the first and last name while the name field is null.
 */
package com.teldalin.pos;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.teldalin.pos.data.remote.dto.LoginEnvelope;
import org.junit.Test;

public class LoginEnvelopeTest {
    @Test
    public void loginResponseGivesTokenAndDisplayName() {
        String json = "{\"data\":{\"token\":\"t-1\",\"user\":{\"id\":1,\"first_name\":\"Sara\",\"last_name\":\"Haddad\","
                + "\"name\":null,\"email\":\"sara@shop.test\",\"store_name\":\"Main\"},\"roles\":\"cashier\"},\"message\":\"ok\"}";
        LoginEnvelope envelope = new Gson().fromJson(json, LoginEnvelope.class);
        assertEquals("t-1", envelope.getData().getToken());
        assertEquals("Sara Haddad", envelope.getData().getUser().getDisplayName());
        assertEquals("Main", envelope.getData().getUser().getStoreName());
    }
}
