/*
 * Parses a Card through a Gson with CardDeserializer registered. A cardId given as JSON null reads
 * back as an empty string, while title is read normally.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * A card whose string key comes as a JSON null keeps that field's default.
 */
public class CardDeserializerTest {

    @Test
    public void nullKeyKeepsDefault() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Card.class, new CardDeserializer()).create();
        Card card = gson.fromJson("{\"cardId\":null,\"title\":\"Trip\"}", Card.class);

        // The default kept for cardId is the empty string, not null.
        assertEquals("", card.getCardId());
        assertEquals("Trip", card.getTitle());
    }
}
